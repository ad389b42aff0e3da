/*
 * Wires presenters, models and preference helpers into the app's screens through Dagger. A caller
 * builds the component with Builder, supplying an ActivityModule and an ApplicationComponent, and
 * then calls one of the inject overloads with a screen. Each inject overload hands off to a
 * private injector method, which gets values from the private getX factories and stores them into
 * the screen through that screen's MembersInjector. The factories wrap the rest service, context
 * and preference helpers that applicationComponent returns in new model objects, and they build
 * presenters either through ActivityModule proxy methods or through presenter factories. Nothing
 * is cached, so each inject call builds a fresh object graph.
 */
package ru.fenvoto.zemzem.android.pub.v1.injection.component;

import dagger.internal.Preconditions;

import ru.fenvoto.zemzem.android.pub.v1.data.local.preference.FilterPreferencesHelper;
import ru.fenvoto.zemzem.android.pub.v1.data.models.AdModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.ChatModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.ChatModel_Factory;
import ru.fenvoto.zemzem.android.pub.v1.data.models.FilterModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.FilterModel_Factory;
import ru.fenvoto.zemzem.android.pub.v1.data.models.ImageModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.PricesModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.SubscriptionModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.SystemModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.UserModel;
import ru.fenvoto.zemzem.android.pub.v1.injection.module.ActivityModule;
import ru.fenvoto.zemzem.android.pub.v1.injection.module.ActivityModule_AccessOrderPresenterFactory;
import ru.fenvoto.zemzem.android.pub.v1.injection.module.ActivityModule_AdministratorAdPresenterFactory;
import ru.fenvoto.zemzem.android.pub.v1.injection.module.ActivityModule_ForumPresenterFactory;
import ru.fenvoto.zemzem.android.pub.v1.injection.module.ActivityModule_InvitationPresenterFactory;
import ru.fenvoto.zemzem.android.pub.v1.injection.module.ActivityModule_MainPresenterFactory;
import ru.fenvoto.zemzem.android.pub.v1.injection.module.ActivityModule_PhoneConfirmationPresenterFactory;
import ru.fenvoto.zemzem.android.pub.v1.injection.module.ActivityModule_ProvideIPlatformRulesPresenterFactory;
import ru.fenvoto.zemzem.android.pub.v1.injection.module.ActivityModule_UserProfilePresenterFactory;
import ru.fenvoto.zemzem.android.pub.v1.ui.access_order.presenter.IAccessOrderPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.access_order.view.AccessOrderActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.access_order.view.AccessOrderActivity_MembersInjector;
import ru.fenvoto.zemzem.android.pub.v1.ui.access_order.view.ContractOfferActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.admin_ad.presenter.IAdministratorAdPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.admin_ad.view.activity.AdministratorAdActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.admin_ad.view.activity.AdministratorAdActivity_MembersInjector;
import ru.fenvoto.zemzem.android.pub.v1.ui.auth.activity.AuthorizationActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.barter.view.activities.BarterActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.barter.view.activities.BarterActivity_MembersInjector;
import ru.fenvoto.zemzem.android.pub.v1.ui.buy.activity.BuyEditingActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.buy.activity.BuyEditingActivity_MembersInjector;
import ru.fenvoto.zemzem.android.pub.v1.ui.buy.activity.BuyReviewActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.buy.activity.BuyReviewActivity_MembersInjector;
import ru.fenvoto.zemzem.android.pub.v1.ui.buy.presenter.BuyEditingPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.buy.presenter.BuyEditingPresenter_Factory;
import ru.fenvoto.zemzem.android.pub.v1.ui.buy.presenter.BuyReviewPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.buy.presenter.BuyReviewPresenter_Factory;
import ru.fenvoto.zemzem.android.pub.v1.ui.chat.activities.ChatActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.chat.activities.ChatActivity_MembersInjector;
import ru.fenvoto.zemzem.android.pub.v1.ui.chat.activities.FilterActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.chat.activities.FilterActivity_MembersInjector;
import ru.fenvoto.zemzem.android.pub.v1.ui.chat.presenter.ChatPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.chat.presenter.ChatPresenter_Factory;
import ru.fenvoto.zemzem.android.pub.v1.ui.chat.presenter.FilterPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.chat.presenter.FilterPresenter_Factory;
import ru.fenvoto.zemzem.android.pub.v1.ui.chat.presenter.FilterPresenter_MembersInjector;
import ru.fenvoto.zemzem.android.pub.v1.ui.chat_barter.activities.ChatBarterActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.chat_barter.activities.ChatBarterActivity_MembersInjector;
import ru.fenvoto.zemzem.android.pub.v1.ui.chat_barter.activities.FilterBarterActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.chat_barter.activities.FilterBarterActivity_MembersInjector;
import ru.fenvoto.zemzem.android.pub.v1.ui.chat_barter.presenters.ChatBarterPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.chat_barter.presenters.ChatBarterPresenter_Factory;
import ru.fenvoto.zemzem.android.pub.v1.ui.chat_barter.presenters.FilterBarterPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.chat_barter.presenters.FilterBarterPresenter_Factory;
import ru.fenvoto.zemzem.android.pub.v1.ui.chat_barter.presenters.FilterBarterPresenter_MembersInjector;
import ru.fenvoto.zemzem.android.pub.v1.ui.chat_rent.activity.ChatRentActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.chat_rent.activity.ChatRentActivity_MembersInjector;
import ru.fenvoto.zemzem.android.pub.v1.ui.chat_rent.activity.FilterRentActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.chat_rent.activity.FilterRentActivity_MembersInjector;
import ru.fenvoto.zemzem.android.pub.v1.ui.chat_rent.presenter.ChatRentPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.chat_rent.presenter.ChatRentPresenter_Factory;
import ru.fenvoto.zemzem.android.pub.v1.ui.chat_rent.presenter.FilterRentPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.chat_rent.presenter.FilterRentPresenter_Factory;
import ru.fenvoto.zemzem.android.pub.v1.ui.chat_rent.presenter.FilterRentPresenter_MembersInjector;
import ru.fenvoto.zemzem.android.pub.v1.ui.forum.ForumActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.forum.ForumActivity_MembersInjector;
import ru.fenvoto.zemzem.android.pub.v1.ui.forum.ForumContract;
import ru.fenvoto.zemzem.android.pub.v1.ui.invitation.activity.InvitationActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.invitation.activity.InvitationActivity_MembersInjector;
import ru.fenvoto.zemzem.android.pub.v1.ui.invitation.presenter.IInvitationPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.main.activity.MainActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.main.activity.MainActivity_MembersInjector;
import ru.fenvoto.zemzem.android.pub.v1.ui.main.presenter.IMainPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.phone_confirmation.activity.PhoneConfirmationActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.phone_confirmation.activity.PhoneConfirmationActivity_MembersInjector;
import ru.fenvoto.zemzem.android.pub.v1.ui.phone_confirmation.presenter.IPhoneConfirmationPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.profile.activity.UserProfileActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.profile.activity.UserProfileActivity_MembersInjector;
import ru.fenvoto.zemzem.android.pub.v1.ui.profile.presenter.IUserProfilePresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.rules.presenter.IPlatformRulesPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.rules.view.activity.PlatformRulesActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.rules.view.activity.PlatformRulesActivity_MembersInjector;
import ru.fenvoto.zemzem.android.pub.v1.ui.sell.view.activities.AdSellActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.sell.view.activities.AdSellActivity_MembersInjector;
import ru.fenvoto.zemzem.android.pub.v1.ui.services.view.activities.AdServicesActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.services.view.activities.AdServicesActivity_MembersInjector;

