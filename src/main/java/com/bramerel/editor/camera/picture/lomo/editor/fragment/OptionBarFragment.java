/*
 * Shows a bottom bar with three options, reports the clicked option's index 0 to 2 to a listener
 * and highlights it. The first option is clicked automatically as the view is created.
 */
package com.bramerel.editor.camera.picture.lomo.editor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bramerel.editor.camera.picture.lomo.widgets.IconText;
import com.pictrace.photo.editor.pro.R;

public class OptionBarFragment extends TouchInterceptFragment implements View.OnClickListener {

    private OptionSelectListener listener;
    private IconText selectedOption;
    /**
     * Array order matches the indices passed to onOptionSelected.
     */
    private IconText[] optionViews = new IconText[3];
    /**
     * Always the first option after onViewCreated.
     */
    public View defaultView;

    public interface OptionSelectListener {
        void onOptionSelected(int optionIndex);
    }

    public void setOptionListener(OptionSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Without a listener, a click changes neither the report nor the highlight. The automatic
        // click in onViewCreated therefore only takes effect if the listener was set beforehand.
        if (listener == null) {
            return;
        }

        // The previous highlight is cleared before the new one is set, so only one option shows as
        // clicked.
        if (selectedOption != null) {
            selectedOption.setClicked(false);
        }

        switch (v.getId()) {
            case R.id.option_edit:
                listener.onOptionSelected(0);
                break;

            case R.id.option_text:
                listener.onOptionSelected(1);
                break;

            case R.id.option_tag:
                listener.onOptionSelected(2);
                break;
        }

        // The view's tag holds its index in optionViews
        selectedOption = optionViews[Integer.parseInt(v.getTag().toString())];
        selectedOption.setClicked(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bottom, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        optionViews[0] = view.findViewById(R.id.option_edit);
        optionViews[1] = view.findViewById(R.id.option_text);
        optionViews[2] = view.findViewById(R.id.option_tag);
        defaultView = optionViews[0];
        for (IconText option : optionViews) {
            option.setOnClickListener(this);
        }
        // Selecting option 0 here both highlights it and reports index 0 as soon as the bar
        // appears.
        onClick(optionViews[0]);
    }

}
