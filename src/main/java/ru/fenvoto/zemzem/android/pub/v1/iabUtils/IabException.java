/*
 * Unchecked exception that carries an IabResult. Every constructor ends in the (IabResult,
 * Exception) one, which reads its message from the result, so the result must not be null.
 */
package ru.fenvoto.zemzem.android.pub.v1.iabUtils;

public  class IabException extends RuntimeException {
    final IabResult mResult;

    public IabException(IabResult r) {
        this(r, null);
    }

    public IabException(int response, String message) {
        this(new IabResult(response, message));
    }

    public IabException(IabResult r, Exception cause) {
        super(r.getMessage(), cause);
        mResult = r;
    }

    public IabException(int response, String message, Exception cause) {
        this(new IabResult(response, message), cause);
    }

    /** Returns the IAB result (error) that this exception signals. */
    public IabResult getResult() { return mResult; }
}
