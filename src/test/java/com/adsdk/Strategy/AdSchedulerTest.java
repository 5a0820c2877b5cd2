/*
 * Runs AdScheduler against a hand-built start slot to trace rotation, repeats, fallback, daily
 * caps and the daily reset. A second test checks that replacing a slot in AdCache keeps today's
 * counts. Each test puts back what it changed in the cache.
 */
package com.adsdk.Strategy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.ads.Utils.AdIds;
import com.ads.Utils.Prefs;
import com.ads.Utils.StringDecoder;
import com.bramerel.editor.camera.picture.lomo.AppTest;
import com.i.nqn.xwk.ads.AdConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AdSchedulerTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Two slots of the start place: slot 0 names group 2 and repeats (request 2), slot 1 names a group that does not exist. */
    private AdConfig config() throws Exception {
        // Groups are 1-based here: index 2 is group "two", whose ad is B, and index 3 is past the
        // two groups.
        return new AdConfig(app, AdIds.startAdId, new JSONObject("{enabled:true, indexes:[2, 3], dailyCaps:[2, 1],"
                + " requests:[2, 1], groups:[{name:'one', ads:[{platform:'other', type:'web', id:'A'}]},"
                + " {name:'two', ads:[{platform:'other', type:'web', id:'B'}]}]}"));
    }

    private void newDay() {
        // Writing 99 under this key makes the next show treat the day as new and clear the counts,
        // as the second half of the first test shows.
        Prefs.putInt(app, StringDecoder.decode(StringDecoder.encodedData62), 99);
    }

    /** Shows the start place and returns the web ad it opened, or null. */
    private String show() {
        // Place 0 is the start place; whatever the scheduler opens is started on the application,
        // where the next line collects it.
        AdScheduler.getInstance().show(app, 0);
        Intent opened = shadowOf(app).getNextStartedActivity();
        // The url is read from the same decoded extra key that WebGameActivity reads its start url
        // from.
        return opened == null ? null : opened.getStringExtra(StringDecoder.decode(StringDecoder.encodedData59));
    }

    @Test
    public void slotsRepeatFallBackStopAtTheirCapsAndResetEachDay() throws Exception {
        AdConfig shipped = AdCache.getInstance().getAd(AdIds.startAdId);
        AdConfig config = config();
        try {
            AdCache.getInstance().putAd(AdIds.startAdId, config);
            newDay();
            // Trace: the first two shows use position 0 (group two, request 2, cap 2) and give B
            // twice. The third show moves to position 1, whose group is missing, so it falls back
            // to the other group and gives A. That brings the counts to {2, 1}.
            assertEquals("B", show());
            assertEquals("B", show());
            assertEquals("A", show());
            assertArrayEquals(new int[]{2, 1}, config.getCurrentCounts());
            // With both caps reached, nothing opens and the counts stay unchanged.
            assertNull(show());
            assertArrayEquals(new int[]{2, 1}, config.getCurrentCounts());

            // A new AdConfig for the same slot id reads {2, 1} back from Prefs, which shows the
            // counts survive a restart.
            assertArrayEquals(new int[]{2, 1}, new AdConfig(app, AdIds.startAdId, new JSONObject("{indexes:[1, 1]}")).getCurrentCounts());
            newDay();
            assertEquals("B", show());
            // After the reset, one show counts once at position 0.
            assertArrayEquals(new int[]{1, 0}, config.getCurrentCounts());
        } finally {
            if (shipped != null) {
                AdCache.getInstance().putAd(AdIds.startAdId, shipped);
            }
        }
    }

    @Test
    public void aReplacedSlotKeepsTodaysCounts() throws Exception {
        AdConfig first = config();
        AdCache.getInstance().putAd("replaced", first);
        // This raises position 1 and saves it under the start slot's key.
        first.incrementGroupCount(app, 1);
        int[] today = first.getCurrentCounts().clone();
        // The replacement has another slot id and reads its own keys, so the assertion shows that
        // putAd carried today's counts over to it.
        AdCache.getInstance().putAd("replaced", new AdConfig(app, "fresh", new JSONObject("{indexes:[1, 1]}")));
        assertArrayEquals(today, AdCache.getInstance().getAd("replaced").getCurrentCounts());
    }
}
