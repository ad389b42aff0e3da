/*
 * Drives the ad screens end to end in Robolectric against the replacement server. A test opens a
 * chat as a signed-in member, presses its buttons, follows each started activity, fills the form,
 * then waits for both the store and the screens to change. Results are checked on both sides: the
 * Store's ads and images for what was saved, and the views for what is shown once a result is
 * handed back. The group field ties chat, member and seeded ads to one group. Tests that seed ads
 * before the member joins create the group themselves first.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;

import java.io.IOException;

import replacementserver.Store;
import ru.fenvoto.zemzem.android.pub.v1.AppTestCase;
import ru.fenvoto.zemzem.android.pub.v1.R;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.enums.TypeAd;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.enums.TypeChat;
import ru.fenvoto.zemzem.android.pub.v1.ui.admin_ad.view.activity.AdministratorAdActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.buy.activity.BuyEditingActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.buy.activity.BuyReviewActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.chat.activities.ChatActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.sell.view.activities.AdSellActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.view_photo.activities.ViewPhotoActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ad screens as a chat opens them: buy (J17), sell with photos (J18), admin ads (J19), photos (J27). */
public class AdScreensTest extends AppTestCase {

    /**
     * JUnit makes a new instance for each test, so this starts null. It is filled either by a test
     * or lazily by chatAsUser.
     */
    private Store.Group group;

    /** A user with access to a buy/sell chat, signed in, in the chat. */
    private ChatActivity chatAsUser() {
        // Keeps a group a test already made with its ads, so the member joins that group instead
        // of a new one.
        if (group == null) group = newGroup("Fruit", TypeChat.BUY_SELL.ordinal());
        Store.User ivan = newUser("Ivan", "79001112233", Store.ROLE_USER);
        // Membership is added to the store before signing in, so the chat is open to this user.
        ivan.groupIds.add(group.id);
        signIn(ivan);
        return chat();
    }

    private ChatActivity chat() {
        // The chat reads its group from the "group_id" extra and its title from "title_chat_key".
        return start(ChatActivity.class, new Intent().putExtra("group_id", group.id).putExtra("title_chat_key", group.name));
    }

    /**
     * Fails unless the store holds exactly one ad, then returns that ad.
     */
    private static Store.Ad only(Store store) {
        assertEquals(1, store.ads.size());
        return store.ads.values().iterator().next();
    }

    private static void fillBuyAd(BuyEditingActivity editing, String title, String description) {
        View content = editing.findViewById(android.R.id.content);
        type(content, R.id.activity_buy_editing_editText_product_name, title);
        type(content, R.id.activity_buy_editing_editText_description, description);
        // Price and phone are fixed, and the buy test asserts a price of 120.
        type(content, R.id.activity_buy_editing_editText_price, "120");
        type(content, R.id.activity_buy_editing_editText_phone, "79001112233");
        click(content, R.id.activity_buy_editing_button_save);
    }

    /**
     * Fills the form but does not press save, so each test chooses how the save is pressed.
     */
    private static void fillSellAd(View content) {
        type(content, R.id.fragment_edit_sell_ad_edit_ad_title, "Apples");
        type(content, R.id.fragment_edit_sell_ad_edit_description, "Green");
        type(content, R.id.fragment_edit_sell_ad_edit_price, "50");
        type(content, R.id.fragment_edit_sell_ad_edit_phone, "79001112233");
    }

    @Test
    public void aBuyAdIsPostedEditedAndShownOnReview() {
        ChatActivity chat = chatAsUser();
        click(chat.findViewById(android.R.id.content), R.id.activity_chat_btn_buy);
        // The intent is captured before follow() so it can be passed back to the chat with
        // receiveResult later.
        Intent newIntent = shadowOf(chat).peekNextStartedActivityForResult().intent;
        BuyEditingActivity editing = follow(BuyEditingActivity.class);
        fillBuyAd(editing, "Rice", "Ten tonnes");
        // Waits for both the ad in the store and the editing screen finishing.
        await(() -> store.ads.size() == 1 && editing.isFinishing());
        Store.Ad ad = only(store);
        assertEquals(TypeAd.BUY.ordinal(), ad.type);
        assertEquals(120, ad.price);

        // Handing the editing screen's result code back to the chat is what leads to the list
        // reload awaited next.
        shadowOf(chat).receiveResult(newIntent, shadowOf(editing).getResultCode(), null);
        await(() -> ((RecyclerView) chat.findViewById(R.id.activity_chat_recyclerView)).getAdapter().getItemCount() == 1);
        click(row(chat.findViewById(R.id.activity_chat_recyclerView), 0), R.id.item_chat_user_btn_share);
        BuyReviewActivity review = follow(BuyReviewActivity.class);
        await(() -> "Rice".equals(text(review.findViewById(android.R.id.content), R.id.activity_buy_review_title)));

        shadowOf(review).clickMenuItem(R.id.menu_edit_ad);
        // Captured for the same reason as newIntent: the review screen later gets RESULT_OK back
        // for it.
        Intent editIntent = shadowOf(review).peekNextStartedActivityForResult().intent;
        BuyEditingActivity edit = follow(BuyEditingActivity.class);
        await(() -> "Rice".equals(text(edit.findViewById(android.R.id.content), R.id.activity_buy_editing_editText_product_name)));
        fillBuyAd(edit, "Brown rice", "Ten tonnes");
        // The awaited ad is the store's own object, so its title is seen to change without reading
        // it again.
        await(() -> "Brown rice".equals(ad.title) && edit.isFinishing());
        shadowOf(review).receiveResult(editIntent, Activity.RESULT_OK, null);
        await(() -> "Brown rice".equals(text(review.findViewById(android.R.id.content), R.id.activity_buy_review_title)));
    }

