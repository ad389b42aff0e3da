/*
 * Stand-in for Google Play in-app billing: the result of a billing call (0 is success).
 */
package ru.fenvoto.zemzem.android.pub.v1.iabUtils;

public class IabResult {

    private final int response;
    private final String message;

    public IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public int getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public boolean isFailure() {
        return response != IabHelper.BILLING_RESPONSE_RESULT_OK;
    }
}
