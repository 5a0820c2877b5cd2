/*
 * Single no-argument callback that tells a caller an operation succeeded.
 */
package com.ads.game.wrapper.CallBack;

public interface AdSuccessListener {
    void onSuccess();
}
