/*
 * Bottom popup for picking sticker images from the "tags" asset folder. Each subfolder becomes a
 * group in a horizontal list, with its first image as the cover, and the selected group's images
 * fill a five-column grid. The first selection of a group decodes its images on a background task
 * and caches them on the group. Picking an image passes its asset path to the listener and
 * dismisses the popup. One instance lives in a static field: getInstance creates it on first use,
 * and reset clears it so the next call builds a fresh one.
 */
package com.bramerel.editor.camera.picture.lomo.widgets;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bramerel.editor.camera.picture.lomo.adapter.TagChildAdapter;
import com.bramerel.editor.camera.picture.lomo.adapter.TagGroupAdapter;
import com.bramerel.editor.camera.picture.lomo.adapter.SelectListener;
import com.bramerel.editor.camera.picture.lomo.model.ImageItem;
import com.bramerel.editor.camera.picture.lomo.util.DensityUtils;
import com.pictrace.photo.editor.pro.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TagPopupWindow extends PopupWindow {
    /**
     * Group paths are built as this root plus separator plus subfolder name.
     */
    private final String rootFolder = "tags";
    /**
     * Position in groups of the group whose images fill the grid; both the load task and item
     * clicks read it.
     */
    private int selectedIndex;
    private View contentView;
    private RecyclerView groupView;
    private TagGroupAdapter tagAdapter;
    private RecyclerView childView;
    private TagChildAdapter bitmapAdapter;

    /**
     * Both lists are handed to adapters, so they are changed in place and never replaced.
     */
    private List<ImageItem> groups = new ArrayList<ImageItem>();
    private List<Bitmap> bitmaps = new ArrayList<Bitmap>();

    private static TagPopupWindow instance;

    private OnTagSelectListener listener;

    private TagPopupWindow(Context context, int adapterHeight) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.pop_tag, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The caller's adapter height plus 58dp, presumably room for the group row.
        setHeight(adapterHeight + DensityUtils.dpToPx(context, 58.0F));
        setFocusable(false);
        setOutsideTouchable(true);
        this.update();

        this.setAnimationStyle(R.style.anim_pop_bottom);

        groupView = (RecyclerView) contentView.findViewById(R.id.group_view);

        childView = (RecyclerView) contentView.findViewById(R.id.child_view);

        // Order matters: groups must exist before the adapters wrap them, and selectGroup(0) needs
        // at least one loaded group.
        loadGroups();

        setupRecyclers();

        selectGroup(0);
    }

    private void selectGroup(int index) {
        selectedIndex = index;
        ImageItem group = groups.get(index);
        // A group whose earlier load produced an empty list is loaded again on its next selection.
        if (group.getBitmaps() == null || group.getBitmaps().size() == 0) {
            new LoadBitmapsTask().execute(group);
        } else {
            setBitmaps(group.getBitmaps());
        }
    }

    private void setBitmaps(List<Bitmap> stickers) {
        // The grid adapter holds this same list, so it is cleared and refilled before notifying.
        bitmaps.clear();
        bitmaps.addAll(stickers);
        bitmapAdapter.notifyDataSetChanged();
    }

    private class LoadBitmapsTask extends AsyncTask<ImageItem, Void, List<Bitmap>> {

        @Override
        protected List<Bitmap> doInBackground(ImageItem... params) {
            // Runs off the main thread and touches only assets and the group passed in.
            AssetManager assetManager = contentView.getContext().getAssets();
            List<Bitmap> result = new ArrayList<Bitmap>();
            for (String name : params[0].getPaths()) {
                // Each name is opened as group path plus separator plus name; a file that fails to
                // open is logged and left out.
                try (InputStream inputStream = assetManager.open(params[0].getPath() + File.separator + name)) {
                    result.add(BitmapFactory.decodeStream(inputStream));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Caches this exact list on the group, so reselection skips loading.
            params[0].setBitmaps(result);
            return result;
        }

        @Override
        protected void onPostExecute(List<Bitmap> result) {
            super.onPostExecute(result);
            // A late result for a group that is no longer selected stays cached on its group only.
            if (groups.get(selectedIndex).getBitmaps() == result) {
                setBitmaps(result);
            }
        }
    }

    private void loadGroups() {
        try {
            AssetManager assets = contentView.getContext().getAssets();
            String[] categoryPaths = contentView.getContext().getAssets().list(rootFolder);
            for (String path : categoryPaths) {
                String categoryPathName = rootFolder + File.separator + path;
                String[] paths = assets.list(categoryPathName);
                // Entries with no listed children are skipped and never become groups.
                if (paths.length == 0) {
                    continue;
                }
                // the first image of a folder serves as the group's cover
                try (InputStream cover = assets.open(categoryPathName + File.separator + paths[0])) {
                    // The group keeps the folder path, the decoded cover and the file names in the
                    // order the asset manager listed them.
                    ImageItem group = new ImageItem(categoryPathName, BitmapFactory.decodeStream(cover), Arrays.asList(paths));

                    groups.add(group);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void setupRecyclers() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(contentView.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        groupView.setLayoutManager(linearLayoutManager);
        tagAdapter = new TagGroupAdapter(groups);
        tagAdapter.setListener(new GroupClickListener());
        groupView.setAdapter(tagAdapter);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(contentView.getContext(), 5);
        bitmapAdapter = new TagChildAdapter(bitmaps);
        bitmapAdapter.setListener(new ItemClickListener());
        childView.setLayoutManager(gridLayoutManager);
        childView.setAdapter(bitmapAdapter);
    }

    private class GroupClickListener implements SelectListener<Integer> {

        @Override
        public void select(Integer item) {
            // The Integer is the clicked group's position in groups.
            selectGroup(item);
        }
    }

    private class ItemClickListener implements SelectListener<Integer> {

        @Override
        public void select(Integer item) {
            // With no listener set, a click is ignored and the popup stays open.
            if (listener == null) {
                return;
            }

            ImageItem group = groups.get(selectedIndex);
            // For example, group path "tags/cute", names [a.png, b.png, c.png] and item 2 give
            // "tags/cute/c.png".
            listener.onSelect(group.getPath() + File.separator + group.getPaths().get(item));
            dismiss();
        }
    }

    public void reset() {
        // This does not dismiss the popup; it only lets the next getInstance build a new one.
        listener = null;
        instance = null;
    }

    /**
     * Context and height are used only when the instance is created; later calls return the
     * existing popup unchanged.
     */
    public static TagPopupWindow getInstance(Context context, int adapterHeight) {
        if (instance == null) {
            instance = new TagPopupWindow(context, adapterHeight);
        }
        return instance;
    }

    public void show(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void setListener(OnTagSelectListener listener) {
        this.listener = listener;
    }

    public interface OnTagSelectListener {
        void onSelect(String path);
    }
}
