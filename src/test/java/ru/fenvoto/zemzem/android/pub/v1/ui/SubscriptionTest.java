/*
 * Checks the subscription warning that the main screen shows when the signed-in user's expiry has
 * passed, and what its buy button does. Before each test a user is signed in and then given an
 * expiry one second in the past. One test leaves no buy screen registered, so buying fails, then
 * pauses and resumes the screen to see the check run again. The other test registers a buy screen
 * and answers it with a paid purchase.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.support.v7.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;

import replacementserver.Store;
import ru.fenvoto.zemzem.android.pub.v1.AppTestCase;
import ru.fenvoto.zemzem.android.pub.v1.R;
import ru.fenvoto.zemzem.android.pub.v1.iabUtils.IabHelper;
import ru.fenvoto.zemzem.android.pub.v1.ui.main.activity.MainActivity;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The subscription check on resume and its renewal through the store (J4). */
public class SubscriptionTest extends AppTestCase {

    private Store.User user;

    @Before
    public void expiredUser() {
        user = newUser("Ivan", "79001112233", Store.ROLE_USER);
        signIn(user);
        // One second in the past is enough for the first check to see an expired subscription.
        user.expiry = System.currentTimeMillis() - 1000;
    }

    private AlertDialog warning(MainActivity activity) {
        await(() -> latestDialog() != null && latestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) latestDialog();
        // The dialog is recognised by its text, the access order warning string.
        assertTrue(shows(dialog.getWindow().getDecorView(), activity.getString(R.string.main_screen_dialog_access_order_text)));
        return dialog;
    }

    @Test
    public void expiredSubscriptionShowsTheWarningTheUnpaidStoreRefusesAndTheNextResumeChecksAgain() {
        MainActivity activity = start(MainActivity.class);
        AlertDialog first = warning(activity);
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // No buy screen resolves here, so the purchase fails with the error snackbar and leaves no
        // purchase in the store.
        await(() -> shows(activity, R.string.main_screen_snackbar_error_buy_subscription));
        assertTrue(store.purchases.isEmpty());

        getInstrumentation().callActivityOnPause(activity);
        getInstrumentation().callActivityOnResume(activity);
        // Compares identity, not content: a different dialog object proves the resume raised a
        // fresh warning.
        await(() -> latestDialog() != first);
        warning(activity);
    }

    @Test
    public void aPurchaseTheStoreConfirmsRenewsTheSubscription() {
        // the test plays the store: it answers the buy screen with a paid purchase
        ComponentName buyScreen = new ComponentName("com.android.vending", "com.android.vending.BuyScreen");
        IntentFilter filter = new IntentFilter(IabHelper.ACTION_PURCHASE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // Registers a buy screen under the store's package for the purchase action, so the app's
        // buy intent resolves to it.
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(buyScreen);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(buyScreen, filter);

        MainActivity activity = start(MainActivity.class);
        warning(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(0);
        Intent buy = nextStarted();
        // The buy intent names the product through its sku extra.
        assertEquals("subscription", buy.getStringExtra("sku"));
        String purchase = "{\"orderId\":\"GPA.1\",\"productId\":\"subscription\",\"purchaseToken\":\"t1\","
                + "\"price\":\"299\",\"price_currency_code\":\"RUB\"}";
        // Answers the buy intent as the store would, with OK and the purchase JSON under the
        // in-app purchase data key.
        shadowOf(activity).receiveResult(buy, Activity.RESULT_OK,
                new Intent().putExtra(IabHelper.RESPONSE_INAPP_PURCHASE_DATA, purchase));
        await(() -> shows(activity, R.string.main_screen_snackbar_success_buy_subscription));
        assertEquals(1, this.store.purchases.size());
        // The server keeps the order id under order_id, and the user's expiry has moved past the
        // current time.
        assertEquals("GPA.1", this.store.purchases.get(0).get("order_id"));
        assertTrue(user.expiry > System.currentTimeMillis());
    }
}
