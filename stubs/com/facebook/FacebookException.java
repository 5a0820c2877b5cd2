// Stand-in for the Facebook share SDK (a sign-in service, not rebuilt): the service cannot be reached here.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
