/*
 * Dagger component that injects members into the app's activities, with one inject method per
 * activity class. Its only parent is ApplicationComponent, so beyond ActivityModule an activity
 * can receive only what that parent exposes through its provision methods: context, application,
 * preferences helpers, the qualified RestService and the connection service. Bindings scoped
 * @PerActivity are shared only within one instance of this component. To get a new instance, build
 * it with a built ApplicationComponent and an ActivityModule.
 */
package ru.fenvoto.zemzem.android.pub.v1.injection.component;

import dagger.Component;

import ru.fenvoto.zemzem.android.pub.v1.injection.module.ActivityModule;
import ru.fenvoto.zemzem.android.pub.v1.injection.scope.PerActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.access_order.view.AccessOrderActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.access_order.view.ContractOfferActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.admin_ad.view.activity.AdministratorAdActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.auth.activity.AuthorizationActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.barter.view.activities.BarterActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.buy.activity.BuyEditingActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.buy.activity.BuyReviewActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.chat.activities.ChatActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.chat.activities.FilterActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.chat_barter.activities.ChatBarterActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.chat_barter.activities.FilterBarterActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.chat_rent.activity.ChatRentActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.chat_rent.activity.FilterRentActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.forum.ForumActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.invitation.activity.InvitationActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.main.activity.MainActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.phone_confirmation.activity.PhoneConfirmationActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.profile.activity.UserProfileActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.rules.view.activity.PlatformRulesActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.sell.view.activities.AdSellActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.services.view.activities.AdServicesActivity;

/**
 * This component inject dependencies to all Activitys across the application
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    void inject(AuthorizationActivity authenticationActivity);

    void inject(InvitationActivity invitationActivity);

    void inject(PhoneConfirmationActivity phoneConfirmationActivity);

    void inject(MainActivity mainActivity);

    void inject(ChatActivity chatActivity);

    void inject(BarterActivity barterActivity);

    void inject(ChatBarterActivity chatActivity);

    void inject(ChatRentActivity chatActivity);

    void inject(UserProfileActivity  userProfileActivity);

    /**
     * Each filter screen has its own inject method. A new filter activity must add one here or its
     * fields stay null.
     */
    void inject(FilterActivity filterActivity);

    void inject(FilterBarterActivity filterActivity);

    void inject(FilterRentActivity filterActivity);

    void inject(ForumActivity  forumActivity);

    void inject(PlatformRulesActivity  platformRulesActivity);

    void inject(AdministratorAdActivity  administratorAdActivity);

    void inject(BuyReviewActivity buyReviewActivity);

    void inject(BuyEditingActivity buyEditingActivity);

    void inject(AccessOrderActivity accessOrderActivity);

    void inject(ContractOfferActivity contractOfferActivity);

    /**
     * Each new activity that needs injection must add an overload like this one. Without it,
     * calling inject on that activity does not compile or falls back to a supertype method.
     */
    void inject(AdSellActivity sellActivity);

    void inject(AdServicesActivity servicesActivity);
}
