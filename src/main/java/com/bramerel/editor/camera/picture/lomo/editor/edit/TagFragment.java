/*
 * Displays the tag panel layout as a plain support-library fragment with no click handling or
 * state of its own, inflating the view without attaching it to the container.
 */
package com.bramerel.editor.camera.picture.lomo.editor.edit;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pictrace.photo.editor.pro.R;

public class TagFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tag, container, false);
    }
}
