/*
 * Dagger module that gives a fragment's object graph the host activity, the fragment itself, an
 * activity-qualified Context, and presenters for rules, chat, members, forum, ads and
 * exchange-rate screens. Each presenter method builds a new presenter from models the graph
 * injects as parameters. The generated FragmentModule_*Factory classes call these methods by name
 * and wrap the result in Preconditions.checkNotNull, so returning null from any of them fails at
 * injection time. The module has no scope annotation, so each injection of a presenter gets a
 * fresh instance.
 */
package ru.fenvoto.zemzem.android.pub.v1.injection.module;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import dagger.Provides;

import ru.fenvoto.zemzem.android.pub.v1.data.models.AdModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.ChatModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.ExchangeRatesModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.ForumModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.ImageModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.MemberModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.PlatformRulesModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.UserModel;
import ru.fenvoto.zemzem.android.pub.v1.injection.qualifier.ActivityContext;
import ru.fenvoto.zemzem.android.pub.v1.ui.admin_ad.presenter.EditAdministratorAdPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.admin_ad.presenter.IEditAdministratorAdPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.admin_ad.presenter.IReviewAdministratorAdPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.admin_ad.presenter.ReviewAdministratorAdPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.dialog.exchangerates.ExchangeRatesContract;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.dialog.exchangerates.ExchangeRatesPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.forum.dialog.UserVoteContract;
import ru.fenvoto.zemzem.android.pub.v1.ui.forum.dialog.UserVotePresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.forum.list_comments.ForumCommentsContract;
import ru.fenvoto.zemzem.android.pub.v1.ui.forum.list_comments.ForumCommentsPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.forum.new_comment.ForumAddCommentContract;
import ru.fenvoto.zemzem.android.pub.v1.ui.forum.new_comment.ForumAddCommentPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.forum.topic.ForumTopicContract;
import ru.fenvoto.zemzem.android.pub.v1.ui.forum.topic.ForumTopicPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.main.dialog.add_chat.AddChatContract;
import ru.fenvoto.zemzem.android.pub.v1.ui.main.dialog.add_chat.AddChatPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.main.dialog.add_forum.AddForumContract;
import ru.fenvoto.zemzem.android.pub.v1.ui.main.dialog.add_forum.AddForumPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.main.presenter.BusinessChatPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.main.presenter.ForumPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.main.presenter.IBusinessChatPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.main.presenter.IForumPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.main.presenter.IMembersPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.main.presenter.MembersPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.profile.dialog.ChangeAccessUserDialogContract;
import ru.fenvoto.zemzem.android.pub.v1.ui.profile.dialog.ChangeAccessUserPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.profile.dialog.setAccess.SetAccessUserDialogContract;
import ru.fenvoto.zemzem.android.pub.v1.ui.profile.dialog.setAccess.SetAccessUserPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.rules.presenter.EditPlatformRulesPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.rules.presenter.IEditPlatformRulesPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.rules.presenter.IReviewPlatformRulesPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.rules.presenter.ReviewPlatformRulesPresenter;

/**
 * Provide objects to the scope of fragment
 */

@dagger.Module
public class FragmentModule {

