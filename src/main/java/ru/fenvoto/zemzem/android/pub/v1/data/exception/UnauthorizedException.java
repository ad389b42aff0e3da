/*
 * Unchecked exception that RestExceptionFactory throws for the UNAUTHORIZED error code.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.exception;

public class UnauthorizedException extends RuntimeException {

    public UnauthorizedException() {
    }

    public UnauthorizedException(String message) {
        super(message);
    }
}
