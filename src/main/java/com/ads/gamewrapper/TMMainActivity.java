/*
 * Shows the wrapper's menu layout and hands each of its five buttons its own click listener, built
 * with this activity. Beyond that, the activity holds only the context field.
 */
package com.ads.gamewrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.pictrace.photo.editor.pro.R;

/**
 * The wrapper's own menu: the three strategies, the web game and the affiliate offer.
 */
public class TMMainActivity extends Activity {
    /**
     * Holds this activity once onCreate has run, and null before that.
     */
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The layout must be set before the findViewById calls below, or they return null and
        // setOnClickListener throws.
        setContentView(R.layout.activity_tm_main);
        findViewById(R.id.tm_strategy_zero).setOnClickListener(new StrategyZeroClickListener(this));
        findViewById(R.id.tm_strategy_one).setOnClickListener(new StrategyOneClickListener(this));
        findViewById(R.id.tm_strategy_two).setOnClickListener(new StrategyTwoClickListener(this));
        findViewById(R.id.tm_web_game).setOnClickListener(new WebGameClickListener(this));
        findViewById(R.id.tm_affiliate).setOnClickListener(new AffiliateClickListener(this));
    }
}
