/*
 * Drives ChatActivity against the test Store. Each test seeds a group and its ads, opens the chat
 * with the extras the chat list passes, waits for the RecyclerView to reach an expected count, and
 * then acts through rows, menus and dialogs. The tests cover paging and the fresh-ads alert,
 * search, filters kept per chat type, admin moderation, the prices dialog, the share and mail
 * intents, and the sign-in redirect for guests. Titles are compared upper-cased, as the rows show
 * them. Changes the app makes are checked by waiting on Store fields, not only on the UI.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;

import org.junit.Test;

import replacementserver.Store;
import ru.fenvoto.zemzem.android.pub.v1.AppTestCase;
import ru.fenvoto.zemzem.android.pub.v1.R;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.enums.TypeAd;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.enums.TypeChat;
import ru.fenvoto.zemzem.android.pub.v1.ui.auth.activity.AuthorizationActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.chat.activities.ChatActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.chat.activities.FilterActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The buy/sell and logistic chat (J16, J20, J28, moderation of J19). */
public class ChatTest extends AppTestCase {

    /** The chat as BusinessChatFragment opens it. */
    private ChatActivity chat(Store.Group group) {
        // group_id and title_chat_key are set for every chat, while type_id is added only for a
        // logistic group, so a buy/sell chat opens without it; the filter tests below depend on
        // this difference.
        Intent intent = new Intent().putExtra("group_id", group.id).putExtra("title_chat_key", group.name);
        if (group.type == TypeChat.LOGISTIC.ordinal()) intent.putExtra("type_id", group.type);
        return start(ChatActivity.class, intent);
    }

    /**
     * The list is looked up anew on each call, so lambdas passed to await read the list as it is
     * at each check.
     */
    private static RecyclerView list(ChatActivity activity) {
        return activity.findViewById(R.id.activity_chat_recyclerView);
    }

    @Test
    public void adsArrivePageByPageAndNewAdsRaiseTheAlert() {
        Store.Group group = newGroup("Fruit", TypeChat.BUY_SELL.ordinal());
        // Twelve ads numbered 1 to 12, more than the ten rows the first page is expected to hold.
        for (int i = 1; i <= 12; i++) newAd(group, admin(), TypeAd.SELL.ordinal(), "Apples " + i);
        ChatActivity activity = chat(group);
        // The first page holds 10 of the 12 ads, and the newest, Apples 12, is at the top.
        await(() -> list(activity).getAdapter().getItemCount() == 10);
        assertEquals("APPLES 12", text(row(list(activity), 0), R.id.item_chat_user_text_adapter_view_title));
        // Scrolling to the end loads the next page, which adds the remaining 2 ads for 12 rows.
        scrollToEnd(list(activity));
        await(() -> list(activity).getAdapter().getItemCount() == 12);

        // This ad arrives after the chat opened, so the alert view stays hidden at first.
        newAd(group, admin(), TypeAd.BUY.ordinal(), "Pears");
        View alert = activity.findViewById(R.id.activity_chat_fresh_view);
        assertFalse(alert.isShown());
        // Ten seconds of idle time let the chat's check for fresh ads run, and the alert must show
        // afterwards.
        idleFor(10_000);
        await(alert::isShown);
        // Tapping the alert reloads from the first page, so the count drops back to 10 and the new
        // ad leads the list.
        alert.performClick();
        await(() -> list(activity).getAdapter().getItemCount() == 10
                && "PEARS".equals(text(row(list(activity), 0), R.id.item_chat_user_text_adapter_view_title)));
    }

    @Test
    public void aSearchFindsAnAdByAWordOfItsTitle() {
        Store.Group group = newGroup("Fruit", TypeChat.BUY_SELL.ordinal());
        newAd(group, admin(), TypeAd.SELL.ordinal(), "Red apples");
        newAd(group, admin(), TypeAd.SELL.ordinal(), "Pears");
        ChatActivity activity = chat(group);
        await(() -> list(activity).getAdapter().getItemCount() == 2);
        // The search view is the action view of the options-menu item, and setQuery with submit
        // true sends the query.
        SearchView search = (SearchView) optionsMenu(activity).findItem(R.id.action_search).getActionView();
        search.setQuery("apples", true);
        // The ad titled Pears lacks the word, so one row remains.
        await(() -> list(activity).getAdapter().getItemCount() == 1);
        assertEquals("RED APPLES", text(row(list(activity), 0), R.id.item_chat_user_text_adapter_view_title));
    }

