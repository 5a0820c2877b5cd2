/*
 * Exercises the editor screen on a picture written into the test's media store with an EXIF
 * orientation of a 90-degree turn. openEditor builds the activity through a shared controller,
 * which closeEditor destroys after each test, and waits until the picture has loaded. view,
 * render, touch and tap drive the screen the way a user's taps and drags would. The tests cover
 * the background, crop, rotate and flip panels and the leave dialog, a text layer's input, font,
 * color, opacity and format, and sticker picking, dragging, scaling and deleting. They also cover
 * saving, which writes the flattened picture and its media-store row and then opens the save
 * screen.
 */
package com.bramerel.editor.camera.picture.lomo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.media.ExifInterface;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bramerel.editor.camera.picture.lomo.AppTest;
import com.bramerel.editor.camera.picture.lomo.MainActivity;
import com.bramerel.editor.camera.picture.lomo.SaveActivity;
import com.bramerel.editor.camera.picture.lomo.editor.panel.FontFragment;
import com.bramerel.editor.camera.picture.lomo.editor.sticker.ImageTool;
import com.bramerel.editor.camera.picture.lomo.editor.sticker.TextTool;
import com.bramerel.editor.camera.picture.lomo.widgets.TagPopupWindow;
import com.bramerel.editor.camera.picture.lomo.model.EditSettings;
import com.pictrace.photo.editor.pro.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest extends AppTest {

    /**
     * Holds the current test's editor: openEditor sets it and closeEditor destroys it, so every
     * test has to open an editor before it ends.
     */
    private static ActivityController<EditorActivity> controller;

    @After
    public void closeEditor() {
        // Destroys the activity after each test, so that no editor stays alive into the next one.
        controller.destroy();
    }

    /**
     * A 40 x 30 file, which the EXIF turn makes load as 30 x 40.
     */
    static EditorActivity openEditor() throws Exception {
        return openEditor(40, 30);
    }

    static EditorActivity openEditor(int width, int height) throws Exception {
        String source = addPicture("Camera", "photo.jpg", 0xff336699, 100, width, height);
        ExifInterface exif = new ExifInterface(source);
        // The 90-degree orientation makes the editor show the picture turned, which swaps its
        // width and height.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        Intent intent = new Intent().putExtra("source_path", source)
                .putExtra("save_path", new File(new File(source).getParent(), "saved.png").getAbsolutePath());
        controller = Robolectric.buildActivity(EditorActivity.class, intent).setup();
        final EditorActivity editor = controller.get();
        // Loading runs in the background, so the looper is run until the image view has a bitmap.
        waitFor(() -> editor.editImageView.getBitmap() != null);
        return editor;
    }

    static View view(EditorActivity editor, int id) {
        return editor.findViewById(id);
    }

    /** Draws the view as the screen would, which places the drag views' frames and handles. */
    static void render(View view) {
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A single-pointer event at (x, y) in the view's own coordinates, with equal down and
        // event times and no meta state; it is recycled after dispatch because obtain takes it
        // from a pool.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        // A down then an up at one point; two such taps in a row make a double tap.
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    @Test
    public void thePictureLoadsAndTheEditToolsOpenAndClose() throws Exception {
        EditorActivity editor = openEditor();
        Bitmap shown = editor.editImageView.getBitmap();
        assertEquals(30, shown.getWidth());
        assertEquals(40, shown.getHeight());
        // The loading dialog shown while the picture loads is closed by now.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        idle(300);

        view(editor, R.id.background_btn).performClick();
        idle(300);
        View colors = view(editor, R.id.color_selector);
        // The transparency row stays hidden for the background, while the text color panel shows
        // it.
        assertEquals(View.GONE, view(editor, R.id.trans_ly).getVisibility());
        // x = 1 lies at the selector's left edge, which picks opaque white.
        tap(colors, 1, colors.getHeight() / 2f);
        assertTrue(editor.editImageView.isShowBackground());
        assertEquals(0xffffffff, editor.editImageView.getBgPaint().getColor());
        view(editor, R.id.btn_commit).performClick();
        idle(300);
        assertTrue(editor.editImageView.isShowBackground());
        // Commit keeps the background and brings back the top bar that the panel hid.
        assertEquals(View.VISIBLE, view(editor, R.id.top_ly).getVisibility());

        view(editor, R.id.background_btn).performClick();
        idle(300);
        tap(view(editor, R.id.color_selector), 20, 10);
        // Cancelling this second pick leaves no background shown at all.
        view(editor, R.id.btn_cancel).performClick();
        idle(300);
        assertFalse(editor.editImageView.isShowBackground());

        String[] titles = {"Crop", "Rotate", "Flip"};
        int[] buttons = {R.id.crop_btn, R.id.rotate_btn, R.id.flip_btn};
        for (int i = 0; i < buttons.length; i++) {
            view(editor, buttons[i]).performClick();
            idle(300);
            assertEquals(titles[i], ((TextView) view(editor, R.id.text_title)).getText().toString());
            // Each tool panel hides the top bar and shows its own title, and cancel brings the bar
            // back.
            assertEquals(View.INVISIBLE, view(editor, R.id.top_ly).getVisibility());
            view(editor, R.id.btn_cancel).performClick();
            idle(300);
            assertEquals(View.VISIBLE, view(editor, R.id.top_ly).getVisibility());
        }
        final Bitmap beforeRotate = shown;
        // After the tool panels the shown bitmap is replaced in the background, so the looper is
        // run until it is a different object from the one first loaded.
        waitFor(() -> editor.editImageView.getBitmap() != beforeRotate);

        // Going back with the editor open asks first; the screen finishes only once the dialog's
        // positive button is pressed.
        editor.onBackPressed();
        com.afollestad.materialdialogs.MaterialDialog ask =
                (com.afollestad.materialdialogs.MaterialDialog) ShadowDialog.getLatestDialog();
        assertFalse(editor.isFinishing());
        ask.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void textIsAddedEditedAndStyled() throws Exception {
        EditorActivity editor = openEditor();
        idle(300);
        editor.bottomMenuFragment.getView().findViewById(R.id.option_text).performClick();
        idle(300);
        // The front view's first child is the group that holds the layers, and the new text tool
        // is its first child.
        ViewGroup group = (ViewGroup) editor.getFrontView().getChildAt(0);
        TextTool text = (TextTool) group.getChildAt(0);
        assertEquals("double click here", text.getText());

        // Rendering first places the text frame, so taps 10 px past its centre land on the text.
        render(group);
        float x = text.centerX + 10, y = text.centerY + 10;
        // Two taps make a double tap, which opens the input field empty and focused; typing there
        // changes the text layer directly.
        tap(group, x, y);
        tap(group, x, y);
        assertTrue(editor.inputEdit.hasFocus());
        assertEquals("", editor.inputEdit.getText().toString());
        editor.inputEdit.setText("Hello");
        assertEquals("Hello", text.getText());
        view(editor, R.id.keyboard_close).performClick();

        view(editor, R.id.btn_font).performClick();
        idle(300);
        // FontFragment is a single instance whose view is the font list, and its fonts load in the
        // background.
        final RecyclerView fonts = (RecyclerView) FontFragment.getInstance().getView();
        waitFor(() -> fonts.getAdapter() != null && fonts.getAdapter().getItemCount() > 0);
        idle(300);
        TextView first = (TextView) fonts.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Default", first.getText().toString());
        // The typeface is cleared first, so the assertion shows that the click itself sets
        // Typeface.DEFAULT.
        text.setTypeface(null);
        first.performClick();
        assertSame(Typeface.DEFAULT, text.getTypeface());

        view(editor, R.id.btn_color).performClick();
        idle(300);
        // For text the transparency row is visible, unlike in the background panel.
        assertEquals(View.VISIBLE, view(editor, R.id.trans_ly).getVisibility());
        View colors = view(editor, R.id.color_selector);
        // A tap two pixels in from the selector's right edge gives 0xffffa200.
        tap(colors, colors.getWidth() - 2, colors.getHeight() / 2f);
        assertEquals(0xffffa200, text.getColor());
        ((SeekBar) view(editor, R.id.seek)).setProgress(50);
        render(group);
        // The opacity reaches the paint only when the text is drawn: after render, progress 50
        // reads as alpha 127.
        assertEquals(127, text.getPaintAlpha());

        view(editor, R.id.btn_format).performClick();
        idle(300);
        // The format buttons change this settings object in place, so it is fetched once and
        // checked after each click.
        EditSettings format = text.getTextConfig();
        // Alignment values: center is 1 and right is 2.
        view(editor, R.id.format_center).performClick();
        assertEquals(1, format.getAlign());
        view(editor, R.id.format_right).performClick();
        assertEquals(2, format.getAlign());
        view(editor, R.id.format_bold).performClick();
        view(editor, R.id.format_italic).performClick();
        // Dark toggles upper case: pressed once, the text shows HELLO, and pressed again it is
        // back to Hello.
        view(editor, R.id.dark).performClick();
        view(editor, R.id.format_shadow).performClick();
        assertTrue(format.isBold() && format.isItalic() && format.isUpperCase() && format.isShadow());
        assertEquals("HELLO", text.getText());
        view(editor, R.id.dark).performClick();
        assertEquals("Hello", text.getText());
        view(editor, R.id.letter_spaceing_add).performClick();
        view(editor, R.id.line_spaceing_sub).performClick();
        // One click on each spacing button leaves both values at 3.
        assertEquals(3, format.getLetterSpacing());
        assertEquals(3, format.getLineSpacing());
    }

    @Test
    public void aPickedStickerIsAddedDraggedScaledAndDeleted() throws Exception {
        EditorActivity editor = openEditor();
        idle(300);
        editor.bottomMenuFragment.getView().findViewById(R.id.option_tag).performClick();
        idle(300);
        // getInstance returns the popup that the tag option opened, so its state can be checked.
        final TagPopupWindow popup = TagPopupWindow.getInstance(editor, 0);
        assertTrue(popup.isShowing());
        final RecyclerView stickers = popup.getContentView().findViewById(R.id.child_view);
        // The first group's two stickers load in the background.
        waitFor(() -> stickers.getAdapter().getItemCount() == 2);
        idle(300);
        // The second group's stickers load late, after the first group is picked again.
        Drawable first = ((ImageView) stickers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img)).getDrawable();
        RecyclerView groups = popup.getContentView().findViewById(R.id.group_view);
        List<Runnable> loads = new ArrayList<>();
        // While overridden, each AsyncTask that starts is queued in loads instead of run, which
        // holds back the group loads that the two clicks start.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        groups.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img).performClick();
        groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img).performClick();
        // Tasks started from here on run normally again.
        ShadowPausedAsyncTask.overrideExecutor(null);
        // Only the first queued load runs, after group 0 has been picked again; the list must
        // still show group 0's first sticker bitmap.
        loads.get(0).run();
        idle(300);
        assertSame(((BitmapDrawable) first).getBitmap(), ((BitmapDrawable) ((ImageView) stickers
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img)).getDrawable()).getBitmap());
        // Picking a sticker closes the popup and adds the sticker as the group's last child.
        stickers.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img).performClick();
        assertFalse(popup.isShowing());
        idle(300);

        ViewGroup group = (ViewGroup) editor.getFrontView().getChildAt(0);
        final ImageTool sticker = (ImageTool) group.getChildAt(group.getChildCount() - 1);
        render(group);
        // Dragging from 10 px past the centre by (20, 10) moves the centre by the same amount; the
        // frame was placed by the render just before.
        int x = sticker.centerX, y = sticker.centerY;
        touch(group, MotionEvent.ACTION_DOWN, x + 10, y + 10);
        touch(group, MotionEvent.ACTION_MOVE, x + 30, y + 20);
        touch(group, MotionEvent.ACTION_UP, x + 30, y + 20);
        assertEquals(x + 20, sticker.centerX);
        assertEquals(y + 10, sticker.centerY);

        render(group);
        // The scale handle sits on the frame's bottom-right corner: 32 px beyond the 80 px picture.
        float handle = 80 + 32;
        touch(group, MotionEvent.ACTION_DOWN, sticker.centerX + handle, sticker.centerY + handle);
        touch(group, MotionEvent.ACTION_MOVE, sticker.centerX + handle + 36, sticker.centerY + handle + 36);
        touch(group, MotionEvent.ACTION_UP, sticker.centerX + handle + 36, sticker.centerY + handle + 36);
        // Dragging the scale handle 36 px further out on each axis gives a scale of 1.5.
        assertEquals(1.5f, sticker.scale, 0.01f);

        render(group);
        // The delete handle sits on the scaled frame's top-left corner.
        float corner = 40 - 72 * 1.5f;
        // 40 - 72 * 1.5 = 40 - 108 = -68, so the tap lands 68 px left of and above the centre.
        tap(group, sticker.centerX + corner, sticker.centerY + corner);
        // Tapping the delete handle removes the sticker from the group.
        assertEquals(-1, group.indexOfChild(sticker));
    }

    @Test
    public void saveDrawsTheLayersWritesThePictureAndOpensTheSaveScreen() throws Exception {
        // A 400 x 300 file, shown turned as 300 x 400, so the saved picture is 300 wide.
        EditorActivity editor = openEditor(400, 300);
        idle(300);
        view(editor, R.id.background_btn).performClick();
        idle(300);
        // x = 1 on the selector picks white again, which the saved corner pixel shows.
        tap(view(editor, R.id.color_selector), 1, 10);
        view(editor, R.id.btn_commit).performClick();
        editor.bottomMenuFragment.getView().findViewById(R.id.option_text).performClick();
        idle(300);
        view(editor, R.id.btn_color).performClick();
        idle(300);
        View colors = view(editor, R.id.color_selector);
        tap(colors, colors.getWidth() - 2, colors.getHeight() / 2f);
        ((SeekBar) view(editor, R.id.seek)).setProgress(50);
        for (int id : new int[]{R.id.btn_font, R.id.btn_format, R.id.btn_color}) {
            view(editor, id).performClick();
            idle(300);
        }
        // The tasks' work runs at once, so a save that started before the text layer was shown would miss it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        view(editor, R.id.standard).performClick();
        // The save finishes the editor, so once that has happened the picture and its row are
        // written.
        waitFor(editor::isFinishing);

        String savePath = editor.getIntent().getStringExtra("save_path");
        Bitmap saved = BitmapFactory.decodeFile(savePath);
        assertEquals(300, saved.getWidth());
        // The white background fills the corner pixel.
        assertEquals(0xffffffff, saved.getPixel(0, 0));
        // However often the text functions were opened, the half-transparent text lies over the
        // picture once: its strongest pixel is about half-way from the picture's blue to the text's 0.
        int[] pixels = new int[saved.getWidth() * saved.getHeight()];
        saved.getPixels(pixels, 0, saved.getWidth(), 0, 0, saved.getWidth(), saved.getHeight());
        // 0x99 is 153, and integer division halves it to 76, with 12 either way allowed.
        assertEquals(0x99 / 2, Arrays.stream(pixels).map(Color::blue).min().getAsInt(), 12);
        try (Cursor rows = editor.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.Images.Media.DATA + "=?", new String[]{savePath}, null)) {
            // Exactly one media-store row points at the saved file.
            assertEquals(1, rows.getCount());
        }

        // The editor started SaveActivity; next() checks that and builds it.
        final SaveActivity save = next(editor, SaveActivity.class);
        // The saved picture loads into the save screen in the background.
        waitFor(() -> ((ImageView) save.findViewById(R.id.image)).getDrawable() != null);
        save.findViewById(R.id.share_iv).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(save).getNextStartedActivity().getAction());
        save.findViewById(R.id.edit_iv).performClick();
        // Edit starts an activity flagged is_start_album, camera one flagged is_start_camera, and
        // back starts MainActivity.
        assertTrue(shadowOf(save).getNextStartedActivity().getBooleanExtra("is_start_album", false));
        save.findViewById(R.id.camera_iv).performClick();
        assertTrue(shadowOf(save).getNextStartedActivity().getBooleanExtra("is_start_camera", false));
        save.findViewById(R.id.ic_action_back).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(save).getNextStartedActivity().getComponent().getClassName());
    }
}
