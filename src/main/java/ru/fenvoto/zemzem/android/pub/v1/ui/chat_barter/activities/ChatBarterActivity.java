/*
 * The barter chat (and, with "type_id" SERVICES, the services chat): barter ads (BarterActivity)
 * or services ads (AdServicesActivity) and admin ads, page by page, with search, the filter saved
 * by FilterBarterActivity under the chat's own type, the new-ads alert and the prices.
 * ChatBarterPresenter drives it through IChatBarterView; the rows call back through
 * IInteractionWithTheBarter and IInteractionWithTheAdminAd.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.chat_barter.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import javax.inject.Inject;

import ru.fenvoto.zemzem.android.pub.v1.R;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Ad;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Barter;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Filter;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Image;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.enums.TypeAd;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.enums.TypeChat;
import ru.fenvoto.zemzem.android.pub.v1.data.local.preference.FilterPreferencesHelper;
import ru.fenvoto.zemzem.android.pub.v1.data.local.preference.UserPreferenceHelper;
import ru.fenvoto.zemzem.android.pub.v1.ui.barter.view.activities.BarterActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.activity.BaseChatActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.chat_barter.adapters.ChatBarterAdapter;
import ru.fenvoto.zemzem.android.pub.v1.ui.chat_barter.presenters.ChatBarterPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.services.view.activities.AdServicesActivity;

/**
 * Fills in BaseChatActivity's hooks (preference helpers, filter key and screen, adapter, and the
 * load, search, price, warning and delete calls), passing each call to ChatBarterPresenter, mostly
 * with the inherited groupId; the IChatBarterView methods carry the presenter's results back to
 * the adapter, the buttons and the ad screens.
 */
public class ChatBarterActivity extends BaseChatActivity implements IChatBarterView {

    /**
     * Set by getActivityComponent().inject(this) at the start of onCreate, so they are null before
     * that call.
     */
    @Inject
    UserPreferenceHelper userPreferenceHelper;
    @Inject
    FilterPreferencesHelper filterPreferencesHelper;
    @Inject
    ChatBarterPresenter presenter;

    /**
     * Bound by ButterKnife.bind in onCreate from the activity_chat_barter layout; they are null
     * until then.
     */
    @BindView(R.id.activity_chat_barter_empty_state)
    View emptyState;
    @BindView(R.id.global_activity_chat_barter)
    View globalView;
    @BindView(R.id.activity_chat_barter_fresh_view)
    View refreshView;
    @BindView(R.id.activity_chat_barter_buttons_panel)
    View buttonsPanel;
    @BindView(R.id.activity_chat_barter_swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.activity_chat_barter_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.activity_chat_barter_btn_create_ad_admin)
    Button btnCreateAd;
    @BindView(R.id.activity_chat_btn_create_ad_barter)
    Button btnCreateBarter;

    /**
     * Assigned only in createAdapter. setFirstPage, addData, updateItemInAdapter and deleteBarter
     * dereference it, so they depend on createAdapter having already run.
     */
    private ChatBarterAdapter adapter;

    /**
     * Row callbacks. action opens the moderation dialog on this screen. more, share and
     * writeToAdmin go to the presenter with the inherited role as it is at the moment of the
     * click.
     */
    private final IInteractionWithTheBarter interactionWithTheBarter = new IInteractionWithTheBarter() {
        @Override
        public void action(Barter barter) {
            showModerationDialog(barter);
        }

        @Override
        public void more(Barter barter) {
            presenter.more(barter, role);
        }

        @Override
        public void share(Barter barter) {
            presenter.share(barter, role);
        }

        @Override
        public void clickByPhoto(List<Image> images) {
            showPhotos(images);
        }

        @Override
        public void writeToAdmin() {
            presenter.writeToAdmin(role);
        }
    };

