/*
 * Shows a list of maps as rows with a name and a picture that Glide loads from the map's pic
 * value, and reports row taps with the listener type of News3Adapter through
 * NewsAdapter.bindClick. The adapter keeps the list it is given, and reads it again on each bind
 * and count.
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
 * Rows of "name" and the image url "pic". The list is the caller's own.
 */
public class News5Adapter extends RecyclerView.Adapter<News5Adapter.ViewHolder> {
    private Context context;
    private ArrayList<HashMap<String, String>> data;
    private News3Adapter.OnItemClickListener listener;

    public News5Adapter(Context context, ArrayList<HashMap<String, String>> data, News3Adapter.OnItemClickListener listener) {
        this.context = context;
        // The caller's list is kept as it is, so after changing it the caller must notify the
        // adapter before rows and count agree.
        this.data = data;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_news5, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A map without a name key gives null, which the TextView shows as empty text.
        holder.tv_name.setText(data.get(position).get("name"));
        // Each bind starts a new load into the row's own ImageView, so a recycled row is given the
        // picture for its new position.
        Glide.with(context).load(data.get(position).get("pic")).into(holder.iv_pic);
        NewsAdapter.bindClick(holder, listener);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_pic;
        TextView tv_name;

        ViewHolder(View itemView) {
            super(itemView);
            iv_pic = itemView.findViewById(R.id.iv_pic);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }
}