/**
 * Holds only the two input references and no per-screen state, so one instance can inject many
 * activities, and each of them receives its own newly built presenters and models.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Used only as the receiver of ActivityModule proxy calls, which supply the invitation, rules,
   * phone confirmation, main, profile, admin ad, access order and forum presenters from this
   * module's provider methods.
   */
  private ActivityModule activityModule;

  /**
   * Supplies the application-wide objects: restService, userPreferenceHelper, context and
   * notificationPreferencesHelper. Each read is wrapped in Preconditions.checkNotNull, so a null
   * from any of these methods throws NullPointerException with the quoted message during
   * injection, not later when the screen uses the value.
   */
  private ApplicationComponent applicationComponent;

  /**
   * Reachable only through Builder.build, which has already rejected missing inputs, so both
   * fields are non-null once initialize returns.
   */
  private DaggerActivityComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Set both inputs on the returned Builder, then call build; build throws if either input is
   * missing.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new SystemModel on each call; only the invitation presenter uses it.
   */
  private SystemModel getSystemModel() {
    return new SystemModel(Preconditions.checkNotNull(applicationComponent.restService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Most presenters here need a UserModel. Each call builds a new one, so two screens injected in
   * turn hold separate UserModel objects even when restService and userPreferenceHelper return
   * shared instances.
   */
  private UserModel getUserModel() {
    return new UserModel(Preconditions.checkNotNull(applicationComponent.restService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.userPreferenceHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The proxy takes the module first and then the models in the order the module's provider
   * expects: SystemModel, then UserModel.
   */
  private IInvitationPresenter getIInvitationPresenter() {
    return ActivityModule_InvitationPresenterFactory.proxyInvitationPresenter(activityModule, getSystemModel(), getUserModel());
  }

  private IPlatformRulesPresenter getIPlatformRulesPresenter() {
    return ActivityModule_ProvideIPlatformRulesPresenterFactory.proxyProvideIPlatformRulesPresenter(activityModule, getUserModel());
  }

  private IPhoneConfirmationPresenter getIPhoneConfirmationPresenter() {
    return ActivityModule_PhoneConfirmationPresenterFactory.proxyPhoneConfirmationPresenter(activityModule, getUserModel());
  }

  /**
   * Used by the main and access order presenters, each of which gets its own new instance.
   */
  private SubscriptionModel getSubscriptionModel() {
    return new SubscriptionModel(Preconditions.checkNotNull(applicationComponent.restService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds a fresh UserModel and SubscriptionModel for each call, so the main presenter shares no
   * model object with any other presenter.
   */
  private IMainPresenter getIMainPresenter() {
    return ActivityModule_MainPresenterFactory.proxyMainPresenter(activityModule, getUserModel(), getSubscriptionModel());
  }

  /**
   * Only the user profile presenter consumes this model.
   */
  private ImageModel getImageModel() {
    return new ImageModel(Preconditions.checkNotNull(applicationComponent.restService(), "Cannot return null from a non-@Nullable component method"));
  }

  private IUserProfilePresenter getIUserProfilePresenter() {
    return ActivityModule_UserProfilePresenterFactory.proxyUserProfilePresenter(activityModule, getUserModel(), getImageModel());
  }

  private IAdministratorAdPresenter getIAdministratorAdPresenter() {
    return ActivityModule_AdministratorAdPresenterFactory.proxyAdministratorAdPresenter(activityModule, getUserModel());
  }

  /**
   * Wraps the application context in a new helper on each call. An activity and its presenter
   * therefore end up with different FilterPreferencesHelper objects over the same context.
   */
  private FilterPreferencesHelper getFilterPreferencesHelper() {
    return new FilterPreferencesHelper(Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"));
  }

  private PricesModel getPricesModel() {
    return new PricesModel(Preconditions.checkNotNull(applicationComponent.restService(), "Cannot return null from a non-@Nullable component method"));
  }

  private AdModel getAdModel() {
    return new AdModel(Preconditions.checkNotNull(applicationComponent.restService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The chat, barter and rent presenters take the same five dependencies in the same order:
   * prices, user, ad, filter preferences, user preferences. Tracing one call: restService is read
   * three times (PricesModel, UserModel, AdModel), userPreferenceHelper twice (inside UserModel
   * and as the last argument) and context once.
   */
  private ChatPresenter getChatPresenter() {
    return ChatPresenter_Factory.newChatPresenter(getPricesModel(), getUserModel(), getAdModel(), getFilterPreferencesHelper(), Preconditions.checkNotNull(applicationComponent.userPreferenceHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * FilterModel owns its own FilterPreferencesHelper, separate from the one an activity receives
   * directly.
   */
  private FilterModel getFilterModel() {
    return FilterModel_Factory.newFilterModel(getFilterPreferencesHelper());
  }

  /**
   * Filter presenters are built by no-argument factories and receive their FilterModel afterwards
   * by field injection, so the presenter returned here already has its model set.
   */
  private FilterPresenter getFilterPresenter() {
    return injectFilterPresenter(FilterPresenter_Factory.newFilterPresenter());
  }

  /**
   * The buy editing and buy review presenters each get their own new AdModel and nothing else.
   */
  private BuyEditingPresenter getBuyEditingPresenter() {
    return BuyEditingPresenter_Factory.newBuyEditingPresenter(getAdModel());
  }

  private BuyReviewPresenter getBuyReviewPresenter() {
    return BuyReviewPresenter_Factory.newBuyReviewPresenter(getAdModel());
  }

  /**
   * Only the access order presenter uses ChatModel.
   */
  private ChatModel getChatModel() {
    return ChatModel_Factory.newChatModel(Preconditions.checkNotNull(applicationComponent.restService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * One call reads restService three times, once each for UserModel, SubscriptionModel and
   * ChatModel, and reads userPreferenceHelper once for UserModel.
   */
  private IAccessOrderPresenter getIAccessOrderPresenter() {
    return ActivityModule_AccessOrderPresenterFactory.proxyAccessOrderPresenter(activityModule, getUserModel(), getSubscriptionModel(), getChatModel());
  }

  /**
   * Same dependency set and order as the chat presenter; none of these instances are shared with
   * it.
   */
  private ChatBarterPresenter getChatBarterPresenter() {
    return ChatBarterPresenter_Factory.newChatBarterPresenter(getPricesModel(), getUserModel(), getAdModel(), getFilterPreferencesHelper(), Preconditions.checkNotNull(applicationComponent.userPreferenceHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private FilterBarterPresenter getFilterBarterPresenter() {
    return injectFilterBarterPresenter(FilterBarterPresenter_Factory.newFilterBarterPresenter());
  }

  /**
   * Same dependency set and order as the chat presenter, built fresh for the rent screen.
   */
  private ChatRentPresenter getChatRentPresenter() {
    return ChatRentPresenter_Factory.newChatRentPresenter(getPricesModel(), getUserModel(), getAdModel(), getFilterPreferencesHelper(), Preconditions.checkNotNull(applicationComponent.userPreferenceHelper(), "Cannot return null from a non-@Nullable component method"));
  }

  private FilterRentPresenter getFilterRentPresenter() {
    return injectFilterRentPresenter(FilterRentPresenter_Factory.newFilterRentPresenter());
  }

  /**
   * The forum presenter comes from the module proxy with a new UserModel and a new PricesModel.
   */
  private ForumContract.ForumPresenter getForumPresenter() {
    return ActivityModule_ForumPresenterFactory.proxyForumPresenter(activityModule, getUserModel(), getPricesModel());
  }

  /**
   * Copies both references from the builder and creates no objects, so construction is cheap and
   * all dependency building waits for the inject calls.
   */
  private void initialize(Builder builder) {
    this.activityModule = builder.activityModule;
    this.applicationComponent = builder.applicationComponent;
  }

  /**
   * Java picks each inject overload by the static type of its argument. Each overload forwards to
   * its matching private injector and discards the instance that injector returns.
   */
  @Override
  public void inject(InvitationActivity activity) {
    injectInvitationActivity(activity);
  }

  @Override
  public void inject(PlatformRulesActivity activity) {
    injectPlatformRulesActivity(activity);
  }

  @Override
  public void inject(PhoneConfirmationActivity activity) {
    injectPhoneConfirmationActivity(activity);
  }

  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  @Override
  public void inject(UserProfileActivity activity) {
    injectUserProfileActivity(activity);
  }

  @Override
  public void inject(AdministratorAdActivity activity) {
    injectAdministratorAdActivity(activity);
  }

  @Override
  public void inject(ChatActivity activity) {
    injectChatActivity(activity);
  }

  @Override
  public void inject(FilterActivity activity) {
    injectFilterActivity(activity);
  }

  @Override
  public void inject(BuyEditingActivity activity) {
    injectBuyEditingActivity(activity);
  }

  @Override
  public void inject(BuyReviewActivity activity) {
    injectBuyReviewActivity(activity);
  }

  @Override
  public void inject(AccessOrderActivity activity) {
    injectAccessOrderActivity(activity);
  }

  @Override
  public void inject(AdSellActivity activity) {
    injectAdSellActivity(activity);
  }

  @Override
  public void inject(ChatBarterActivity activity) {
    injectChatBarterActivity(activity);
  }

  @Override
  public void inject(FilterBarterActivity activity) {
    injectFilterBarterActivity(activity);
  }

  @Override
  public void inject(BarterActivity activity) {
    injectBarterActivity(activity);
  }

  @Override
  public void inject(ChatRentActivity activity) {
    injectChatRentActivity(activity);
  }

  @Override
  public void inject(FilterRentActivity activity) {
    injectFilterRentActivity(activity);
  }

  @Override
  public void inject(ForumActivity activity) {
    injectForumActivity(activity);
  }

  @Override
  public void inject(AdServicesActivity activity) {
    injectAdServicesActivity(activity);
  }

  /**
   * ContractOfferActivity gets nothing from this component: the call returns without touching the
   * instance.
   */
  @Override
  public void inject(ContractOfferActivity activity) {
  }

  /**
   * Like the contract offer overload, this returns without setting any field on the activity.
   */
  @Override
  public void inject(AuthorizationActivity activity) {
  }

  /**
   * Each private injector writes fields through the screen's MembersInjector and returns the same
   * instance it was given.
   */
  private InvitationActivity injectInvitationActivity(InvitationActivity instance) {
    InvitationActivity_MembersInjector.injectInvitationPresenter(instance, getIInvitationPresenter());
    return instance;
  }

  private PlatformRulesActivity injectPlatformRulesActivity(PlatformRulesActivity instance) {
    PlatformRulesActivity_MembersInjector.injectPlatformRulesPresenter(instance, getIPlatformRulesPresenter());
    return instance;
  }

  private PhoneConfirmationActivity injectPhoneConfirmationActivity(PhoneConfirmationActivity instance) {
    PhoneConfirmationActivity_MembersInjector.injectPhoneConfirmationPresenter(instance, getIPhoneConfirmationPresenter());
    return instance;
  }

  /**
   * The presenter is stored before the notification helper. If notificationPreferencesHelper()
   * returns null, the NullPointerException comes after the presenter is already set, which leaves
   * the activity partly injected.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectMainPresenter(instance, getIMainPresenter());
    MainActivity_MembersInjector.injectNotificationPreferencesHelper(instance, Preconditions.checkNotNull(applicationComponent.notificationPreferencesHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private UserProfileActivity injectUserProfileActivity(UserProfileActivity instance) {
    UserProfileActivity_MembersInjector.injectUserProfilePresenter(instance, getIUserProfilePresenter());
    return instance;
  }

  private AdministratorAdActivity injectAdministratorAdActivity(AdministratorAdActivity instance) {
    AdministratorAdActivity_MembersInjector.injectAdministratorAdPresenter(instance, getIAdministratorAdPresenter());
    return instance;
  }

  /**
   * Sets three fields in order: user preferences, filter preferences, presenter. The activity's
   * filter helper and the one inside its ChatPresenter are different objects. For one injection,
   * context is read twice and userPreferenceHelper three times (once for the activity, twice
   * inside the presenter's graph).
   */
  private ChatActivity injectChatActivity(ChatActivity instance) {
    ChatActivity_MembersInjector.injectUserPreferenceHelper(instance, Preconditions.checkNotNull(applicationComponent.userPreferenceHelper(), "Cannot return null from a non-@Nullable component method"));
    ChatActivity_MembersInjector.injectFilterPreferencesHelper(instance, getFilterPreferencesHelper());
    ChatActivity_MembersInjector.injectPresenter(instance, getChatPresenter());
    return instance;
  }

  /**
   * The FilterModel, and with it a new FilterPreferencesHelper, is built here and assigned to the
   * presenter's field.
   */
  private FilterPresenter injectFilterPresenter(FilterPresenter instance) {
    FilterPresenter_MembersInjector.injectFilterModel(instance, getFilterModel());
    return instance;
  }

  /**
   * FilterActivity ends up with two FilterPreferencesHelper objects: one inside the presenter's
   * FilterModel and one set directly on the activity.
   */
  private FilterActivity injectFilterActivity(FilterActivity instance) {
    FilterActivity_MembersInjector.injectFilterPresenter(instance, getFilterPresenter());
    FilterActivity_MembersInjector.injectFilterPreferencesHelper(instance, getFilterPreferencesHelper());
    return instance;
  }

  /**
   * The activity receives only its presenter, which wraps a new AdModel.
   */
  private BuyEditingActivity injectBuyEditingActivity(BuyEditingActivity instance) {
    BuyEditingActivity_MembersInjector.injectBuyEditingPresenter(instance, getBuyEditingPresenter());
    return instance;
  }

  /**
   * Sets the user preference helper first and then the presenter; a null helper throws before any
   * presenter or AdModel is built.
   */
  private BuyReviewActivity injectBuyReviewActivity(BuyReviewActivity instance) {
    BuyReviewActivity_MembersInjector.injectUserPreferenceHelper(instance, Preconditions.checkNotNull(applicationComponent.userPreferenceHelper(), "Cannot return null from a non-@Nullable component method"));
    BuyReviewActivity_MembersInjector.injectBuyReviewPresenter(instance, getBuyReviewPresenter());
    return instance;
  }

  /**
   * The presenter alone carries this screen's dependencies: user, subscription and chat models.
   */
  private AccessOrderActivity injectAccessOrderActivity(AccessOrderActivity instance) {
    AccessOrderActivity_MembersInjector.injectAccessOrderPresenter(instance, getIAccessOrderPresenter());
    return instance;
  }

  /**
   * AdSellActivity receives only the user preference helper and no presenter from this component.
   */
  private AdSellActivity injectAdSellActivity(AdSellActivity instance) {
    AdSellActivity_MembersInjector.injectUserPreferenceHelper(instance, Preconditions.checkNotNull(applicationComponent.userPreferenceHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Follows the same order and instance pattern as the chat screen, using the barter presenter.
   */
  private ChatBarterActivity injectChatBarterActivity(ChatBarterActivity instance) {
    ChatBarterActivity_MembersInjector.injectUserPreferenceHelper(instance, Preconditions.checkNotNull(applicationComponent.userPreferenceHelper(), "Cannot return null from a non-@Nullable component method"));
    ChatBarterActivity_MembersInjector.injectFilterPreferencesHelper(instance, getFilterPreferencesHelper());
    ChatBarterActivity_MembersInjector.injectPresenter(instance, getChatBarterPresenter());
    return instance;
  }

  /**
   * Gives the barter filter presenter its own FilterModel, which is not shared with the chat or
   * rent filters.
   */
  private FilterBarterPresenter injectFilterBarterPresenter(FilterBarterPresenter instance) {
    FilterBarterPresenter_MembersInjector.injectFilterModel(instance, getFilterModel());
    return instance;
  }

  /**
   * As with FilterActivity, the presenter's model and the activity hold separate filter helpers.
   */
  private FilterBarterActivity injectFilterBarterActivity(FilterBarterActivity instance) {
    FilterBarterActivity_MembersInjector.injectFilterPresenter(instance, getFilterBarterPresenter());
    FilterBarterActivity_MembersInjector.injectFilterPreferencesHelper(instance, getFilterPreferencesHelper());
    return instance;
  }

  /**
   * BarterActivity receives only the user preference helper.
   */
  private BarterActivity injectBarterActivity(BarterActivity instance) {
    BarterActivity_MembersInjector.injectUserPreferenceHelper(instance, Preconditions.checkNotNull(applicationComponent.userPreferenceHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Follows the same order and instance pattern as the chat screen, using the rent presenter.
   */
  private ChatRentActivity injectChatRentActivity(ChatRentActivity instance) {
    ChatRentActivity_MembersInjector.injectUserPreferenceHelper(instance, Preconditions.checkNotNull(applicationComponent.userPreferenceHelper(), "Cannot return null from a non-@Nullable component method"));
    ChatRentActivity_MembersInjector.injectFilterPreferencesHelper(instance, getFilterPreferencesHelper());
    ChatRentActivity_MembersInjector.injectPresenter(instance, getChatRentPresenter());
    return instance;
  }

  /**
   * Gives the rent filter presenter its own new FilterModel.
   */
  private FilterRentPresenter injectFilterRentPresenter(FilterRentPresenter instance) {
    FilterRentPresenter_MembersInjector.injectFilterModel(instance, getFilterModel());
    return instance;
  }

  /**
   * The presenter is injected before the activity's own filter helper, so the presenter's
   * FilterModel is built first.
   */
  private FilterRentActivity injectFilterRentActivity(FilterRentActivity instance) {
    FilterRentActivity_MembersInjector.injectFilterPresenter(instance, getFilterRentPresenter());
    FilterRentActivity_MembersInjector.injectFilterPreferencesHelper(instance, getFilterPreferencesHelper());
    return instance;
  }

  /**
   * The presenter is the forum screen's only injected field.
   */
  private ForumActivity injectForumActivity(ForumActivity instance) {
    ForumActivity_MembersInjector.injectPresenter(instance, getForumPresenter());
    return instance;
  }

  /**
   * AdServicesActivity receives only the user preference helper.
   */
  private AdServicesActivity injectAdServicesActivity(AdServicesActivity instance) {
    AdServicesActivity_MembersInjector.injectUserPreferenceHelper(instance, Preconditions.checkNotNull(applicationComponent.userPreferenceHelper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Collects the two required inputs. Setters can be called in any order and more than once; the
   * last non-null value is kept.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Checks activityModule first, so when both inputs are missing the message names
     * ActivityModule. The new component reads the builder's fields once, so later setter calls on
     * this builder don't affect a component that has already been built.
     */
    public ActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    /**
     * Rejects null at once with NullPointerException, so build's own null check only catches a
     * setter that was never called.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Like activityModule, this rejects null immediately and returns the builder for chaining.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
