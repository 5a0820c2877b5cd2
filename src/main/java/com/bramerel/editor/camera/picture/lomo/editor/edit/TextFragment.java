/*
 * Shows the text panel and forwards taps on its add, font, colour and format buttons to a
 * TextListener. When the view is created it wires the four buttons and then, if a listener is
 * already set, calls onAdd straight away, so opening the panel also starts adding a text item.
 * Clicks that arrive while no listener is set are ignored.
 */
package com.bramerel.editor.camera.picture.lomo.editor.edit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pictrace.photo.editor.pro.R;
import com.bramerel.editor.camera.picture.lomo.editor.fragment.TouchInterceptFragment;

public class TextFragment extends TouchInterceptFragment implements View.OnClickListener {
    private TextListener listener;
    private View addButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_text, container, false);
    }

    /**
     * setListener has to run before the view is created for the automatic onAdd call at the end to
     * fire; a listener set later only receives button clicks.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        addButton = view.findViewById(R.id.btn_add);
        addButton.setOnClickListener(this);

        view.findViewById(R.id.btn_font).setOnClickListener(this);
        view.findViewById(R.id.btn_color).setOnClickListener(this);
        view.findViewById(R.id.btn_format).setOnClickListener(this);

        if (listener != null) {
            listener.onAdd();
        }
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }

        switch (v.getId()) {
            case R.id.btn_add:
                listener.onAdd();
                break;
            case R.id.btn_font:
                listener.onFont();
                break;
            case R.id.btn_color:
                listener.onColor();
                break;
            case R.id.btn_format:
                listener.onFormat();
                break;
        }
    }

    /**
     * Replaces the receiver; passing null silences the panel.
     */
    public void setListener(TextListener listener) {
        this.listener = listener;
    }

    public interface TextListener {
        void onAdd();

        void onFont();

        void onColor();

        void onFormat();

    }
}
