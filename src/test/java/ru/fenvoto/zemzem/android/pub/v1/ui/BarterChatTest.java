/*
 * Drives the barter and services chat screen, its filter screen, and the barter and services ad
 * screens against the replacement server. The chat helper builds the intent the screen expects,
 * list and count read its RecyclerView, and member signs in a user who belongs to the group. Tests
 * seed ads in the store, wait on the list's item count as requests complete, and check the store
 * after each form is sent. Paging, search, filters and a saved filter period are covered, as well
 * as posting, reviewing and editing ads with or without photos and prices.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;

import org.junit.Test;

import replacementserver.Store;
import ru.fenvoto.zemzem.android.pub.v1.AppTestCase;
import ru.fenvoto.zemzem.android.pub.v1.R;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Period;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.enums.TypeAd;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.enums.TypeChat;
import ru.fenvoto.zemzem.android.pub.v1.data.local.preference.FilterPreferencesHelper;
import ru.fenvoto.zemzem.android.pub.v1.ui.barter.view.activities.BarterActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.chat_barter.activities.ChatBarterActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.chat_barter.activities.FilterBarterActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.services.view.activities.AdServicesActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The barter and services chat (J21) and their ad screens (J22, J23). */
public class BarterChatTest extends AppTestCase {

    /** The chat as BusinessChatFragment opens it. */
    private ChatBarterActivity chat(Store.Group group) {
        Intent intent = new Intent().putExtra("group_id", group.id).putExtra("title_chat_key", group.name);
        // Only a services chat gets a "type_id" extra; a barter chat is opened without one. The
        // filter test checks that this value comes back in the filter's result.
        if (group.type == TypeChat.SERVICES.ordinal()) intent.putExtra("type_id", group.type);
        return start(ChatBarterActivity.class, intent);
    }

    private static RecyclerView list(ChatBarterActivity activity) {
        return activity.findViewById(R.id.activity_chat_barter_recyclerView);
    }

    private static int count(ChatBarterActivity activity) {
        // Tests wait on this count, which grows as pages or search results arrive.
        return list(activity).getAdapter().getItemCount();
    }

    /**
     * Membership is written to the store before signing in, and the user is returned.
     */
    private Store.User member(Store.Group group) {
        Store.User ivan = newUser("Ivan", "79001112233", Store.ROLE_USER);
        ivan.groupIds.add(group.id);
        signIn(ivan);
        return ivan;
    }

    @Test
    public void barterAdsPageInAndASearchNarrowsThem() {
        Store.Group group = newGroup("Swap", TypeChat.BARTER.ordinal());
        // Eleven "Rice for wheat" ads plus "Apples for pears" make 12. The first page shows 10,
        // and scrolling to the end loads the other 2.
        for (int i = 1; i <= 11; i++) newAd(group, admin(), TypeAd.BARTER.ordinal(), "Rice for wheat " + i);
        newAd(group, admin(), TypeAd.BARTER.ordinal(), "Apples for pears");
        ChatBarterActivity activity = chat(group);
        await(() -> count(activity) == 10);
        scrollToEnd(list(activity));
        await(() -> count(activity) == 12);

        SearchView search = (SearchView) optionsMenu(activity).findItem(R.id.action_search).getActionView();
        // Passing true submits the query; only the last seeded ad contains "pears".
        search.setQuery("pears", true);
        await(() -> count(activity) == 1);
        // Row titles are shown upper-cased.
        assertEquals("APPLES FOR PEARS", text(row(list(activity), 0), R.id.item_chat_barter_text_adapter_view_title));
    }

    @Test
    public void aSearchAnsweredAfterTheChatClosedIsDropped() {
        ChatBarterActivity activity = chat(newGroup("Swap", TypeChat.BARTER.ordinal()));
        // The search's answer must be dropped when it arrives after the chat has closed.
        searchAndCloseBeforeTheAnswer(activity, "pears");
    }

    @Test
    public void aFilterNarrowsAServicesChat() {
        Store.Group group = newGroup("Services", TypeChat.SERVICES.ordinal());
        newAd(group, admin(), TypeAd.SERVICES.ordinal(), "Translation");
        newAd(group, admin(), TypeAd.SERVICES.ordinal(), "Accounting");
        ChatBarterActivity activity = chat(group);
        await(() -> count(activity) == 2);

        // The intent returned here carries the chat type back from the filter screen.
        Intent intent = filter(activity, FilterBarterActivity.class, filter -> {
            // "account" matches "Accounting" but not "Translation".
            type(filter.findViewById(android.R.id.content), R.id.filter_barter_screen_editText, "account");
            click(filter.findViewById(android.R.id.content), R.id.filter_barter_screen_btn_find);
        });
        assertEquals(TypeChat.SERVICES.ordinal(), intent.getIntExtra("type_id", -1));
        await(() -> count(activity) == 1);
        assertEquals("ACCOUNTING", text(row(list(activity), 0), R.id.item_chat_services_user_text_adapter_view_title));
    }

