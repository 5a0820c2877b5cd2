/*
 * Handles the download of one stylesheet. On success it records the stylesheet URL in the shared
 * result set and recurses through collectCssResources, so stylesheets it references are fetched
 * and recorded too. Errors are ignored.
 */
package com.ads.Utils;

import android.content.Context;

import java.io.File;
import java.net.URL;
import java.util.Set;

final class CssDownloadCallback implements FileDownloader.FileCallback {

    final Set resultSet;
    final URL url;
    final Context context;

    CssDownloadCallback(Set resultSet, URL url, Context context) {
        this.resultSet = resultSet;
        this.url = url;
        this.context = context;
    }

    @Override
    public void onSuccess(File file) {
        resultSet.add(url);
        resultSet.addAll(AdPreloader.collectCssResources(context, url, file));
    }

    @Override
    public void onError(String error) {
        // download error
    }
}
