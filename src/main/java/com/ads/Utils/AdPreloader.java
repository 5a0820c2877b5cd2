/*
 * Preloads ad resources into the app's cache. preloadAds hands a comma-separated list of URLs to a
 * background PreloadTask, which calls back into preloadIds, and each new URL then goes through
 * preloadResource. That method downloads the main file if it is not cached, or reads the cached
 * copy, and follows stylesheet references through collectCssResources and the two download
 * callbacks. It then parses every cached file for further link, src and url() references and hands
 * them to the shared DownloadQueue. The static preloadedUrls list is the shared state: it blocks
 * repeat preloads and is what clearCachedFiles walks.
 */
package com.ads.Utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AdPreloader {

    /**
     * This list is static, so it lives for the whole process. Each URL is added before its preload
     * starts, so a URL whose preload failed still counts as preloaded until clearCachedFiles
     * empties the list.
     */
    private static List<String> preloadedUrls = new ArrayList<String>();
    /**
     * Group 1 of each pattern is the reference value. The src pattern needs whitespace before src,
     * and the url() pattern takes optional single or double quotes, e.g. url(media/image/bg.png)
     * captures media/image/bg.png.
     */
    private static final Pattern[] RESOURCE_PATTERNS = {
        //<link rel="stylesheet" media="all" href="style.css" type="text/css"/>
        Pattern.compile("<link.+href=['\"]([^'\"]+)['\"]"),
        //<script src="script.js" type="text/javascript"></script>
        Pattern.compile("\\s+src=['\"]([^'\"]+)['\"]"),
        //background: url(media/image/bg.png) 0 0 repeat;
        Pattern.compile("url\\(['\"]?([^'\")]+)['\"]?\\)")
    };
    /**
     * Only double-quoted values match. Each value is resolved like any other reference, and the
     * resulting URL is left out of what parseResourceUrls returns.
     */
    private static final Pattern NOPRELOAD_PATTERN = Pattern
            .compile("nopreload=\"([^\"]+)\"");

    static void preloadAdIds(Context context, String adId) {
        preloadIds(context, adId);
    }

    /**
     * Marks the files of the recorded urls for deletion on exit and clears the list.
     */
    public static void clearCachedFiles(Context context) {
        if (context == null) {
            return;
        }
        if (preloadedUrls == null || preloadedUrls.size() <= 0) {
            return;
        }

        try {
            List<String> mDownloads = preloadedUrls;
            for (String url : mDownloads) {
                if (url == null || url.equalsIgnoreCase("")) {
                    continue;
                }
                // The path is the app's files directory plus HashUtil.hash of the URL.
                // deleteOnExit only schedules removal for when the VM exits, so the file stays on
                // disk until then.
                String file = context.getFilesDir() + File.separator
                        + HashUtil.hash(url);
                File f = new File(file);
                if (f.exists()) {
                    f.deleteOnExit();
                }
            }
            preloadedUrls.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void preloadAds(Context context, String adId) {
        BackgroundExecutor
                .execute(new PreloadTask(context, adId));
    }

    private static void preloadIds(Context context, String adId) {
        // Each entry's position becomes its placement id, e.g. "a,b,a" preloads a as "0" and b as
        // "1". The second a is skipped by the contains check because the first one was already
        // added, and split drops trailing empty strings.
        String[] adIds = adId.split(",");
        if (adIds == null || adIds.length <= 0) {
            return;
        }

        for (int i = 0; i < adIds.length; i++) {
            if (preloadedUrls.contains(adIds[i])) {
                continue;
            }
            preloadedUrls.add(adIds[i]);
            // A failure on one URL is logged, and the loop moves on to the next URL.
            try {
                preloadResource(context, i + "", adIds[i], null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Parses the file relative to url and starts a download into the cache folder for each
     * reference whose path ends in "css". Each CssDownloadCallback adds its URL, and recursively
     * that stylesheet's own css references, to the returned set. A null context or file gives an
     * empty set. Any exception, including a loop over the null that parseResourceUrls returns for
     * an empty file, ends the loop and returns what has been collected so far.
     */
    static Set<URL> collectCssResources(final Context context, final URL url, File file) {
        final Set<URL> cssResult = new HashSet<>();
        if (context == null || file == null) {
            return cssResult;
        }
        try {
            Set<URL> set = parseResourceUrls(url, new FileInputStream(file));
            for (URL fileUrl : set) {
                // getFile includes the query string, so style.css?v=1 is not matched while
                // style.css is.
                if (fileUrl.getFile().endsWith("css")) {
                    String fileName = FileNameUtils.getFileName(fileUrl.toString());
                    FileDownloader
                            .getInstance()
                            .download(fileUrl, CacheUtils.getCacheFolder(context), fileName, new CssDownloadCallback(cssResult, fileUrl, context));
                }
            }
        } catch (Exception e) {
        }
        return cssResult;
    }

    private static Set<URL> parseResourceUrls(URL url, InputStream inStream) throws Exception {
        String result = new String(StreamUtil.readStream(inStream), "utf-8");
        return parseResourceUrls(url, result);
    }

    /**
     * Returns null for empty text rather than an empty set, so callers must check for it.
     * Exclusions are collected first so that every pattern can skip them. The LinkedHashSet keeps
     * the order in which URLs were first found and drops duplicates that several patterns find.
     */
    private static Set<URL> parseResourceUrls(URL url, String string) {
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        Set<URL> noPreloadUrls = new HashSet<URL>();
        extractUrls(url, string, NOPRELOAD_PATTERN, noPreloadUrls, null);

        Set<URL> resultUrls = new LinkedHashSet<URL>();
        for (Pattern pattern : RESOURCE_PATTERNS) {
            extractUrls(url, string, pattern, resultUrls, noPreloadUrls);
        }
        return resultUrls;
    }

    private static void extractUrls(URL baseUrl, String html, Pattern pattern, Set<URL> result, Set<URL> excludes) {
        Matcher m = pattern.matcher(html);
        while (m.find()) {
            String s = m.group(1);
            if (s == null) {
                continue;
            }
            s = s.trim();
            try {
                if (s.contains("google") || s.startsWith("data:")) {
                    continue;
                }
                // strip hash part
                int i = s.indexOf('#');
                if (i != -1) {
                    s = s.substring(0, i);
                }
                URL resource = new URL(baseUrl, s);
                if (excludes != null && excludes.contains(resource)) {
                    continue;
                }
                result.add(resource);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The main URL is always in the set. The cached files for it and for any stylesheets already
     * collected are parsed, and their references become the queue for this placement. A malformed
     * resourceUrl throws from new URL before the queue is touched.
     */
    public static void preloadResource(final Context context, final String placementId, final String resourceUrl, final DownloadQueue.QueueCallback callback) throws Exception {
        String fileName = FileNameUtils.getFileName(resourceUrl);
        String path = CacheUtils.getCachedFilePath(context, resourceUrl);
        final Set<URL> set = new HashSet<>();
        set.add(new URL(resourceUrl));
        // An empty path means the file is not cached. In that case the download starts and
        // ResourceDownloadCallback adds the css references once the file arrives. Otherwise they
        // are collected from the cached copy right away.
        if (TextUtils.isEmpty(path)) {
            FileDownloader
                    .getInstance()
                    .download(resourceUrl, CacheUtils.getCacheFolder(context), fileName,
                            new ResourceDownloadCallback(set, context, resourceUrl));
        } else {
            set.addAll(collectCssResources(context, new URL(resourceUrl), new File(CacheUtils.getCacheFolder(context), fileName)));
        }

        final Set<URL> downloadFiles = new HashSet<>();
        for (URL fileUrl : set) {
            String cachedName = FileNameUtils.getFileName(fileUrl.toString());
            String cachedDir = CacheUtils.getCacheFolder(context) + File.separator;
            File cachedFile = new File(cachedDir, cachedName);
            // Files not yet on disk add nothing, so only references found in files already cached
            // reach the queue in this call.
            if (cachedFile.exists()) {
                FileInputStream inputStream = new FileInputStream(cachedFile);
                Set<URL> urls = parseResourceUrls(fileUrl, inputStream);
                // an empty cached file yields no urls
                if (urls != null) {
                    downloadFiles.addAll(urls);
                }
                StreamUtil.closeStream(inputStream);
            }
        }
        // The queue is a shared singleton that is reset and refilled on every call. A null
        // callback skips setCallback.
        DownloadQueue.getInstance().reset();
        DownloadQueue.getInstance().addUrls(downloadFiles);
        if (callback != null) {
            DownloadQueue.getInstance().setCallback(callback);
        }
        DownloadQueue.getInstance().startDownloads(context, placementId);
    }

}
