/*
 * Binds a list of maps to rows showing name, qian, date and a picture, and owns the tap helper
 * bindClick that News3Adapter and News5Adapter also call. Each bound row gets a click listener
 * that reads the row's current adapter position at tap time and passes it, with the tapped view,
 * to the OnItemClickListener.
 */
package com.dalmenia.sport.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalmenia.sport.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Rows of name, qian, date and the image "img": a resource id (the tips) or an url (the venues).
 * The list is the caller's own, redrawn on notifyDataSetChanged.
 */
public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {
    private Context context;
    private ArrayList<HashMap<String, Object>> data;
    private OnItemClickListener listener;

    public NewsAdapter(Context context, ArrayList<HashMap<String, Object>> data, OnItemClickListener listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_news, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HashMap<String, Object> item = data.get(position);
        // Adding an empty string turns any value into text, so a missing key shows the word null
        // instead of failing.
        holder.tv_name.setText(item.get("name") + "");
        holder.tv_qian.setText(item.get("qian") + "");
        holder.tv_date.setText(item.get("date") + "");
        // The img value is handed to Glide as a plain Object, so the same key can hold a resource
        // id for some rows and an url string for others.
        Glide.with(context).load(item.get("img")).into(holder.iv_img);
        bindClick(holder, listener);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * A tap on the row reports its position to the listener.
     */
    static void bindClick(final RecyclerView.ViewHolder holder, final OnItemClickListener listener) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the tap happens, not when the row was bound, so rows
                // moved or inserted after binding still report where they are now; while a layout
                // is pending it can be NO_POSITION (-1), and that value is passed on unchanged.
                listener.onClick(holder.getAdapterPosition(), view);
            }
        });
    }

    /**
     * Shared by all three adapters: News3Adapter's listener extends it and News5Adapter takes that
     * subtype.
     */
    public interface OnItemClickListener {
        void onClick(int position, View view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;
        TextView tv_name, tv_qian, tv_date;

        ViewHolder(View itemView) {
            super(itemView);
            iv_img = itemView.findViewById(R.id.iv_img);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_qian = itemView.findViewById(R.id.tv_qian);
            tv_date = itemView.findViewById(R.id.tv_date);
        }
    }
}