    @Test
    public void aBuyAdSentAsTheScreenPausesIsPostedAndTheScreenCloses() {
        ChatActivity chat = chatAsUser();
        click(chat.findViewById(android.R.id.content), R.id.activity_chat_btn_buy);
        BuyEditingActivity editing = follow(BuyEditingActivity.class);
        // The screen is paused before the server answers the save. The ad must still be posted and
        // the screen must still close.
        pauseBeforeTheAnswer(editing, () -> fillBuyAd(editing, "Rice", "Ten tonnes"));
        await(() -> store.ads.size() == 1 && editing.isFinishing());
    }

    @Test
    public void aStopWordWarnsAndTheAdIsSavedWithTheFlag() {
        ChatActivity chat = chatAsUser();
        click(chat.findViewById(android.R.id.content), R.id.activity_chat_btn_buy);
        BuyEditingActivity editing = follow(BuyEditingActivity.class);
        fillBuyAd(editing, "Rice", "No scam here");
        // The dialog can be showing before its yes button exists, so the wait also checks for that
        // button.
        await(() -> latestDialog() != null && latestDialog().isShowing()
                && latestDialog().findViewById(R.id.dialog_filter_stop_words_btn_yes) != null);
        // Nothing is saved while the stop-word warning waits for an answer.
        assertTrue(store.ads.isEmpty());
        latestDialog().findViewById(R.id.dialog_filter_stop_words_btn_yes).performClick();
        await(() -> store.ads.size() == 1);
        assertTrue(only(store).warning);
    }

    @Test
    public void anEmptyTitleIsRefusedByTheForm() {
        ChatActivity chat = chatAsUser();
        click(chat.findViewById(android.R.id.content), R.id.activity_chat_btn_buy);
        BuyEditingActivity editing = follow(BuyEditingActivity.class);
        fillBuyAd(editing, "", "Ten tonnes");
        View title = editing.findViewById(R.id.activity_buy_editing_editText_product_name);
        // The error sits on the TextInputLayout two parents above the EditText, not on the field
        // itself.
        assertEquals(editing.getString(R.string.activity_buy_editing_edit_text_product_name_empty_warning),
                String.valueOf(((TextInputLayout) title.getParent().getParent()).getError()));
        // Idles for a second so a request sent in spite of the error would have had time to reach
        // the store.
        idleFor(1000);
        assertTrue(store.ads.isEmpty());
    }

    @Test
    public void aSellAdDeletedOnTheServerLeavesItsScreenOpen() {
        // The group and ad are created before chatAsUser, so the member joins this group and the
        // ad is already listed.
        group = newGroup("Fruit", TypeChat.BUY_SELL.ordinal());
        Store.Ad ad = newAd(group, admin(), TypeAd.SELL.ordinal(), "Apples");
        ChatActivity chat = chatAsUser();
        RecyclerView list = chat.findViewById(R.id.activity_chat_recyclerView);
        await(() -> list.getAdapter().getItemCount() == 1);
        // The ad is removed only after the list shows it, so the review screen's load finds
        // nothing on the server.
        store.ads.remove(ad.id);
        click(row(list, 0), R.id.item_chat_user_btn_share);
        AdSellActivity review = follow(AdSellActivity.class);
        // Once the latest dialog is gone, the review screen must still be open.
        await(() -> !latestDialog().isShowing());
        assertFalse(review.isFinishing());
    }

    @Test
    public void aSellAdIsPostedWithTwoPhotosAndOneIsDeletedOnEdit() throws IOException {
        // Places two pictures and grants read permission before the sell screen needs them.
        picture("apples.png");
        picture("pears.png");
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ChatActivity chat = chatAsUser();
        click(chat.findViewById(android.R.id.content), R.id.activity_chat_btn_sell);
        AdSellActivity sell = follow(AdSellActivity.class);
        RecyclerView photos = sell.findViewById(R.id.fragment_edit_sell_ad_recycler_view);
        pickPhotos(sell, photos, 2);
        // The adapter holds one item more than the two photos picked.
        assertEquals(3, photos.getAdapter().getItemCount());

        View content = sell.findViewById(android.R.id.content);
        fillSellAd(content);
        click(content, R.id.fragment_edit_sell_ad_button_save_ad);
        await(() -> store.ads.size() == 1 && sell.isFinishing());
        Store.Ad ad = only(store);
        assertEquals(2, ad.imageIds.size());

        AdSellActivity edit = start(AdSellActivity.class, new Intent()
                .putExtra(AdSellActivity.SELL_AD_ID_INTENT_EXTRA, ad.id)
                .putExtra(AdSellActivity.SELL_AD_GROUP_ID_INTENT_EXTRA, group.id)
                .putExtra(AdSellActivity.TYPE, TypeAd.SELL.ordinal()));
        RecyclerView editPhotos = edit.findViewById(R.id.fragment_edit_sell_ad_recycler_view);
        await(() -> editPhotos.getAdapter().getItemCount() == 3);
        // The second image is noted as the one to keep, since the delete below is pressed on row
        // 0.
        long kept = ad.imageIds.get(1);
        row(editPhotos, 0).findViewById(R.id.image_delete).performClick();
        click(edit.findViewById(android.R.id.content), R.id.fragment_edit_sell_ad_button_save_ad);
        // Waits until the ad lists one image and the store holds one image, so the removed photo
        // is gone from both.
        await(() -> ad.imageIds.size() == 1 && store.images.size() == 1);
        assertEquals(kept, (long) ad.imageIds.get(0));
    }

