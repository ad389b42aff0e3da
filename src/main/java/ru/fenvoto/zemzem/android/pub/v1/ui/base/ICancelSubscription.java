/*
 * Declares one no-argument, no-result operation, unsubscribe, for implementers to provide.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.base;

public interface ICancelSubscription
{
    void unsubscribe();
}
