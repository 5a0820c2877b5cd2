/*
 * Dropdown window that lists albums. It is kept as one static instance until release is called.
 * Row taps reach PopupSelectForwarder, which reads listener at tap time, so the activity can set
 * or clear the listener after construction. toggle either shows the window under the given view or
 * dismisses it.
 */
package com.bramerel.editor.camera.picture.lomo.album;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.pictrace.photo.editor.pro.R;

import com.bramerel.editor.camera.picture.lomo.util.DensityUtils;

import java.util.List;

public class AlbumPopupWindow extends PopupWindow {

    OnAlbumSelectListener listener;
    private AlbumListAdapter adapter;
    private RecyclerView albumList;
    private View contentView;
    private static AlbumPopupWindow instance;

    public interface OnAlbumSelectListener {

        void onAlbumSelected(int position);
    }

    private AlbumPopupWindow(Context context, List<Album> albums) {
        contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.pop_album, null);
        setContentView(contentView);
        // Full width, with a fixed 327dp height.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(DensityUtils.dpToPx(context, 327.0F));
        // Being focusable and outside-touchable lets a touch outside the window dismiss it, which
        // fires the dismiss listener.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        // Applies the settings above to the window.
        update();
        albumList = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        albumList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new AlbumListAdapter(albums, new PopupSelectForwarder(this));
        albumList.setAdapter(adapter);
    }

    /**
     * Only the first call's context and albums are used. Later calls return the existing window
     * and ignore both arguments.
     */
    public static AlbumPopupWindow getInstance(Context context, List<Album> albums) {
        if (instance == null) {
            instance = new AlbumPopupWindow(context, albums);
        }
        return instance;
    }

    public void release() {
        // Once listener is cleared, the forwarder drops any further row taps.
        listener = null;
        instance = null;
    }

    public void toggle(View view) {
        if (isShowing()) {
            dismiss();
        } else {
            showAsDropDown(view);
        }
    }

    public void setListener(OnAlbumSelectListener listener) {
        this.listener = listener;
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
    }
}
