/*
 * Fills a RecyclerView with the entries of the events string array, one plain text row each, and
 * hands taps to a listener through NewsAdapter.bindClick. The array is read once in the
 * constructor, so the row count stays fixed for the adapter's life.
 */
package com.dalmenia.sport.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmenia.sport.R;

/**
 * The event rows, one for each entry of the string-array events.
 */
public class News3Adapter extends RecyclerView.Adapter<News3Adapter.ViewHolder> {
    private Context context;
    private String[] events;
    private OnItemClickListener listener;

    public News3Adapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.events = context.getResources().getStringArray(R.array.events);
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root of item_news3 must itself be a TextView, because onBindViewHolder casts the
        // whole row to one.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_news3, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(events[position]);
        NewsAdapter.bindClick(holder, listener);
    }

    @Override
    public int getItemCount() {
        return events.length;
    }

    /**
     * Adds no method; it gives callers a listener type named after this adapter that
     * NewsAdapter.bindClick still accepts.
     */
    public interface OnItemClickListener extends NewsAdapter.OnItemClickListener {
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
