package ru.fenvoto.zemzem.android.pub.v1.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.models.ForumModel;
import ru.fenvoto.zemzem.android.pub.v1.ui.main.dialog.add_forum.AddForumContract;

/**
 * Creates an add forum presenter on each get(), resolving the forum model through its provider
 * every time.
 */
public final class FragmentModule_AddForumPresenterFactory implements Factory<AddForumContract.AddForumPresenter> {
    private final FragmentModule module;

    private final Provider<ForumModel> forumModelProvider;

    public FragmentModule_AddForumPresenterFactory(FragmentModule module, Provider<ForumModel> forumModelProvider) {
        this.module = module;
        this.forumModelProvider = forumModelProvider;
    }

    /**
     * Nothing is cached between calls; repeated get() calls produce distinct presenters.
     */
    @Override
    public AddForumContract.AddForumPresenter get() {
        // Rejects a null presenter from the module with NullPointerException.
        return Preconditions.checkNotNull(module.addForumPresenter(forumModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static FragmentModule_AddForumPresenterFactory create(FragmentModule module, Provider<ForumModel> forumModelProvider) {
        return new FragmentModule_AddForumPresenterFactory(module, forumModelProvider);
    }

    /**
     * Proxies {@code module.addForumPresenter(forumModel)}. This static method is meant for cases where
     * {@code forumModel} can be computed without creating an instance of the {@code module}.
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
    public static AddForumContract.AddForumPresenter proxyAddForumPresenter(FragmentModule instance, ForumModel forumModel) {
        // Direct variant taking the forum model as an argument; the same null check applies.
        return Preconditions.checkNotNull(instance.addForumPresenter(forumModel), "Cannot return null from a non-@Nullable @Provides method");
    }
}
