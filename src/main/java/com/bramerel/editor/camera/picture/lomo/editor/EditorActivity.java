/*
 * Hosts the photo editor screen. onCreate binds the views, places the option bar, loads the image
 * named by the source_path extra into EditorImageView, and watches layout changes for the
 * keyboard. Option bar selections swap the function fragments, whose callbacks ask FunctionManager
 * to open tools by numeric id. On confirm, each Tool in pendingSteps runs onSave in turn, and
 * NextStepCallback chains each one back into processNextStep. After the last step, SaveTask draws
 * any shown background, writes the image to save_path and opens SaveActivity. Back presses pass
 * through FunctionManager first and then an exit dialog.
 */
package com.bramerel.editor.camera.picture.lomo.editor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.afollestad.materialdialogs.MaterialDialog;

import com.bramerel.editor.camera.picture.lomo.BaseActivity;
import com.bramerel.editor.camera.picture.lomo.SaveActivity;
import com.bramerel.editor.camera.picture.lomo.editor.factory.BackgroundTask;
import com.bramerel.editor.camera.picture.lomo.editor.fragment.OptionBarFragment;
import com.bramerel.editor.camera.picture.lomo.editor.edit.EditFragment;
import com.bramerel.editor.camera.picture.lomo.editor.edit.TagFragment;
import com.bramerel.editor.camera.picture.lomo.editor.edit.TextFragment;
import com.bramerel.editor.camera.picture.lomo.editor.tool.Tool;
import com.bramerel.editor.camera.picture.lomo.util.BitmapUtils;
import com.bramerel.editor.camera.picture.lomo.util.DebugLog;
import com.bramerel.editor.camera.picture.lomo.util.FileUtil;
import com.bramerel.editor.camera.picture.lomo.widgets.EditorImageView;
import com.pictrace.photo.editor.pro.R;

import java.util.ArrayList;
import java.util.List;

