package ru.fenvoto.zemzem.android.pub.v1.ui.base.presenter;

import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.viewContract.ViewContract;

/** Базовый презентер */
public interface Presenter<V extends ViewContract> {

    /** Присоединяем вью к презентеру */
    void attachView(V view);

    /** Отсоединяем вью от презентера */
    void detachView();

    /**
     * Lifecycle callbacks mirror the host screen; the view may be attached or detached between
     * them.
     */
    void onResume();

    void onPause();

    void onStart();

    void onStop();
}
