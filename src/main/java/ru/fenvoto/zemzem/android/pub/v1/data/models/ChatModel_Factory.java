/*
 * Supplies ChatModel instances for dependency injection: get() pulls a RestService from the held
 * provider for each new ChatModel. The static helpers build the factory or the model directly.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.models;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.remote.RestService;

public final class ChatModel_Factory implements Factory<ChatModel> {
    private final Provider<RestService> restServiceProvider;

    public ChatModel_Factory(Provider<RestService> restServiceProvider) {
        this.restServiceProvider = restServiceProvider;
    }

    @Override
    public ChatModel get() {
        return new ChatModel(restServiceProvider.get());
    }

    public static ChatModel_Factory create(Provider<RestService> restServiceProvider) {
        return new ChatModel_Factory(restServiceProvider);
    }

    /**
     * Builds a ChatModel straight from a given RestService without a provider; because the
     * constructor is package-private, this public method lets other packages construct one.
     */
    public static ChatModel newChatModel(RestService restService) {
        return new ChatModel(restService);
    }
}
