/*
 * Package-private exception for SMS_ERROR; its message constructor is package-private too.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.exception;

class SmsErrorException extends RuntimeException {

    public SmsErrorException() {
    }

    SmsErrorException(String message) {
        super(message);
    }
}
