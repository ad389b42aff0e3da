package ru.fenvoto.zemzem.android.pub.v1.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.models.ForumModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.UserModel;
import ru.fenvoto.zemzem.android.pub.v1.ui.forum.topic.ForumTopicContract;

/**
 * Same dependency shape as the comment list factory, forum model then user model, but calls
 * forumTopicPresenter.
 */
public final class FragmentModule_ForumTopicPresenterFactory implements Factory<ForumTopicContract.ForumTopicPresenter> {
    private final FragmentModule module;
    private final Provider<ForumModel> forumModelProvider;
    private final Provider<UserModel> userModelProvider;

    public FragmentModule_ForumTopicPresenterFactory(FragmentModule module, Provider<ForumModel> forumModelProvider, Provider<UserModel> userModelProvider) {
        this.module = module;
        this.forumModelProvider = forumModelProvider;
        this.userModelProvider = userModelProvider;
    }

    /**
     * Both providers are queried on every call, so no presenter or model reference is kept between
     * calls here.
     */
    @Override
    public ForumTopicContract.ForumTopicPresenter get() {
        // Null from the module becomes a NullPointerException with the message shown.
        return Preconditions.checkNotNull(module.forumTopicPresenter(forumModelProvider.get(), userModelProvider.get()), "Cannot return null from a " +
                "non-@Nullable @Provides method");
    }

    public static FragmentModule_ForumTopicPresenterFactory create(FragmentModule module, Provider<ForumModel> forumModelProvider, Provider<UserModel>
            userModelProvider) {
        return new FragmentModule_ForumTopicPresenterFactory(module, forumModelProvider, userModelProvider);
    }

    /**
     * Proxies {@code module.forumTopicPresenter(forumModel, userModel)}. This static method is meant for cases where {@code forumModel} and
     * {@code userModel} can be computed without creating an instance of the {@code module}.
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
    public static ForumTopicContract.ForumTopicPresenter proxyForumTopicPresenter(FragmentModule instance, ForumModel forumModel, UserModel userModel) {
        // Caller passes the models directly; the null check still applies to the result.
        return Preconditions.checkNotNull(instance.forumTopicPresenter(forumModel, userModel), "Cannot return null from a non-@Nullable @Provides method");
    }
}