    @Test
    public void aReopenedFilterKeepsItsPeriod() {
        Store.Group group = newGroup("Swap", TypeChat.BARTER.ordinal());
        // Backdates this ad by five days: 3600_000L is one hour in milliseconds, multiplied by 5 *
        // 24.
        newAd(group, admin(), TypeAd.BARTER.ordinal(), "Rice for wheat").createdAt -= 5 * 24 * 3600_000L;
        newAd(group, admin(), TypeAd.BARTER.ordinal(), "Apples for pears");
        ChatBarterActivity activity = chat(group);
        await(() -> count(activity) == 2);
        filter(activity, FilterBarterActivity.class, filter -> {
            click(filter.findViewById(android.R.id.content), R.id.filter_barter_screen_textView_period);
            // Picks the third period item. The saved period is later expected to be Period.TODAY,
            // which drops the five-day-old ad.
            pickItem(2);
            click(filter.findViewById(android.R.id.content), R.id.filter_barter_screen_btn_find);
        });
        await(() -> count(activity) == 1);
        // Reopening the filter and pressing find without touching the period must keep the saved
        // period and the single result.
        filter(activity, FilterBarterActivity.class,
                filter -> click(filter.findViewById(android.R.id.content), R.id.filter_barter_screen_btn_find));
        assertEquals(Period.TODAY.ordinal(), new FilterPreferencesHelper(app()).getCode(TypeChat.BARTER));
        await(() -> count(activity) == 1);
        assertEquals("APPLES FOR PEARS", text(row(list(activity), 0), R.id.item_chat_barter_text_adapter_view_title));
    }

    @Test
    public void aBarterAdWithAPhotoAndAnOwnPriceIsPostedReviewedAndEdited() throws Exception {
        picture("rice.png");
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Store.Group group = newGroup("Swap", TypeChat.BARTER.ordinal());
        member(group);
        ChatBarterActivity chat = chat(group);
        click(chat.findViewById(android.R.id.content), R.id.activity_chat_btn_create_ad_barter);
        Intent newIntent = shadowOf(chat).peekNextStartedActivityForResult().intent;
        BarterActivity adding = follow(BarterActivity.class);
        // Picks one photo, which the stored ad must list as one image id.
        pickPhotos(adding, (RecyclerView) adding.findViewById(R.id.fragment_barter_addition_recycler_view), 1);
        View form = adding.findViewById(android.R.id.content);
        type(form, R.id.fragment_barter_addition_editText_product, "Rice");
        type(form, R.id.fragment_barter_addition_editText_description, "For wheat");
        type(form, R.id.fragment_barter_addition_editText_price, "100");
        // The own price is stored as the ad's price2, checked as 90 below.
        type(form, R.id.fragment_barter_addition_editText_own_price, "90");
        type(form, R.id.fragment_barter_addition_editText_phone, "79001112233");
        click(form, R.id.fragment_barter_addition_btn_send);
        await(() -> store.ads.size() == 1 && adding.isFinishing());
        Store.Ad ad = store.ads.values().iterator().next();
        assertEquals(TypeAd.BARTER.ordinal(), ad.type);
        assertEquals(90, ad.price2);
        assertEquals(1, ad.imageIds.size());

        shadowOf(chat).receiveResult(newIntent, shadowOf(adding).getResultCode(), null);
        await(() -> count(chat) == 1);
        click(row(list(chat), 0), R.id.item_chat_barter_btn_share);
        // Captured before follow() so the chat can get the review screen's result code later.
        Intent reviewIntent = shadowOf(chat).peekNextStartedActivityForResult().intent;
        BarterActivity review = follow(BarterActivity.class);
        await(() -> review.findViewById(R.id.fragment_barter_review_text_title) != null
                && "RICE".equals(text(review.findViewById(android.R.id.content), R.id.fragment_barter_review_text_title)));
        // The edit menu item shows the addition form inside the same BarterActivity. The wait
        // covers that field appearing with the saved title.
        shadowOf(review).clickMenuItem(R.id.menu_edit_ad);
        await(() -> review.findViewById(R.id.fragment_barter_addition_editText_product) != null
                && "Rice".equals(text(review.findViewById(android.R.id.content), R.id.fragment_barter_addition_editText_product)));
        type(review.findViewById(android.R.id.content), R.id.fragment_barter_addition_editText_product, "Brown rice");
        type(review.findViewById(android.R.id.content), R.id.fragment_barter_addition_editText_own_price, "80");
        click(review.findViewById(android.R.id.content), R.id.fragment_barter_addition_btn_send);
        // Waits for the store's ad to take the new own price and for the screen to finish.
        await(() -> ad.price2 == 80 && review.isFinishing());
        shadowOf(chat).receiveResult(reviewIntent, shadowOf(review).getResultCode(), null);
        // After the result is handed back, the chat reloads and shows the new title upper-cased.
        await(() -> "BROWN RICE".equals(text(row(list(chat), 0), R.id.item_chat_barter_text_adapter_view_title)));
    }

