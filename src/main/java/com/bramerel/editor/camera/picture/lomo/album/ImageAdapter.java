/*
 * Shows image paths as center-cropped thumbnails loaded by Glide and reports taps by position
 * through OnImageClickListener. The images list is held by reference, and the activity edits it in
 * place before calling notifyDataSetChanged.
 */
package com.bramerel.editor.camera.picture.lomo.album;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.pictrace.photo.editor.pro.R;

import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageHolder> {

    /**
     * This is the same list as the activity's imagePaths, so it is never reassigned here.
     */
    private List<String> images;
    OnImageClickListener listener;

    public interface OnImageClickListener {

        void onImageClick(int position);
    }

    public ImageAdapter(List<String> images, OnImageClickListener listener) {
        this.images = images;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.images.size();
    }

    @Override
    public void onBindViewHolder(ImageAdapter.ImageHolder holder, int position) {
        DrawableTypeRequest<String> request = Glide.with(holder.imageView.getContext()).load(this.images.get(position));
        request.centerCrop();
        request.into(holder.imageView);
        // The position is fixed when the view binds. ImageClickListener reads listener only when
        // the tap happens.
        holder.imageView.setOnClickListener(new ImageClickListener(this, position));
    }

    @Override
    public ImageAdapter.ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageAdapter.ImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album, parent, false));
    }

    public class ImageHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;

        public ImageHolder(View itemView) {
            super(itemView);
            this.imageView = (ImageView) itemView.findViewById(R.id.image);
        }
    }
}
