/*
 * Exercises the rent chat screen against the in-memory store. Each test puts a rent-type group in
 * the group field, seeds or posts ads, opens the chat on that group, and checks the list's row
 * count and its upper-cased titles. The post helper walks the round trip from a chat button to an
 * ad form and back. The filter test opens the filter screen through the filter helper and checks
 * how the list changes when the filter is applied and when it is closed.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;

import java.util.function.Consumer;

import replacementserver.Store;
import ru.fenvoto.zemzem.android.pub.v1.AppTestCase;
import ru.fenvoto.zemzem.android.pub.v1.R;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.enums.TypeAd;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.enums.TypeChat;
import ru.fenvoto.zemzem.android.pub.v1.ui.buy.activity.BuyEditingActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.chat_rent.activity.ChatRentActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.chat_rent.activity.FilterRentActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.sell.view.activities.AdSellActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The rent chat (J24). */
public class RentChatTest extends AppTestCase {

    /**
     * Each test sets this before calling chat(), which reads its id and name; opening the chat
     * first would fail on null.
     */
    private Store.Group group;

    /** The chat as BusinessChatFragment opens it. */
    private ChatRentActivity chat() {
        // The extras use the keys the chat reads, the group id and the title.
        return start(ChatRentActivity.class, new Intent().putExtra("group_id", group.id).putExtra("title_chat_key", group.name));
    }

    private static int count(ChatRentActivity activity) {
        return list(activity).getAdapter().getItemCount();
    }

    private static RecyclerView list(ChatRentActivity activity) {
        return activity.findViewById(R.id.activity_chat_rent_recyclerView);
    }

    private static String title(ChatRentActivity activity, int position) {
        // Titles are compared upper-cased, as the rows show them.
        return text(row(list(activity), position), R.id.item_chat_rent_user_text_adapter_view_title);
    }

    @Test
    public void rentAdsArrivePageByPage() {
        group = newGroup("Warehouses", TypeChat.RENT.ordinal());
        // Twelve ads, two more than the first page shows.
        for (int i = 1; i <= 12; i++) newAd(group, admin(), TypeAd.RENT_OFF.ordinal(), "Warehouse " + i);
        ChatRentActivity activity = chat();
        // The first page holds ten rows, newest first, so ad 12 is on top and ads 1 and 2 wait for
        // the next page.
        await(() -> count(activity) == 10);
        assertEquals("WAREHOUSE 12", title(activity, 0));
        scrollToEnd(list(activity));
        // Scrolling to the end brings in the next page with the two remaining ads.
        await(() -> count(activity) == 12);
    }

    /** Taps a chat button and posts the ad on the screen it opens; the chat hears the result. */
    private void post(ChatRentActivity chat, int button, Consumer<View> fill) {
        click(chat.findViewById(android.R.id.content), button);
        // The intent is only peeked, so it stays queued while the helper follows it to the form
        // and later answers it.
        Intent intent = shadowOf(chat).peekNextStartedActivityForResult().intent;
        // The count is taken before the form is filled, so the wait below sees exactly one new ad.
        int before = store.ads.size();
        // Rent-on opens the buy editor and rent-off the sell editor. The intent's target class
        // decides which screen to follow.
        Activity screen = intent.getComponent().getClassName().equals(BuyEditingActivity.class.getName())
                ? follow(BuyEditingActivity.class) : follow(AdSellActivity.class);
        fill.accept(screen.findViewById(android.R.id.content));
        await(() -> store.ads.size() == before + 1 && screen.isFinishing());
        // Hands the form's result code back to the chat with no data, as a finishing screen would.
        // The chat is expected to react by showing the new ad.
        shadowOf(chat).receiveResult(intent, shadowOf(screen).getResultCode(), null);
    }

    @Test
    public void aSearchAnsweredAfterTheChatClosedIsDropped() {
        group = newGroup("Rent", TypeChat.RENT.ordinal());
        ChatRentActivity activity = chat();
        searchAndCloseBeforeTheAnswer(activity, "crane");
    }

    @Test
    public void rentOnAndRentOffAdsArePostedFromTheButtonsAndShown() {
        group = newGroup("Warehouses", TypeChat.RENT.ordinal());
        Store.User ivan = newUser("Ivan", "79001112233", Store.ROLE_USER);
        ivan.groupIds.add(group.id);
        signIn(ivan);
        ChatRentActivity chat = chat();
        post(chat, R.id.activity_chat_btn_rent_on, form -> {
            type(form, R.id.activity_buy_editing_editText_product_name, "A warehouse wanted");
            type(form, R.id.activity_buy_editing_editText_description, "500 m2");
            type(form, R.id.activity_buy_editing_editText_phone, "79001112233");
            click(form, R.id.activity_buy_editing_button_save);
        });
        post(chat, R.id.activity_chat_rent_btn_rent_off, form -> {
            type(form, R.id.fragment_edit_sell_ad_edit_ad_title, "A warehouse to let");
            type(form, R.id.fragment_edit_sell_ad_edit_description, "800 m2");
            type(form, R.id.fragment_edit_sell_ad_edit_price, "1000");
            type(form, R.id.fragment_edit_sell_ad_edit_phone, "79001112233");
            click(form, R.id.fragment_edit_sell_ad_button_save_ad);
        });
        // Each button makes its own ad type: exactly one rent-on ad and one rent-off ad.
        assertEquals(1, store.ads.values().stream().filter(ad -> ad.type == TypeAd.RENT_ON.ordinal()).count());
        assertEquals(1, store.ads.values().stream().filter(ad -> ad.type == TypeAd.RENT_OFF.ordinal()).count());
        await(() -> count(chat) == 2);
        // Newest first, so the rent-off ad, posted second, is on top.
        assertEquals("A WAREHOUSE TO LET", title(chat, 0));
        assertEquals("A WAREHOUSE WANTED", title(chat, 1));
    }

    @Test
    public void aRentFilterNarrowsTheListAndClearingItRestoresIt() {
        group = newGroup("Warehouses", TypeChat.RENT.ordinal());
        newAd(group, admin(), TypeAd.RENT_ON.ordinal(), "A warehouse wanted");
        newAd(group, admin(), TypeAd.RENT_OFF.ordinal(), "A warehouse to let");
        ChatRentActivity chat = chat();
        await(() -> count(chat) == 2);
        filter(chat, FilterRentActivity.class, filter -> {
            click(filter.findViewById(android.R.id.content), R.id.activity_filter_rent_textView_type);
            // Item 1 of the type list is the choice that keeps only the rent-off ad, as the count
            // and title below show.
            pickItem(1);
            click(filter.findViewById(android.R.id.content), R.id.activity_filter_rent_btn_find);
        });
        await(() -> count(chat) == 1);
        assertEquals("A WAREHOUSE TO LET", title(chat, 0));

        // Closing the filter from its menu clears it, and the list goes back to both ads.
        filter(chat, FilterRentActivity.class, filter -> shadowOf(filter).clickMenuItem(R.id.menu_close_filter));
        await(() -> count(chat) == 2);
    }
}
