/*
 * The buy/sell chat (and, with "type_id" LOGISTIC, the logistic chat of customs and transport
 * ads): the ads of one group, page by page, with search, the filter saved by FilterActivity, the
 * new-ads alert, the prices, and the moves to the ad screens. ChatPresenter drives it through
 * IChatView; the rows call back through IInteractionWithTheAd.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.chat.activities;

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
import ru.fenvoto.zemzem.android.pub.v1.ui.chat.adapters.ChatAdapter;
import ru.fenvoto.zemzem.android.pub.v1.ui.chat.presenter.ChatPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.sell.view.activities.AdSellActivity;

public class ChatActivity extends BaseChatActivity implements IChatView {

    @Inject
    UserPreferenceHelper userPreferenceHelper;
    @Inject
    FilterPreferencesHelper filterPreferencesHelper;
    @Inject
    ChatPresenter presenter;

    @BindView(R.id.activity_chat_empty_state)
    View emptyState;
    @BindView(R.id.global_activity_fruits_vegetables)
    View globalView;
    @BindView(R.id.activity_chat_fresh_view)
    View refreshView;
    @BindView(R.id.activity_chat_buttons_panel)
    View buttonsPanel;
    @BindView(R.id.activity_chat_swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.activity_chat_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.activity_chat_btn_create_ad_admin)
    Button btnCreateAd;
    @BindView(R.id.activity_chat_btn_buy)
    Button btnBuy;
    @BindView(R.id.activity_chat_btn_sell)
    Button btnSell;

    private ChatAdapter adapter;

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
        getActivityComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        initChat(globalView, emptyState, swipeRefresh, refreshView, recyclerView);
        if (isLogistic()) {
            btnBuy.setText(R.string.chat_logistic_btn_customs);
            btnSell.setText(R.string.chat_logistic_btn_transport);
        }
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

    private boolean isLogistic() {
        return typeChatId == TypeChat.LOGISTIC.ordinal();
    }

    @OnClick(R.id.activity_chat_btn_create_ad_admin)
    void clickByCreateAdminAd() {
        goToNewAdminAd();
    }

    @OnClick(R.id.activity_chat_btn_buy)
    void clickByBuy() {
        presenter.createNewBuy(role);
    }

    @OnClick(R.id.activity_chat_btn_sell)
    void clickBySell() {
        presenter.createNewSell(role);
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
        return isLogistic() ? TypeChat.LOGISTIC : TypeChat.BUY_SELL;
    }

    @Override
    protected Class<?> filterActivity() {
        return FilterActivity.class;
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        adapter = new ChatAdapter(this, role, interactionWithTheAd);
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
        presenter.setWarning(ad);
    }

    @Override
    protected void deleteAdOnServer(Ad ad) {
        presenter.deleteAd(ad);
    }

    // ---- IChatView ----

    @Override
    public void setFirstPage(List<Ad> items) {
        adapter.setData(items);
    }

    @Override
    public void addData(List<Ad> items) {
        adapter.disableLoad();
        adapter.add(items);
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
    public void showBuySellAdBtn(boolean show) {
        btnBuy.setVisibility(show ? View.VISIBLE : View.GONE);
        btnSell.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateItemInAdapter(Ad ad) {
        int position = positionOf(adapter.getDataSet(), ad);
        if (position >= 0) {
            adapter.updateItem(ad, position);
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void goToNewSellAd() {
        startAdScreen(sellAdIntent(0).putExtra(AdSellActivity.SELL_AD_IS_NEW_INTENT_EXTRA, true));
    }

    @Override
    public void goToNewBuyAd() {
        startAdScreen(new Intent(this, BuyEditingActivity.class)
                .putExtra("group_id", groupId)
                .putExtra(BuyEditingActivity.TYPE, (isLogistic() ? TypeAd.CUSTOMS : TypeAd.BUY).ordinal()));
    }

    @Override
    public void goToBuyReviewActivity(long adId) {
        startAdScreen(new Intent(this, BuyReviewActivity.class)
                .putExtra(BuyReviewActivity.AD_ID, adId)
                .putExtra(BuyReviewActivity.GROUP_ID, groupId));
    }

    @Override
    public void goToSellReviewActivity(long adId) {
        startAdScreen(sellAdIntent(adId).putExtra(AdSellActivity.SELL_AD_IS_REVIEW, true));
    }

    @Override
    public void goToBuyEditingActivity(long adId) {
        startAdScreen(new Intent(this, BuyEditingActivity.class).putExtra("ad_id", adId).putExtra("group_id", groupId));
    }

    @Override
    public void goToSellEditingActivity(long adId) {
        startAdScreen(sellAdIntent(adId));
    }

    private Intent sellAdIntent(long adId) {
        return new Intent(this, AdSellActivity.class)
                .putExtra(AdSellActivity.SELL_AD_ID_INTENT_EXTRA, adId)
                .putExtra(AdSellActivity.SELL_AD_GROUP_ID_INTENT_EXTRA, groupId)
                .putExtra(AdSellActivity.TYPE, (isLogistic() ? TypeAd.TRANSPORT : TypeAd.SELL).ordinal());
    }

    @Override
    public void deleteAd(Ad ad) {
        removeFromList(adapter.getDataSet(), ad);
    }

    /**
     * What a row asks of the screen.
     */
    public interface IInteractionWithTheAd {
        void action(Ad ad);

        void more(Ad ad);

        void share(Ad ad);

        void clickByPhoto(List<Image> images);

        void edit(Ad ad, int position);

        void writeToAdmin();

        void delete(Ad ad);
    }
}
