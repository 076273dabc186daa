/*
 * Stand-in for the Facebook Audience Network SDK (no ad service is reached): why a load failed.
 */
package com.facebook.ads;

public class AdError {

    public static final int NO_FILL = 1001;

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
