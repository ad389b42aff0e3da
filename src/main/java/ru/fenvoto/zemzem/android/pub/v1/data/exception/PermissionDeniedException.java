/*
 * Unchecked exception that RestExceptionFactory throws for the PERMISSION_DENIED error code,
 * carrying errorType.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.exception;

public class PermissionDeniedException extends RuntimeException{

    public PermissionDeniedException() {
    }

    public PermissionDeniedException(String message) {
        super(message);
    }
}
