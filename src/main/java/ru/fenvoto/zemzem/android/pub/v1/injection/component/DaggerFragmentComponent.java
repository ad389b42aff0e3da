/*
 * Fills fragments and dialogs with presenters by building each presenter's object graph on demand
 * from two inputs, a FragmentModule and an ApplicationComponent, both supplied through the nested
 * Builder. A caller gets a Builder from builder(), sets both inputs, calls build(), and then calls
 * the inject overload that matches the screen. That overload delegates to a private inject method,
 * which asks a getter for a presenter and hands it to the screen's MembersInjector. Getters create
 * every model anew from the application component's rest service, so no model or presenter is
 * cached or shared between injections, or between two getters within one injection. Some
 * presenters come from FragmentModule provider methods; others are built straight from their own
 * factories without the module.
 */
package ru.fenvoto.zemzem.android.pub.v1.injection.component;

import dagger.internal.Preconditions;

import ru.fenvoto.zemzem.android.pub.v1.data.models.AdModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.ChatModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.ChatModel_Factory;
import ru.fenvoto.zemzem.android.pub.v1.data.models.ExchangeRatesModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.ForumModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.ImageModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.MemberModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.PlatformRulesModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.UserModel;
import ru.fenvoto.zemzem.android.pub.v1.injection.module.FragmentModule;
import ru.fenvoto.zemzem.android.pub.v1.injection.module.FragmentModule_AccessUserDialogPresenterFactory;
import ru.fenvoto.zemzem.android.pub.v1.injection.module.FragmentModule_AddChatPresenterFactory;
import ru.fenvoto.zemzem.android.pub.v1.injection.module.FragmentModule_AddForumPresenterFactory;
import ru.fenvoto.zemzem.android.pub.v1.injection.module.FragmentModule_EditAdministratorAdPresenterFactory;
import ru.fenvoto.zemzem.android.pub.v1.injection.module.FragmentModule_ExchangeRatesPresenterFactory;
import ru.fenvoto.zemzem.android.pub.v1.injection.module.FragmentModule_ForumAddCommentPresenterFactory;
import ru.fenvoto.zemzem.android.pub.v1.injection.module.FragmentModule_ForumCommentsPresenterFactory;
import ru.fenvoto.zemzem.android.pub.v1.injection.module.FragmentModule_ForumTopicPresenterFactory;
import ru.fenvoto.zemzem.android.pub.v1.injection.module.FragmentModule_ProvideBusinessChatPresenterFactory;
import ru.fenvoto.zemzem.android.pub.v1.injection.module.FragmentModule_ProvideForumPresenterFactory;
import ru.fenvoto.zemzem.android.pub.v1.injection.module.FragmentModule_ProvideIEditPlatformRulesPresenterFactory;
import ru.fenvoto.zemzem.android.pub.v1.injection.module.FragmentModule_ProvideIReviewPlatformRulesPresenterFactory;
import ru.fenvoto.zemzem.android.pub.v1.injection.module.FragmentModule_ProvideMembersPresenterFactory;
import ru.fenvoto.zemzem.android.pub.v1.injection.module.FragmentModule_ReviewAdministratorAdPresenterFactory;
import ru.fenvoto.zemzem.android.pub.v1.injection.module.FragmentModule_SetAccessUserDialogPresenterFactory;
import ru.fenvoto.zemzem.android.pub.v1.injection.module.FragmentModule_UserVotePresenterFactory;
import ru.fenvoto.zemzem.android.pub.v1.ui.admin_ad.presenter.IEditAdministratorAdPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.admin_ad.presenter.IReviewAdministratorAdPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.admin_ad.view.fragments.EditAdministratorAdFragment;
import ru.fenvoto.zemzem.android.pub.v1.ui.admin_ad.view.fragments.EditAdministratorAdFragment_MembersInjector;
import ru.fenvoto.zemzem.android.pub.v1.ui.admin_ad.view.fragments.ReviewAdministratorAdFragment;
import ru.fenvoto.zemzem.android.pub.v1.ui.admin_ad.view.fragments.ReviewAdministratorAdFragment_MembersInjector;
import ru.fenvoto.zemzem.android.pub.v1.ui.barter.presenter.BarterAdditionPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.barter.presenter.BarterAdditionPresenter_Factory;
import ru.fenvoto.zemzem.android.pub.v1.ui.barter.presenter.BarterReviewPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.barter.presenter.BarterReviewPresenter_Factory;
import ru.fenvoto.zemzem.android.pub.v1.ui.barter.view.fragments.BarterAdditionFragment;
import ru.fenvoto.zemzem.android.pub.v1.ui.barter.view.fragments.BarterAdditionFragment_MembersInjector;
import ru.fenvoto.zemzem.android.pub.v1.ui.barter.view.fragments.BarterReviewFragment;
import ru.fenvoto.zemzem.android.pub.v1.ui.barter.view.fragments.BarterReviewFragment_MembersInjector;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.dialog.exchangerates.ExchangeRatesContract;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.dialog.exchangerates.ExchangeRatesDialog;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.dialog.exchangerates.ExchangeRatesDialog_MembersInjector;
import ru.fenvoto.zemzem.android.pub.v1.ui.forum.dialog.UserVoteContract;
import ru.fenvoto.zemzem.android.pub.v1.ui.forum.dialog.UserVoteDialog;
import ru.fenvoto.zemzem.android.pub.v1.ui.forum.dialog.UserVoteDialog_MembersInjector;
import ru.fenvoto.zemzem.android.pub.v1.ui.forum.list_comments.ForumCommentsContract;
import ru.fenvoto.zemzem.android.pub.v1.ui.forum.list_comments.ForumCommentsFragment;
import ru.fenvoto.zemzem.android.pub.v1.ui.forum.list_comments.ForumCommentsFragment_MembersInjector;
import ru.fenvoto.zemzem.android.pub.v1.ui.forum.new_comment.ForumAddCommentContract;
import ru.fenvoto.zemzem.android.pub.v1.ui.forum.new_comment.ForumAddCommentFragment;
import ru.fenvoto.zemzem.android.pub.v1.ui.forum.new_comment.ForumAddCommentFragment_MembersInjector;
import ru.fenvoto.zemzem.android.pub.v1.ui.forum.topic.ForumTopicContract;
import ru.fenvoto.zemzem.android.pub.v1.ui.forum.topic.ForumTopicFragment;
import ru.fenvoto.zemzem.android.pub.v1.ui.forum.topic.ForumTopicFragment_MembersInjector;
import ru.fenvoto.zemzem.android.pub.v1.ui.main.dialog.add_chat.AddChatContract;
import ru.fenvoto.zemzem.android.pub.v1.ui.main.dialog.add_chat.AddChatDialog;
import ru.fenvoto.zemzem.android.pub.v1.ui.main.dialog.add_chat.AddChatDialog_MembersInjector;
import ru.fenvoto.zemzem.android.pub.v1.ui.main.dialog.add_forum.AddForumContract;
import ru.fenvoto.zemzem.android.pub.v1.ui.main.dialog.add_forum.AddForumDialog;
import ru.fenvoto.zemzem.android.pub.v1.ui.main.dialog.add_forum.AddForumDialog_MembersInjector;
import ru.fenvoto.zemzem.android.pub.v1.ui.main.fragment.BusinessChatFragment;
import ru.fenvoto.zemzem.android.pub.v1.ui.main.fragment.BusinessChatFragment_MembersInjector;
import ru.fenvoto.zemzem.android.pub.v1.ui.main.fragment.ForumFragment;
import ru.fenvoto.zemzem.android.pub.v1.ui.main.fragment.ForumFragment_MembersInjector;
import ru.fenvoto.zemzem.android.pub.v1.ui.main.fragment.MembersFragment;
import ru.fenvoto.zemzem.android.pub.v1.ui.main.fragment.MembersFragment_MembersInjector;
import ru.fenvoto.zemzem.android.pub.v1.ui.main.presenter.IBusinessChatPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.main.presenter.IForumPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.main.presenter.IMembersPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.profile.dialog.ChangeAccessUserDialog;
import ru.fenvoto.zemzem.android.pub.v1.ui.profile.dialog.ChangeAccessUserDialogContract;
import ru.fenvoto.zemzem.android.pub.v1.ui.profile.dialog.ChangeAccessUserDialog_MembersInjector;
import ru.fenvoto.zemzem.android.pub.v1.ui.profile.dialog.setAccess.SetAccessUserDialog;
import ru.fenvoto.zemzem.android.pub.v1.ui.profile.dialog.setAccess.SetAccessUserDialogContract;
import ru.fenvoto.zemzem.android.pub.v1.ui.profile.dialog.setAccess.SetAccessUserDialog_MembersInjector;
import ru.fenvoto.zemzem.android.pub.v1.ui.profile.fragment.EditUserProfileFragment;
import ru.fenvoto.zemzem.android.pub.v1.ui.profile.fragment.ShowUserProfileFragment;
import ru.fenvoto.zemzem.android.pub.v1.ui.rules.presenter.IEditPlatformRulesPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.rules.presenter.IReviewPlatformRulesPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.rules.view.fragments.EditPlatformRulesFragment;
import ru.fenvoto.zemzem.android.pub.v1.ui.rules.view.fragments.EditPlatformRulesFragment_MembersInjector;
import ru.fenvoto.zemzem.android.pub.v1.ui.rules.view.fragments.ReviewPlatformRulesFragment;
import ru.fenvoto.zemzem.android.pub.v1.ui.rules.view.fragments.ReviewPlatformRulesFragment_MembersInjector;
import ru.fenvoto.zemzem.android.pub.v1.ui.sell.presenters.EditAdPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.sell.presenters.EditAdPresenter_Factory;
import ru.fenvoto.zemzem.android.pub.v1.ui.sell.presenters.ReviewSellAdPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.sell.presenters.ReviewSellAdPresenter_Factory;
import ru.fenvoto.zemzem.android.pub.v1.ui.sell.view.fragments.EditSellAdFragment;
import ru.fenvoto.zemzem.android.pub.v1.ui.sell.view.fragments.EditSellAdFragment_MembersInjector;
import ru.fenvoto.zemzem.android.pub.v1.ui.sell.view.fragments.ReviewSellAdFragment;
import ru.fenvoto.zemzem.android.pub.v1.ui.sell.view.fragments.ReviewSellAdFragment_MembersInjector;
import ru.fenvoto.zemzem.android.pub.v1.ui.services.presenters.EditServicesAdPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.services.presenters.EditServicesAdPresenter_Factory;
import ru.fenvoto.zemzem.android.pub.v1.ui.services.presenters.ReviewServicesAdPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.services.presenters.ReviewServicesAdPresenter_Factory;
import ru.fenvoto.zemzem.android.pub.v1.ui.services.view.fragments.EditServicesAdFragment;
import ru.fenvoto.zemzem.android.pub.v1.ui.services.view.fragments.EditServicesAdFragment_MembersInjector;
import ru.fenvoto.zemzem.android.pub.v1.ui.services.view.fragments.ReviewServicesAdFragment;
import ru.fenvoto.zemzem.android.pub.v1.ui.services.view.fragments.ReviewServicesAdFragment_MembersInjector;

