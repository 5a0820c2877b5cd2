/*
 * Text formatting panel whose buttons call a FormatListener to change alignment, bold, italic,
 * upper case, shadow, and line and letter spacing. After each toggle or alignment change, the code
 * reads the resulting state back from getTextConfig. It then swaps the button's icon between
 * normal and selected, looked up by the numeric tag the button carries. Alignment works like a
 * radio group: lastAlignButton remembers the highlighted button so it can be reset when another is
 * chosen. Nothing happens until a listener is set, so both onViewCreated and setListener simulate
 * a tap on the left-align button to set a default.
 */
package com.bramerel.editor.camera.picture.lomo.editor.panel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bramerel.editor.camera.picture.lomo.editor.fragment.TouchInterceptFragment;
import com.bramerel.editor.camera.picture.lomo.model.EditSettings;
import com.pictrace.photo.editor.pro.R;

public class FormatFragment extends TouchInterceptFragment implements View.OnClickListener {
    /**
     * Returned by every getInstance call; created on the first request.
     */
    private static FormatFragment instance;
    private ImageView leftButton;
    private ImageView centerButton;
    private ImageView rightButton;
    private ImageView boldButton;
    private ImageView italicButton;
    private ImageView upperCaseButton;
    private FormatListener listener;
    private ImageView shadowButton;
    /**
     * Icons come as (normal, selected) pairs: pair k sits at 2k and 2k+1. Order is left, center,
     * right, then the bold, italic, upper case and shadow pairs. For example, tag 2 (right) uses entries 4
     * and 5.
     */
    private int[] alignIcons = new int[]{
            R.drawable.ic_format_left, R.drawable.ic_format_left_p,
            R.drawable.ic_format_center, R.drawable.ic_format_center_p,
            R.drawable.ic_format_right, R.drawable.ic_format_right_p,
            com.google.android.gms.base.R.drawable.googleg_disabled_color_18, com.google.android.gms.base.R.drawable.googleg_standard_color_18,
            R.drawable.ic_format_italic, R.drawable.ic_format_italic_p,
            R.drawable.ic_format_up, R.drawable.ic_format_up_p,
            R.drawable.ic_format_shadow, R.drawable.ic_format_shadow_p};
    /**
     * The alignment button last tapped; it stays null until the first alignment tap goes through
     * with a listener present.
     */
    private ImageView lastAlignButton;

    public static FormatFragment getInstance() {
        if (instance == null) {
            instance = new FormatFragment();
        }
        return instance;
    }

    // Icons come in pairs (normal, selected); the view's tag holds the pair index.
    private void setButtonIcon(ImageView view, boolean z) {
        // A button with no tag keeps its current icon.
        if (view.getTag() == null) return;
        int v = Integer.parseInt(view.getTag().toString());
        // With tag 1 (center), selected picks index 3 and unselected picks index 2. The tag text
        // must parse as an integer, or parseInt throws.
        view.setImageResource(alignIcons[z ? (v * 2) + 1 : v * 2]);
    }

    /**
     * Puts the previously highlighted alignment button back to its normal icon, so tag 2 shows
     * index 4. This must run before lastAlignButton is replaced.
     */
    private void updateAlignIcon() {
        if (lastAlignButton == null) return;
        if (lastAlignButton.getTag() == null) return;
        int v = Integer.parseInt(lastAlignButton.getTag().toString());
        lastAlignButton.setImageResource(alignIcons[v * 2]);
    }

    /**
     * If no alignment has been highlighted yet, this tries a left-align tap now that a listener
     * exists. Before the view is created, leftButton is null and onClick returns at its null
     * check.
     */
    public void setListener(FormatListener listener) {
        this.listener = listener;
        if (lastAlignButton == null) {
            onClick(leftButton);
        }
    }

