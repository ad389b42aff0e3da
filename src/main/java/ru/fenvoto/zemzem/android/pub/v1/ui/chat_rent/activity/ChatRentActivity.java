/*
 * The rent chat: rent-on ads (edited in BuyEditingActivity, shown in BuyReviewActivity) and
 * rent-off ads (AdSellActivity), page by page, with search, the filter saved by
 * FilterRentActivity, the new-ads alert and the prices. ChatRentPresenter drives it through
 * IChatRentView; the rows call back through IInteractionWithTheAd.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.chat_rent.activity;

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
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Filter;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Image;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.enums.TypeAd;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.enums.TypeChat;
import ru.fenvoto.zemzem.android.pub.v1.data.local.preference.FilterPreferencesHelper;
import ru.fenvoto.zemzem.android.pub.v1.data.local.preference.UserPreferenceHelper;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.activity.BaseChatActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.buy.activity.BuyEditingActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.buy.activity.BuyReviewActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.chat_rent.adapter.ChatRentAdapter;
import ru.fenvoto.zemzem.android.pub.v1.ui.chat_rent.presenter.ChatRentPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.sell.view.activities.AdSellActivity;

/**
 * Supplies BaseChatActivity's hooks for rent: the preference helpers, the fixed RENT filter key,
 * FilterRentActivity, the adapter, and the load, search, price, warning and delete calls. Each is
 * passed to ChatRentPresenter, mostly with the inherited groupId; the IChatRentView methods carry
 * results back to the adapter, the buttons and the four ad screens.
 */
public class ChatRentActivity extends BaseChatActivity implements IChatRentView {

    /**
     * Set by getActivityComponent().inject(this) at the start of onCreate, so they are null before
     * that.
     */
    @Inject
    UserPreferenceHelper userPreferenceHelper;
    @Inject
    FilterPreferencesHelper filterPreferencesHelper;
    @Inject
    ChatRentPresenter presenter;

    /**
     * Bound by ButterKnife.bind in onCreate from the activity_chat_rent layout; they are null
     * until then.
     */
    @BindView(R.id.activity_chat_rent_empty_state)
    View emptyState;
    @BindView(R.id.global_activity_rent)
    View globalView;
    @BindView(R.id.activity_chat_rent_fresh_view)
    View refreshView;
    @BindView(R.id.activity_chat_rent_buttons_panel)
    View buttonsPanel;
    @BindView(R.id.activity_chat_rent_swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.activity_chat_rent_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.activity_chat_rent_btn_create_ad_admin)
    Button btnCreateAd;
    @BindView(R.id.activity_chat_btn_rent_on)
    Button btnRentOn;
    @BindView(R.id.activity_chat_rent_btn_rent_off)
    Button btnRentOff;

    /**
     * Assigned only in createAdapter. setFirstPage, addData, updateItemInAdapter and deleteAd
     * dereference it, so they depend on createAdapter having run first.
     */
    private ChatRentAdapter adapter;

