package ru.fenvoto.zemzem.android.pub.v1.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.models.ChatModel;
import ru.fenvoto.zemzem.android.pub.v1.ui.profile.dialog.ChangeAccessUserDialogContract;

/**
 * Builds the change access dialog presenter by asking the chat model provider on every get(), so
 * each call yields a new presenter with whatever model that provider returns.
 */
public final class FragmentModule_AccessUserDialogPresenterFactory implements Factory<ChangeAccessUserDialogContract.ChangeAccessUserDialogPresenter> {
    private final FragmentModule module;

    /**
     * Held as a Provider rather than a ChatModel so the model is resolved lazily at each get(),
     * not when this factory is created.
     */
    private final Provider<ChatModel> chatModelProvider;

    public FragmentModule_AccessUserDialogPresenterFactory(FragmentModule module, Provider<ChatModel> chatModelProvider) {
        this.module = module;
        this.chatModelProvider = chatModelProvider;
    }

    /**
     * Throws NullPointerException with the message below if the module method returns null;
     * callers never receive a null presenter.
     */
    @Override
    public ChangeAccessUserDialogContract.ChangeAccessUserDialogPresenter get() {
        return Preconditions.checkNotNull(module.accessUserDialogPresenter(chatModelProvider.get()), "Cannot return null from a non-@Nullable " +
                "@Provides method");
    }

    /**
     * Plain constructor wrapper; it does not cache, so two calls give two factories sharing the
     * same module and provider.
     */
    public static FragmentModule_AccessUserDialogPresenterFactory create(FragmentModule module, Provider<ChatModel> chatModelProvider) {
        return new FragmentModule_AccessUserDialogPresenterFactory(module, chatModelProvider);
    }

    /**
     * Proxies {@code module.accessUserDialogPresenter(chatModel)}. This static method is meant for cases where
     * {@code chatModel} can be computed without creating an instance of the {@code module}.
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
    public static ChangeAccessUserDialogContract.ChangeAccessUserDialogPresenter proxyAccessUserDialogPresenter(FragmentModule instance, ChatModel chatModel) {
        // Same null rule as get(), but the chat model is passed in directly and no provider is
        // consulted.
        return Preconditions.checkNotNull(instance.accessUserDialogPresenter(chatModel), "Cannot return null from a non-@Nullable @Provides method");
    }
}
