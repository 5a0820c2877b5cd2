/*
 * Pager adapter that shows one image per path. It builds a fresh ImageView for each page and lets
 * Glide load the path into it.
 */
package com.bramerel.editor.camera.picture.lomo.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import com.bramerel.editor.camera.picture.lomo.util.DebugLog;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
    private List<String> paths;

    public ImagePagerAdapter(List<String> paths) {
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        DebugLog.log("instantiateItem", position);
        ImageView imageView = new ImageView(container.getContext());
        Glide.with(imageView.getContext())
                .load(paths.get(position))
                .into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object returned by instantiateItem is the view itself, so it can be removed
        // directly.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own view, so the match is by identity.
        return view == object;
    }
}
