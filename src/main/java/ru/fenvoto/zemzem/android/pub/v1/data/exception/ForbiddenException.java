/*
 * Package-private unchecked exception, thrown without a message for HTTP 403.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.exception;

class ForbiddenException extends RuntimeException {
    public ForbiddenException() {
    }
}
