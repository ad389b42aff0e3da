/*
 * Drives sign-in by phone and the access order form against the replacement server. A helper goes
 * from the authorization screen to the phone confirmation screen and waits for the code field.
 * Tests then type the code the server recorded, type a wrong one, or deliver the code as a
 * broadcast SMS whose raw bytes deliverPdu builds. The access order test fills the application
 * form, picks a chat in a dialog, and checks the applicant the server stored. Sticky events are
 * cleared after each test.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui;

import android.app.Activity;
import android.content.Intent;
import android.provider.Telephony;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;

import com.afollestad.materialdialogs.MaterialDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;

import java.io.ByteArrayOutputStream;

import replacementserver.Store;
import ru.fenvoto.zemzem.android.pub.v1.AppTestCase;
import ru.fenvoto.zemzem.android.pub.v1.R;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.enums.UserRole;
import ru.fenvoto.zemzem.android.pub.v1.ui.access_order.view.AccessOrderActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.access_order.view.ContractOfferActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.auth.activity.AuthorizationActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.main.activity.MainActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.phone_confirmation.activity.PhoneConfirmationActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in by phone and SMS code (J2), and the access order (J3). */
public class SignInAndAccessOrderTest extends AppTestCase {

    @After
    public void forgetSms() {
        // Sticky events stay on the default EventBus after a test ends, so anything posted sticky
        // in one test would otherwise reach the next test's subscribers.
        EventBus.getDefault().removeAllStickyEvents();
    }

    private PhoneConfirmationActivity sendCode(String phone) {
        AuthorizationActivity auth = start(AuthorizationActivity.class);
        click(auth.findViewById(android.R.id.content), R.id.button_auth);
        // Checks that the auth button leads to phone confirmation, then starts that screen with
        // the same intent so its extras carry over.
        Intent next = nextStarted();
        assertEquals(PhoneConfirmationActivity.class.getName(), next.getComponent().getClassName());
        PhoneConfirmationActivity confirmation = start(PhoneConfirmationActivity.class, next);
        type(confirmation.findViewById(android.R.id.content), R.id.edit_phone_num, phone);
        click(confirmation.findViewById(android.R.id.content), R.id.button_confirm);
        // Returns once the code field is shown, which is when the tests expect a code to be on
        // record for the phone.
        await(() -> confirmation.findViewById(R.id.layout_sms_code).isShown());
        return confirmation;
    }

