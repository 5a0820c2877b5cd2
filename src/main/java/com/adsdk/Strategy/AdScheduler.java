/*
 * Picks and shows the next ad for three placements numbered 0, 1 and 2, each with its own cached
 * AdConfig and its own slot, group and entry cursors. show resets counts and cursors on a new day
 * and advances the placement's slot round-robin. The advance helpers then repeat the previous slot
 * or skip capped ones, show counts the chosen group and calls displayNext. displayNext steps to
 * the group's next entry, and dispatchAd hands it to the native or interstitial manager or opens
 * WebGameActivity. The place and context of the latest show call are shared state that displayNext
 * reads.
 */
package com.adsdk.Strategy;

import android.content.Context;
import android.content.Intent;

import com.ads.Utils.AdIds;
import com.ads.Utils.EventLogger;
import com.ads.Utils.AdSdkManager;
import com.ads.Utils.StringDecoder;
import com.ads.Views.NativeAdManager;
import com.ads.gamewrapper.WebGameActivity;
import com.i.nqn.xwk.ads.AdConfig;
import com.i.nqn.xwk.ads.AdGroup;
import com.i.nqn.xwk.ads.AdInfo;
import com.i.nqn.xwk.ads.AdKeys;

public class AdScheduler {
    private static AdScheduler instance = null;

    /**
     * Context and placement of the most recent show call; displayNext and dispatchAd read these
     * fields rather than taking them as parameters.
     */
    private Context context;
    private int place = 0;
    private AdConfig startAdBean;
    /**
     * Slot cursor into the config's per-slot arrays (indexes, daily caps, current counts,
     * requests); -1 means no slot has been chosen since creation or the last daily reset. The
     * group cursor is the zero-based group picked through indexes, and the info cursor is the
     * entry within that group.
     */
    private int startIndex = -1;
    private int startGroupIndex = -1;
    private int startInfoIndex = -1;
    private AdConfig popAdBean;
    /**
     * Same three cursors as for the start placement, used for placement 1.
     */
    private int popIndex = -1;
    private int popGroupIndex = -1;
    private int popInfoIndex = -1;
    private AdConfig innerAdBean;
    /**
     * Same three cursors again, used for placement 2.
     */
    private int innerIndex = -1;
    private int innerGroupIndex = -1;
    private int innerInfoIndex = -1;

    private AdScheduler() {
        super();
    }

    public static AdScheduler getInstance() {
        if (instance == null) {
            instance = new AdScheduler();
        }
        return instance;
    }

