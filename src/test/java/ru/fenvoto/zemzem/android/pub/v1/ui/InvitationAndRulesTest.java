/*
 * Drives InvitationActivity and PlatformRulesActivity against the test Store. The invitation tests
 * check that a valid address both reaches the Store's invitations and opens a mail chooser. They
 * also check that empty or malformed input is refused, with an error on the field's layout and
 * nothing sent. The rules tests read and write the Store's regulations text under the en key: for
 * a guest, for an admin editing it, and for a screen that was empty when first shown.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui;

import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.view.View;

import org.junit.Test;

import replacementserver.Store;
import ru.fenvoto.zemzem.android.pub.v1.AppTestCase;
import ru.fenvoto.zemzem.android.pub.v1.R;
import ru.fenvoto.zemzem.android.pub.v1.ui.invitation.activity.InvitationActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.rules.view.activity.PlatformRulesActivity;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The invitation (J13) and the platform rules (J14). */
public class InvitationAndRulesTest extends AppTestCase {

    @Test
    public void anInvitationReachesTheServerAndOpensTheMailChooser() {
        signIn(newUser("Ivan", "79001112233", Store.ROLE_USER));
        InvitationActivity activity = start(InvitationActivity.class);
        View form = activity.findViewById(android.R.id.content);
        type(form, R.id.edit_email, "olga@example.com");
        click(form, R.id.button_send);
        // The chooser is checked right away, while the Store's record is awaited after it.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:olga@example.com", mail.getDataString());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith(activity.getString(R.string.invitation_screen_text_invitation)));
        await(() -> store.invitations.contains("olga@example.com"));
    }

    @Test
    public void anEmptyOrBadAddressIsRefused() {
        InvitationActivity activity = start(InvitationActivity.class);
        View form = activity.findViewById(android.R.id.content);
        // The error shows on the TextInputLayout two parents up from the edit field.
        TextInputLayout emailLayout = (TextInputLayout) form.findViewById(R.id.edit_email).getParent().getParent();
        // Sending with the field empty sets the empty-field error.
        click(form, R.id.button_send);
        assertTrue(String.valueOf(emailLayout.getError()).startsWith(activity.getString(R.string.invitation_screen_validation_no_empty_field)));
        type(form, R.id.edit_email, "olga-at-rice");
        // Typing clears the error, so the address is validated again on the next send.
        assertNull(emailLayout.getError());
        click(form, R.id.button_send);
        assertEquals(activity.getString(R.string.invitation_screen_validation_invalid_email), String.valueOf(emailLayout.getError()));
        assertNull(nextStarted());
        // Half a second of idling gives any request time to arrive, so an empty invitations set
        // means none was sent.
        idleFor(500);
        assertTrue(store.invitations.isEmpty());
    }

    @Test
    public void theRulesShowTheServersTextAndAnAdminsEditIsReadLater() {
        // Rules are kept per language, and these tests use the en entry.
        store.regulations.put("en", "Be polite.");
        PlatformRulesActivity guestView = start(PlatformRulesActivity.class);
        await(() -> shows(guestView.getWindow().getDecorView(), "Be polite."));

        signIn(admin());
        PlatformRulesActivity activity = start(PlatformRulesActivity.class);
        // For an admin, view_container holds the editable field edit_platform_rules, which is
        // awaited until it shows the stored text.
        View edit = activity.findViewById(R.id.view_container);
        await(() -> edit.findViewById(R.id.edit_platform_rules) != null && "Be polite.".equals(text(edit, R.id.edit_platform_rules)));
        type(edit, R.id.edit_platform_rules, "Be polite. No spam.");
        // The menu's save item writes the edited text to the Store.
        shadowOf(activity).clickMenuItem(R.id.menu_save_btn);
        await(() -> "Be polite. No spam.".equals(store.regulations.get("en")));

        // A new screen reads the saved text back into the field.
        PlatformRulesActivity later = start(PlatformRulesActivity.class);
        await(() -> "Be polite. No spam.".equals(text(later.findViewById(R.id.view_container), R.id.edit_platform_rules)));
    }

    @Test
    public void rulesWrittenWhileTheScreenWasEmptyShowOnItsReturn() {
        PlatformRulesActivity activity = start(PlatformRulesActivity.class);
        await(() -> shows(activity, R.string.platform_rules_screen_review_mode_empty_text));
        // The text is stored while the screen shows its empty-mode message, and the pause and
        // resume that follow make the screen show it.
        store.regulations.put("en", "Be polite.");
        getInstrumentation().callActivityOnPause(activity);
        getInstrumentation().callActivityOnResume(activity);
        await(() -> shows(activity.getWindow().getDecorView(), "Be polite."));
    }
}