    /**
     * Host activity, read once from the fragment in the constructor and shared by provideActivity
     * and providesContext.
     */
    private final Activity mActivity;
    /**
     * The fragment this module was built for; provideFragment hands it out unchanged.
     */
    private final Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.mActivity = fragment.getActivity();
        this.fragment = fragment;
    }

    /**
     * Returns the activity captured at construction, not a fresh getActivity() call, so a
     * re-attached fragment keeps the old activity.
     */
    @Provides
    Activity provideActivity() {
        return mActivity;
    }

    /**
     * Lets classes in this graph depend on the owning fragment without it being passed to them.
     */
    @Provides
    Fragment provideFragment() {
        return fragment;
    }

    @Provides
    @ActivityContext
    Context providesContext() {
        return mActivity;
    }

    /**
     * Both rules presenters below are built only from a PlatformRulesModel; each call yields a new
     * presenter.
     */
    @Provides
    IEditPlatformRulesPresenter provideIEditPlatformRulesPresenter(PlatformRulesModel model) {
        return new EditPlatformRulesPresenter(model);
    }

    @Provides
    IReviewPlatformRulesPresenter provideIReviewPlatformRulesPresenter(PlatformRulesModel model) {
        return new ReviewPlatformRulesPresenter(model);
    }

    /**
     * Parameter order matches the BusinessChatPresenter constructor (user model first, then chat
     * model). Dagger resolves these parameters by type, so reordering them here is safe only if
     * the constructor call keeps this order.
     */
    @Provides
    IBusinessChatPresenter provideBusinessChatPresenter(UserModel userModel, ChatModel chatModel) {
        return new BusinessChatPresenter(userModel, chatModel);
    }

    /**
     * MembersPresenter takes the member model before the user model, the reverse of the chat
     * presenter above.
     */
    @Provides
    IMembersPresenter provideMembersPresenter(MemberModel memberModel, UserModel userModel) {
        return new MembersPresenter(memberModel, userModel);
    }

    @Provides
    IForumPresenter provideForumPresenter(ForumModel forumModel, UserModel userModel) {
        return new ForumPresenter(forumModel, userModel);
    }

    /**
     * The generated FragmentModule_EditAdministratorAdPresenterFactory calls this method by name,
     * so renaming it requires regenerating that factory.
     */
    @Provides
    IEditAdministratorAdPresenter editAdministratorAdPresenter(AdModel adModel, ImageModel model) {
        return new EditAdministratorAdPresenter(adModel, model);
    }

    @Provides
    IReviewAdministratorAdPresenter reviewAdministratorAdPresenter(AdModel adModel) {
        return new ReviewAdministratorAdPresenter(adModel);
    }

    /**
     * Dialog presenters from here on are returned as their Contract interface types, which are
     * what fragments must request.
     */
    @Provides
    AddForumContract.AddForumPresenter addForumPresenter(ForumModel forumModel) {
        return new AddForumPresenter(forumModel);
    }

    @Provides
    ExchangeRatesContract.ExchangeRatesPresenter exchangeRatesPresenter(ExchangeRatesModel exchangeRatesModel) {
        return new ExchangeRatesPresenter(exchangeRatesModel);
    }

    @Provides
    AddChatContract.AddChatPresenter addChatPresenter(ChatModel chatModel) {
        return new AddChatPresenter(chatModel);
    }

    /**
     * Both access dialogs below depend only on ChatModel, and each injection builds its own
     * presenter.
     */
    @Provides
    ChangeAccessUserDialogContract.ChangeAccessUserDialogPresenter accessUserDialogPresenter(ChatModel chatModel) {
        return new ChangeAccessUserPresenter(chatModel);
    }

    @Provides
    SetAccessUserDialogContract.SetAccessUserDialogContractPresenter setAccessUserDialogPresenter(ChatModel chatModel) {
        return new SetAccessUserPresenter(chatModel);
    }

    @Provides
    ForumTopicContract.ForumTopicPresenter forumTopicPresenter(ForumModel forumModel, UserModel userModel) {
        return new ForumTopicPresenter(forumModel, userModel);
    }

    @Provides
    ForumCommentsContract.ForumCommentsPresenter forumCommentsPresenter(ForumModel forumModel, UserModel userModel) {
        return new ForumCommentsPresenter(forumModel, userModel);
    }

    /**
     * Needs an AdModel as well as the ForumModel; its factory fetches the forum model first, then
     * the ad model.
     */
    @Provides
    ForumAddCommentContract.ForumAddCommentPresenter forumAddCommentPresenter(ForumModel forumModel, AdModel adModel) {
        return new ForumAddCommentPresenter(forumModel, adModel);
    }

    /**
     * Vote dialog presenter built from ForumModel alone.
     */
    @Provides
    UserVoteContract.UserVotePresenter userVotePresenter(ForumModel forumModel) {
        return new UserVotePresenter(forumModel);
    }
}
