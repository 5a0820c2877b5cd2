package com.ads.gamewrapper;

import android.app.Activity;

/**
 * The home-screen shortcut's target.
 */
public class TMLuckyActivity extends Activity {
}
