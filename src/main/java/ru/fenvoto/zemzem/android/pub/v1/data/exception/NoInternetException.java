/*
 * Checked IOException subtype with optional wrapped cause, unlike the unchecked siblings.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.exception;

import java.io.IOException;

public class NoInternetException  extends IOException {

    public NoInternetException() {
    }

    public NoInternetException(Throwable cause) {
        super(cause);
    }
}