    @Test
    public void aSearchAnsweredAfterTheChatClosedIsDropped() {
        Store.Group group = newGroup("Fruit", TypeChat.BUY_SELL.ordinal());
        ChatActivity activity = chat(group);
        // An empty group is enough, since this test is about when the answer comes back and not
        // about its rows.
        searchAndCloseBeforeTheAnswer(activity, "apples");
    }

    /** Saves a filter of the type at the position on FilterActivity, opened from the chat's menu. */
    private static void filter(ChatActivity activity, int typeItem) {
        // The shared helper opens FilterActivity from the chat's filter menu item; this lambda
        // taps the type field, picks the item at typeItem in the list that opens, and taps the
        // activity_btn_bind button to save.
        filter(activity, FilterActivity.class, filter -> {
            click(filter.findViewById(android.R.id.content), R.id.activity_filter_textView_type);
            pickItem(typeItem);
            click(filter.findViewById(android.R.id.content), R.id.activity_btn_bind);
        });
    }

    @Test
    public void aFilterNarrowsABuySellChat() {
        Store.Group group = newGroup("Fruit", TypeChat.BUY_SELL.ordinal());
        newAd(group, admin(), TypeAd.BUY.ordinal(), "Buying rice");
        newAd(group, admin(), TypeAd.SELL.ordinal(), "Selling rice");
        ChatActivity activity = chat(group);
        await(() -> list(activity).getAdapter().getItemCount() == 2);
        // Position 1 of the type list keeps only the selling ad in a buy/sell chat, as the
        // assertion below confirms.
        filter(activity, 1);
        await(() -> list(activity).getAdapter().getItemCount() == 1);
        assertEquals("SELLING RICE", text(row(list(activity), 0), R.id.item_chat_user_text_adapter_view_title));
    }

    @Test
    public void aFilterNarrowsALogisticChatAloneAndIsShownAgain() {
        Store.Group group = newGroup("Logistics", TypeChat.LOGISTIC.ordinal());
        newAd(group, admin(), TypeAd.CUSTOMS.ordinal(), "Customs clearance");
        newAd(group, admin(), TypeAd.TRANSPORT.ordinal(), "A truck to Kazan");
        ChatActivity activity = chat(group);
        await(() -> list(activity).getAdapter().getItemCount() == 2);
        // The same position in a logistic chat picks transport, which leaves only the truck ad.
        filter(activity, 1);
        await(() -> list(activity).getAdapter().getItemCount() == 1);
        assertEquals("A TRUCK TO KAZAN", text(row(list(activity), 0), R.id.item_chat_user_text_adapter_view_title));

        // Reopening the filter from the menu shows that transport is still chosen for this chat.
        shadowOf(activity).clickMenuItem(R.id.action_filter);
        // The menu tap only queues the intent; start launches the intent that nextStarted takes.
        FilterActivity again = start(FilterActivity.class, nextStarted());
        assertEquals(again.getString(R.string.chat_logistic_btn_transport),
                text(again.findViewById(android.R.id.content), R.id.activity_filter_textView_type));

        // a buy/sell chat keeps its own, unset filter
        Store.Group fruit = newGroup("Fruit", TypeChat.BUY_SELL.ordinal());
        newAd(fruit, admin(), TypeAd.BUY.ordinal(), "Buying rice");
        newAd(fruit, admin(), TypeAd.SELL.ordinal(), "Selling rice");
        ChatActivity buySell = chat(fruit);
        await(() -> list(buySell).getAdapter().getItemCount() == 2);
        // A buy/sell chat opened after the logistic filter was saved shows the buy label, so the
        // logistic choice did not carry over.
        shadowOf(buySell).clickMenuItem(R.id.action_filter);
        FilterActivity its = start(FilterActivity.class, nextStarted());
        assertEquals(its.getString(R.string.filter_screen_operation_type_buy),
                text(its.findViewById(android.R.id.content), R.id.activity_filter_textView_type));
    }

