package ru.fenvoto.zemzem.android.pub.v1.ui.base.view.viewContract;

/**
 * Represents a contract for a view in the MVP architecture.
 */

public interface ViewContract {

}