    /**
     * One callback set serves both user ad rows and admin ad rows. action opens the moderation
     * dialog here. more, share and writeToAdmin go to the presenter with the current role. edit
     * opens the admin ad screen, and delete goes through confirmDelete.
     */
    private final IInteractionWithTheAd interactionWithTheAd = new IInteractionWithTheAd() {
        @Override
        public void action(Ad ad) {
            showModerationDialog(ad);
        }

        @Override
        public void more(Ad ad) {
            presenter.clickByAd(ad, role);
        }

        @Override
        public void share(Ad ad) {
            presenter.share(ad, role);
        }

        @Override
        public void clickByPhoto(List<Image> images) {
            showPhotos(images);
        }

        @Override
        public void edit(Ad ad, int position) {
            goToAdminAd(ad);
        }

        @Override
        public void writeToAdmin() {
            presenter.writeToAdmin(role);
        }

        @Override
        public void delete(Ad ad) {
            confirmDelete(ad);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the presenter and helpers are set if the base
        // class uses them during its own onCreate.
        getActivityComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_rent);
        // Must follow setContentView, because the views come from the layout just set.
        ButterKnife.bind(this);
        // Needs the bound views, so it stays after ButterKnife.bind.
        initChat(globalView, emptyState, swipeRefresh, refreshView, recyclerView);
        // The presenter gets the group before attachView and before loadIfFiltered requests the
        // first data; this chat sets no chat type, because filterKey is fixed.
        presenter.setGroupId(groupId);
        presenter.attachView(this);
        loadIfFiltered();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The role is requested again on every resume, before the presenter's own onResume.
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

    @OnClick(R.id.activity_chat_rent_btn_create_ad_admin)
    void clickByCreateAdminAd() {
        goToNewAdminAd();
    }

    @OnClick(R.id.activity_chat_btn_rent_on)
    void clickByRentOn() {
        presenter.createNewRentOn(role);
    }

    @OnClick(R.id.activity_chat_rent_btn_rent_off)
    void clickByRentOff() {
        presenter.createNewRentOff(role);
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
        // A fixed key, so the rent filter is saved and read apart from the other chats' filters.
        return TypeChat.RENT;
    }

    @Override
    protected Class<?> filterActivity() {
        return FilterRentActivity.class;
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        // The adapter gets the role current when it is created, plus the single interaction
        // object.
        adapter = new ChatRentAdapter(this, role, interactionWithTheAd);
        return adapter;
    }

    @Override
    protected void loadAds(boolean reset) {
        presenter.getAds(reset, groupId);
    }

    @Override
    protected void loadFilteredAds(boolean reset, Filter filter) {
        presenter.getFilteredAds(reset, filter, groupId);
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
        // No cast here: the rent presenter takes any Ad.
        presenter.setWarning(ad);
    }

    @Override
    protected void deleteAdOnServer(Ad ad) {
        presenter.deleteAd(ad);
    }

    // ---- IChatRentView ----

    @Override
    public void setFirstPage(List<Ad> ads) {
        adapter.setData(ads);
    }

    @Override
    public void addData(List<Ad> ads) {
        // disableLoad runs before each appended page, while setFirstPage replaces the data without
        // it.
        adapter.disableLoad();
        adapter.add(ads);
    }

    @Override
    public void updateItemInAdapter(Ad ad) {
        // A negative position counts as not found, and the update is then dropped.
        int position = positionOf(adapter.getDataSet(), ad);
        if (position >= 0) {
            adapter.updateItem(ad, position);
            // Rebinds only the changed row after updateItem has replaced its data.
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void showAlertNewAds(boolean show) {
        showNewAdsAlert(show);
    }

    @Override
    public void showCreateAdBtn(boolean show) {
        btnCreateAd.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showRentOnOffAdBtn(boolean visible) {
        // Both rent buttons are shown or hidden together by the same flag; GONE frees their space.
        btnRentOn.setVisibility(visible ? View.VISIBLE : View.GONE);
        btnRentOff.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void deleteAd(Ad ad) {
        removeFromList(adapter.getDataSet(), ad);
    }

    @Override
    public void goToNewRentOnAd() {
        // A new rent-on ad gets only the group and the RENT_ON type, with no ad id.
        // BuyEditingActivity's group and id keys are the literal strings "group_id" and "ad_id".
        startAdScreen(new Intent(this, BuyEditingActivity.class)
                .putExtra("group_id", groupId)
                .putExtra(BuyEditingActivity.TYPE, TypeAd.RENT_ON.ordinal()));
    }

    @Override
    public void goToNewRentOffAd() {
        // A new rent-off ad is opened with id 0 plus AdSellActivity's is-new flag.
        startAdScreen(rentOffIntent(0).putExtra(AdSellActivity.SELL_AD_IS_NEW_INTENT_EXTRA, true));
    }

    @Override
    public void goToRentOnEditingActivity(long id) {
        // Editing adds the "ad_id" extra to the same extras that a new rent-on ad gets.
        startAdScreen(new Intent(this, BuyEditingActivity.class)
                .putExtra("ad_id", id)
                .putExtra("group_id", groupId)
                .putExtra(BuyEditingActivity.TYPE, TypeAd.RENT_ON.ordinal()));
    }

    @Override
    public void goToRentOffEditingActivity(long id) {
        startAdScreen(rentOffIntent(id));
    }

    @Override
    public void goToRentOnReviewActivity(long id) {
        // Rent-on review uses a separate screen, BuyReviewActivity, with its own id and group keys
        // and no ad type.
        startAdScreen(new Intent(this, BuyReviewActivity.class)
                .putExtra(BuyReviewActivity.AD_ID, id)
                .putExtra(BuyReviewActivity.GROUP_ID, groupId));
    }

    @Override
    public void goToRentOffReviewActivity(long id) {
        // Rent-off review reuses the sell screen, with the review flag added.
        startAdScreen(rentOffIntent(id).putExtra(AdSellActivity.SELL_AD_IS_REVIEW, true));
    }

    /**
     * Every rent-off intent carries the id, groupId and the RENT_OFF ordinal. For example,
     * goToRentOffEditingActivity(7) opens AdSellActivity for ad 7 in this chat's group.
     */
    private Intent rentOffIntent(long id) {
        return new Intent(this, AdSellActivity.class)
                .putExtra(AdSellActivity.SELL_AD_ID_INTENT_EXTRA, id)
                .putExtra(AdSellActivity.SELL_AD_GROUP_ID_INTENT_EXTRA, groupId)
                .putExtra(AdSellActivity.TYPE, TypeAd.RENT_OFF.ordinal());
    }

    /**
     * What a row asks of the screen.
     */
    public interface IInteractionWithTheAd {
        void action(Ad ad);

        void more(Ad ad);

        void share(Ad ad);

        void clickByPhoto(List<Image> images);

        /**
         * Called from an admin ad row with its adapter position; this screen opens the admin ad
         * editor for the ad.
         */
        void edit(Ad ad, int position);

        void writeToAdmin();

        void delete(Ad ad);
    }
}
