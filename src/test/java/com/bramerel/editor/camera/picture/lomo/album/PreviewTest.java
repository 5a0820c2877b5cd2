/*
 * Opens a picture from the album grid in the preview screen and checks paging, sharing, deleting
 * and editing. The album's tile at position 1 opens the preview for result. Deleting there removes
 * the file and its media-store row and finishes the preview, and the album updates once it
 * receives the preview's result intent. A fresh preview built on the same intent then hands off to
 * the editor and finishes.
 */
package com.bramerel.editor.camera.picture.lomo.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bramerel.editor.camera.picture.lomo.AppTest;
import com.bramerel.editor.camera.picture.lomo.PreviewActivity;
import com.bramerel.editor.camera.picture.lomo.editor.EditorActivity;
import com.pictrace.photo.editor.pro.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

public class PreviewTest extends AppTest {

    @Test
    public void aTappedImageIsPagedSharedDeletedAndEdited() throws Exception {
        // Dates 300, 200 and 100 order the grid as c, b, a, newest first, so position 1 is b.jpg,
        // the middle picture.
        addPicture("Camera", "a.jpg", 0xffff0000, 100);
        String middle = addPicture("Camera", "b.jpg", 0xff00ff00, 200);
        addPicture("Camera", "c.jpg", 0xff0000ff, 300);
        final AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        waitFor(() -> album.albums != null);
        RecyclerView grid = album.findViewById(R.id.recycler_view);
        // The grid needs layout time before its view holders exist.
        idle(200);
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image).performClick();

        // Peeked, not taken, so next() can still consume it while the intent is kept to feed the
        // result back and to reopen the preview.
        Intent toPreview = shadowOf(album).peekNextStartedActivityForResult().intent;
        PreviewActivity preview = next(album, PreviewActivity.class);
        TextView title = preview.findViewById(R.id.action_title);
        // The title shows position over count: item index 1 of 3 reads 2/3.
        assertEquals("2/3", title.getText().toString());
        ((ViewPager) preview.findViewById(R.id.view_pager)).setCurrentItem(2);
        assertEquals("3/3", title.getText().toString());
        ((ViewPager) preview.findViewById(R.id.view_pager)).setCurrentItem(1);

        preview.findViewById(R.id.share_btn).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(preview).getNextStartedActivity().getAction());

        preview.findViewById(R.id.delete_btn).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // The positive button deletes at once: the file is gone, and two of the three media-store
        // rows remain.
        assertFalse(new File(middle).exists());
        try (Cursor rows = album.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertEquals(2, rows.getCount());
        }
        assertTrue(preview.isFinishing());
        // The album learns of the deletion only through this result.
        shadowOf(album).receiveResult(toPreview, Activity.RESULT_OK, shadowOf(preview).getResultIntent());
        assertEquals(2, album.albums.get(0).getImages().size());
        assertFalse(album.albums.get(1).getImages().contains(middle));
        assertEquals(2, grid.getAdapter().getItemCount());

        // Rebuilt from the same intent because the first preview is finishing.
        PreviewActivity again = Robolectric.buildActivity(PreviewActivity.class, toPreview).setup().get();
        again.findViewById(R.id.edit_btn).performClick();
        assertEquals(EditorActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }
}
