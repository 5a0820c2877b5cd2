/*
 * Collects resource urls into one shared ordered set and, on startDownloads, fetches the ones not
 * yet cached on the single background thread, then calls back with the placement id. Urls and
 * callback stay until reset, so a second start goes over the same urls and skips what the first
 * pass cached.
 */
package com.ads.Utils;

import android.content.Context;

import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The shared queue of resource urls to cache for a placement.
 */
public class DownloadQueue {
    private static DownloadQueue instance;
    /**
     * A linked set drops duplicate urls and keeps the order they were added in, which becomes the
     * download order.
     */
    private final Set<URL> urls = new LinkedHashSet<URL>();
    private QueueCallback callback;

    public interface QueueCallback {
        void onFinished(String placementId);
    }

    public static synchronized DownloadQueue getInstance() {
        if (instance == null) {
            instance = new DownloadQueue();
        }
        return instance;
    }

    public synchronized void reset() {
        urls.clear();
        callback = null;
    }

    public synchronized void addUrls(Set<URL> newUrls) {
        urls.addAll(newUrls);
    }

    public synchronized void setCallback(QueueCallback callback) {
        this.callback = callback;
    }

    /**
     * Downloads, one after another on the background thread, each queued url that is not cached
     * yet, then tells the callback.
     */
    public synchronized void startDownloads(final Context context, final String placementId) {
        // Copies taken under the lock, so urls added or a reset made while the pass runs do not
        // change it.
        final List<URL> pending = new ArrayList<URL>(urls);
        final QueueCallback done = callback;
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                for (URL url : pending) {
                    if (CacheUtils.getCachedFilePath(context, url.toString()) == null) {
                        // With a null callback a failed download is dropped silently and the loop
                        // moves on.
                        FileDownloader.getInstance().download(url, CacheUtils.getCacheFolder(context),
                                FileNameUtils.getFileName(url.toString()), null);
                    }
                }
                // Called on the background thread, not the main thread.
                if (done != null) {
                    done.onFinished(placementId);
                }
            }
        });
    }
}