    /** A member's new barter ad, filled in but for its prices. */
    private BarterActivity barterFormWithoutPrices() {
        Store.Group group = newGroup("Swap", TypeChat.BARTER.ordinal());
        member(group);
        ChatBarterActivity chat = chat(group);
        click(chat.findViewById(android.R.id.content), R.id.activity_chat_btn_create_ad_barter);
        BarterActivity adding = follow(BarterActivity.class);
        View form = adding.findViewById(android.R.id.content);
        type(form, R.id.fragment_barter_addition_editText_product, "Rice");
        type(form, R.id.fragment_barter_addition_editText_description, "For wheat");
        type(form, R.id.fragment_barter_addition_editText_phone, "79001112233");
        // Returned with send not yet pressed, so each test chooses how to send.
        return adding;
    }

    @Test
    public void aBarterAdWithoutPricesIsPosted() {
        BarterActivity adding = barterFormWithoutPrices();
        View form = adding.findViewById(android.R.id.content);
        click(form, R.id.fragment_barter_addition_btn_send);
        // Leaving both prices empty must not stop the ad from being posted.
        await(() -> store.ads.size() == 1 && adding.isFinishing());
    }

    @Test
    public void aBarterAdSentAsTheScreenPausesIsPostedAndTheScreenCloses() {
        BarterActivity adding = barterFormWithoutPrices();
        View form = adding.findViewById(android.R.id.content);
        // Send is pressed as the screen pauses. The ad must still be posted and the screen must
        // still close.
        pauseBeforeTheAnswer(adding, () -> click(form, R.id.fragment_barter_addition_btn_send));
        await(() -> store.ads.size() == 1 && adding.isFinishing());
    }

    @Test
    public void aServicesAdIsPostedAndReviewed() {
        Store.Group group = newGroup("Services", TypeChat.SERVICES.ordinal());
        member(group);
        ChatBarterActivity chat = chat(group);
        // In a services chat, the same create button opens AdServicesActivity instead of
        // BarterActivity.
        click(chat.findViewById(android.R.id.content), R.id.activity_chat_btn_create_ad_barter);
        Intent newIntent = shadowOf(chat).peekNextStartedActivityForResult().intent;
        AdServicesActivity adding = follow(AdServicesActivity.class);
        View form = adding.findViewById(android.R.id.content);
        // The services form uses the sell form's field ids.
        type(form, R.id.fragment_edit_sell_ad_edit_ad_title, "Translation");
        type(form, R.id.fragment_edit_sell_ad_edit_description, "Chinese and Russian");
        type(form, R.id.fragment_edit_sell_ad_edit_price, "30");
        type(form, R.id.fragment_edit_sell_ad_edit_phone, "79001112233");
        click(form, R.id.fragment_edit_sell_ad_button_save_ad);
        await(() -> store.ads.size() == 1 && adding.isFinishing());
        Store.Ad ad = store.ads.values().iterator().next();
        assertEquals(TypeAd.SERVICES.ordinal(), ad.type);

        shadowOf(chat).receiveResult(newIntent, shadowOf(adding).getResultCode(), null);
        await(() -> count(chat) == 1);
        // Services rows have their own share button id, separate from barter rows.
        click(row(list(chat), 0), R.id.item_chat_services_user_btn_share);
        AdServicesActivity review = follow(AdServicesActivity.class);
        await(() -> review.findViewById(R.id.fragment_review_text_title) != null
                && "TRANSLATION".equals(text(review.findViewById(android.R.id.content), R.id.fragment_review_text_title)));
        assertEquals("Chinese and Russian", text(review.findViewById(android.R.id.content), R.id.fragment_review_text_description));
    }
}
