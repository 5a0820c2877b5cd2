/*
 * Tests the album screen. The first test grants the storage permission from the main screen and
 * checks that pictures are grouped into "All pictures" plus one album per folder, newest first,
 * and that the popup list switches the grid to another album. The second feeds in deletions as if
 * returned from the preview screen. It checks that each image leaves every album it was in and
 * that covers move on. An emptied album is removed and the title falls back to "All pictures",
 * while the all-pictures album stays even when empty.
 */
package com.bramerel.editor.camera.picture.lomo.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bramerel.editor.camera.picture.lomo.AppTest;
import com.bramerel.editor.camera.picture.lomo.MainActivity;
import com.pictrace.photo.editor.pro.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

public class AlbumTest extends AppTest {

    @Test
    public void mainOpensTheAlbumsNewestFirstAndThePopupSwitchesThem() throws Exception {
        // Dates 100, 300 and 200 make the expected newest-first order newest, shot, older, which
        // differs from the insertion order.
        String older = addPicture("Camera", "a.jpg", 0xffff0000, 100);
        String newest = addPicture("Camera", "b.png", 0xff00ff00, 300);
        String shot = addPicture("Screens", "c.png", 0xff0000ff, 200);
        // A row with no file path; the grid's count of 3 shows it is not listed.
        ContentValues pathless = new ContentValues();
        pathless.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pathless);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.album_view).performClick();
        // The permission request shows up as a started activity with Android's permission-request
        // action, and the write permission is its second entry.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(main).getLastRequestedPermission().requestedPermissions[1]);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The result is delivered by hand, as Robolectric does not answer the request.
        main.onRequestPermissionsResult(1010, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0});

        final AlbumActivity album = next(main, AlbumActivity.class);
        // albums is filled by background work, so the looper is run until it is set.
        waitFor(() -> album.albums != null);
        assertEquals(Arrays.asList("All pictures", "Camera", "Screens"),
                Arrays.asList(album.albums.get(0).getName(), album.albums.get(1).getName(), album.albums.get(2).getName()));
        assertEquals(Arrays.asList(newest, shot, older), album.albums.get(0).getImages());
        // In Camera, b.png (date 300) is newer than a.jpg (100), so it is the cover.
        assertEquals(newest, album.albums.get(1).getCoverPath());
        RecyclerView grid = album.findViewById(R.id.recycler_view);
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(3, grid.getAdapter().getItemCount());

        album.findViewById(R.id.title_ly).performClick();
        assertTrue(album.albumPopup.isShowing());
        RecyclerView list = album.albumPopup.getContentView().findViewById(R.id.recycler_view);
        // Lets the popup list lay out, since findViewHolderForAdapterPosition finds nothing before
        // that.
        idle(200);
        // Position 2 is the Screens album, which holds one picture.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertFalse(album.albumPopup.isShowing());
        assertEquals("Screens", ((TextView) album.findViewById(R.id.title_name)).getText().toString());
        assertEquals(1, grid.getAdapter().getItemCount());
    }

    private static String title(AlbumActivity album) {
        return ((TextView) album.findViewById(R.id.title_name)).getText().toString();
    }

    /**
     * Feeds in a result as the preview screen returns it after a deletion, with the delete extra
     * naming the removed file.
     */
    private static void deleted(AlbumActivity album, String path) {
        album.onActivityResult(1642, Activity.RESULT_OK, new Intent().putExtra("delete", path));
    }

    @Test
    public void aDeletedImageLeavesItsAlbumsAndAnEmptiedAlbumGoes() throws Exception {
        // Dates 500 down to 100 set the all-pictures order as listed and make c1.jpg the newest in
        // Camera, so it starts as the cover and c2.jpg takes over once it is deleted.
        String cover = addPicture("Camera", "c1.jpg", 0xff000001, 500);
        String camera = addPicture("Camera", "c2.jpg", 0xff000002, 400);
        String screen = addPicture("Screens", "s1.png", 0xff000003, 300);
        String doc = addPicture("Docs", "d2.jpg", 0xff000004, 200);
        String lastDoc = addPicture("Docs", "d1.jpg", 0xff000005, 100);
        final AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        waitFor(() -> album.albums != null);

        deleted(album, cover);
        assertEquals(Arrays.asList(camera, screen, doc, lastDoc), album.albums.get(0).getImages());
        assertEquals(camera, album.albums.get(1).getCoverPath());
        assertEquals("All pictures", title(album));

        // Screens held only this picture, so the album goes and Docs moves up to index 2.
        deleted(album, screen);
        assertEquals(3, album.albums.size());
        assertEquals("Docs", album.albums.get(2).getName());

        album.selectAlbum(2);
        deleted(album, doc);
        assertEquals("Docs", title(album));
        assertEquals(Arrays.asList(lastDoc), album.albums.get(2).getImages());

        // Camera is selected and then emptied, so it is removed and the title falls back to All
        // pictures.
        album.selectAlbum(1);
        deleted(album, camera);
        assertEquals("All pictures", title(album));
        assertEquals(2, album.albums.size());
        assertEquals(Arrays.asList(lastDoc), album.albums.get(0).getImages());

        // Docs empties as well; only the all-pictures album is left, and its grid is empty.
        deleted(album, lastDoc);
        assertEquals(1, album.albums.size());
        assertEquals("All pictures", title(album));
        assertEquals(0, ((RecyclerView) album.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
