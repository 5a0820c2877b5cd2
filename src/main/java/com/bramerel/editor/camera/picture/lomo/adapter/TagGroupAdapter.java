/*
 * RecyclerView adapter that shows one image per ImageItem group, fetching each item's bitmap on
 * every bind, and reports the tapped row's position to its SelectListener.
 */
package com.bramerel.editor.camera.picture.lomo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bramerel.editor.camera.picture.lomo.model.ImageItem;
import com.pictrace.photo.editor.pro.R;

import java.util.List;

public class TagGroupAdapter extends RecyclerView.Adapter<TagGroupAdapter.TagGroupViewHolder> {
    /**
     * Read by TagGroupClickListener; it receives Integer positions even though setListener accepts
     * a raw SelectListener.
     */
    SelectListener<Integer> listener;
    private List<ImageItem> groups;

    public TagGroupAdapter(List<ImageItem> groups) {
        this.groups = groups;
    }

    @Override
    public TagGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tag_group, parent, false);
        return new TagGroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TagGroupViewHolder holder, int position) {
        holder.image.setImageBitmap(groups.get(position).getBitmap());
        // The click listener is rebuilt on each bind, so it carries the position this row now
        // shows.
        holder.image.setOnClickListener(new TagGroupClickListener(this, position));
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public class TagGroupViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;

        public TagGroupViewHolder(View view) {
            super(view);
            // The item_tag_group layout must contain an ImageView with the id img.
            image = (ImageView) view.findViewById(R.id.img);
        }
    }
}
