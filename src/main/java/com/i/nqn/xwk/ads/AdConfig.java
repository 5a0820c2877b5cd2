/*
 * Parses one ad slot from its JSON: flags, three parallel int arrays (indexes, dailyCaps,
 * requests) and the groups of ad entries. Today's shown count for each index position is loaded
 * from Prefs at construction and written back on every increment or reset. That way the caps hold
 * across restarts, and a new AdConfig with the same slot id starts from the same counts.
 */
package com.i.nqn.xwk.ads;

import android.content.Context;

import com.ads.Utils.Prefs;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One ad slot of the settings: its rotation of indexes (1-based group numbers), each index's
 * daily cap and request mode, and its groups. Today's shown counts per index persist in Prefs,
 * so the caps hold across restarts.
 */
public class AdConfig {
    private final String slotId;
    private final boolean enabled;
    private final boolean clickEnabled;
    private final int[] indexes;
    private final int[] dailyCaps;
    private final int[] requests;
    /**
     * This is left non-final because setCurrentCounts swaps in a whole array.
     */
    private int[] currentCounts;
    private final List<AdGroup> groups = new ArrayList<AdGroup>();

    public AdConfig(Context context, String slotId, JSONObject json) {
        this.slotId = slotId;
        enabled = json.optBoolean("enabled");
        clickEnabled = json.optBoolean("clickEnabled");
        indexes = ints(json.optJSONArray("indexes"));
        dailyCaps = ints(json.optJSONArray("dailyCaps"));
        requests = ints(json.optJSONArray("requests"));
        // The counts are sized by indexes alone; dailyCaps and requests may have other lengths,
        // and nothing here checks them.
        currentCounts = new int[indexes.length];
        for (int i = 0; i < currentCounts.length; i++) {
            // Each position reads its own key, so positions missing from Prefs start at 0.
            currentCounts[i] = Prefs.getInt(context, countKey(i), 0);
        }
        JSONArray groupArray = json.optJSONArray("groups");
        // A missing "groups" array leaves the slot with no groups, and getGroup then returns null
        // for any index.
        for (int i = 0; groupArray != null && i < groupArray.length(); i++) {
            groups.add(new AdGroup(groupArray.optJSONObject(i)));
        }
    }

    private static int[] ints(JSONArray array) {
        // A missing array gives an empty one, so getIndexCount is 0 when "indexes" is absent.
        int[] values = new int[array == null ? 0 : array.length()];
        for (int i = 0; i < values.length; i++) {
            // optInt gives 0 for an element that is not a number.
            values[i] = array.optInt(i);
        }
        return values;
    }

    private String countKey(int index) {
        // For example, slot "start" at position 1 gives "ad_count_start_1"; the slot id keeps
        // different slots' counts apart.
        return "ad_count_" + slotId + "_" + index;
    }

    public String getSlotId() {
        return slotId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isClickEnabled() {
        return clickEnabled;
    }

    public int getIndexCount() {
        return indexes.length;
    }

    /**
     * This returns the internal array, so a caller's writes change this config. The same holds for
     * the other array getters.
     */
    public int[] getIndexes() {
        return indexes;
    }

    public int[] getDailyCaps() {
        return dailyCaps;
    }

    public int[] getRequests() {
        return requests;
    }

    public int[] getCurrentCounts() {
        return currentCounts;
    }

    /**
     * The array is stored as given; nothing is written to Prefs until the next increment or reset.
     */
    public void setCurrentCounts(int[] currentCounts) {
        this.currentCounts = currentCounts;
    }

    public int getGroupCount() {
        return groups.size();
    }

    /**
     * Null when there is no such group.
     */
    public AdGroup getGroup(int index) {
        // The index is 0-based over the groups, while the index values are 1-based group numbers,
        // so a caller subtracts 1 before looking up.
        return index >= 0 && index < groups.size() ? groups.get(index) : null;
    }

    public void incrementGroupCount(Context context, int index) {
        // A position outside the counts array throws ArrayIndexOutOfBoundsException before
        // anything is saved.
        currentCounts[index]++;
        Prefs.putInt(context, countKey(index), currentCounts[index]);
    }

    public void resetCounts(Context context) {
        for (int i = 0; i < currentCounts.length; i++) {
            currentCounts[i] = 0;
            Prefs.putInt(context, countKey(i), 0);
        }
    }
}
