/*
 * Dagger component that injects members into fragments and dialogs, with one inject method per
 * concrete type. Its only dependency is ApplicationComponent, not ActivityComponent, so a fragment
 * cannot receive bindings from ActivityModule or @PerActivity-scoped ones. It sees only
 * FragmentModule and ApplicationComponent's provision methods. @PerFragment bindings are shared
 * within one instance of this component, so two fragments share them only if injected through the
 * same instance.
 */
package ru.fenvoto.zemzem.android.pub.v1.injection.component;

import dagger.Component;

import ru.fenvoto.zemzem.android.pub.v1.injection.module.FragmentModule;
import ru.fenvoto.zemzem.android.pub.v1.injection.scope.PerFragment;
import ru.fenvoto.zemzem.android.pub.v1.ui.admin_ad.view.fragments.EditAdministratorAdFragment;
import ru.fenvoto.zemzem.android.pub.v1.ui.admin_ad.view.fragments.ReviewAdministratorAdFragment;
import ru.fenvoto.zemzem.android.pub.v1.ui.barter.view.fragments.BarterAdditionFragment;
import ru.fenvoto.zemzem.android.pub.v1.ui.barter.view.fragments.BarterReviewFragment;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.dialog.exchangerates.ExchangeRatesDialog;
import ru.fenvoto.zemzem.android.pub.v1.ui.forum.dialog.UserVoteDialog;
import ru.fenvoto.zemzem.android.pub.v1.ui.forum.list_comments.ForumCommentsFragment;
import ru.fenvoto.zemzem.android.pub.v1.ui.forum.new_comment.ForumAddCommentFragment;
import ru.fenvoto.zemzem.android.pub.v1.ui.forum.topic.ForumTopicFragment;
import ru.fenvoto.zemzem.android.pub.v1.ui.main.dialog.add_chat.AddChatDialog;
import ru.fenvoto.zemzem.android.pub.v1.ui.main.dialog.add_forum.AddForumDialog;
import ru.fenvoto.zemzem.android.pub.v1.ui.main.fragment.BusinessChatFragment;
import ru.fenvoto.zemzem.android.pub.v1.ui.main.fragment.ForumFragment;
import ru.fenvoto.zemzem.android.pub.v1.ui.main.fragment.MembersFragment;
import ru.fenvoto.zemzem.android.pub.v1.ui.profile.dialog.ChangeAccessUserDialog;
import ru.fenvoto.zemzem.android.pub.v1.ui.profile.dialog.setAccess.SetAccessUserDialog;
import ru.fenvoto.zemzem.android.pub.v1.ui.profile.fragment.EditUserProfileFragment;
import ru.fenvoto.zemzem.android.pub.v1.ui.profile.fragment.ShowUserProfileFragment;
import ru.fenvoto.zemzem.android.pub.v1.ui.rules.view.fragments.EditPlatformRulesFragment;
import ru.fenvoto.zemzem.android.pub.v1.ui.rules.view.fragments.ReviewPlatformRulesFragment;
import ru.fenvoto.zemzem.android.pub.v1.ui.sell.view.fragments.EditSellAdFragment;
import ru.fenvoto.zemzem.android.pub.v1.ui.sell.view.fragments.ReviewSellAdFragment;
import ru.fenvoto.zemzem.android.pub.v1.ui.services.view.fragments.EditServicesAdFragment;
import ru.fenvoto.zemzem.android.pub.v1.ui.services.view.fragments.ReviewServicesAdFragment;

/**
 * This component inject dependencies to Fragments across the application
 */
@PerFragment
@Component(dependencies = ApplicationComponent.class, modules = FragmentModule.class)
public interface FragmentComponent {

    // Fragments
    void inject(MembersFragment membersFragment);

    /**
     * Edit and show profile fragments have separate overloads because Dagger fills only the fields
     * visible on the declared type.
     */
    void inject(EditUserProfileFragment editUserProfileFragment);

    void inject(ShowUserProfileFragment showUserProfileFragment);

    /**
     * Dialogs are injected through this same component, so they get the same limited set of
     * bindings as fragments.
     */
    void inject(ChangeAccessUserDialog changeAccessUserDialog);

    void inject(SetAccessUserDialog setAccessUserDialog);

    void inject(AddChatDialog addChatDialog);

    void inject(AddForumDialog addForumDialog);

    void inject(BusinessChatFragment businessChatFragment);

    /**
     * The voting dialog and the three forum fragments below each need their own entry. Without
     * one, calling inject on that type does not compile or leaves its subclass fields unset.
     */
    void inject(UserVoteDialog userVoteDialog);

    void inject(ForumAddCommentFragment forumAddCommentFragment);

    void inject(ForumCommentsFragment forumCommentsFragment);

    void inject(ForumTopicFragment forumTopicFragment);

    /**
     * A dialog from the shared base package is listed here too, so any screen that shows it must
     * be able to reach a FragmentComponent.
     */
    void inject(ExchangeRatesDialog exchangeRatesDialog);

    void inject(ForumFragment forumFragment);

    void inject(BarterReviewFragment barterReviewFragment);

    void inject(BarterAdditionFragment barterAdditionFragment);

    /**
     * The rules, admin-ad, sell and services features follow an edit/review pair pattern, one
     * method for each side.
     */
    void inject(EditPlatformRulesFragment editPlatformRulesFragment);

    void inject(ReviewPlatformRulesFragment reviewPlatformRulesFragment);

    /**
     * Review and edit admin-ad fragments each need their own entry. A shared parent type here
     * would skip their subclass fields.
     */
    void inject(ReviewAdministratorAdFragment reviewAdministratorAdFragment);

    void inject(EditAdministratorAdFragment editAdministratorAdFragment);

    /**
     * Sell-ad edit and review fragments follow the same rule: Dagger injects by the declared type,
     * so each needs its own overload.
     */
    void inject(EditSellAdFragment editSellAdFragment);

    void inject(ReviewSellAdFragment reviewSellAdFragment);

    void inject(EditServicesAdFragment editServicesAdFragment);

    void inject(ReviewServicesAdFragment reviewServicesAdFragment);
}