    /**
     * Configs come from AdCache, so a placement whose config is missing or disabled returns
     * without showing anything. The advance helpers may call show recursively; when they return
     * true, either the nested call already showed an ad or every slot is capped, so this call
     * stops. Any place other than 0, 1 or 2 skips selection, and displayNext then finds no branch
     * and shows nothing.
     */
    public void show(Context context, int place) {
        // Only the first show of a day sees true, because isNewDay stores today's date; it clears
        // every placement's counts and cursors, not just this one's.
        if (AdCache.isNewDay(context)) {
            if (null != AdCache.getInstance().getAd(AdIds.startAdId))
                AdCache.getInstance().getAd(AdIds.startAdId).resetCounts(context);
            if (null != AdCache.getInstance().getAd(AdIds.popAdId))
                AdCache.getInstance().getAd(AdIds.popAdId).resetCounts(context);
            if (null != AdCache.getInstance().getAd(AdIds.innerAdId))
                AdCache.getInstance().getAd(AdIds.innerAdId).resetCounts(context);
            // reset all
            startIndex = startGroupIndex = startInfoIndex = -1;
            popIndex = popGroupIndex = popInfoIndex = -1;
            innerIndex = innerGroupIndex = innerInfoIndex = -1;
        }

        this.place = place;
        this.context = context;

        // start type ad
        if (this.place == 0) {
            AdSdkManager.trace(this.context, "start");
            startAdBean = AdCache.getInstance().getAd(AdIds.startAdId);
            if (startAdBean == null || !startAdBean.isEnabled()) {
                return;
            } else {
                // index keeps the slot used before (-1 on the first call), and the cursor moves
                // one slot forward and wraps; with 3 slots it runs -1, 0, 1, 2, 0.
                int index = startIndex++;
                if (startIndex >= startAdBean.getIndexCount())//循环
                    startIndex = 0;

                // True when every slot is capped or a recursive show has already displayed an ad,
                // so nothing more happens here.
                if (advanceStart(context, place, index)) {
                    return;
                }
                // The count goes to the slot finally chosen, which advanceStart may have moved
                // back to the previous slot.
                startAdBean.incrementGroupCount(this.context, startIndex);
                // indexes holds 1-based group numbers, so a value of 2 selects group 1; values
                // outside the group range fall back to group 0.
                startGroupIndex = startAdBean.getIndexes()[startIndex] - 1;
                if (startGroupIndex < 0 || startGroupIndex >= startAdBean.getGroupCount()) {
                    startGroupIndex = 0;
                }
                // displayNext increments before reading, so -1 makes it start at entry 0.
                startInfoIndex = -1;
            }
        }
        // pop type ad
        else if (this.place == 1) {
            AdSdkManager.trace(this.context, "pop");
            popAdBean = AdCache.getInstance().getAd(AdIds.popAdId);
            if (popAdBean == null || !popAdBean.isEnabled()) {
                return;
            } else {
                // Same selection steps as the start placement, using the pop cursors and
                // advancePop.
                int index = popIndex++;
                if (popIndex >= popAdBean.getIndexCount())//循环
                    popIndex = 0;

                if (advancePop(context, place, index)) {
                    return;
                }
                popAdBean.incrementGroupCount(this.context, popIndex);
                popGroupIndex = popAdBean.getIndexes()[popIndex] - 1;
                if (popGroupIndex < 0 || popGroupIndex >= popAdBean.getGroupCount()) {
                    popGroupIndex = 0;
                }
                popInfoIndex = -1;
            }
        }
        // inner type ad
        else if (this.place == 2) {
            AdSdkManager.trace(this.context, "inner");
            innerAdBean = AdCache.getInstance().getAd(AdIds.innerAdId);
            if (innerAdBean == null || !innerAdBean.isEnabled()) {
                return;
            } else {
                // Same selection steps as the start placement, using the inner cursors and
                // advanceInner.
                int index = innerIndex++;
                if (innerIndex >= innerAdBean.getIndexCount())//循环
                    innerIndex = 0;

                if (advanceInner(context, place, index)) {
                    return;
                }
                innerAdBean.incrementGroupCount(this.context, innerIndex);
                innerGroupIndex = innerAdBean.getIndexes()[innerIndex] - 1;
                if (innerGroupIndex < 0 || innerGroupIndex >= innerAdBean
                        .getGroupCount()) {
                    innerGroupIndex = 0;
                }
                innerInfoIndex = -1;
            }
        }
        displayNext();
    }

    /**
     * If the placement's current slot has reached its daily cap, this calls show again to move one
     * slot on and returns true; otherwise it leaves the cursor alone and returns false. The
     * advance helpers call it only after finding some slot below its cap, and each nested show
     * moves the cursor forward.
     */
    private boolean skipToNext(Context context, int place) {
        if (place == 0) {
            if (startAdBean.getCurrentCounts()[startIndex] >= startAdBean.getDailyCaps()[startIndex]) {
                show(context, place);
                return true;
            }
        } else if (place == 1) {
            if (popAdBean.getCurrentCounts()[popIndex] >= popAdBean.getDailyCaps()[popIndex]) {
                show(context, place);
                return true;
            }
        } else if (place == 2) {
            if (innerAdBean.getCurrentCounts()[innerIndex] >= innerAdBean.getDailyCaps()[innerIndex]) {
                show(context, place);
                return true;
            }
        } else {
            return false;
        }
        return false;
    }

