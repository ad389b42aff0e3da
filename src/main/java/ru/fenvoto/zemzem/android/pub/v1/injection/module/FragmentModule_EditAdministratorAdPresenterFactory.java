package ru.fenvoto.zemzem.android.pub.v1.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.models.AdModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.ImageModel;
import ru.fenvoto.zemzem.android.pub.v1.ui.admin_ad.presenter.IEditAdministratorAdPresenter;

/**
 * Two providers are held: the ad model and the image model, resolved in that order on each get().
 */
public final class FragmentModule_EditAdministratorAdPresenterFactory implements Factory<IEditAdministratorAdPresenter> {
    private final FragmentModule module;

    private final Provider<AdModel> adModelProvider;

    private final Provider<ImageModel> imageModelProvider;

    /**
     * The constructor stores both providers without resolving them, so building the factory
     * triggers no model creation.
     */
    public FragmentModule_EditAdministratorAdPresenterFactory(FragmentModule module, Provider<AdModel> adModelProvider,
                                                              Provider<ImageModel> imageModelProvider) {
        this.module = module;
        this.adModelProvider = adModelProvider;
        this.imageModelProvider = imageModelProvider;
    }

    /**
     * adModelProvider.get() runs before imageModelProvider.get(), matching the parameter order of
     * editAdministratorAdPresenter.
     */
    @Override
    public IEditAdministratorAdPresenter get() {
        // If either provider throws, the module method is not reached; a null result from it
        // raises NullPointerException.
        return Preconditions.checkNotNull(module.editAdministratorAdPresenter(adModelProvider.get(), imageModelProvider.get()), "Cannot return " +
                "null from a non-@Nullable @Provides method");
    }

    public static FragmentModule_EditAdministratorAdPresenterFactory create(FragmentModule module, Provider<AdModel> adModelProvider,
                                                                            Provider<ImageModel> imageModelProvider) {
        return new FragmentModule_EditAdministratorAdPresenterFactory(module, adModelProvider, imageModelProvider);
    }

    /**
     * Proxies {@code module.editAdministratorAdPresenter(adModel, imageModel)}. This static method is meant for cases where {@code adModel} and
     * {@code imageModel} can be computed without creating an instance of the {@code module}.
     *
     * <p>This method exists so that callers can prevent instantiating the entire {@code module}
     * when they can provide the dependencies themselves. For example, constructor dependencies can
     * be provided to the module's constructor; module method parameters can be provided directly to
     * the module's {@code @Provides} method and the method can be made {@code static}.
     *
     * <p>This method should not be needed for a module that uses module constructor or method
     * parameters; however, no error will be reported if this method is used; thus, it can be used
     * without worrying about changing code if the methods become unused.
     */
    public static IEditAdministratorAdPresenter proxyEditAdministratorAdPresenter(FragmentModule instance, AdModel adModel, ImageModel imageModel) {
        // Arguments go in ad, image order; passing them swapped will not compile since the types
        // differ.
        return Preconditions.checkNotNull(instance.editAdministratorAdPresenter(adModel, imageModel), "Cannot return null from a non-@Nullable " +
                "@Provides method");
    }
}
