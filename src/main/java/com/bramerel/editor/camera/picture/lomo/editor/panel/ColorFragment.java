/*
 * Panel that lets the user pick a color and, when enabled, an opacity, forwarding both to a
 * ProgressListener. Callers may set the progress, color and transparency flag before the view
 * exists. Those values wait in fields and are applied in onViewCreated, while later setters push
 * straight to the live widgets. The seek bar position is reported divided by 100 as an alpha
 * fraction.
 */
package com.bramerel.editor.camera.picture.lomo.editor.panel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bramerel.editor.camera.picture.lomo.editor.fragment.TouchInterceptFragment;
import com.bramerel.editor.camera.picture.lomo.widgets.ColorSelectorView;
import com.pictrace.photo.editor.pro.R;

public class ColorFragment extends TouchInterceptFragment
        implements ColorSelectorView.OnColorChangeListener, SeekBar.OnSeekBarChangeListener {
    /**
     * -1 means no progress was requested, so onViewCreated keeps the seek bar's own starting
     * value.
     */
    private int progress = -1;
    private SeekBar seekBar;
    private TextView seekText;
    private ColorSelectorView colorSelector;
    private View transparencyLayout;
    /**
     * Read only in onViewCreated, so it must be set before the view is built to take effect.
     */
    private boolean transparencyEnabled;
    private int currentColor;
    private ProgressListener listener;

    @Override
    public void onColorChanged(int color) {
        if (listener == null) return;
        listener.onColorChanged(color);
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    public void setTransparencyEnabled(boolean flag) {
        this.transparencyEnabled = flag;
    }

    /**
     * Before the view exists the seek bar is null, and the value waits in the field for
     * onViewCreated.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        if (this.seekBar != null) {
            this.seekBar.setProgress(progress);
        }
    }

    public void setCurrentColor(int color) {
        this.currentColor = color;
        if (this.colorSelector != null) {
            this.colorSelector.setCurrentColor(color);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_color, container, false);
    }

    /**
     * Forwards the position as a fraction, so 45 becomes 0.45f. Without a listener the method
     * returns early, so the label is not refreshed either.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (listener == null) return;
        listener.onAlphaChanged(progress / 100.0f);
        seekText.setText(progress + "");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.colorSelector = (ColorSelectorView) view.findViewById(R.id.color_selector);
        this.colorSelector.setOnColorChangeListener(this);

        this.transparencyLayout = view.findViewById(R.id.trans_ly);
        this.seekBar = (SeekBar) view.findViewById(R.id.seek);
        this.seekText = (TextView) view.findViewById(R.id.seek_text);

        // The label is found before this listener is attached. That lets the setProgress call
        // below fire onProgressChanged and update the label without hitting a null field.
        this.seekBar.setOnSeekBarChangeListener(this);
        if (this.progress != -1) {
            this.seekBar.setProgress(this.progress);
        }
        this.seekText.setText(this.seekBar.getProgress() + "");

        this.colorSelector.setCurrentColor(this.currentColor);

        this.transparencyLayout.setVisibility(this.transparencyEnabled ? View.VISIBLE : View.GONE);
    }

    public interface ProgressListener {
        void onAlphaChanged(float progress);

        void onColorChanged(int color);
    }
}
