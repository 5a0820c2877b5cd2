/*
 * Binds each Album to a row in the album popup, showing a cover thumbnail loaded by Glide with
 * center crop, the album name and the image count. The albums list is the one the activity edits
 * in place, so calling refresh on the popup is what makes changes visible. A row tap goes through
 * PopupItemClickListener to the listener, which the popup supplies as its forwarder.
 */
package com.bramerel.editor.camera.picture.lomo.album;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import com.pictrace.photo.editor.pro.R;

import java.util.List;

public class AlbumListAdapter extends RecyclerView.Adapter<AlbumListAdapter.AlbumHolder> {

    AlbumPopupWindow.OnAlbumSelectListener listener;
    private List<Album> albums;

    public AlbumListAdapter(List<Album> albums, AlbumPopupWindow.OnAlbumSelectListener listener) {
        this.albums = albums;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.albums.size();
    }

    @Override
    public void onBindViewHolder(AlbumHolder holder, int position) {
        DrawableTypeRequest<String> request = Glide.with(holder.coverView.getContext()).load(albums.get(position).getCoverPath());
        request.centerCrop();
        request.into(holder.coverView);
        holder.nameView.setText(albums.get(position).getName());
        // Concatenating with an empty string turns the count into text. Passing the int alone
        // would be read as a resource id.
        holder.countView.setText("" + albums.get(position).getImages().size());
        // A new listener is created on each bind, capturing the position at bind time.
        holder.itemView.setOnClickListener(new PopupItemClickListener(this, position));
    }

    @Override
    public AlbumListAdapter.AlbumHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AlbumHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pop_album, parent, false));
    }

    public class AlbumHolder extends RecyclerView.ViewHolder {

        public View itemView;
        public ImageView coverView;
        public TextView nameView;
        public TextView countView;

        public AlbumHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.coverView = (ImageView) itemView.findViewById(R.id.album_img);
            this.nameView = (TextView) itemView.findViewById(R.id.album_name);
            this.countView = (TextView) itemView.findViewById(R.id.album_count);
        }
    }
}
