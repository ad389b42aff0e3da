package ru.fenvoto.zemzem.android.pub.v1.ui.base.view.fragments;

import android.support.v4.app.Fragment;

import ru.fenvoto.zemzem.android.pub.v1.ZemZemApplication;
import ru.fenvoto.zemzem.android.pub.v1.injection.component.DaggerFragmentComponent;
import ru.fenvoto.zemzem.android.pub.v1.injection.component.FragmentComponent;
import ru.fenvoto.zemzem.android.pub.v1.injection.module.FragmentModule;

/**
 * Base of the app's fragments: builds the fragment component from a FragmentModule and the
 * application's component; call it once the fragment is attached.
 */
public class BaseFragment extends Fragment {

    public FragmentComponent getFragmentComponent() {
        return DaggerFragmentComponent.builder()
                .fragmentModule(new FragmentModule(this))
                .applicationComponent(ZemZemApplication.get(getActivity()).getComponent())
                .build();
    }
}
