// Stand-in for the Facebook share SDK (a sign-in service, not rebuilt): the service cannot be reached here.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    // This stub always returns false; the real manager returns true for results of
                    // its own requests.
                    return false;
                }
            };
        }
    }
}
