/*
 * WebViewClient for the game screen that manages the close-button countdown, routes links and
 * serves cached files. onPageStarted resets WebGameActivity.closeTicks from the configured close
 * icon time. When the setting counter is 1, it also restarts the countdown that CountdownHandler
 * runs on the activity handler. shouldOverrideUrlLoading sends URLs with either of two decoded
 * prefixes to an external view intent after logging an event, then finishes the activity. Any
 * other URL is loaded in the same WebView. shouldInterceptRequest answers from a cache folder
 * keyed by the MD5 of the URL without its fragment, and otherwise falls back to default loading.
 */
package com.ads.gamewrapper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ads.Utils.CacheUtils;
import com.ads.Utils.StringDecoder;
import com.ads.Utils.EventLogger;
import com.ads.Utils.FileNameUtils;
import com.i.nqn.xwk.ads.AdSettings;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import org.json.JSONObject;

class GameWebViewClient
extends WebViewClient {
    final WebGameActivity webGameActivity;

    GameWebViewClient(WebGameActivity webGameActivity) {
        this.webGameActivity = webGameActivity;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        // any page other than the start page hides the close button and restarts its countdown
        if (!url.equalsIgnoreCase(this.webGameActivity.startUrl)) {
            // The cast applies before the division, and closeTicks counts 100 ms steps; for
            // example, a close icon time of 3050 gives 30 ticks, about three seconds before the
            // button shows.
            this.webGameActivity.closeTicks = (int) AdSettings.getInstance().getCloseIconTime() / 100;
            if (this.webGameActivity.closeButton != null) {
                this.webGameActivity.closeButton.setVisibility(View.GONE);
                this.webGameActivity.closeButton.setClickable(false);
            }
            // When counter is not 1, the ticks are still reset and the button hidden, but no
            // countdown message is sent from here.
            if (this.webGameActivity.handler != null && AdSettings.getInstance().counter == 1) {
                // A countdown still running stops here, so only one chain drains closeTicks.
                this.webGameActivity.handler.removeMessages(2);
                this.webGameActivity.handler.sendEmptyMessage(2);
            }
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The full URL is logged and opened externally, and the activity finishes even when
        // starting the intent fails.
        if (url.startsWith(StringDecoder.decode(StringDecoder.encodedBrowserPrefix))) {
            try {
                EventLogger.logEventWithExtra(EventLogger.browserLinkEvent,
                        new JSONObject().put(StringDecoder.decode(StringDecoder.encodedUrlKey), url));
                this.webGameActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            this.webGameActivity.finish();
        } else if (url.startsWith(StringDecoder.decode(StringDecoder.encodedRedirectPrefix))) {
            try {
                // The event extra carries the game id and the whole URL, including its prefix.
                JSONObject jsonObj = new JSONObject();
                jsonObj.put(StringDecoder.decode(StringDecoder.encodedGameIdKey), this.webGameActivity.gameId);
                jsonObj.put(StringDecoder.decode(StringDecoder.encodedUrlKey), url);
                EventLogger.logEventWithExtra(EventLogger.redirectLinkEvent, jsonObj);
                // the target follows the prefix
                String target = url.substring(StringDecoder.decode(StringDecoder.encodedRedirectPrefix).length(), url.length());
                this.webGameActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(target)));
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            this.webGameActivity.finish();
        } else {
            // Because the method always returns true, the WebView never loads a URL by itself, so
            // ordinary links must be loaded here explicitly.
            view.loadUrl(url);
        }
        return true;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        // drop the fragment part
        int n = url.indexOf('#');
        // For example, page.html#top becomes page.html, so both forms map to the same cache entry.
        url = n != -1 ? url.substring(0, n) : url;
        if (webView.getContext() == null) {
            return super.shouldInterceptRequest(webView, url);
        }
        // The MD5 of the URL names the cache file; a sibling file with -header appended is read as
        // JSON for its Content-Type.
        String md5 = FileNameUtils.md5(url);
        File cacheFile = new File(CacheUtils.getCacheFolder(webView.getContext()), md5);
        // serve the cached copy when there is one
        if (cacheFile.exists()) {
            try {
                String mimeType = null;
                File file = new File(CacheUtils.getCacheFolder(webView.getContext()), md5.concat("-header"));
                if (file.exists()) {
                    mimeType = CacheUtils.readJsonValue(file, "Content-Type");
                }
                // With no header file or no stored Content-Type, the type is guessed from the
                // URL's extension, and it stays null for an unknown extension.
                if (TextUtils.isEmpty(mimeType)) {
                    String extension = MimeTypeMap.getFileExtensionFromUrl(url);
                    mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                }
                // The encoding is left null, and the stream, opened last so that no failure above
                // leaves it open, is handed to the WebView to read.
                InputStream input = new FileInputStream(cacheFile);
                return new WebResourceResponse(mimeType, null, input);
            }
            catch (Exception exception) {
                // A failure while building the cached response falls back to normal loading.
                return super.shouldInterceptRequest(webView, url);
            }
        }
        return super.shouldInterceptRequest(webView, url);
    }
}
