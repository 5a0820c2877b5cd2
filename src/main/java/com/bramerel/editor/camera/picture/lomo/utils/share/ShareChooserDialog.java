/*
 * Bottom-docked dialog offering a Facebook share or cancel. The constructor applies the
 * dialog_share style and then setupWindow, which inflates the layout, sets the window width from
 * the screen size, docks it at the bottom with the dialogBottomWindowAnim animation, and wires
 * both buttons to listeners that hold this dialog. The public context field is what
 * FacebookClickListener launches FaceBookActivity from.
 */
package com.bramerel.editor.camera.picture.lomo.utils.share;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bramerel.editor.camera.picture.lomo.util.DensityUtils;
import com.pictrace.photo.editor.pro.R;

public class ShareChooserDialog extends Dialog {

    private TextView facebookButton;


    private TextView cancelButton;

    public Context context;

    public  ShareChooserDialog(Context context) {
        super(context, R.style.dialog_share);
        setupWindow(context);
    }

    private void setupWindow(Context context) {
        this.context = context;
        setContentView(R.layout.dialog_share);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The window width is set to element 0 of DensityUtils.getScreenSize before the attributes
        // are applied.
        layoutParams.width = DensityUtils.getScreenSize(context)[0];
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogBottomWindowAnim);
        cancelButton = (TextView) findViewById(R.id.share_cancel);
        cancelButton.setOnClickListener(new CancelClickListener(this));
        facebookButton = (TextView) findViewById(R.id.share_fb);
        facebookButton.setOnClickListener(new FacebookClickListener(this));
    }

    @Override
    public void show() {
        // Any exception from showing is printed and swallowed, so callers of show never see it.
        try {
            super.show();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }
}