    @Test
    public void anAdminFlagsAndDeletesAUsersAd() {
        Store.Group group = newGroup("Fruit", TypeChat.BUY_SELL.ordinal());
        // An ordinary user owns the ad, so the moderation acts on someone else's ad.
        Store.User ivan = newUser("Ivan", "79001112233", Store.ROLE_USER);
        Store.Ad ad = newAd(group, ivan, TypeAd.SELL.ordinal(), "Cheap scam");
        signIn(admin());
        ChatActivity activity = chat(group);
        await(() -> list(activity).getAdapter().getItemCount() == 1);
        // For a signed-in admin, this row button opens a list of actions.
        row(list(activity), 0).findViewById(R.id.item_chat_user_btn_share).performClick();
        // Item 0 flags the ad, which turns the Store's warning field true.
        pickItem(0);
        await(() -> ad.warning);

        row(list(activity), 0).findViewById(R.id.item_chat_user_btn_share).performClick();
        // Item 1 asks for deletion, and the dialog's positive button confirms it; the ad leaves
        // the Store first and then the list.
        pickItem(1);
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(store.ads::isEmpty);
        await(() -> list(activity).getAdapter().getItemCount() == 0);
    }

    @Test
    public void thePricesDialogShowsTheServersListAndAnAdminSavesIt() {
        Store.Group group = newGroup("Fruit", TypeChat.BUY_SELL.ordinal());
        // The server's price text is set before the chat opens, so the dialog has content to show.
        store.priceTitle = "Prices";
        store.priceText = "Rice 50";
        // Nobody is signed in yet, so this chat is opened as a guest.
        ChatActivity guest = chat(group);
        shadowOf(guest).clickMenuItem(R.id.action_prices);
        await(() -> latestDialog() != null && latestDialog().isShowing());
        assertTrue(shows(latestDialog().getWindow().getDecorView(), "Rice 50"));
        latestDialog().dismiss();

        signIn(admin());
        ChatActivity activity = chat(group);
        shadowOf(activity).clickMenuItem(R.id.action_prices);
        // For an admin the dialog holds the editable field dialog_prices_admin_text; waiting for
        // that field keeps the test from acting on a dialog that is not the admin's or is not yet
        // filled.
        await(() -> latestDialog() != null && latestDialog().isShowing() && latestDialog().findViewById(R.id.dialog_prices_admin_text) != null);
        AlertDialog prices = (AlertDialog) latestDialog();
        type(prices.getWindow().getDecorView(), R.id.dialog_prices_admin_text, "Rice 45");
        // The positive button saves, and the Store's priceText is awaited because it changes after
        // the click.
        prices.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "Rice 45".equals(store.priceText));
    }

    @Test
    public void shareAndWriteToTheAdminStartTheirIntents() {
        Store.Group group = newGroup("Fruit", TypeChat.BUY_SELL.ordinal());
        Store.User ivan = newUser("Ivan", "79001112233", Store.ROLE_USER);
        // An admin-type ad and a user's selling ad; the clicks below expect the user's ad at
        // position 0 and the admin ad at position 1.
        newAd(group, admin(), TypeAd.ADMIN.ordinal(), "Welcome");
        newAd(group, ivan, TypeAd.SELL.ordinal(), "Red apples").phone = "79001112233";
        signIn(ivan);
        ChatActivity activity = chat(group);
        await(() -> list(activity).getAdapter().getItemCount() == 2);

        // The more button shares through a chooser that wraps an ACTION_SEND whose text starts
        // with the ad's title.
        row(list(activity), 0).findViewById(R.id.item_chat_user_btn_more).performClick();
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent text = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, text.getAction());
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).startsWith("Red apples"));

        // The admin row's write button wraps a mailto intent for the admin_email string in a
        // chooser.
        row(list(activity), 1).findViewById(R.id.item_chat_admin_btn_write_admin).performClick();
        Intent mail = ((Intent) nextStarted().getParcelableExtra(Intent.EXTRA_INTENT));
        assertEquals("mailto:" + activity.getString(R.string.admin_email), mail.getDataString());
    }

    @Test
    public void aGuestTappingAnAdIsSentToSignIn() {
        Store.Group group = newGroup("Fruit", TypeChat.BUY_SELL.ordinal());
        newAd(group, admin(), TypeAd.SELL.ordinal(), "Red apples");
        ChatActivity activity = chat(group);
        await(() -> list(activity).getAdapter().getItemCount() == 1);
        // With nobody signed in, the button starts AuthorizationActivity, and the chat sets no
        // result, so the result stays RESULT_CANCELED.
        row(list(activity), 0).findViewById(R.id.item_chat_user_btn_share).performClick();
        assertEquals(AuthorizationActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