    /**
     * Admin ad rows: edit opens the admin ad screen for the barter, and delete goes through the
     * base class's confirmDelete instead of calling the presenter directly.
     */
    private final IInteractionWithTheAdminAd interactionWithTheAdminAd = new IInteractionWithTheAdminAd() {
        @Override
        public void edit(Barter barter, int position) {
            goToAdminAd(barter);
        }

        @Override
        public void delete(Barter barter) {
            confirmDelete(barter);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the presenter and both helpers are already set
        // if the base class calls userPreferences() or filterPreferences() during its own
        // onCreate.
        getActivityComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_barter);
        // Binding must follow setContentView, because the views are looked up in the layout just
        // set.
        ButterKnife.bind(this);
        // Needs the bound views, so it cannot move above ButterKnife.bind.
        initChat(globalView, emptyState, swipeRefresh, refreshView, recyclerView);
        // Only the services chat relabels the create button; the barter chat keeps the layout's
        // text.
        if (isServices()) btnCreateBarter.setText(R.string.services_btn_create_ad_screen);
        // The group and the chat type reach the presenter before attachView, and before
        // loadIfFiltered asks for the first data.
        presenter.setGroupId(groupId);
        presenter.setTypeChat(filterKey());
        presenter.attachView(this);
        loadIfFiltered();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.getRole();
        presenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    private boolean isServices() {
        // Compares against the enum's ordinal, so any other typeChatId counts as a barter chat. If
        // typeChatId equals TypeChat.SERVICES.ordinal(), this returns true and filterKey gives
        // SERVICES; any other value gives BARTER.
        return typeChatId == TypeChat.SERVICES.ordinal();
    }

    @OnClick(R.id.activity_chat_barter_btn_create_ad_admin)
    void clickByCreateAdminAd() {
        goToNewAdminAd();
    }

    @OnClick(R.id.activity_chat_btn_create_ad_barter)
    void createBarter() {
        presenter.createBarter(role);
    }

    // ---- BaseChatActivity ----

    @Override
    protected UserPreferenceHelper userPreferences() {
        return userPreferenceHelper;
    }

    @Override
    protected FilterPreferencesHelper filterPreferences() {
        return filterPreferencesHelper;
    }

    @Override
    protected TypeChat filterKey() {
        // This key keeps the saved barter and services filters apart, and onCreate also passes it
        // to presenter.setTypeChat.
        return isServices() ? TypeChat.SERVICES : TypeChat.BARTER;
    }

    @Override
    protected Class<?> filterActivity() {
        return FilterBarterActivity.class;
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        adapter = new ChatBarterAdapter(this, role, interactionWithTheBarter, interactionWithTheAdminAd);
        return adapter;
    }

    @Override
    protected void loadAds(boolean reset) {
        presenter.getBarters(reset, groupId);
    }

    @Override
    protected void loadFilteredAds(boolean reset, Filter filter) {
        presenter.getFilteredBarters(reset, filter, groupId);
    }

    @Override
    protected void searchAds(String query, boolean reset) {
        presenter.search(query, reset, groupId);
    }

    @Override
    protected void getPrices() {
        presenter.getPrices();
    }

    @Override
    protected void savePrices(String title, String text) {
        presenter.savePrices(title, text);
    }

    @Override
    protected void setWarning(Ad ad) {
        // The cast assumes every ad handed back here came from this chat's list of Barter objects;
        // any other Ad throws ClassCastException.
        presenter.setWarning((Barter) ad);
    }

    @Override
    protected void deleteAdOnServer(Ad ad) {
        presenter.deleteBarter((Barter) ad);
    }

    // ---- IChatBarterView ----

    @Override
    public void setFirstPage(List<Barter> barters) {
        adapter.setData(barters);
    }

    @Override
    public void addData(List<Barter> barters) {
        // disableLoad runs before each appended page, while setFirstPage replaces the whole data
        // set without it.
        adapter.disableLoad();
        adapter.add(barters);
    }

    @Override
    public void updateItemInAdapter(Barter barter) {
        // A negative position counts as not found, for example a barter not on the loaded pages,
        // and the update is then dropped.
        int position = positionOf(adapter.getDataSet(), barter);
        if (position >= 0) {
            adapter.updateItem(barter, position);
            // updateItem replaces the row's data, and notifyItemChanged makes the RecyclerView
            // rebind just that row.
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void showAlertNewBarter(boolean visible) {
        showNewAdsAlert(visible);
    }

    @Override
    public void showCreateAdminAdBtn(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden button takes no room in the layout.
        btnCreateAd.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showCreateBarterBtn(boolean visible) {
        btnCreateBarter.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void deleteBarter(Barter barter) {
        removeFromList(adapter.getDataSet(), barter);
    }

    @Override
    public void shareBarter(Barter barter) {
        shareAd(barter);
    }

    @Override
    public void startProgressDialogDeleteBarter() {
        startProgressDialogDeleteAd();
    }

    @Override
    public void stopProgressDialogDeleteBarter() {
        stopProgressDialogDeleteAd();
    }

    @Override
    public void goToNewBarter() {
        // A new ad opens with id 0 plus the is-new flag; in a services chat the same extras go to
        // AdServicesActivity.
        startAdScreen(adIntent(0).putExtra(BarterActivity.BARTER_AD_IS_NEW_INTENT_EXTRA, true));
    }

    @Override
    public void goToBarterEditingActivity(long barterId) {
        startAdScreen(adIntent(barterId));
    }

    @Override
    public void goToBarterReviewActivity(long barterId) {
        // Opens the same screen as editing, with the review flag added.
        startAdScreen(adIntent(barterId).putExtra(BarterActivity.BARTER_AD_IS_REVIEW, true));
    }

    /** A barter ad's screen, or a services ad's in a services chat; the extras' names are the same. */
    private Intent adIntent(long id) {
        // groupId is always added. For example, in a barter chat goToBarterEditingActivity(42)
        // starts BarterActivity with id 42 and this chat's group.
        Intent intent = new Intent(this, isServices() ? AdServicesActivity.class : BarterActivity.class)
                .putExtra(BarterActivity.BARTER_AD_ID_INTENT_EXTRA, id)
                .putExtra(BarterActivity.BARTER_AD_GROUP_ID_INTENT_EXTRA, groupId);
        // Only the services screen also gets an ad type: the ordinal of TypeAd.SERVICES.
        if (isServices()) intent.putExtra(AdServicesActivity.TYPE, TypeAd.SERVICES.ordinal());
        return intent;
    }

    /**
     * What a barter or services row asks of the screen.
     */
    public interface IInteractionWithTheBarter {
        void action(Barter barter);

        void more(Barter barter);

        void share(Barter barter);

        void clickByPhoto(List<Image> images);

        void writeToAdmin();
    }

    /**
     * What an admin ad's row asks of the screen.
     */
    public interface IInteractionWithTheAdminAd {
        /**
         * Called from an admin ad row with its adapter position; this screen opens the admin ad
         * editor for that barter.
         */
        void edit(Barter barter, int position);

        void delete(Barter barter);
    }
}
