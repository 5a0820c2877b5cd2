/*
 * Shows device images in a four-column grid grouped into albums, with a dropdown popup for
 * switching albums and a preview screen that can report a deleted image. AlbumLoadTask fills
 * albums in the background and then selects index 0. selectAlbum copies the chosen album's paths
 * into imagePaths, which is the list the grid adapter reads. Tapping the title builds the shared
 * popup over the same albums list, and the popup's select and dismiss callbacks call back into
 * selectAlbum and updateArrow. A delete reported by the preview goes through removeImage, which
 * prunes the albums, refreshes the popup and reselects an album.
 */
package com.bramerel.editor.camera.picture.lomo.album;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramerel.editor.camera.picture.lomo.BaseActivity;
import com.bramerel.editor.camera.picture.lomo.PreviewActivity;
import com.pictrace.photo.editor.pro.R;

import com.bramerel.editor.camera.picture.lomo.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class AlbumActivity extends BaseActivity implements View.OnClickListener, ImageAdapter.OnImageClickListener {

    /**
     * Assigned by AlbumLoadTask when the scan finishes, with the all-pictures album first. The
     * popup's adapter reads this same list.
     */
    List<Album> albums;
    private int selectedIndex;

    private ArrayList<String> imagePaths;
    private ImageAdapter adapter;
    private RecyclerView recyclerView;

    private TextView titleView;
    private ImageView arrowView;
    private Animation arrowInAnim;
    private Animation arrowOutAnim;

    /**
     * Package-visible for PopupSelectListener. It stays null until the title is first tapped and
     * is set back to null in onDestroy.
     */
    AlbumPopupWindow albumPopup;

    private void removeImage(String path) {
        // the "all pictures" album at index 0 always drops the image first
        removeImageFromAlbum(0, path);
        // Example: while viewing all pictures, deleting the only photo of a folder album removes
        // that folder album in the loop below, but the view stays on index 0.
        boolean albumRemoved;
        if (selectedIndex == 0) {
            // With all pictures shown, the folder album that holds the image is not known, so the
            // first album still containing it is searched for. Its cover then moves to its next
            // image, or the emptied album is dropped.
            for (int i = 0; i < albums.size(); i++) {
                if (!albums.get(i).getImages().remove(path)) {
                    continue;
                }
                if (albums.get(i).getCoverPath().equals(path)) {
                    if (albums.get(i).getImages().size() > 0) {
                        albums.get(i).setCoverPath(albums.get(i).getImages().get(0));
                    } else {
                        albums.remove(albums.get(i));
                    }
                }
                break;
            }
            albumRemoved = false;
        } else {
            // In a folder album only that album needs pruning. If it was emptied and removed, the
            // view falls back to index 0.
            albumRemoved = removeImageFromAlbum(selectedIndex, path);
        }
        if (albumPopup != null) {
            albumPopup.refresh();
        }
        // Reselecting rebuilds the grid from the updated album, so the deleted path disappears
        // from view.
        selectAlbum(albumRemoved ? 0 : selectedIndex);
    }

    /**
     * Returns true only when a folder album became empty and was removed. The break right after
     * removing stops iteration over the changed list.
     */
    private boolean removeImageFromAlbum(int albumIndex, String path) {
        boolean albumRemoved = false;
        Album album = albums.get(albumIndex);
        for (String p: album.getImages()) {
            if (!p.equals(path)) {
                continue;
            }
            album.getImages().remove(p);
            if (album.getCoverPath().equals(p)) {
                if (album.getImages().size() > 0) {
                    album.setCoverPath(album.getImages().get(0));
                } else if (albumIndex == 0) {
                    // "all pictures" stays at index 0 when empty, coverless as the scan leaves it.
                    album.setCoverPath(null);
                } else {
                    albums.remove(album);
                    albumRemoved = true;
                }
            }
            break;
        }
        return albumRemoved;
    }

    /**
     * Uses clear and addAll rather than a new list because ImageAdapter keeps a reference to
     * imagePaths. A replaced list would leave the grid bound to the old one.
     */
    final void selectAlbum(int index) {
        selectedIndex = index;
        imagePaths.clear();
        imagePaths.addAll(albums.get(index).getImages());
        adapter.notifyDataSetChanged();
        titleView.setText(albums.get(index).getName());
    }

    private void initViews() {
        imagePaths = new ArrayList<String>();
        adapter = new ImageAdapter(imagePaths, this);
        recyclerView = this.findViewById(R.id.recycler_view);
        titleView = this.findViewById(R.id.title_name);
        arrowView = this.findViewById(R.id.arrow_iv);
        this.findViewById(R.id.title_ly).setOnClickListener(this);

        // Four columns, matching the span count given to GridSpacingDecoration below.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(manager);
        int dp3 = DensityUtils.dpToPx(this, 3.0F);
        recyclerView.addItemDecoration(new GridSpacingDecoration(dp3, 4));
        recyclerView.setAdapter(adapter);
        // Runs after the adapter exists, because the finished scan calls selectAlbum, which
        // notifies the adapter.
        loadAlbums();

        this.findViewById(R.id.ic_action_back).setOnClickListener(new BackClickListener(this));
    }

    private void loadAlbums() {
        new AlbumLoadTask(this).execute(this);
    }

    /**
     * Called after each toggle and on dismiss, so albumPopup must already exist. Both animations
     * are loaded once and keep their end state, which leaves the arrow pointing the right way.
     */
    final void updateArrow() {
        if (arrowInAnim == null) {
            arrowInAnim = AnimationUtils.loadAnimation(this, R.anim.arrow_anim_in);
            arrowInAnim.setFillAfter(true);
            arrowInAnim.setInterpolator(new LinearInterpolator());
        }
        if (arrowOutAnim == null) {
            arrowOutAnim = AnimationUtils.loadAnimation(this, R.anim.arrow_anim_out);
            arrowOutAnim.setFillAfter(true);
            arrowOutAnim.setInterpolator(new LinearInterpolator());
        }
        if (albumPopup.isShowing()) {
            arrowView.startAnimation(arrowInAnim);
        } else {
            arrowView.startAnimation(arrowOutAnim);
        }
    }

    // OnImageClickListener
    @Override
    public void onImageClick(int position) {
        // Passes the current album's path list and the tapped position. Request code 1642 links
        // the result back in onActivityResult.
        Bundle bundle = new Bundle();
        bundle.putInt("selected_index", position);
        bundle.putStringArrayList("album_imgs", imagePaths);
        PreviewActivity.start(this, bundle, 1642);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result but RESULT_OK leaves the albums unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1642) {
            // The preview returns the deleted image's path under "delete". An empty or absent
            // value changes nothing.
            String p = data.getStringExtra("delete");
            if (!TextUtils.isEmpty(p)) {
                removeImage(p);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Built on the first tap, once the scan has set albums. The popup shares that list, so
        // later removals appear through refresh.
        if (albumPopup == null) {
            albumPopup = AlbumPopupWindow.getInstance(this, albums);
            albumPopup.setListener(new PopupSelectListener(this));
            albumPopup.setOnDismissListener(new PopupDismissListener(this));
        }
        albumPopup.toggle(view);
        updateArrow();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_album);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Clears the static popup instance so that a later activity builds its own window instead
        // of reusing this one.
        if (albumPopup != null) {
            albumPopup.release();
            albumPopup = null;
        }
        super.onDestroy();
    }
}
