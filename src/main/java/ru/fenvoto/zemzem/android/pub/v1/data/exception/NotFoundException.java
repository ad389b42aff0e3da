/*
 * Unchecked exception that RestExceptionFactory throws for the NOT_FOUND error code.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.exception;

public class NotFoundException extends RuntimeException {

    public NotFoundException() {
    }

    public NotFoundException(String message) {
        super(message);
    }
}