    @Test
    public void aSellAdSavedAsTheScreenPausesLeavesTheFormUsable() {
        ChatActivity chat = chatAsUser();
        click(chat.findViewById(android.R.id.content), R.id.activity_chat_btn_sell);
        AdSellActivity sell = follow(AdSellActivity.class);
        View content = sell.findViewById(android.R.id.content);
        fillSellAd(content);
        // Save is pressed as the screen pauses, and idleUntilAnswered lets the reply land. The
        // dialog must not be left showing.
        pauseBeforeTheAnswer(sell, () -> click(content, R.id.fragment_edit_sell_ad_button_save_ad));
        idleUntilAnswered();
        assertFalse(latestDialog().isShowing());
    }

    @Test
    public void anAdminAdIsCreatedByTheAdminAndReadByAUser() {
        group = newGroup("Fruit", TypeChat.BUY_SELL.ordinal());
        Store.User ivan = newUser("Ivan", "79001112233", Store.ROLE_USER);
        // Ivan joins before the admin signs in; only the later signIn(ivan) switches the session.
        ivan.groupIds.add(group.id);
        signIn(admin());
        ChatActivity adminChat = chat();
        click(adminChat.findViewById(android.R.id.content), R.id.activity_chat_btn_create_ad_admin);
        AdministratorAdActivity creating = follow(AdministratorAdActivity.class);
        type(creating.findViewById(android.R.id.content), R.id.edit_ad_title, "Fair on Monday");
        type(creating.findViewById(android.R.id.content), R.id.edit_ad_description, "All members welcome");
        click(creating.findViewById(android.R.id.content), R.id.button_save_ad);
        await(() -> store.ads.size() == 1);
        // The admin's post is stored with the ADMIN type.
        assertEquals(TypeAd.ADMIN.ordinal(), only(store).type);

        signIn(ivan);
        ChatActivity chat = chat();
        RecyclerView list = chat.findViewById(R.id.activity_chat_recyclerView);
        await(() -> list.getAdapter().getItemCount() == 1);
        // Admin ads are opened through their "more" button rather than the share button used for
        // user ads.
        click(row(list, 0), R.id.item_chat_admin_btn_more);
        AdministratorAdActivity reading = follow(AdministratorAdActivity.class);
        // The title view may not exist yet while the screen loads, hence the null check inside the
        // wait.
        await(() -> reading.findViewById(R.id.text_title) != null
                && "Fair on Monday".equals(text(reading.findViewById(android.R.id.content), R.id.text_title)));
        assertEquals("All members welcome", text(reading.findViewById(android.R.id.content), R.id.text_description));
    }

    @Test
    public void thePhotoViewerPagesThroughAnAdsPhotos() {
        group = newGroup("Fruit", TypeChat.BUY_SELL.ordinal());
        Store.Ad ad = newAd(group, admin(), TypeAd.SELL.ordinal(), "Apples");
        // Two images are attached before the chat loads, so the review slider should show two
        // pages.
        ad.imageIds.add(newImage(admin()).id);
        ad.imageIds.add(newImage(admin()).id);
        ChatActivity chat = chatAsUser();
        RecyclerView list = chat.findViewById(R.id.activity_chat_recyclerView);
        await(() -> list.getAdapter().getItemCount() == 1);
        click(row(list, 0), R.id.item_chat_user_btn_share);
        AdSellActivity review = follow(AdSellActivity.class);
        ViewPager slider = review.findViewById(R.id.fragment_review_view_pager);
        await(() -> slider.getAdapter().getCount() == 2);
        // Measures and lays out the pager by hand at exactly 1080 by 600, so that it has a first
        // child to click.
        slider.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        slider.layout(0, 0, 1080, 600);
        slider.getChildAt(0).performClick();

        ViewPhotoActivity viewer = follow(ViewPhotoActivity.class);
        ViewPager pages = viewer.findViewById(R.id.activity_view_photo_view_pager);
        assertEquals(2, pages.getAdapter().getCount());
        // Moving to the second page must work in the viewer, which holds both photos.
        pages.setCurrentItem(1);
        assertEquals(1, pages.getCurrentItem());
    }
}