    /**
     * Decides whether the freshly advanced start slot stands, given index, the slot used before.
     * When every slot's count has reached its cap it returns true and nothing is shown. If the
     * previous slot has request mode 2 and is still under its cap, the cursor moves back so that
     * slot repeats. For example, with counts 1 and 0, caps 3 and 3 and requests[0] equal to 2, the
     * cursor goes from 0 to 1 and back to 0. In every other case skipToNext skips the new slot if
     * it is capped.
     */
    private boolean advanceStart(Context context, int place, int index) {
        int i = 0;
        boolean ret = true;
        for (i = 0; i < startAdBean.getDailyCaps().length; i++) {
            if (!(startAdBean.getCurrentCounts()[i] >= startAdBean.getDailyCaps()[i])) {
                ret = false;
                break;
            }
        }
        // This holds only if the loop ran to the end without finding a slot under its cap; an
        // empty caps array also counts as all capped.
        if ((i >= startAdBean.getDailyCaps().length) && (ret == true)) {
            return true;
        }

        // Previous slot position, wrapping from slot 0 to the last slot.
        int tmpIndex = startIndex - 1;
        if (tmpIndex < 0) {
            tmpIndex = startAdBean.getIndexCount() - 1;
        }
        // index is -1 on the first selection after creation or a reset, when there is no previous
        // slot to repeat.
        if (startAdBean.getRequests()[tmpIndex] == 2 && index != -1) {
            if (startAdBean.getCurrentCounts()[tmpIndex] < startAdBean.getDailyCaps()[tmpIndex]) {
                startIndex = tmpIndex;
            } else {
                if (skipToNext(context, place)) {
                    return true;
                }
            }
        } else {
            if (skipToNext(context, place)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same rules as advanceStart, applied to the pop config and cursor.
     */
    private boolean advancePop(Context context, int place, int index) {
        int i = 0;
        boolean ret = true;
        for (i = 0; i < popAdBean.getDailyCaps().length; i++) {
            if (!(popAdBean.getCurrentCounts()[i] >= popAdBean.getDailyCaps()[i])) {
                ret = false;
                break;
            }
        }
        if ((i >= popAdBean.getDailyCaps().length) && (ret == true)) {
            return true;
        }

        int tmpIndex = popIndex - 1;
        if (tmpIndex < 0) {
            tmpIndex = popAdBean.getIndexCount() - 1;
        }

        if (popAdBean.getRequests()[tmpIndex] == 2 && index != -1) {
            if (popAdBean.getCurrentCounts()[tmpIndex] < popAdBean.getDailyCaps()[tmpIndex]) {
                popIndex = tmpIndex;
            } else {
                if (skipToNext(context, place)) {
                    return true;
                }
            }
        } else {
            if (skipToNext(context, place)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same rules as advanceStart, applied to the inner config and cursor.
     */
    private boolean advanceInner(Context context, int place, int index) {
        int i = 0;
        boolean ret = true;
        for (i = 0; i < innerAdBean.getDailyCaps().length; i++) {
            if (!(innerAdBean.getCurrentCounts()[i] >= innerAdBean.getDailyCaps()[i])) {
                ret = false;
                break;
            }
        }
        if ((i >= innerAdBean.getDailyCaps().length) && (ret == true)) {
            return true;
        }

        int tmpIndex = innerIndex - 1;
        if (tmpIndex < 0) {
            tmpIndex = innerAdBean.getIndexCount() - 1;
        }

        if (innerAdBean.getRequests()[tmpIndex] == 2 && index != -1) {
            if (innerAdBean.getCurrentCounts()[tmpIndex] < innerAdBean
                    .getDailyCaps()[tmpIndex]) {
                innerIndex = tmpIndex;
            } else {
                if (skipToNext(context, place)) {
                    return true;
                }
            }
        } else {
            if (skipToNext(context, place)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Moves the latest placement to the next entry of its current group and dispatches it, so
     * calling it again tries the following entry. When the cursor runs past the group's last entry
     * it is reset to -1 and nothing is shown, so a later call starts again at entry 0. The entry
     * cursor is advanced even when the config turns out to be null.
     */
    public void displayNext() {
        AdConfig adBean = null;
        AdGroup adItem = null;
        AdInfo adInfo = null;
        if (place == 0) {
            startInfoIndex++;
            if (startAdBean == null) {
                return;
            }
            adItem = startAdBean.getGroup(startGroupIndex);
            if (adItem == null) {
                return;
            } else if (startInfoIndex < 0 || startInfoIndex >= adItem.getAdInfoCount()) {
                startInfoIndex = -1;
                return;
            }
            adBean = startAdBean;
            adInfo = adItem.getAdInfo(startInfoIndex);
        } else if (place == 1) {
            popInfoIndex++;
            if (popAdBean == null) {
                return;
            }
            adItem = popAdBean.getGroup(popGroupIndex);
            if (adItem == null) {
                return;
            } else if (popInfoIndex < 0 || popInfoIndex >= adItem.getAdInfoCount()) {
                popInfoIndex = -1;
                return;
            }
            adBean = popAdBean;
            adInfo = adItem.getAdInfo(popInfoIndex);
        } else if (place == 2) {
            innerInfoIndex++;
            if (innerAdBean == null) {
                return;
            }
            adItem = innerAdBean.getGroup(innerGroupIndex);
            if (null == adItem) {
                return;
            } else if (innerInfoIndex < 0 || innerInfoIndex >= adItem.getAdInfoCount()) {
                innerInfoIndex = -1;
                return;
            }
            adBean = innerAdBean;
            adInfo = adItem.getAdInfo(innerInfoIndex);
        }
        // Also covers a place outside 0, 1 and 2, where no branch sets these values.
        if (adBean == null || adItem == null || adInfo == null) return;
        AdSdkManager.log(StringDecoder.decode(StringDecoder.encodedData54) + adItem.getName() + "  " + adInfo.getPlatform() + "  " + adInfo.getAdType());
        dispatchAd(adBean, adInfo);
    }

    /**
     * Routes the entry by its ad type, compared ignoring case: native and interstitial entries go
     * to their managers, web entries open WebGameActivity, and any other type does nothing. The
     * event name joins a fixed prefix with the placement number and either the platform or a fixed
     * suffix.
     */
    private void dispatchAd(AdConfig adBean, AdInfo adInfo) {
        if (adBean == null || adInfo == null) return;
        if (adInfo.getAdType().equalsIgnoreCase(AdKeys.keyNative)) {
            EventLogger.logEvent(StringDecoder.decode(StringDecoder.encodedData55) + place + "_" + adInfo.getPlatform());
            NativeAdManager.getInstance().loadAd(context, adBean, adInfo);
        } else if (adInfo.getAdType().equalsIgnoreCase(AdKeys.keyInterstitial)) {
            EventLogger.logEvent(StringDecoder.decode(StringDecoder.encodedData55) + place + "_" + adInfo.getPlatform());
            InterstitialAdManager.getInstance().loadAd(context, adInfo);
        } else if (adInfo.getAdType().equalsIgnoreCase(AdKeys.keyWeb)) {
            EventLogger.logEvent(StringDecoder.decode(StringDecoder.encodedData55) + place + StringDecoder.decode(StringDecoder.encodedData56));
            AdSdkManager.log(StringDecoder.decode(StringDecoder.encodedData57));
            Intent intent = new Intent(context, WebGameActivity.class);
            // Passes the config's slot id and the entry's ad id to the started activity as extras.
            intent.putExtra(StringDecoder.decode(StringDecoder.encodedData58), adBean.getSlotId());
            intent.putExtra(StringDecoder.decode(StringDecoder.encodedData59), adInfo.getAdId());
            intent.setAction(StringDecoder.decode(StringDecoder.encodedData60));
            // Needed because context may be any Context, and starting an activity from outside an
            // Activity requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
