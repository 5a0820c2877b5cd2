package com.i.nqn.xwk.ads;

import org.json.JSONObject;

/**
 * The settings file's global values.
 */
public class AdSettings {
    /**
     * Created eagerly and shared. Its values stay 0 until load runs.
     */
    private static final AdSettings instance = new AdSettings();
    private long closeIconTime;
    /** 1 lets the web game's close button count down. */
    public int counter;

    public static AdSettings getInstance() {
        return instance;
    }

    public void load(JSONObject settings) {
        // Missing keys load as 0, which makes the close delay 0 ms.
        closeIconTime = settings.optLong("closeIconTime");
        counter = settings.optInt("counter");
    }

    /**
     * Milliseconds before a close button shows.
     */
    public long getCloseIconTime() {
        return closeIconTime;
    }
}
