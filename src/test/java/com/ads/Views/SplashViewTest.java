/*
 * Checks that a Facebook native ad reaching the splash's load listener fills the splash's
 * sponsored and social labels with the ad's own strings, and attaches the ad view to the splash.
 */
package com.ads.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.ads.gamewrapper.TMSplashActivity;
import com.bramerel.editor.camera.picture.lomo.AppTest;
import com.facebook.ads.NativeAd;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashViewTest extends AppTest {

    @Test
    public void aLoadedFacebookAdFillsTheSplashWithItsOwnLabels() {
        // setup takes the host through create, start and resume, so it can serve as both context
        // and listener.
        TMSplashActivity host = Robolectric.buildActivity(TMSplashActivity.class).setup().get();
        TMSplashView splash = new TMSplashView(host, host);
        // No settings hold a start slot.
        splash.adConfig = null;
        // This anonymous subclass fixes the two label strings, so the test needs no network or
        // real ad response.
        splash.fbNativeAd = new NativeAd(host, "start_fb_native") {
            @Override
            public String getSponsoredTranslation() {
                return "Sponsored";
            }

            @Override
            public String getAdSocialContext() {
                return "3 friends play this";
            }
        };
        // The listener is called directly, standing in for a completed Facebook load.
        new SplashFacebookAdListener(splash).onAdLoaded(splash.fbNativeAd);
        assertEquals("Sponsored", splash.sponsoredText.getText().toString());
        assertEquals("3 friends play this", splash.socialText.getText().toString());
        // The ad view's parent must be the splash itself, which shows it was added to the splash.
        assertSame(splash, splash.adView.getParent());
    }
}
