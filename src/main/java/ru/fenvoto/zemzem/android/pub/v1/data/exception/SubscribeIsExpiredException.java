/*
 * Unchecked exception that RestExceptionFactory throws for the SUBSCRIBE_IS_EXPIRED error code,
 * carrying errorType.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.exception;

public class SubscribeIsExpiredException extends RuntimeException {

    public SubscribeIsExpiredException() {
    }

    public SubscribeIsExpiredException(String message) {
        super(message);
    }
}
