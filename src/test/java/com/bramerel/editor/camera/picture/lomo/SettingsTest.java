/*
 * Walks the settings screen's three entries. About opens a screen that shows the version name, and
 * Rate opens a view intent on the package's store page. Share shows a chooser dialog: its Facebook
 * entry closes the dialog and starts the sharing screen, and its cancel entry only closes it.
 */
package com.bramerel.editor.camera.picture.lomo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.bramerel.editor.camera.picture.lomo.utils.share.FaceBookActivity;
import com.bramerel.editor.camera.picture.lomo.utils.share.ShareChooserDialog;
import com.pictrace.photo.editor.pro.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends AppTest {

    @Test
    public void aboutRateAndShareWork() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.about_tv).performClick();
        // next() checks that AboutActivity is what was started and builds it from that intent.
        AboutActivity about = next(settings, AboutActivity.class);
        assertEquals("1.0.0", ((TextView) about.findViewById(R.id.version_name)).getText().toString());

        settings.findViewById(R.id.rate_tv).performClick();
        Intent rate = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.pictrace.photo.editor.pro", rate.getDataString());

        settings.findViewById(R.id.share_tv).performClick();
        // The chooser is shown as a dialog, so it is fetched as the latest one.
        ShareChooserDialog chooser = (ShareChooserDialog) ShadowDialog.getLatestDialog();
        chooser.findViewById(R.id.share_fb).performClick();
        assertFalse(chooser.isShowing());
        FaceBookActivity facebook = next(settings, FaceBookActivity.class);
        // Within 100 ms of looper time the Facebook screen has shown share_fail and is finishing,
        // as asserted below.
        idle(100);
        assertEquals(settings.getString(R.string.share_fail), ShadowToast.getTextOfLatestToast());
        assertTrue(facebook.isFinishing());

        // The chooser is opened again because picking Facebook dismissed the first one.
        settings.findViewById(R.id.share_tv).performClick();
        chooser = (ShareChooserDialog) ShadowDialog.getLatestDialog();
        chooser.findViewById(R.id.share_cancel).performClick();
        assertFalse(chooser.isShowing());
    }
}
