package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' API failure.
 */
public class ApiException extends Exception {

    /**
     * Takes only a message; Play services' ApiException takes a Status for getStatusCode().
     */
    public ApiException(String message) {
        super(message);
    }
}