    @Test
    public void signsInWithTheCodeTheServerPrinted() {
        Store.User user = newUser("Ivan", "79001112233", Store.ROLE_PARTNER);
        PhoneConfirmationActivity confirmation = sendCode("79001112233");
        // The replacement server keeps the last code sent to each phone, so the real code is typed
        // without any SMS.
        type(confirmation.findViewById(android.R.id.content), R.id.edit_sms_code, server.lastSmsCode(user.phone));
        // No button is pressed: after a right code the screen is expected to finish by itself.
        await(confirmation::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(confirmation).getResultCode());
        // The partner role stored on the server must come back as the current user's role.
        assertEquals(UserRole.PARTNER, userModel().getCurrentUser().toBlocking().single().getUserRole());

        // back on the main screen the menu follows the user
        MainActivity main = start(MainActivity.class);
        // The profile menu item turning visible shows that the main screen picked up the signed-in
        // user.
        await(() -> ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_my_profile).isVisible());
    }

    @Test
    public void aWrongCodeIsRefusedOnTheField() {
        newUser("Ivan", "79001112233", Store.ROLE_USER);
        PhoneConfirmationActivity confirmation = sendCode("79001112233");
        // Picks a code certain to differ from the real one: 000000, unless that is the real code,
        // in which case 111111.
        String wrong = "000000".equals(server.lastSmsCode("79001112233")) ? "111111" : "000000";
        type(confirmation.findViewById(android.R.id.content), R.id.edit_sms_code, wrong);
        TextInputLayout codeLayout = confirmation.findViewById(R.id.layout_sms_code);
        // The error appears asynchronously, so it is awaited rather than read at once.
        await(() -> codeLayout.getError() != null);
        assertEquals(confirmation.getString(R.string.phone_confirmation_screen_validation_invalid_code), codeLayout.getError().toString());
        // A refused code must keep the screen open.
        assertTrue(!confirmation.isFinishing());
    }

    @Test
    public void anIncomingSmsFillsTheCode() {
        newUser("Ivan", "79001112233", Store.ROLE_USER);
        PhoneConfirmationActivity confirmation = sendCode("79001112233");
        String code = server.lastSmsCode("79001112233");
        // The broadcast carries one PDU plus the 3gpp format extra. The app must pick the code out
        // of the message text and enter it.
        app().sendBroadcast(new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[]{deliverPdu("79990000000", "Your sign-in code is " + code)})
                .putExtra("format", "3gpp"));
        await(confirmation::isFinishing);
        // The field holds the code taken from the message, and the screen finished with OK, just
        // as after typing the code.
        assertEquals(code, text(confirmation.findViewById(android.R.id.content), R.id.edit_sms_code));
        assertEquals(Activity.RESULT_OK, shadowOf(confirmation).getResultCode());
    }

    @Test
    public void anApplicantOrdersAccessToChosenChats() {
        newGroup("Fruit", 0);
        Store.Group rice = newGroup("Rice", 0);
        AccessOrderActivity order = start(AccessOrderActivity.class);
        android.view.View form = order.findViewById(android.R.id.content);
        type(form, R.id.edit_name, "Olga");
        type(form, R.id.edit_phone, "79005556677");
        type(form, R.id.edit_company, "Rice Trade");
        click(form, R.id.text_groups);
        // The chat list dialog appears asynchronously.
        await(() -> latestDialog() instanceof MaterialDialog);
        MaterialDialog chats = (MaterialDialog) latestDialog();
        // Row 1 is the second group created, Rice, as the text check below confirms.
        row(chats.getRecyclerView(), 1).performClick();
        chats.dismiss();
        assertEquals("Rice", text(form, R.id.text_groups));

        click(form, R.id.text_contract_offer);
        // The contract offer link starts its own screen; only that start is checked.
        assertEquals(ContractOfferActivity.class.getName(), nextStarted().getComponent().getClassName());

        click(form, R.id.button_send);
        await(order::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(order).getResultCode());
        Store.User olga = null;
        // The order creates a user record on the server. The test does not know its id, so it
        // looks the record up by name.
        for (Store.User u : store.users.values()) if (u.name.equals("Olga")) olga = u;
        assertEquals("Rice Trade", olga.company);
        assertTrue(olga.groupIds.contains(rice.id));
        // Exactly one group, so Fruit was not added alongside Rice.
        assertEquals(1, olga.groupIds.size());
    }

    /** A GSM SMS-DELIVER PDU with 7-bit text, as the radio hands it to the phone. */
    private static byte[] deliverPdu(String from, String text) {
        // Octets follow in this order: service centre, first octet, sender, protocol, coding
        // scheme, time stamp, text length, and packed text.
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00);                      // no service centre address
        pdu.write(0x04);                      // SMS-DELIVER
        // The sender length counts digits, not octets, so 79990000000 gives 11.
        pdu.write(from.length());             // sender: digits, international
        pdu.write(0x91);
        // Digits go two per octet, with the first in the low nibble. For 79990000000 the first
        // octet is 0x97, and the odd last digit 0 gets F in the high nibble, giving 0xF0.
        for (int i = 0; i < from.length(); i += 2) {
            int low = from.charAt(i) - '0';
            int high = i + 1 < from.length() ? from.charAt(i + 1) - '0' : 0xF;
            pdu.write((high << 4) | low);
        }
        pdu.write(0x00);                      // protocol
        pdu.write(0x00);                      // 7-bit alphabet
        for (int octet : new int[]{0x62, 0x21, 0x81, 0x21, 0x43, 0x65, 0x00}) pdu.write(octet);  // time stamp
        // The length counts characters, not the octets that follow. write() keeps only its low
        // eight bits.
        pdu.write(text.length());
        // value holds bits not yet written and bits counts them. Each character adds 7 bits, and
        // every full 8 leave as one octet.
        int bits = 0, value = 0;
        for (char c : text.toCharArray()) {   // plain ASCII letters and digits are GSM 7-bit as they are
            value |= (c & 0x7F) << bits;
            bits += 7;
            // After the first character 7 bits wait. The second brings 14, one octet goes out and
            // 6 remain, so 8 characters fill exactly 7 octets.
            while (bits >= 8) {
                pdu.write(value & 0xFF);
                value >>= 8;
                bits -= 8;
            }
        }
        // Leftover bits, fewer than 8, go out as one last octet with zeros in its high bits.
        if (bits > 0) pdu.write(value & 0xFF);
        return pdu.toByteArray();
    }
}
