/*
 * Shows a list of bitmaps, one per fixed-size, center-cropped ImageView cell of a RecyclerView.
 * setData replaces the whole list and redraws every cell. addItem appends one bitmap and announces
 * only the new last position.
 */
package com.app.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The timeline's video frames, one cell of itemWidth x itemHeight per second.
 */
public class ThumbnailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final int itemWidth;
    private final int itemHeight;
    private final List<Bitmap> data = new ArrayList<>();

    public ThumbnailAdapter(Context context, int itemWidth, int itemHeight) {
        this.context = context;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }

    /**
     * Copies the given bitmaps into the adapter's own list, so later changes to the caller's list
     * are not seen. A null list throws from addAll.
     */
    public void setData(List<Bitmap> bitmaps) {
        data.clear();
        data.addAll(bitmaps);
        notifyDataSetChanged();
    }

    public void addItem(Bitmap bitmap) {
        data.add(bitmap);
        // Only the appended index, size - 1, is announced. For example, the fifth bitmap is
        // inserted at position 4.
        notifyItemInserted(data.size() - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView iv = new ImageView(context);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The cell is built in code, so its size comes only from itemWidth and itemHeight.
        iv.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, itemHeight));
        return new RecyclerView.ViewHolder(iv) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageBitmap(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