    @Override
    public void onClick(View view) {
        // Without a listener no state can be changed or read back, so the tap is dropped.
        if (this.listener == null) return;
        if (view == null) return;
        switch (view.getId()) {
            case R.id.format_left:
                // Order matters: apply the alignment, reset the old highlight, highlight this
                // button only if the config now reports align 0, then remember it. Tapping the
                // same button twice resets it and highlights it again.
                this.listener.alignLeft();
                updateAlignIcon();
                // Align 0 is left, 1 is center and 2 is right. The button is highlighted only
                // if the config actually reports that alignment.
                setButtonIcon(this.leftButton, this.listener.getTextConfig().getAlign() == 0);
                this.lastAlignButton = this.leftButton;
                return;
            case R.id.format_center:
                this.listener.alignCenter();
                updateAlignIcon();
                setButtonIcon(this.centerButton, this.listener.getTextConfig().getAlign() == 1);
                this.lastAlignButton = this.centerButton;
                return;
            case R.id.format_right:
                this.listener.alignRight();
                updateAlignIcon();
                setButtonIcon(this.rightButton, this.listener.getTextConfig().getAlign() == 2);
                this.lastAlignButton = this.rightButton;
                return;
            case R.id.format_bold:
                this.listener.toggleBold();
                // Toggles read the new state back, so the icon follows the config rather than
                // assuming the toggle flipped it.
                setButtonIcon(this.boldButton, this.listener.getTextConfig().isBold());
                return;
            case R.id.format_italic:
                this.listener.toggleItalic();
                setButtonIcon(this.italicButton, this.listener.getTextConfig().isItalic());
                return;
            case R.id.line_spaceing_sub:
                // Spacing buttons have no selected state, so no icon changes.
                this.listener.decreaseLineSpacing();
                return;
            case R.id.line_spaceing_add:
                this.listener.increaseLineSpacing();
                return;
            case R.id.letter_spaceing_sub:
                this.listener.decreaseLetterSpacing();
                return;
            case R.id.letter_spaceing_add:
                this.listener.increaseLetterSpacing();
                return;
            case R.id.format_shadow:
                this.listener.toggleShadow();
                setButtonIcon(this.shadowButton, this.listener.getTextConfig().isShadow());
                return;
            case com.google.android.gms.base.R.id.dark:
                this.listener.toggleUpperCase();
                setButtonIcon(upperCaseButton, listener.getTextConfig().isUpperCase());
                return;
            default:
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_format, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The spacing buttons are wired by id only and not kept in fields, since their icons never
        // change.
        view.findViewById(R.id.line_spaceing_sub).setOnClickListener(this);
        view.findViewById(R.id.line_spaceing_add).setOnClickListener(this);
        view.findViewById(R.id.letter_spaceing_sub).setOnClickListener(this);
        view.findViewById(R.id.letter_spaceing_add).setOnClickListener(this);
        this.leftButton = (ImageView) view.findViewById(R.id.format_left);
        this.centerButton = (ImageView) view.findViewById(R.id.format_center);
        this.rightButton = (ImageView) view.findViewById(R.id.format_right);
        this.boldButton = (ImageView) view.findViewById(R.id.format_bold);
        this.italicButton = (ImageView) view.findViewById(R.id.format_italic);
        this.upperCaseButton = (ImageView)view.findViewById(com.google.android.gms.base.R.id.dark);
        this.shadowButton = (ImageView) view.findViewById(R.id.format_shadow);
        this.leftButton.setOnClickListener(this);
        this.centerButton.setOnClickListener(this);
        this.rightButton.setOnClickListener(this);
        this.boldButton.setOnClickListener(this);
        this.italicButton.setOnClickListener(this);
        this.upperCaseButton.setOnClickListener(this);
        this.shadowButton.setOnClickListener(this);
        // Selects left alignment by default; this has an effect only if a listener was set before
        // the view was created.
        onClick(this.leftButton);
    }

    /**
     * Callbacks the panel drives; getTextConfig is called right after each alignment or toggle
     * call to decide the icon state.
     */
    public interface FormatListener {
        EditSettings getTextConfig();

        void toggleUpperCase();

        void toggleShadow();

        void toggleBold();

        void toggleItalic();

        void alignLeft();

        void alignCenter();

        void alignRight();

        void increaseLetterSpacing();

        void decreaseLetterSpacing();

        void increaseLineSpacing();

        void decreaseLineSpacing();
    }
}
