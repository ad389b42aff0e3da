/*
 * Unchecked exception that RestExceptionFactory throws for the USER_IS_BLOCKED error code.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.exception;

public class UserIsBlockedException extends RuntimeException {

    public UserIsBlockedException() {
    }

    public UserIsBlockedException(String message) {
        super(message);
    }
}
