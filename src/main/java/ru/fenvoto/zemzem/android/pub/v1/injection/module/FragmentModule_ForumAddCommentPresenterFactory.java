package ru.fenvoto.zemzem.android.pub.v1.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.models.AdModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.ForumModel;
import ru.fenvoto.zemzem.android.pub.v1.ui.forum.new_comment.ForumAddCommentContract;

/**
 * Resolves the forum model and then the ad model on every get() before calling the module.
 */
public final class FragmentModule_ForumAddCommentPresenterFactory implements Factory<ForumAddCommentContract.ForumAddCommentPresenter> {
    private final FragmentModule module;
    private final Provider<ForumModel> forumModelProvider;
    private final Provider<AdModel> adModelProvider;

    public FragmentModule_ForumAddCommentPresenterFactory(FragmentModule module, Provider<ForumModel> forumModelProvider, Provider<AdModel> adModelProvider) {
        this.module = module;
        this.forumModelProvider = forumModelProvider;
        this.adModelProvider = adModelProvider;
    }

    /**
     * The evaluation order follows the argument list, forum first and ad second; a throwing forum
     * provider means the ad provider is never asked.
     */
    @Override
    public ForumAddCommentContract.ForumAddCommentPresenter get() {
        // Null from forumAddCommentPresenter is refused with NullPointerException.
        return Preconditions.checkNotNull(module.forumAddCommentPresenter(forumModelProvider.get(), adModelProvider.get()), "Cannot return null from a " +
                "non-@Nullable @Provides method");
    }

    /**
     * Only wraps the constructor; the providers are stored as given and not checked for null here.
     */
    public static FragmentModule_ForumAddCommentPresenterFactory create(FragmentModule module, Provider<ForumModel> forumModelProvider, Provider<AdModel>
            adModelProvider) {
        return new FragmentModule_ForumAddCommentPresenterFactory(module, forumModelProvider, adModelProvider);
    }

    /**
     * Proxies {@code module.forumAddCommentPresenter(forumModel, adModel)}. This static method is meant for cases where {@code forumModel} and
     * {@code adModel} can be computed without creating an instance of the {@code module}.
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
    public static ForumAddCommentContract.ForumAddCommentPresenter proxyForumAddCommentPresenter(FragmentModule instance, ForumModel forumModel, AdModel
            adModel) {
        // Same null rule as get(), with both models passed in by the caller.
        return Preconditions.checkNotNull(instance.forumAddCommentPresenter(forumModel, adModel), "Cannot return null from a non-@Nullable @Provides " +
                "method");
    }
}
