// Stand-in for the Facebook share SDK (a sign-in service, not rebuilt): the service cannot be reached here.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
