/*
 * Shows the available fonts in a list and reports the user's pick to a FontSelectionListener. A
 * single shared instance is handed out. The font list is loaded once on a background task, then
 * cached so later view creations reuse it. The adapter is rebuilt each time fonts are shown.
 * setTypeface can move the highlight from outside, while select moves it only when the listener
 * accepts the choice.
 */
package com.bramerel.editor.camera.picture.lomo.editor.panel;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bramerel.editor.camera.picture.lomo.adapter.FontAdapter;
import com.bramerel.editor.camera.picture.lomo.adapter.SelectListener;
import com.bramerel.editor.camera.picture.lomo.font.FontManager;
import com.bramerel.editor.camera.picture.lomo.font.FontModel;
import com.bramerel.editor.camera.picture.lomo.util.DebugLog;
import com.bramerel.editor.camera.picture.lomo.util.ListDividerDecoration;
import com.pictrace.photo.editor.pro.R;

import java.util.List;

public class FontFragment extends Fragment
        implements SelectListener<FontModel> {

    /**
     * Shared by every getInstance call; it is created lazily and never reset here.
     */
    private static FontFragment instance;
    private RecyclerView recyclerView;
    private FontAdapter adapter;
    private List<FontModel> fonts;
    private FontSelectionListener selectionListener;

    public static FontFragment getInstance() {
        if (instance == null) {
            instance = new FontFragment();
        }
        return instance;
    }

    /**
     * Creates a fresh adapter over the list, attaches it, registers this fragment for row picks,
     * then makes sure one row is selected.
     */
    private void showFonts(List<FontModel> list) {
        this.adapter = new FontAdapter(list);
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.setListener(this);
        adapter.ensureSelection();
    }

    /**
     * Does nothing until fonts have been shown, because the adapter is created only in showFonts.
     */
    public void setTypeface(Typeface typeface) {
        if (adapter == null) return;
        adapter.selectByTypeface(typeface);
    }

    /**
     * onFontSelected must have been called before a row is picked. The highlight moves only if the
     * listener accepts the typeface. ensureSelection runs either way so the rows redraw.
     */
    @Override
    public void select(FontModel fontModel) {
        if (this.selectionListener.onFontChosen(fontModel.typeface)) {
            adapter.selectByTypeface(fontModel.typeface);
        }
        adapter.ensureSelection();
    }

    public void onFontSelected(FontSelectionListener listener) {
        this.selectionListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_font, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        DebugLog.log("FontFragment onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.log("FontFragment onResume");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The root of the inflated layout must itself be the RecyclerView, or this cast fails.
        this.recyclerView = (RecyclerView) view;
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.recyclerView.addItemDecoration(new ListDividerDecoration(view.getContext(), 0, 1, ContextCompat.getColor(view.getContext(), R.color.divider)));
        // Fonts are fetched only on the first view creation; after that the cached list is shown
        // at once.
        if (this.fonts != null) {
            showFonts(this.fonts);
        } else {
            new FontLoadTask().execute();
        }
        DebugLog.log("FontFragment onViewCreated");
    }

    public interface FontSelectionListener {
        boolean onFontChosen(Typeface typeface);
    }

    /**
     * doInBackground runs FontManager.loadFonts off the main thread. onPostExecute runs on the
     * main thread, caches the result and builds the list.
     */
    @SuppressLint("StaticFieldLeak")
    private class FontLoadTask extends AsyncTask<String, Void, List<FontModel>> {
        private FontLoadTask() {
        }

        protected List<FontModel> doInBackground(String... params) {
            return FontManager.loadFonts();
        }

        protected void onPostExecute(List<FontModel> list) {
            FontFragment.this.fonts = list;
            FontFragment.this.showFonts(FontFragment.this.fonts);
        }
    }
}
