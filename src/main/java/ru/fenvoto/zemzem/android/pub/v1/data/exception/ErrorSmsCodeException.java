/*
 * Unchecked exception that RestExceptionFactory throws for the ERROR_SMS_CODE error code.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.exception;

public class ErrorSmsCodeException extends RuntimeException {

    public ErrorSmsCodeException() {
    }

    public ErrorSmsCodeException(String message) {
        super(message);
    }
}