public class EditorActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = EditorActivity.class.getSimpleName();

    /**
     * KeyboardLayoutListener writes this on every layout pass: true while the keyboard panel is
     * shown, false once it hides.
     */
    public boolean keyboardVisible;

    /**
     * Links the background tool in FunctionManager to the image view; onDestroy releases it.
     */
    private BackgroundTaskHolder bgTask;
    private FunctionManager controlBar;
    private Fragment currentFragment;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    private MaterialDialog imageLoadingDialog;

    public View rootView;
    public EditorImageView editImageView;
    public View keyboardLayout;
    public EditText inputEdit;
    private View topLayout;
    private FrameLayout backView;
    private FrameLayout frontView;

    /**
     * Only ExitDialogListener sets this. Once it is true, the next back press skips the dialog and
     * takes the default back path.
     */
    boolean exitConfirmed;
    /**
     * KeyboardLayoutListener sets this after it applies the panel's bottom margin, so the margin
     * is measured once per activity instance.
     */
    boolean keyboardMarginSet;

    public OptionBarFragment bottomMenuFragment = new OptionBarFragment();
    private EditFragment adjustFragment = new EditFragment();
    private TagFragment backgroundFragment = new TagFragment();
    private TextFragment overlayFragment = new TextFragment();

    /**
     * FragmentSelectCallback looks up the selected option position here: 0 shows adjustFragment, 1
     * overlayFragment and 2 backgroundFragment.
     */
    public Fragment[] fragments = new Fragment[]{adjustFragment,overlayFragment, backgroundFragment};

    /**
     * processNextStep runs these in list order when edits are committed; currentStep holds the
     * index of the last one started, with -1 meaning none yet.
     */
    public List<Tool> pendingSteps = new ArrayList<>();
    private int currentStep = -1;

    /**
     * Returns the same bitmap object. It is drawn on in place when the background is showing and
     * left untouched otherwise.
     */
    private Bitmap drawBackground(Bitmap bitmap) {
        if (!editImageView.isShowBackground())
            return bitmap;
        // A Canvas can only draw into a mutable bitmap; SaveTask passes a mutable ARGB_8888 copy
        // for that reason.
        Canvas canvas = new Canvas(bitmap);
        Rect rect = new Rect();
        rect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // A copy of the view's paint, as this runs on the save task's thread while the view draws
        // with its own; only the copy's stroke width is tripled.
        Paint paint = new Paint(editImageView.getBgPaint());
        paint.setStrokeWidth(paint.getStrokeWidth() * 3);
        canvas.drawRect(rect, paint);
        return bitmap;
    }

    /**
     * Starts the editor for a result. The two paths travel as the source_path and save_path
     * extras, read later by loadSourceImage and processNextStep.
     */
    public static void launch(Activity activity, String sourcePath, String savePath, int code) {
        Intent intent = new Intent(activity, EditorActivity.class);
        intent.putExtra("source_path", sourcePath);
        intent.putExtra("save_path", savePath);
        activity.startActivityForResult(intent, code);
    }

    /**
     * Does nothing if showLoading never built the dialog.
     */
    final void dismissLoading() {
        if (this.imageLoadingDialog == null) {
            return;
        }
        this.imageLoadingDialog.cancel();
    }

    /**
     * The listener runs on each global layout of root_view and shows or hides the keyboard panel
     * from the visible window height.
     */
    private void setupKeyboardListener() {
        final Context applicationContext = getApplicationContext();
        ((RelativeLayout) findViewById(R.id.root_view)).getViewTreeObserver().addOnGlobalLayoutListener(
            new KeyboardLayoutListener(this,
                (RelativeLayout) findViewById(R.id.root_view),
                getWindow().getDecorView(), applicationContext)
        );
    }

    /**
     * onCreate calls this first because setupFragments' callbacks, loadSourceImage and the
     * keyboard listener all use the views and controlBar bound here.
     */
    private void bindViews() {
        this.rootView = findViewById(R.id.root_view);
        this.keyboardLayout = findViewById(R.id.keyboard_ly);
        this.editImageView = (EditorImageView) findViewById(R.id.edit_image_view);
        this.backView = (FrameLayout) findViewById(R.id.back_view);
        this.frontView = (FrameLayout) findViewById(R.id.front_view);
        this.inputEdit = (EditText) findViewById(R.id.input_et);
        this.topLayout = findViewById(R.id.top_ly);

        findViewById(com.google.android.gms.base.R.id.standard).setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.keyboard_close).setOnClickListener(this);

        controlBar = new FunctionManager(this);
        // The holder registers itself on the image view in its own constructor, and
        // FunctionManager then gets the same instance.
        bgTask = new EditorActivity.BackgroundTaskHolder(editImageView);
        controlBar.setFunctionConfig(bgTask);
    }

    /**
     * Only the option bar is placed here; function fragments are added later, on demand, by
     * showFragment.
     */
    private void setupFragments() {
        fragmentManager = getSupportFragmentManager();
        bottomMenuFragment.setOptionListener(new FragmentSelectCallback());
        adjustFragment.setListener(new FunctionCallback());
        overlayFragment.setListener(new ToolCallback());

        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.bottom_fragment, bottomMenuFragment);
        fragmentTransaction.commit();
    }

    /**
     * The dialog stays up until BitmapLoadCallback delivers the bitmap. The display's pixel width
     * and height go along with the path.
     */
    private void loadSourceImage() {
        showLoading();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        editImageView.setImageSource(getIntent().getStringExtra("source_path"), dm.widthPixels, dm.heightPixels);
        editImageView.loadImage(new BitmapLoadCallback(this));
    }

    /**
     * Runs from the confirm button.
     */
    private void commitEdits() {
        // The origin is recycled only when the displayed bitmap is a different object, so a bitmap
        // still on screen is never recycled.
        if (this.editImageView.getBitmap() != this.editImageView.getOriginBitmap()) {
            this.editImageView.recycleOrigin();
        }
        System.gc();
        // Reset so that processNextStep starts again at step 0.
        this.currentStep = -1;
        showLoadingDialog();
        processNextStep();
    }

    /**
     * Builds the dialog once and reuses it on later calls.
     */
    private void showLoading() {
        if (this.imageLoadingDialog == null) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.content(R.string.dialog_loadingimage);
            builder.progress(true, 0);
            this.imageLoadingDialog = builder.build();
        }
        this.imageLoadingDialog.show();
    }

    /**
     * With three steps: currentStep goes from -1 to 0, 1 and 2 as each callback returns. The next
     * call finds size-1 equal to 2 and saves. An empty list saves at once.
     */
    final void processNextStep() {
        if (pendingSteps.size() == 0 || pendingSteps.size() - 1 == this.currentStep) {
            new SaveTask(getIntent().getStringExtra("save_path")).execute();
            return;
        }
        this.currentStep++;
        // The chain moves on only when the tool runs the NextStepCallback action it was given.
        pendingSteps.get(this.currentStep).onSave(new NextStepCallback(this));
    }

    public void showFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        // Choosing the fragment that is already visible does nothing.
        if (!(currentFragment == fragment && !currentFragment.isHidden())) {
            this.fragmentTransaction = this.fragmentManager.beginTransaction();
            if (currentFragment == null) {
                currentFragment = fragment;
                // The first fragment is added with nothing to hide.
                this.fragmentTransaction.add(R.id.function_fragment, this.currentFragment);
            } else if (fragment.isAdded()) {//曾经added过
                // Fragments are hidden rather than removed, so they stay added and keep their
                // state for the next switch.
                this.fragmentTransaction.hide(this.currentFragment);
                this.fragmentTransaction.show(fragment);
            } else {//没有添加过
                this.fragmentTransaction.hide(this.currentFragment);
                this.fragmentTransaction.add(R.id.function_fragment, fragment);
            }
            this.fragmentTransaction.commit();
            this.currentFragment = fragment;
            // Showing the tag fragment also opens FunctionManager function 8.
            if (fragment == this.backgroundFragment) {
                this.controlBar.openFunction(8);
            }
        }
    }

    public void setTopLayoutVisible(boolean show) {
        this.topLayout.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public FrameLayout getBackView() {
        return backView;
    }

    public FrameLayout getFrontView() {
        return frontView;
    }

    @Override
    public void onBackPressed() {
        // Back continues only when tryCloseFunction returns true; a false result ends the press
        // here.
        if (!this.controlBar.tryCloseFunction()) {
            return;
        }
        if (exitConfirmed) {
            super.onBackPressed();
            return;
        } else {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.title(R.string.areyousuretoexit);
            builder.positiveText(R.string.yes);
            builder.negativeText(R.string.no);
            builder.onPositive(new ExitDialogListener(this));
            builder.show();
            return;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close) {
            onBackPressed();
        } else if (id == com.google.android.gms.base.R.id.standard) {
            commitEdits();
        } else if (id == R.id.keyboard_close) {
            hideKeyboard();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);

        bindViews();
        setupFragments();
        loadSourceImage();
        setupKeyboardListener();
    }

    @Override
    protected void onDestroy() {
        // Listeners are cleared so the fragments stop calling into this activity, and the holder
        // drops its view reference.
        this.controlBar.closeAll();
        this.editImageView.recycleAll();
        this.bottomMenuFragment.setOptionListener(null);
        this.adjustFragment.setListener(null);
        this.overlayFragment.setListener(null);
        this.bgTask.release();
        if (this.imageLoadingDialog != null && this.imageLoadingDialog.isShowing()) {
            this.imageLoadingDialog.cancel();
        }
        System.gc();
        super.onDestroy();
    }

    /**
     * Maps text fragment requests to FunctionManager ids 4 to 7.
     */
    private class ToolCallback implements TextFragment.TextListener {
        @Override
        public void onFormat() {
            EditorActivity.this.controlBar.openFunction(7);
        }

        @Override
        public void onColor() {
            EditorActivity.this.controlBar.openFunction(6);
        }

        @Override
        public void onFont() {
            EditorActivity.this.controlBar.openFunction(5);
        }

        @Override
        public void onAdd() {
            EditorActivity.this.controlBar.openFunction(4);
        }
    }

    /**
     * Maps edit fragment requests to FunctionManager ids 0 to 3.
     */
    private class FunctionCallback implements EditFragment.EditListener {

        @Override
        public void onFlip() {
            EditorActivity.this.controlBar.openFunction(3);
        }

        @Override
        public void onCrop() {
            EditorActivity.this.controlBar.openFunction(1);
        }

        @Override
        public void onRotate() {
            EditorActivity.this.controlBar.openFunction(2);
        }

        @Override
        public void onBackground() {
            EditorActivity.this.controlBar.openFunction(0);
        }
    }

    /**
     * A static nested class, so it holds no activity reference; it keeps the image view only until
     * release.
     */
    private static class BackgroundTaskHolder implements BackgroundTask {
        private EditorImageView imageView;

        public BackgroundTaskHolder(EditorImageView imageView) {
            this.imageView = imageView;
            imageView.setBackgroundTask(this);
        }

        public void release() {
            this.imageView = null;
        }

        /**
         * The progress value is used directly as the background color and is redrawn at once.
         */
        @Override
        public void setProgress(int progress) {
            imageView.setShowBg(true);
            imageView.setCurrentBgColor(progress);
            imageView.invalidate();
            DebugLog.log("BackgroundTask changeColor()", progress);
        }

        @Override
        public void cancel() {
            imageView.setShowBg(false);
            imageView.invalidate();
            DebugLog.log("BackgroundTask cancel()");
        }

        /**
         * Leaves the show flag unchanged, so a committed background stays visible and SaveTask
         * draws it into the saved file.
         */
        @Override
        public void commit() {
            DebugLog.log("BackgroundTask commit()");
        }

        @Override
        public void show() {
            imageView.setShowBg(true);
            DebugLog.log("BackgroundTask show()");
        }
    }

    /**
     * The position must be 0 to 2 to index the fragments array.
     */
    private class FragmentSelectCallback implements OptionBarFragment.OptionSelectListener {
        @Override
        public void onOptionSelected(int position) {
            EditorActivity.this.showFragment(fragments[position]);
        }
    }

    /**
     * Runs the file write off the UI thread once every pending step has finished. The varargs are
     * unused; the path comes from the constructor.
     */
    public class SaveTask extends AsyncTask<String, Void, Boolean> {
        private String savePath;

        public SaveTask(String savePath) {
            this.savePath = savePath;
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // The drawn copy replaces the current bitmap, so the save below writes the background
            // too.
            if (EditorActivity.this.editImageView.isShowBackground()) {
                DebugLog.log("SaveImgTask editorImageView.getBitmap().isRecycled():", editImageView.getBitmap().isRecycled());
                EditorActivity.this.editImageView.setCurrent(
                        EditorActivity.this.drawBackground(
                                EditorActivity.this.editImageView.getBitmap().copy(Bitmap.Config.ARGB_8888, true)
                        )
                );
            }
            boolean saved = BitmapUtils.saveBitmap(EditorActivity.this.editImageView.getBitmap(),this.savePath);
            // The file is added to the gallery only after a successful write.
            if (saved) {
                FileUtil.addToGallery(EditorActivity.this, this.savePath);
            }
            return saved;
        }

        /**
         * Runs on the UI thread after the write: closes the dialog, opens the save screen with the
         * path and finishes the editor.
         */
        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            EditorActivity.this.dismissDialog();
            SaveActivity.start(EditorActivity.this, this.savePath, 0);
            EditorActivity.this.finish();
        }
    }

}
