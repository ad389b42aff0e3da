/*
 * Drives the user profile screen against the replacement server's in-memory store. Each test seeds
 * users and groups in the store, signs someone in, opens the profile screen for a user id, and
 * then reads the screen or the store. Server-side changes are checked by awaiting fields of the
 * same Store.User objects the test created, so the screen's requests have to land in those
 * objects. Small helpers open the screen, find its content container, find the TextInputLayout
 * around an edit field, and open the chat access dialog that the admin tests share.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import org.junit.Test;

import java.util.List;

import replacementserver.Store;
import ru.fenvoto.zemzem.android.pub.v1.AppTestCase;
import ru.fenvoto.zemzem.android.pub.v1.R;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Member;
import ru.fenvoto.zemzem.android.pub.v1.data.models.MemberModel;
import ru.fenvoto.zemzem.android.pub.v1.ui.profile.activity.UserProfileActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Profiles: view (J9), own edit (J10), an admin's user management (J11, J12). */
public class ProfileTest extends AppTestCase {

    /**
     * Passes the user id in the extra the screen reads. The add-user test passes 0 and then awaits
     * only the name field, with no name to compare.
     */
    private static UserProfileActivity profile(long userId) {
        return start(UserProfileActivity.class, new Intent().putExtra(UserProfileActivity.USER_ID_EXTRAS, userId));
    }

    /**
     * All field lookups go through this container. Callers check for null first because a field id
     * is not found until the profile has loaded.
     */
    private static View content(UserProfileActivity activity) {
        return activity.findViewById(R.id.layout_container);
    }

    @Test
    public void aProfileShowsTheServersData() {
        Store.Group fruit = newGroup("Fruit", 0);
        Store.User olga = newUser("Olga", "79005556677", Store.ROLE_PARTNER);
        olga.company = "Rice Trade";
        olga.email = "olga@rice.example";
        olga.groupIds.add(fruit.id);
        signIn(newUser("Ivan", "79001112233", Store.ROLE_USER));
        UserProfileActivity activity = profile(olga.id);
        // The null check comes first because the name view is missing until the profile arrives,
        // and text() would otherwise be asked about a view that is not there.
        await(() -> content(activity).findViewById(R.id.text_user_name) != null
                && "Olga".equals(text(content(activity), R.id.text_user_name)));
        assertEquals("Rice Trade", text(content(activity), R.id.text_user_company));
        assertEquals("olga@rice.example", text(content(activity), R.id.text_user_email));
        // trim() allows padding around the group names; with Olga's single group the text reduces
        // to exactly Fruit.
        assertEquals("Fruit", text(content(activity), R.id.text_user_group).trim());

        // The call action sits inside the floating menu, so click gets both the menu view and the
        // inner button id.
        click(activity.findViewById(R.id.fab_menu), R.id.fab_call);
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The store keeps the phone as 79005556677 without a plus sign; the dial intent must carry
        // it as tel:+79005556677.
        assertEquals("tel:+79005556677", dial.getDataString());
    }

    @Test
    public void anOwnEditReachesTheServerAndTheLogoIsDeleted() {
        Store.User ivan = newUser("Ivan", "79001112233", Store.ROLE_USER);
        ivan.country = "Russia";
        ivan.logoId = newImage(ivan).id;
        signIn(ivan);
        UserProfileActivity activity = profile(ivan.id);
        await(() -> content(activity).findViewById(R.id.edit_name) != null
                && "Ivan".equals(text(content(activity), R.id.edit_name)));
        type(content(activity), R.id.edit_name, "Ivan Petrov");
        type(content(activity), R.id.edit_city, "Kazan");
        // The logo deletion is checked before saving. The server's logoId and its image list must
        // clear on this tap alone, not on the later save.
        click(content(activity), R.id.image_delete);
        await(() -> ivan.logoId == null);
        assertTrue(store.images.isEmpty());

        click(content(activity), R.id.button_save_profile);
        await(() -> "Kazan".equals(ivan.city));
        assertEquals("Ivan Petrov", ivan.name);
        // An own save must leave the blocked flag false.
        assertFalse(ivan.blocked);
    }

    @Test
    public void aBadEmailOrPhoneIsRefusedByTheFormAndEmptyOnesPass() {
        Store.User ivan = newUser("Ivan", "79001112233", Store.ROLE_USER);
        signIn(ivan);
        UserProfileActivity activity = profile(ivan.id);
        await(() -> content(activity).findViewById(R.id.edit_name) != null
                && "Ivan".equals(text(content(activity), R.id.edit_name)));
        type(content(activity), R.id.edit_email, "ivan-at-example");
        type(content(activity), R.id.edit_whatsapp, "12-ab");
        type(content(activity), R.id.edit_country, "Russia");
        click(content(activity), R.id.button_save_profile);
        // Both errors are expected after the same single tap, so the form reports every bad field
        // at once rather than stopping at the first.
        assertEquals(activity.getString(R.string.profile_screen_edit_profile_edit_text_company_error_invalid_email),
                String.valueOf(layout(content(activity), R.id.edit_email).getError()));
        assertEquals(activity.getString(R.string.profile_screen_edit_profile_edit_text_company_error_invalid_phone),
                String.valueOf(layout(content(activity), R.id.edit_whatsapp).getError()));
        // After a second of idling, the stored email and country are still empty. This shows the
        // refused form sent nothing, not even the valid country.
        idleFor(1000);
        assertEquals("", ivan.email);
        assertEquals("", ivan.country);

        // Empty email and WhatsApp fields pass validation, so the same save now goes through and
        // the country typed earlier reaches the store.
        type(content(activity), R.id.edit_email, "");
        type(content(activity), R.id.edit_whatsapp, "");
        click(content(activity), R.id.button_save_profile);
        await(() -> "Russia".equals(ivan.country));
    }

