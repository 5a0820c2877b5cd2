package com.ads.Utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One worker thread shared by the wrapper's downloads.
 */
public class BackgroundExecutor {
    /**
     * One thread runs the tasks one at a time, in the order they were submitted. It is never shut
     * down.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void execute(Runnable task) {
        executor.execute(task);
    }
}
