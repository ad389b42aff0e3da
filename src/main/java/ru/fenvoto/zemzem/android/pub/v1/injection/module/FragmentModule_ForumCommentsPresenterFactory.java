package ru.fenvoto.zemzem.android.pub.v1.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.models.ForumModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.UserModel;
import ru.fenvoto.zemzem.android.pub.v1.ui.forum.list_comments.ForumCommentsContract;

/**
 * Builds comment list presenters from a forum model and a user model, each pulled from its
 * provider per call.
 */
public final class FragmentModule_ForumCommentsPresenterFactory implements Factory<ForumCommentsContract.ForumCommentsPresenter> {
    private final FragmentModule module;
    private final Provider<ForumModel> forumModelProvider;
    private final Provider<UserModel> userModelProvider;

    /**
     * Nothing is resolved at construction; both providers are first used in get().
     */
    public FragmentModule_ForumCommentsPresenterFactory(FragmentModule module, Provider<ForumModel> forumModelProvider, Provider<UserModel>
            userModelProvider) {
        this.module = module;
        this.forumModelProvider = forumModelProvider;
        this.userModelProvider = userModelProvider;
    }

    /**
     * Forum model is resolved before user model, following the parameter order of
     * forumCommentsPresenter.
     */
    @Override
    public ForumCommentsContract.ForumCommentsPresenter get() {
        // Each call returns a fresh presenter or throws NullPointerException if the module
        // returned null.
        return Preconditions.checkNotNull(module.forumCommentsPresenter(forumModelProvider.get(), userModelProvider.get()), "Cannot return null from a " +
                "non-@Nullable @Provides method");
    }

    public static FragmentModule_ForumCommentsPresenterFactory create(FragmentModule module, Provider<ForumModel> forumModelProvider, Provider<UserModel>
            userModelProvider) {
        return new FragmentModule_ForumCommentsPresenterFactory(module, forumModelProvider, userModelProvider);
    }

    /**
     * Proxies {@code module.forumCommentsPresenter(forumModel, userModel)}. This static method is meant for cases where {@code forumModel} and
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
    public static ForumCommentsContract.ForumCommentsPresenter proxyForumCommentsPresenter(FragmentModule instance, ForumModel forumModel, UserModel
            userModel) {
        // Direct variant taking both models; the forum model comes first, as in the module method.
        return Preconditions.checkNotNull(instance.forumCommentsPresenter(forumModel, userModel), "Cannot return null from a non-@Nullable @Provides " +
                "method");
    }
}
