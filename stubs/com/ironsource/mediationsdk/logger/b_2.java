// Stand-in for the IronSource mediation SDK (not rebuilt): no ad server can be reached here.
package com.ironsource.mediationsdk.logger;

/**
 * An SDK error: a code and a message.
 */
public class b_2 {
    private final int code;
    private final String message;

    public b_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