    /**
     * TextInputLayout wraps its EditText in an inner frame, so the layout that carries the error
     * is the field's grandparent. The cast fails if a field is not inside one.
     */
    private static TextInputLayout layout(View content, int editId) {
        return (TextInputLayout) content.findViewById(editId).getParent().getParent();
    }

    /** The access dialog of Ivan's profile, once it lists the server's chats. */
    private static DialogFragment accessDialog(UserProfileActivity activity, int chats) {
        // Every caller opens Ivan's profile, so his loaded name marks the form as ready before the
        // group text is tapped.
        await(() -> content(activity).findViewById(R.id.edit_name) != null
                && "Ivan".equals(text(content(activity), R.id.edit_name)));
        click(content(activity), R.id.text_user_group);
        // The dialog is found by the tag it is shown under; a different tag gives null here and
        // the next line throws.
        DialogFragment access = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ChangeAccessUserDialog");
        RecyclerView list = access.getDialog().findViewById(R.id.recycler_view_chats);
        // The chat list is filled asynchronously, so this waits until the adapter exists and holds
        // exactly as many rows as the caller created groups.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == chats);
        return access;
    }

    @Test
    public void anAdminBlocksAUserAndChangesTheUsersChats() {
        Store.Group fruit = newGroup("Fruit", 0);
        Store.Group rice = newGroup("Rice", 0);
        Store.User ivan = newUser("Ivan", "79001112233", Store.ROLE_USER);
        ivan.country = "Russia";
        ivan.groupIds.add(fruit.id);
        signIn(admin());
        UserProfileActivity activity = profile(ivan.id);
        // Two rows for the two groups. Row 0 is taken as Fruit and row 1 as Rice, which the await
        // on Ivan's group ids below confirms.
        DialogFragment access = accessDialog(activity, 2);
        RecyclerView chats = access.getDialog().findViewById(R.id.recycler_view_chats);
        ((CheckBox) row(chats, 0).findViewById(R.id.checkbox_set)).setChecked(false);
        ((CheckBox) row(chats, 1).findViewById(R.id.checkbox_set)).setChecked(true);
        ((AlertDialog) access.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's positive button alone sends the chat change, without the profile's save
        // button; Ivan must end up in Rice and out of Fruit.
        await(() -> ivan.groupIds.contains(rice.id) && !ivan.groupIds.contains(fruit.id));

        ((CheckBox) content(activity).findViewById(R.id.checkbox_block_user)).setChecked(true);
        // Blocking, unlike the chat change, goes out only through the profile's save button.
        click(content(activity), R.id.button_save_profile);
        await(() -> ivan.blocked);
    }

    @Test
    public void theAccessDialogClosesWhileTheAppIsInTheBackground() {
        Store.Group rice = newGroup("Rice", 0);
        Store.User ivan = newUser("Ivan", "79001112233", Store.ROLE_USER);
        signIn(admin());
        UserProfileActivity activity = profile(ivan.id);
        DialogFragment access = accessDialog(activity, 1);
        RecyclerView chats = access.getDialog().findViewById(R.id.recycler_view_chats);
        ((CheckBox) row(chats, 0).findViewById(R.id.checkbox_set)).setChecked(true);
        ((AlertDialog) access.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for both the server-side change and the dialog's result image, so the dialog is in
        // its finished state before the app leaves the front.
        await(() -> ivan.groupIds.contains(rice.id) && access.getDialog().findViewById(R.id.image_result).isShown());
        // Keeps the activity away for 3000 ms. The dialog must be removed anyway, so closing it
        // must not depend on the screen being in front.
        awayFor(activity, 3000);
        assertFalse(access.isAdded());
    }

    @Test
    public void anAdminAddsAUserWhoThenIsAMember() {
        Store.Group rice = newGroup("Rice", 0);
        signIn(admin());
        // User id 0 opens an empty form for a new user, so only the name field's presence is
        // awaited.
        UserProfileActivity activity = profile(0);
        await(() -> content(activity).findViewById(R.id.edit_name) != null);
        type(content(activity), R.id.edit_name, "Olga");
        type(content(activity), R.id.edit_phone, "79005556677");
        type(content(activity), R.id.edit_country, "Russia");
        click(content(activity), R.id.text_user_group);
        DialogFragment access = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ChangeAccessUserDialog");
        RecyclerView chats = access.getDialog().findViewById(R.id.recycler_view_chats);
        await(() -> chats.getAdapter() != null && chats.getAdapter().getItemCount() == 1);
        ((CheckBox) row(chats, 0).findViewById(R.id.checkbox_set)).setChecked(true);
        ((AlertDialog) access.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The chosen chat is expected on the form right away, before any save, so no server wait
        // is used here.
        idleFor(0);
        assertEquals("Rice", text(content(activity), R.id.text_user_group).trim());

        click(content(activity), R.id.button_save_profile);
        // Before the save, the store held only the signed-in admin, so a count of two means the
        // new user was created.
        await(() -> store.users.size() == 2);
        // The lookup goes through the app's own REST model, so the server is read the way the app
        // reads it. Olga's groups must come back as Rice.
        List<Member> members = new MemberModel(restService()).getMembers("olga").toBlocking().single();
        assertEquals(1, members.size());
        assertEquals("Rice", members.get(0).getGroups());
    }
}
