/*
 * Fallback unchecked exception for unmapped codes; it can only be built with a message.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.exception;

public class ServerProblemException extends RuntimeException{
    public ServerProblemException(String message) {
        super(message);
    }
}
