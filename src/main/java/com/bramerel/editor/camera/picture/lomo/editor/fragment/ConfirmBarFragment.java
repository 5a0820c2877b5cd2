/*
 * Shows a bottom bar with cancel and commit buttons and a title, and forwards each click to the
 * current ConfirmListener. The title and commit visibility can be set before the view exists; they
 * are stored and applied in onViewCreated. One static instance is shared, and its root view
 * swallows touches through the parent class.
 */
package com.bramerel.editor.camera.picture.lomo.editor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pictrace.photo.editor.pro.R;

public class ConfirmBarFragment extends TouchInterceptFragment implements View.OnClickListener {

    /**
     * Created eagerly and shared, so the listener and title are whatever was set last by any
     * caller.
     */
    private static final ConfirmBarFragment instance = new ConfirmBarFragment();

    private ConfirmListener listener;
    private ImageView commitButton;
    private TextView titleView;
    private String title;
    private boolean commitVisible;

    public static ConfirmBarFragment getInstance() {
        return instance;
    }


    public interface ConfirmListener {
        void onCancel();

        void onCommit();
    }

    public ConfirmListener getListener() {
        return listener;
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * The stored title is reapplied when the view is next created. If the view already exists, the
     * text changes at once.
     */
    public void setTitle(String title) {
        this.title = title;
        if (titleView == null) {
            return;
        }
        titleView.setText(title);
    }

    /**
     * Only stored; it takes effect in onViewCreated, so calling it after the view exists does not
     * change the button.
     */
    public void setCommitVisible(boolean visible) {
        commitVisible = visible;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, both buttons do nothing.
        if (listener == null) {
            return;
        }

        switch (v.getId()) {
            case R.id.btn_cancel:
                listener.onCancel();
                break;

            case R.id.btn_commit:
                listener.onCommit();
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bottom_option, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The super call installs the touch-consuming listener on the root view.
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        titleView = view.findViewById(R.id.text_title);
        commitButton = view.findViewById(R.id.btn_commit);
        commitButton.setOnClickListener(this);
        // INVISIBLE rather than GONE keeps the button's space, so the title does not shift.
        commitButton.setVisibility(commitVisible ? View.VISIBLE : View.INVISIBLE);
        if (title != null) {
            titleView.setText(title);
        }
    }

}
