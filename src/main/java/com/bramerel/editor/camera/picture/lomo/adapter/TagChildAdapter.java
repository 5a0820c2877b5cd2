/*
 * RecyclerView adapter that shows a list of bitmaps as image rows and reports the tapped row's
 * position, not the bitmap, to its SelectListener.
 */
package com.bramerel.editor.camera.picture.lomo.adapter;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pictrace.photo.editor.pro.R;

import java.util.List;

public class TagChildAdapter extends RecyclerView.Adapter<TagChildAdapter.TagChildViewHolder> {
    /**
     * Package-private so that TagChildClickListener can read it; it must be set before any row is
     * tapped.
     */
    SelectListener<Integer> listener;

    private List<Bitmap> bitmaps;

    public TagChildAdapter(List<Bitmap> bitmaps) {
        this.bitmaps = bitmaps;
    }

    @Override
    public TagChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tag_child, parent, false);
        return new TagChildViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TagChildViewHolder holder, int position) {
        holder.image.setImageBitmap(bitmaps.get(position));
        // A new listener is made on each bind and captures the position this row now shows.
        holder.image.setOnClickListener(new TagChildClickListener(this, position));
    }

    public void setListener(SelectListener<Integer> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return bitmaps.size();
    }

    public class TagChildViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;

        public TagChildViewHolder(View view) {
            super(view);
            // Each item_tag_child layout needs a child ImageView with the id img.
            image = (ImageView) view.findViewById(R.id.img);
        }
    }
}