/**
 * Implements FragmentComponent with no caching: every presenter handed out is built at the moment
 * of the inject call that needs it.
 */
public final class DaggerFragmentComponent implements FragmentComponent {
  /**
   * Passed as the first argument to every FragmentModule_*Factory proxy call, which builds most of
   * the interface-typed presenters; set once in initialize and never reassigned.
   */
  private FragmentModule fragmentModule;

  /**
   * Read again by every model getter, so restService() and userPreferenceHelper() are called on
   * each injection, not once at build time.
   */
  private ApplicationComponent applicationComponent;

  /**
   * Private so that instances come only through Builder.build, which has already rejected a
   * missing module or application component.
   */
  private DaggerFragmentComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns an empty Builder; both fragmentModule and applicationComponent must be set on it
   * before build, or build throws IllegalStateException.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * checkNotNull turns a null rest service into a NullPointerException carrying the given message;
   * build never calls restService(), so this surfaces only when a rules screen is injected. The
   * edit and review rules presenters each get their own instance.
   */
  private PlatformRulesModel getPlatformRulesModel() {
    return new PlatformRulesModel(Preconditions.checkNotNull(applicationComponent.restService(),
        "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Module provider given a fresh PlatformRulesModel; nothing here is shared with the review rules
   * presenter.
   */
  private IEditPlatformRulesPresenter getIEditPlatformRulesPresenter() {
    return FragmentModule_ProvideIEditPlatformRulesPresenterFactory.proxyProvideIEditPlatformRulesPresenter(fragmentModule, getPlatformRulesModel());
  }

  private IReviewPlatformRulesPresenter getIReviewPlatformRulesPresenter() {
    return FragmentModule_ProvideIReviewPlatformRulesPresenterFactory.proxyProvideIReviewPlatformRulesPresenter(fragmentModule, getPlatformRulesModel());
  }

  /**
   * Needs two application-level objects, each null-checked. Java evaluates arguments left to
   * right, so restService() is called and checked before userPreferenceHelper(); a null from
   * either aborts the injection with a NullPointerException.
   */
  private UserModel getUserModel() {
    return new UserModel(Preconditions.checkNotNull(applicationComponent.restService(),
        "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.userPreferenceHelper(),
        "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Built through the factory's static method rather than with new, but like the other models it
   * only wraps the rest service. Four presenters use it: business chat, add chat, change access
   * and set access.
   */
  private ChatModel getChatModel() {
    return ChatModel_Factory.newChatModel(Preconditions.checkNotNull(applicationComponent.restService(),
        "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Example: injecting one BusinessChatFragment calls restService() twice (once for UserModel,
   * once for ChatModel) and userPreferenceHelper() once, producing two separate models. The user
   * model is built before the chat model.
   */
  private IBusinessChatPresenter getIBusinessChatPresenter() {
    return FragmentModule_ProvideBusinessChatPresenterFactory.proxyProvideBusinessChatPresenter(fragmentModule, getUserModel(), getChatModel());
  }

  /**
   * Used only by the members presenter.
   */
  private MemberModel getMemberModel() {
    return new MemberModel(Preconditions.checkNotNull(applicationComponent.restService(),
        "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Member model first, user model second; the module method's parameter order decides this, and
   * since the two types differ, a swapped order would not compile.
   */
  private IMembersPresenter getIMembersPresenter() {
    return FragmentModule_ProvideMembersPresenterFactory.proxyProvideMembersPresenter(fragmentModule, getMemberModel(), getUserModel());
  }

  /**
   * Backs six presenters: forum list, add forum, topic, comments, add comment and user vote. Each
   * of them gets its own ForumModel.
   */
  private ForumModel getForumModel() {
    return new ForumModel(Preconditions.checkNotNull(applicationComponent.restService(),
        "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Forum list presenter from the module, given a fresh ForumModel and UserModel.
   */
  private IForumPresenter getIForumPresenter() {
    return FragmentModule_ProvideForumPresenterFactory.proxyProvideForumPresenter(fragmentModule, getForumModel(), getUserModel());
  }

  /**
   * Backs the administrator ad, sell, barter and services presenters and the forum add-comment
   * presenter.
   */
  private AdModel getAdModel() {
    return new AdModel(Preconditions.checkNotNull(applicationComponent.restService(),
        "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Needs only the ad model; no image model is built for review screens.
   */
  private IReviewAdministratorAdPresenter getIReviewAdministratorAdPresenter() {
    return FragmentModule_ReviewAdministratorAdPresenterFactory.proxyReviewAdministratorAdPresenter(fragmentModule, getAdModel());
  }

  /**
   * Used only alongside AdModel, by the presenters that edit or add ads: administrator ad edit,
   * sell edit, barter addition and services edit.
   */
  private ImageModel getImageModel() {
    return new ImageModel(Preconditions.checkNotNull(applicationComponent.restService(),
        "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Module provider takes the ad model first and the image model second.
   */
  private IEditAdministratorAdPresenter getIEditAdministratorAdPresenter() {
    return FragmentModule_EditAdministratorAdPresenterFactory.proxyEditAdministratorAdPresenter(fragmentModule, getAdModel(), getImageModel());
  }

  /**
   * Built by the presenter's own factory, so fragmentModule plays no part. The image model comes
   * before the ad model here, while the barter addition presenter takes them the other way round;
   * each order follows its own constructor.
   */
  private EditAdPresenter getEditAdPresenter() {
    return EditAdPresenter_Factory.newEditAdPresenter(getImageModel(), getAdModel());
  }

  /**
   * Own factory, ad model only; fragmentModule is not involved.
   */
  private ReviewSellAdPresenter getReviewSellAdPresenter() {
    return ReviewSellAdPresenter_Factory.newReviewSellAdPresenter(getAdModel());
  }

  /**
   * Ad model first, then image model, the reverse of getEditAdPresenter.
   */
  private BarterAdditionPresenter getBarterAdditionPresenter() {
    return BarterAdditionPresenter_Factory.newBarterAdditionPresenter(getAdModel(), getImageModel());
  }

  /**
   * Own factory, ad model only, like the sell review presenter.
   */
  private BarterReviewPresenter getBarterReviewPresenter() {
    return BarterReviewPresenter_Factory.newBarterReviewPresenter(getAdModel());
  }

  /**
   * Module provider given a fresh ForumModel; no user model is involved.
   */
  private AddForumContract.AddForumPresenter getAddForumPresenter() {
    return FragmentModule_AddForumPresenterFactory.proxyAddForumPresenter(fragmentModule, getForumModel());
  }

  /**
   * Wraps the rest service; only the exchange rates dialog uses it.
   */
  private ExchangeRatesModel getExchangeRatesModel() {
    return new ExchangeRatesModel(Preconditions.checkNotNull(applicationComponent.restService(),
        "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Module provider given a fresh ExchangeRatesModel.
   */
  private ExchangeRatesContract.ExchangeRatesPresenter getExchangeRatesPresenter() {
    return FragmentModule_ExchangeRatesPresenterFactory.proxyExchangeRatesPresenter(fragmentModule, getExchangeRatesModel());
  }

  /**
   * Chat model only; unlike the business chat presenter, no user model is built.
   */
  private AddChatContract.AddChatPresenter getAddChatPresenter() {
    return FragmentModule_AddChatPresenterFactory.proxyAddChatPresenter(fragmentModule, getChatModel());
  }

  /**
   * Module provider for the access-change dialog, backed by a fresh ChatModel.
   */
  private ChangeAccessUserDialogContract.ChangeAccessUserDialogPresenter getChangeAccessUserDialogPresenter(
      ) {
    return FragmentModule_AccessUserDialogPresenterFactory.proxyAccessUserDialogPresenter(fragmentModule, getChatModel());
  }

  /**
   * Uses a different module provider from the change-access presenter, though both are backed by a
   * ChatModel; each call gets its own.
   */
  private SetAccessUserDialogContract.SetAccessUserDialogContractPresenter getSetAccessUserDialogContractPresenter(
      ) {
    return FragmentModule_SetAccessUserDialogPresenterFactory.proxySetAccessUserDialogPresenter(fragmentModule, getChatModel());
  }

  /**
   * Topic presenter: forum model built before user model.
   */
  private ForumTopicContract.ForumTopicPresenter getForumTopicPresenter() {
    return FragmentModule_ForumTopicPresenterFactory.proxyForumTopicPresenter(fragmentModule, getForumModel(), getUserModel());
  }

  /**
   * Comments presenter: same inputs and order as the topic presenter, but from a separate
   * provider.
   */
  private ForumCommentsContract.ForumCommentsPresenter getForumCommentsPresenter() {
    return FragmentModule_ForumCommentsPresenterFactory.proxyForumCommentsPresenter(fragmentModule, getForumModel(), getUserModel());
  }

  /**
   * Takes the forum model and an ad model rather than a user model, so adding a comment builds no
   * UserModel and never calls userPreferenceHelper().
   */
  private ForumAddCommentContract.ForumAddCommentPresenter getForumAddCommentPresenter() {
    return FragmentModule_ForumAddCommentPresenterFactory.proxyForumAddCommentPresenter(fragmentModule, getForumModel(), getAdModel());
  }

  /**
   * Forum model only.
   */
  private UserVoteContract.UserVotePresenter getUserVotePresenter() {
    return FragmentModule_UserVotePresenterFactory.proxyUserVotePresenter(fragmentModule, getForumModel());
  }

  /**
   * Own factory, ad model only; no module involved.
   */
  private ReviewServicesAdPresenter getReviewServicesAdPresenter() {
    return ReviewServicesAdPresenter_Factory.newReviewServicesAdPresenter(getAdModel());
  }

  /**
   * Image model first, then ad model, the same order as getEditAdPresenter.
   */
  private EditServicesAdPresenter getEditServicesAdPresenter() {
    return EditServicesAdPresenter_Factory.newEditServicesAdPresenter(getImageModel(), getAdModel());
  }

  /**
   * Only copies the two builder values. build has already rejected nulls, so both fields are
   * non-null afterwards; all graph building waits for the inject calls.
   */
  private void initialize(final Builder builder) {
    this.fragmentModule = builder.fragmentModule;
    this.applicationComponent = builder.applicationComponent;
  }

  /**
   * Each inject overload hands the screen to its private helper and discards the returned
   * instance. Java picks the overload by the argument's static type, so a subclass passed as its
   * parent type gets the parent's injection.
   */
  @Override
  public void inject(EditPlatformRulesFragment editPlatformRulesFragment) {
    injectEditPlatformRulesFragment(editPlatformRulesFragment);
  }

  @Override
  public void inject(ReviewPlatformRulesFragment reviewPlatformRulesFragment) {
    injectReviewPlatformRulesFragment(reviewPlatformRulesFragment);
  }

  @Override
  public void inject(BusinessChatFragment businessChatFragment) {
    injectBusinessChatFragment(businessChatFragment);
  }

  @Override
  public void inject(MembersFragment membersFragment) {
    injectMembersFragment(membersFragment);
  }

  @Override
  public void inject(ForumFragment forumFragment) {
    injectForumFragment(forumFragment);
  }

  @Override
  public void inject(ReviewAdministratorAdFragment reviewAdministratorAdFragment) {
    injectReviewAdministratorAdFragment(reviewAdministratorAdFragment);
  }

  @Override
  public void inject(EditAdministratorAdFragment editAdministratorAdFragment) {
    injectEditAdministratorAdFragment(editAdministratorAdFragment);
  }

  @Override
  public void inject(EditSellAdFragment editSellAdFragment) {
    injectEditSellAdFragment(editSellAdFragment);
  }

  @Override
  public void inject(ReviewSellAdFragment reviewSellAdFragment) {
    injectReviewSellAdFragment(reviewSellAdFragment);
  }

  @Override
  public void inject(BarterAdditionFragment barterAdditionFragment) {
    injectBarterAdditionFragment(barterAdditionFragment);
  }

  @Override
  public void inject(BarterReviewFragment barterReviewFragment) {
    injectBarterReviewFragment(barterReviewFragment);
  }

  /**
   * Sets nothing on this fragment: it builds no model and never touches applicationComponent.
   */
  @Override
  public void inject(EditUserProfileFragment editUserProfileFragment) {
  }

  /**
   * Like the edit profile overload, this returns without building or setting anything.
   */
  @Override
  public void inject(ShowUserProfileFragment showUserProfileFragment) {
  }

  @Override
  public void inject(AddForumDialog addForumDialog) {
    injectAddForumDialog(addForumDialog);
  }

  @Override
  public void inject(ExchangeRatesDialog exchangeRatesDialog) {
    injectExchangeRatesDialog(exchangeRatesDialog);
  }

  @Override
  public void inject(AddChatDialog addChatDialog) {
    injectAddChatDialog(addChatDialog);
  }

  @Override
  public void inject(ChangeAccessUserDialog changeAccessUserDialog) {
    injectChangeAccessUserDialog(changeAccessUserDialog);
  }

  @Override
  public void inject(SetAccessUserDialog setAccessUserDialog) {
    injectSetAccessUserDialog(setAccessUserDialog);
  }

  @Override
  public void inject(ForumTopicFragment forumTopicFragment) {
    injectForumTopicFragment(forumTopicFragment);
  }

  @Override
  public void inject(ForumCommentsFragment forumCommentsFragment) {
    injectForumCommentsFragment(forumCommentsFragment);
  }

  @Override
  public void inject(ForumAddCommentFragment forumAddCommentFragment) {
    injectForumAddCommentFragment(forumAddCommentFragment);
  }

  @Override
  public void inject(UserVoteDialog userVoteDialog) {
    injectUserVoteDialog(userVoteDialog);
  }

  @Override
  public void inject(ReviewServicesAdFragment reviewServicesAdFragment) {
    injectReviewServicesAdFragment(reviewServicesAdFragment);
  }

  @Override
  public void inject(EditServicesAdFragment editServicesAdFragment) {
    injectEditServicesAdFragment(editServicesAdFragment);
  }

  /**
   * Returns the same instance it receives, after the MembersInjector has been given a freshly
   * built presenter; injecting the same fragment twice hands it a second, distinct presenter.
   */
  private EditPlatformRulesFragment injectEditPlatformRulesFragment(
      EditPlatformRulesFragment instance) {
    EditPlatformRulesFragment_MembersInjector.injectEditPlatformRulesPresenter(instance, getIEditPlatformRulesPresenter());
    return instance;
  }

  /**
   * Same pattern as the edit rules helper, but with the review rules presenter, so each call
   * builds its own PlatformRulesModel.
   */
  private ReviewPlatformRulesFragment injectReviewPlatformRulesFragment(
      ReviewPlatformRulesFragment instance) {
    ReviewPlatformRulesFragment_MembersInjector.injectReviewPlatformRulesPresenter(instance, getIReviewPlatformRulesPresenter());
    return instance;
  }

  /**
   * Builds a UserModel and a ChatModel through getIBusinessChatPresenter before handing the
   * presenter over.
   */
  private BusinessChatFragment injectBusinessChatFragment(BusinessChatFragment instance) {
    BusinessChatFragment_MembersInjector.injectBusinessChatPresenter(instance, getIBusinessChatPresenter());
    return instance;
  }

  /**
   * The presenter built here owns a new MemberModel and UserModel.
   */
  private MembersFragment injectMembersFragment(MembersFragment instance) {
    MembersFragment_MembersInjector.injectIMembersPresenter(instance, getIMembersPresenter());
    return instance;
  }

  /**
   * Builds a ForumModel and a UserModel for the forum list presenter.
   */
  private ForumFragment injectForumFragment(ForumFragment instance) {
    ForumFragment_MembersInjector.injectForumPresenter(instance, getIForumPresenter());
    return instance;
  }

  /**
   * Only an AdModel is built for this screen.
   */
  private ReviewAdministratorAdFragment injectReviewAdministratorAdFragment(
      ReviewAdministratorAdFragment instance) {
    ReviewAdministratorAdFragment_MembersInjector.injectReviewAdministratorAdPresenter(instance, getIReviewAdministratorAdPresenter());
    return instance;
  }

  /**
   * Builds both an AdModel and an ImageModel, so restService() is called twice.
   */
  private EditAdministratorAdFragment injectEditAdministratorAdFragment(
      EditAdministratorAdFragment instance) {
    EditAdministratorAdFragment_MembersInjector.injectEditAdministratorAdPresenter(instance, getIEditAdministratorAdPresenter());
    return instance;
  }

  /**
   * The presenter comes from EditAdPresenter_Factory, so this screen's injection never reads
   * fragmentModule.
   */
  private EditSellAdFragment injectEditSellAdFragment(EditSellAdFragment instance) {
    EditSellAdFragment_MembersInjector.injectEditAdPresenter(instance, getEditAdPresenter());
    return instance;
  }

  /**
   * Also independent of fragmentModule; only applicationComponent is read.
   */
  private ReviewSellAdFragment injectReviewSellAdFragment(ReviewSellAdFragment instance) {
    ReviewSellAdFragment_MembersInjector.injectReviewSellAdPresenter(instance, getReviewSellAdPresenter());
    return instance;
  }

  /**
   * Same pattern: an ad model and an image model, built without the module.
   */
  private BarterAdditionFragment injectBarterAdditionFragment(BarterAdditionFragment instance) {
    BarterAdditionFragment_MembersInjector.injectBarterAdditionPresenter(instance, getBarterAdditionPresenter());
    return instance;
  }

  /**
   * Review screen: ad model only, built without the module.
   */
  private BarterReviewFragment injectBarterReviewFragment(BarterReviewFragment instance) {
    BarterReviewFragment_MembersInjector.injectBarterReviewPresenter(instance, getBarterReviewPresenter());
    return instance;
  }

  /**
   * Forum model only, through the module's add-forum provider.
   */
  private AddForumDialog injectAddForumDialog(AddForumDialog instance) {
    AddForumDialog_MembersInjector.injectAddForumPresenter(instance, getAddForumPresenter());
    return instance;
  }

  /**
   * Calls restService() once to build the exchange rates model.
   */
  private ExchangeRatesDialog injectExchangeRatesDialog(ExchangeRatesDialog instance) {
    ExchangeRatesDialog_MembersInjector.injectExchangeRatesPresenter(instance, getExchangeRatesPresenter());
    return instance;
  }

  /**
   * Chat model only.
   */
  private AddChatDialog injectAddChatDialog(AddChatDialog instance) {
    AddChatDialog_MembersInjector.injectAddChatPresenter(instance, getAddChatPresenter());
    return instance;
  }

  /**
   * The presenter comes from the module's access-user-dialog provider, backed by a new ChatModel.
   */
  private ChangeAccessUserDialog injectChangeAccessUserDialog(ChangeAccessUserDialog instance) {
    ChangeAccessUserDialog_MembersInjector.injectChangeAccessUserDialogPresenter(instance, getChangeAccessUserDialogPresenter());
    return instance;
  }

  /**
   * Receives the presenter from getSetAccessUserDialogContractPresenter, built independently of
   * any presenter held by a ChangeAccessUserDialog.
   */
  private SetAccessUserDialog injectSetAccessUserDialog(SetAccessUserDialog instance) {
    SetAccessUserDialog_MembersInjector.injectChangeAccessUserDialogPresenter(instance, getSetAccessUserDialogContractPresenter());
    return instance;
  }

  /**
   * Forum and user models are both built for the topic presenter.
   */
  private ForumTopicFragment injectForumTopicFragment(ForumTopicFragment instance) {
    ForumTopicFragment_MembersInjector.injectPresenter(instance, getForumTopicPresenter());
    return instance;
  }

  /**
   * Same inputs as the topic screen; the two screens never share a model.
   */
  private ForumCommentsFragment injectForumCommentsFragment(ForumCommentsFragment instance) {
    ForumCommentsFragment_MembersInjector.injectPresenter(instance, getForumCommentsPresenter());
    return instance;
  }

  /**
   * Builds a forum model and an ad model; no user model.
   */
  private ForumAddCommentFragment injectForumAddCommentFragment(ForumAddCommentFragment instance) {
    ForumAddCommentFragment_MembersInjector.injectPresenter(instance, getForumAddCommentPresenter());
    return instance;
  }

  /**
   * Forum model only.
   */
  private UserVoteDialog injectUserVoteDialog(UserVoteDialog instance) {
    UserVoteDialog_MembersInjector.injectPresenter(instance, getUserVotePresenter());
    return instance;
  }

  /**
   * The presenter comes from ReviewServicesAdPresenter_Factory, built around a single AdModel.
   */
  private ReviewServicesAdFragment injectReviewServicesAdFragment(
      ReviewServicesAdFragment instance) {
    ReviewServicesAdFragment_MembersInjector.injectReviewSellAdPresenter(instance, getReviewServicesAdPresenter());
    return instance;
  }

  /**
   * Builds an image model and then an ad model for the services edit presenter.
   */
  private EditServicesAdFragment injectEditServicesAdFragment(EditServicesAdFragment instance) {
    EditServicesAdFragment_MembersInjector.injectEditAdPresenter(instance, getEditServicesAdPresenter());
    return instance;
  }

  /**
   * Collects the two required dependencies. The setters may be called in any order and more than
   * once; the last value set is the one used.
   */
  public static final class Builder {
    /**
     * Null until fragmentModule(...) is called; build checks it.
     */
    private FragmentModule fragmentModule;

    /**
     * Null until applicationComponent(...) is called; build checks it second.
     */
    private ApplicationComponent applicationComponent;

    /**
     * Private so that a Builder is obtained only through DaggerFragmentComponent.builder().
     */
    private Builder() {
    }

    /**
     * The module is checked first, so if both values are missing the exception names
     * FragmentModule. Fields are not cleared, so calling build twice gives two components sharing
     * the same module and application component.
     */
    public FragmentComponent build() {
      if (fragmentModule == null) {
        // The message is the class's canonical name followed by " must be set".
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // Passes itself to the component, whose initialize copies both fields.
      return new DaggerFragmentComponent(this);
    }

    /**
     * checkNotNull rejects null at once with a NullPointerException, so a null module fails here
     * rather than at build. Returns this for chaining.
     */
    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    /**
     * Same null rejection as fragmentModule(...); returns this so the calls can be chained before
     * build().
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
