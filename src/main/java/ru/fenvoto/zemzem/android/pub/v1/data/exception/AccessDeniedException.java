/*
 * Package-private unchecked exception that RestExceptionFactory throws for ACCESS_DENIED.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.exception;

class AccessDeniedException extends RuntimeException {

    public AccessDeniedException() {
    }

    public AccessDeniedException(String message) {
        super(message);
    }
}
