/*
 * Drives the wrapper through Robolectric activities. It checks that each screen registers itself
 * with AdProxy and that the settings are parsed once. It checks that the start slot counts one
 * show and that failing ad services start nothing. It also covers back on main opening the exit
 * prompt, a web entry opening WebGameActivity with a delayed close button, and GameWebViewClient
 * serving cached files while loading other links in place.
 */
package com.ads.gamewrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.ads.Utils.AdIds;
import com.ads.Utils.CacheUtils;
import com.ads.Utils.FileNameUtils;
import com.adsdk.Strategy.AdCache;
import com.bramerel.editor.camera.picture.lomo.AppTest;
import com.bramerel.editor.camera.picture.lomo.MainActivity;
import com.bramerel.editor.camera.picture.lomo.SettingActivity;
import com.bramerel.editor.camera.picture.lomo.SplashActivity;
import com.i.nqn.xwk.ads.AdConfig;
import com.pictrace.photo.editor.pro.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Scanner;

public class AdWrapperTest extends AppTest {

    /**
     * Adds up a slot's per-index counts, so a test can check the total shown regardless of which
     * index was used.
     */
    private static int sum(int[] counts) {
        int sum = 0;
        for (int count : counts) {
            sum += count;
        }
        return sum;
    }

    @Test
    public void everyScreenReportsItsCreationAndTheSettingsAreReadOnce() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // AdProxy keeps the most recently created screen as its activity context.
        assertSame(main, AdProxy.getInstance().getActivityContext());
        AdConfig start = AdCache.getInstance().getAd(AdIds.startAdId);
        // The shipped settings give the start slot two groups.
        assertEquals(2, start.getGroupCount());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertSame(settings, AdProxy.getInstance().getActivityContext());
        // The same AdConfig object after a second screen shows that the settings were not parsed
        // again.
        assertSame(start, AdCache.getInstance().getAd(AdIds.startAdId));
    }

    @Test
    public void mainRunsTheStartSlotAndTheFailingServicesOpenNothing() {
        Context app = RuntimeEnvironment.getApplication();
        // The app's first screen prepares the ads; it is closed before its countdown opens main.
        Robolectric.buildActivity(SplashActivity.class).setup().destroy();
        AdConfig start = AdCache.getInstance().getAd(AdIds.startAdId);
        // Clearing the counts makes the later sum count only this test's show, whatever earlier
        // tests left in Prefs.
        start.resetCounts(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(500);
        // Exactly one show is counted, even though no service supplies an ad.
        assertEquals(1, sum(start.getCurrentCounts()));
        // Both the activity and the application are checked, because an ad could start its screen
        // from either context.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(shadowOf(main.getApplication()).getNextStartedActivity());
    }

    @Test
    public void backOnMainOpensTheExitPromptAndExitClosesIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Back finishes main and starts the exit prompt, which next collects as the started
        // activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
        TMExitActivity exit = next(main, TMExitActivity.class);
        idle(500);
        exit.findViewById(R.id.exit_btn).performClick();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void aWebEntryOpensTheGameWhoseCloseButtonShowsAfterTheCountdown() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AdConfig shipped = AdCache.getInstance().getAd(AdIds.startAdId);
        String url = "http://localhost:8766/game.html";
        // A single web entry replaces the start slot, so strategy zero can only open this url; the
        // finally block restores the shipped slot.
        AdCache.getInstance().putAd(AdIds.startAdId, new AdConfig(app, AdIds.startAdId, new JSONObject(
                "{enabled:true, indexes:[1], dailyCaps:[99], requests:[1], groups:[{name:'web',"
                        + " ads:[{platform:'other', type:'web', id:'" + url + "'}]}]}")));
        try {
            AdProxy.getInstance().runStrategyZero(main);
            // The web game is started from the application context, so the intent is collected
            // there.
            Intent intent = shadowOf(main.getApplication()).getNextStartedActivity();
            WebGameActivity game = Robolectric.buildActivity(WebGameActivity.class, intent).setup().get();
            assertEquals(url, shadowOf((WebView) game.findViewById(R.id.web_view)).getLastLoadedUrl());
            // The close button starts hidden until the countdown runs out.
            assertEquals(View.GONE, game.closeButton.getVisibility());
            // 3200 ms of idle time is long enough, under the shipped closeIconTime, for the
            // countdown to finish.
            idle(3200);
            assertEquals(View.VISIBLE, game.closeButton.getVisibility());
            game.closeButton.performClick();
            assertTrue(game.isFinishing());
        } finally {
            AdCache.getInstance().putAd(AdIds.startAdId, shipped);
        }
    }

    @Test
    public void theWebClientServesCachedCopiesAndKeepsOtherLinks() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String url = "http://localhost:8766/style.css";
        File folder = CacheUtils.getCacheFolder(app);
        // The body is stored under the url's cache file name, as the preloader would store it.
        try (FileOutputStream out = new FileOutputStream(new File(folder, FileNameUtils.getFileName(url)))) {
            out.write("body{}".getBytes("UTF-8"));
        }
        // The header file holds the Content-Type that the client returns as the response's MIME
        // type.
        try (FileOutputStream out = new FileOutputStream(new File(folder, FileNameUtils.md5(url) + "-header"))) {
            out.write("{\"Content-Type\":\"text/css\"}".getBytes("UTF-8"));
        }
        WebGameActivity game = Robolectric.buildActivity(WebGameActivity.class).setup().get();
        WebView webView = game.findViewById(R.id.web_view);
        GameWebViewClient client = new GameWebViewClient(game);

        // The "#top" fragment must be dropped, so the request matches the cached copy of the plain
        // url.
        WebResourceResponse cached = client.shouldInterceptRequest(webView, url + "#top");
        assertEquals("text/css", cached.getMimeType());
        assertEquals("body{}", new Scanner(cached.getData(), "UTF-8").next());
        // A url with no cached copy gives null, which lets the WebView fetch it itself.
        assertNull(client.shouldInterceptRequest(webView, "http://localhost:8766/other.css"));

        // true means the client has taken over the link: it loads the url in the same WebView and
        // does not close the game.
        assertTrue(client.shouldOverrideUrlLoading(webView, "http://localhost:8766/next.html"));
        assertEquals("http://localhost:8766/next.html", shadowOf(webView).getLastLoadedUrl());
        assertTrue(!game.isFinishing());
    }
}
