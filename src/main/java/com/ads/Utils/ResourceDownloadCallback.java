/*
 * Handles the main ad file downloaded by preloadResource. On success it adds whatever
 * collectCssResources finds in the file to the caller's set. A malformed url string is logged and
 * adds nothing, and download errors are ignored.
 */
package com.ads.Utils;

import android.content.Context;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Set;

final class ResourceDownloadCallback implements FileDownloader.FileCallback {

    final Set resultSet;
    final Context context;
    final String url;

    ResourceDownloadCallback(Set resultSet, Context context, String url) {
        this.resultSet = resultSet;
        this.context = context;
        this.url = url;
    }

    @Override
    public void onSuccess(File file) {
        // after the main file is downloaded, collect the css files it references
        try {
            resultSet.addAll(AdPreloader.collectCssResources(context, new URL(url), file));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String error) {
        // download error
    }
}
