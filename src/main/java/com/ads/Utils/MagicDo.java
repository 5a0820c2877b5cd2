package com.ads.Utils;

import android.content.Context;

import com.ads.Views.ShortcutDialog;

public class MagicDo {

    /**
     * Offers the home-screen shortcut until it has been confirmed once (the flag
     * ConfirmClickListener stores).
     */
    public static void do_magic(Context context) {
        // The default is false, so the dialog appears on every call until the flag is stored as
        // true.
        if (!Prefs.getBoolean(context, StringDecoder.decode(StringDecoder.encodedData397), false)) {
            new ShortcutDialog(context).show();
        }
    }
}
