package ru.fenvoto.zemzem.android.pub.v1.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.models.ChatModel;
import ru.fenvoto.zemzem.android.pub.v1.ui.main.dialog.add_chat.AddChatContract;

/**
 * Creates an add chat presenter per get() call from the module and a lazily resolved chat model.
 */
public final class FragmentModule_AddChatPresenterFactory implements Factory<AddChatContract.AddChatPresenter> {
    private final FragmentModule module;

    private final Provider<ChatModel> chatModelProvider;

    public FragmentModule_AddChatPresenterFactory(FragmentModule module, Provider<ChatModel> chatModelProvider) {
        this.module = module;
        this.chatModelProvider = chatModelProvider;
    }

    /**
     * The chat model provider is queried before the module method runs; a failure there means the
     * module is never called.
     */
    @Override
    public AddChatContract.AddChatPresenter get() {
        // A null from addChatPresenter becomes a NullPointerException here instead of being
        // injected.
        return Preconditions.checkNotNull(module.addChatPresenter(chatModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static FragmentModule_AddChatPresenterFactory create(FragmentModule module, Provider<ChatModel> chatModelProvider) {
        return new FragmentModule_AddChatPresenterFactory(module, chatModelProvider);
    }

    /**
     * Proxies {@code module.addChatPresenter(chatModel)}. This static method is meant for cases where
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
    public static AddChatContract.AddChatPresenter proxyAddChatPresenter(FragmentModule instance, ChatModel chatModel) {
        // Skips the provider entirely; the caller is responsible for supplying a chat model.
        return Preconditions.checkNotNull(instance.addChatPresenter(chatModel), "Cannot return null from a non-@Nullable @Provides method");
    }
}
