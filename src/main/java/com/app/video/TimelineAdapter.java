/*
 * Holds a list of second values and shows each one as a TextView cell, pixelsPerSecond wide, in a
 * horizontal RecyclerView. The constructor installs a horizontal LinearLayoutManager and sets
 * itself as the adapter, so creating it is enough to attach it. addItem then appends seconds one
 * at a time.
 */
package com.app.video;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The timeline's ticks, one cell of pixelsPerSecond per second, labelled mm:ss. It attaches itself
 * to the given RecyclerView.
 */
public class TimelineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final int pixelsPerSecond;
    private final List<Integer> seconds = new ArrayList<>();

    public TimelineAdapter(Context context, RecyclerView recyclerView, int pixelsPerSecond) {
        this.context = context;
        this.pixelsPerSecond = pixelsPerSecond;
        // The horizontal orientation lays the cells out left to right, so the ticks run in time
        // order along the row.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(this);
    }

    public void addItem(int second) {
        seconds.add(second);
        notifyItemInserted(seconds.size() - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tv = new TextView(context);
        tv.setTextSize(10);
        // Every cell has the same fixed width, so position multiplied by pixelsPerSecond gives the
        // cell's offset along the row.
        tv.setLayoutParams(new RecyclerView.LayoutParams(pixelsPerSecond, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(tv) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Splits the value into minutes and seconds for the label. For example, 75 becomes
        // "|01:15", with the leading bar drawn as the tick.
        int s = seconds.get(position);
        ((TextView) holder.itemView).setText(String.format("|%02d:%02d", s / 60, s % 60));
    }

    @Override
    public int getItemCount() {
        return seconds.size();
    }
}
