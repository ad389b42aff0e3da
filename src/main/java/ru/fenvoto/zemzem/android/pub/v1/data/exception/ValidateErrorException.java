/*
 * Unchecked exception that RestExceptionFactory throws for the VALIDATE_ERROR error code.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.exception;

public class ValidateErrorException extends RuntimeException {

    public ValidateErrorException() {
    }

    public ValidateErrorException(String message) {
        super(message);
    }
}
