/*
 * Contract for a visible long-running job that reports progress and ends in commit or cancel.
 */
package com.bramerel.editor.camera.picture.lomo.editor.factory;

public interface BackgroundTask {
    void show();
    void setProgress(int per);
    void commit();
    void cancel();
}
