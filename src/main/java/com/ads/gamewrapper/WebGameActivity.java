/*
 * Shows one web-type ad in a JavaScript-enabled WebView, with back and close buttons and a
 * CountdownHandler that counts the close button's delay down in 100 ms ticks. The intent brings a
 * game id and a start url under decoded extra keys. While it is open, the activity also installs
 * itself as the IronSource interstitial listener. onDestroy clears the handler's queue so no tick
 * runs after the activity is gone.
 */
package com.ads.gamewrapper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;

import com.ads.Utils.StringDecoder;
import com.i.nqn.xwk.ads.AdSettings;
import com.ironsource.mediationsdk.IronSource;
import com.pictrace.photo.editor.pro.R;

/**
 * A web-type ad: the entry's url in a WebView, with back and close buttons. The close button
 * shows once CountdownHandler has drained closeTicks.
 */
public class WebGameActivity extends Activity {
    String startUrl;
    String gameId;
    View closeButton;
    Handler handler;
    int closeTicks;
    int delayTicks;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_game);
        gameId = getIntent().getStringExtra(StringDecoder.decode(StringDecoder.encodedData58));
        startUrl = getIntent().getStringExtra(StringDecoder.decode(StringDecoder.encodedData59));
        handler = new CountdownHandler(this);
        closeButton = findViewById(R.id.web_close);
        closeButton.setOnClickListener(new CloseClickListener(this));
        findViewById(R.id.web_back).setOnClickListener(new BackClickListener(this));
        IronSource.setInterstitialListener(new IronSourceAdListener(this));
        // The cast binds before the division, so closeIconTime is taken in whole 100 ms steps; for
        // example, 3000 ms gives 30 ticks and 3050 ms also gives 30.
        closeTicks = (int) AdSettings.getInstance().getCloseIconTime() / 100;
        // This needs handler and closeTicks in place first, since the handler's first message goes
        // out at once.
        handler.sendEmptyMessage(2);
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new GameWebViewClient(this));
        // With no url extra the WebView stays blank, but the back and close buttons still work.
        if (startUrl != null) {
            webView.loadUrl(startUrl);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears every pending countdown message, so a tick cannot reach this activity's views
        // after it is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
