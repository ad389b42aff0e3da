/*
 * Drives MainActivity and its three tabs (chats, forums and members) against the test Store, as a
 * guest, a user and an admin. Guest tests check the menu and opening a chat; user tests check
 * opening an allowed chat and asking for access to another. Admin tests go through the floating
 * button's add dialogs and the long-press delete action modes for chats and forums. Several tests
 * wait out the add dialog's success mark, by idling or by leaving or recreating the activity,
 * before expecting the list to refresh. The last tests cover the members search and the
 * exchange-rates dialog.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.ActionMode;
import android.view.Menu;
import android.view.View;
import android.widget.RadioGroup;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import replacementserver.Store;
import ru.fenvoto.zemzem.android.pub.v1.AppTestCase;
import ru.fenvoto.zemzem.android.pub.v1.R;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.enums.TypeChat;
import ru.fenvoto.zemzem.android.pub.v1.ui.auth.activity.AuthorizationActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.chat.activities.ChatActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.main.activity.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen (J1) with its chats (J5, J6) as the app starts it. */
public class MainActivityTest extends AppTestCase {

    @Test
    public void guestSeesTheTabsTheChatsAndTheGuestMenu() {
        newGroup("Fruit", TypeChat.BUY_SELL.ordinal());
        MainActivity activity = start(MainActivity.class);
        TabLayout tabs = activity.findViewById(R.id.tabs);
        // Three tabs, the second of them titled for the forum.
        assertEquals(3, tabs.getTabCount());
        assertEquals(activity.getString(R.string.main_screen_tabs_title_forum), tabs.getTabAt(1).getText());
        RecyclerView chats = activity.findViewById(R.id.business_chat_rv);
        await(() -> chats.getAdapter().getItemCount() == 1);
        assertEquals("Fruit", text(row(chats, 0), R.id.text_business_chat_name));

        Menu menu = optionsMenu(activity);
        assertTrue(menu.findItem(R.id.action_sign_in).isVisible());
        assertFalse(menu.findItem(R.id.action_my_profile).isVisible());
        // The add button is hidden for a guest.
        assertFalse(((FloatingActionButton) activity.findViewById(R.id.fab)).isShown());

        // a guest opens a chat without the access check
        row(chats, 0).performClick();
        // With nobody signed in, the click starts ChatActivity at once, carrying the group's
        // title.
        Intent chat = nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("Fruit", chat.getStringExtra("title_chat_key"));
        shadowOf(activity).clickMenuItem(R.id.action_sign_in);
        assertEquals(AuthorizationActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void userWithoutAccessIsAskedAndAsksForIt() {
        Store.Group open = newGroup("Open", TypeChat.BUY_SELL.ordinal());
        Store.Group closed = newGroup("Closed", TypeChat.LOGISTIC.ordinal());
        Store.User user = newUser("Ivan", "79001112233", Store.ROLE_USER);
        // The user may enter only the group named Open.
        user.groupIds.add(open.id);
        signIn(user);
        MainActivity activity = start(MainActivity.class);
        RecyclerView chats = activity.findViewById(R.id.business_chat_rv);
        await(() -> chats.getAdapter().getItemCount() == 2);
        assertTrue(optionsMenu(activity).findItem(R.id.action_my_profile).isVisible());

        row(chats, 0).performClick();
        // For a signed-in user the start comes later than the click, so it is awaited instead of
        // read at once.
        await(() -> shadowOf(app()).peekNextStartedActivity() != null);
        assertEquals(open.id, nextStarted().getLongExtra("group_id", 0));

        row(chats, 1).performClick();
        // The second group is not in the user's groupIds, so a dialog offers to ask for access,
        // and its positive button files a request.
        await(() -> latestDialog() != null && latestDialog().isShowing());
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> !store.accessRequests.isEmpty());
        // Each access request is an array with the user's id at index 0 and the group's id at
        // index 1.
        assertEquals(closed.id, store.accessRequests.get(0)[1]);
        assertEquals(user.id, store.accessRequests.get(0)[0]);
    }

    /** The add dialog that the admin's button opens on the tab shown. */
    private static AlertDialog addDialog(MainActivity activity, String tag) {
        FloatingActionButton fab = activity.findViewById(R.id.fab);
        // The button is not shown at start, so it is awaited before the click.
        await(fab::isShown);
        fab.performClick();
        // Running the pending main-looper work commits the dialog fragment, so findFragmentByTag
        // can return it.
        idleFor(0);
        return (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    /** Creates a forum with the add dialog on the forums tab. */
    private void createForum(MainActivity activity) {
        ((android.support.v4.view.ViewPager) activity.findViewById(R.id.container)).setCurrentItem(1);
        // The forum tab (page 1) is shown first, so the button opens the forum dialog.
        AlertDialog dialog = addDialog(activity, "AddForumDialog");
        type(dialog.getWindow().getDecorView(), R.id.edit_forum_title, "Prices of rice");
        type(dialog.getWindow().getDecorView(), R.id.edit_forum_description, "Where is it cheaper?");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // image_result is the success mark the dialog shows once the forum is stored.
        await(() -> store.forums.size() == 1 && dialog.findViewById(R.id.image_result).isShown());
    }

    @Test
    public void adminCreatesAChatWithTheDialogAndDeletesIt() {
        Store.Group fruit = newGroup("Fruit", TypeChat.BUY_SELL.ordinal());
        signIn(admin());
        MainActivity activity = start(MainActivity.class);
        RecyclerView chats = activity.findViewById(R.id.business_chat_rv);
        await(() -> chats.getAdapter().getItemCount() == 1);
        AlertDialog dialog = addDialog(activity, "AddChatDialog");
        type(dialog.getWindow().getDecorView(), R.id.edit_chat_title, "Logistics");
        ((RadioGroup) dialog.findViewById(R.id.group_chat_type)).check(TypeChat.LOGISTIC.ordinal());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> store.groups.size() == 2);
        // The new group is whichever one is not the seeded fruit group.
        Store.Group group = store.groups.values().stream().filter(g -> g != fruit).findFirst().get();
        assertEquals("Logistics", group.name);
        assertEquals(TypeChat.LOGISTIC.ordinal(), group.type);

        // The dialog shows its success mark for 2.5 s; closing, it refreshes the list.
        await(() -> {
            // Each check idles half a second, so the wait moves the clock forward until the dialog
            // closes and the list refreshes.
            idleFor(500);
            return chats.getAdapter().getItemCount() == 2;
        });
        // The order is not assumed, so the row titled Logistics is looked up.
        int position = "Logistics".equals(text(row(chats, 0), R.id.text_business_chat_name)) ? 0 : 1;
        // A long press on the logo enters delete mode and shows the row's checkbox.
        row(chats, position).findViewById(R.id.image_business_chat_logo).performLongClick();
        android.widget.CheckBox check = row(chats, position).findViewById(R.id.checkbox_delete);
        assertTrue(check.isShown());
        check.setChecked(true);
        // The action mode belongs to the first fragment, the chats tab, under the name
        // deleteChatActionMode; its delete item opens a confirmation dialog.
        ActionMode mode = actionMode(activity.getSupportFragmentManager().getFragments().get(0), "deleteChatActionMode");
        mode.getMenu().performIdentifierAction(R.id.action_delete_forum, 0);
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> store.groups.size() == 1 && store.groups.containsKey(fruit.id));
    }

    @Test
    public void theAppLeftWhileTheNewChatsMarkShowsRefreshesOnReturn() {
        signIn(admin());
        MainActivity activity = start(MainActivity.class);
        AlertDialog dialog = addDialog(activity, "AddChatDialog");
        type(dialog.getWindow().getDecorView(), R.id.edit_chat_title, "Logistics");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The check waits for the success mark of the chat the dialog just stored.
        await(() -> store.groups.size() == 1 && dialog.findViewById(R.id.image_result).isShown());
        // The activity is left for 3 s, which outlasts the mark, and the list must still refresh
        // on return.
        awayFor(activity, 3000);
        RecyclerView chats = activity.findViewById(R.id.business_chat_rv);
        await(() -> chats.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aTurnWhileTheNewForumsMarkShowsKeepsTheApp() {
        signIn(admin());
        MainActivity activity = start(MainActivity.class);
        createForum(activity);
        // The activity is recreated while the mark shows, and the new instance must still list the
        // created forum after 3 s of idling.
        MainActivity turned = controller(activity).recreate().get();
        idleFor(3000);
        await(() -> ((RecyclerView) turned.findViewById(R.id.forum_rv)).getAdapter().getItemCount() == 1);
    }

    @Test
    public void forumListWithTheAdminsCreateAndDelete() {
        signIn(admin());
        MainActivity activity = start(MainActivity.class);
        createForum(activity);
        // The description typed in createForum reached the Store.
        assertEquals("Where is it cheaper?", store.forums.values().iterator().next().desc);
        RecyclerView forums = activity.findViewById(R.id.forum_rv);
        // As with chats, the dialog closes 2.5 s after its success mark and refreshes the list.
        await(() -> {
            idleFor(500);
            return forums.getAdapter().getItemCount() == 1;
        });
        assertEquals("Prices of rice", text(row(forums, 0), R.id.text_forum_name));
        row(forums, 0).findViewById(R.id.image_forum_logo).performLongClick();
        ((android.widget.CheckBox) row(forums, 0).findViewById(R.id.checkbox_delete)).setChecked(true);
        // Forums belong to the second fragment, whose action mode is named deleteForumActionMode.
        actionMode(activity.getSupportFragmentManager().getFragments().get(1), "deleteForumActionMode")
                .getMenu().performIdentifierAction(R.id.action_delete_forum, 0);
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(store.forums::isEmpty);
    }

    @Test
    public void membersListAndSearch() {
        // This user's row shows the company in brackets after the name.
        newUser("Ivan Petrov", "79001112233", Store.ROLE_USER).company = "Fruit Co";
        newUser("Olga", "79001112234", Store.ROLE_PARTNER);
        MainActivity activity = start(MainActivity.class);
        // through the forum tab, whose neighbour the members tab is
        ((android.support.v4.view.ViewPager) activity.findViewById(R.id.container)).setCurrentItem(1);
        // Each page change is followed by idling, so the pager settles before the next change.
        idleFor(0);
        ((android.support.v4.view.ViewPager) activity.findViewById(R.id.container)).setCurrentItem(2);
        idleFor(0);
        RecyclerView members = activity.findViewById(R.id.rv_members);
        // Two members are created here but three rows are expected, and the one with a company
        // sits at position 1.
        await(() -> members.getAdapter().getItemCount() == 3);
        assertEquals("Ivan Petrov (Fruit Co)", text(row(members, 1), R.id.text_member_name));

        android.support.v7.widget.SearchView search = (android.support.v7.widget.SearchView)
                optionsMenu(activity).findItem(R.id.action_search).getActionView();
        // The query matches the company and not the name, so only that member remains.
        search.setQuery("fruit", true);
        await(() -> members.getAdapter().getItemCount() == 1);
        assertEquals("Ivan Petrov (Fruit Co)", text(row(members, 0), R.id.text_member_name));
    }

    @Test
    public void exchangeRatesDialogListsTheServersRates() {
        MainActivity activity = start(MainActivity.class);
        shadowOf(activity).clickMenuItem(R.id.action_exchange_rates);
        idleFor(0);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ExchangeRatesDialog");
        RecyclerView rates = dialog.getView().findViewById(R.id.recycler_view_currencies);
        // The list has one row per Store rate; its adapter can be null until the rates load.
        await(() -> rates.getAdapter() != null && rates.getAdapter().getItemCount() == store.rates.size());
        // Each rate is an array whose element 0 appears as the row's label and element 2 as its
        // value, checked here on row 1.
        assertEquals(store.rates.get(1)[0], text(row(rates, 1), R.id.currency_label));
        assertEquals(store.rates.get(1)[2], text(row(rates, 1), R.id.currency_value));
    }
}
