package ru.fenvoto.zemzem.android.pub.v1.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.models.ChatModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.UserModel;
import ru.fenvoto.zemzem.android.pub.v1.ui.main.presenter.IBusinessChatPresenter;

/**
 * Holds the user model provider before the chat model provider, mirroring the argument order of
 * provideBusinessChatPresenter.
 */
public final class FragmentModule_ProvideBusinessChatPresenterFactory implements Factory<IBusinessChatPresenter> {
    private final FragmentModule module;

    private final Provider<UserModel> userModelProvider;

    private final Provider<ChatModel> chatModelProvider;

    public FragmentModule_ProvideBusinessChatPresenterFactory(FragmentModule module, Provider<UserModel> userModelProvider,
                                                              Provider<ChatModel> chatModelProvider) {
        this.module = module;
        this.userModelProvider = userModelProvider;
        this.chatModelProvider = chatModelProvider;
    }

    /**
     * The user model is resolved before the chat model; if the user provider throws, the chat
     * provider is never called.
     */
    @Override
    public IBusinessChatPresenter get() {
        // Fresh presenter per call, with NullPointerException instead of a null result.
        return Preconditions.checkNotNull(module.provideBusinessChatPresenter(userModelProvider.get(), chatModelProvider.get()), "Cannot return null " +
                "from a non-@Nullable @Provides method");
    }

    public static FragmentModule_ProvideBusinessChatPresenterFactory create(FragmentModule module, Provider<UserModel> userModelProvider,
                                                                            Provider<ChatModel> chatModelProvider) {
        return new FragmentModule_ProvideBusinessChatPresenterFactory(module, userModelProvider, chatModelProvider);
    }

    /**
     * Proxies {@code module.provideBusinessChatPresenter(userModel, chatModel)}. This static method is meant for cases where {@code userModel} and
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
    public static IBusinessChatPresenter proxyProvideBusinessChatPresenter(FragmentModule instance, UserModel userModel, ChatModel chatModel) {
        // User model first, chat model second; the null check matches get().
        return Preconditions.checkNotNull(instance.provideBusinessChatPresenter(userModel, chatModel), "Cannot return null from a non-@Nullable " +
                "@Provides method");
    }
}
