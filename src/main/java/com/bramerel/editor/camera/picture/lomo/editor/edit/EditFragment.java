/*
 * Shows the edit panel layout and turns taps on its background, crop, rotate and flip buttons into
 * calls on an EditListener supplied from outside. The view is inflated without attaching it to the
 * container. onViewCreated makes this fragment the click handler of each button, and onClick
 * routes the tapped button's id to the matching listener method. The listener can be set at any
 * time, because it is read only when a click arrives.
 */
package com.bramerel.editor.camera.picture.lomo.editor.edit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pictrace.photo.editor.pro.R;
import com.bramerel.editor.camera.picture.lomo.editor.fragment.TouchInterceptFragment;

public class EditFragment extends TouchInterceptFragment implements View.OnClickListener {
    private EditListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.background_btn).setOnClickListener(this);
        view.findViewById(R.id.crop_btn).setOnClickListener(this);
        view.findViewById(R.id.rotate_btn).setOnClickListener(this);
        view.findViewById(R.id.flip_btn).setOnClickListener(this);
    }

    /**
     * Clicks are dropped while no listener is set, and an id that matches none of the four cases
     * is ignored too.
     */
    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }

        switch (v.getId()) {
            case R.id.background_btn:
                listener.onBackground();
                break;
            case R.id.crop_btn:
                listener.onCrop();
                break;
            case R.id.rotate_btn:
                listener.onRotate();
                break;
            case R.id.flip_btn:
                listener.onFlip();
                break;
        }
    }

    public void setListener(EditListener listener) {
        this.listener = listener;
    }

    public interface EditListener {
        void onBackground();

        void onCrop();

        void onFlip();

        void onRotate();

    }
}
