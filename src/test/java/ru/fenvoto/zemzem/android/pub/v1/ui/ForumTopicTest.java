/*
 * Exercises ForumActivity against the test Store, with one forum per test. newForum stores the
 * forum in the forum field, which newComment and topic read, so each test calls newForum first.
 * Tests put votes and comments straight into the Store, open the topic by the forum's id, and then
 * act on the header buttons, the comments list and dialogs, checking results by awaiting Store
 * fields. The tests do not fix the list order, so several of them find a row by its text before
 * acting on it.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import replacementserver.Store;
import ru.fenvoto.zemzem.android.pub.v1.AppTestCase;
import ru.fenvoto.zemzem.android.pub.v1.R;
import ru.fenvoto.zemzem.android.pub.v1.ui.forum.ForumActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.profile.activity.UserProfileActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.view_photo.activities.ViewPhotoActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A forum topic: reading and votes (J25), comments (J26). */
public class ForumTopicTest extends AppTestCase {

    /**
     * Set by newForum and read by newComment and topic; it stays null until newForum runs.
     */
    private Store.Forum forum;

    private Store.Forum newForum() {
        forum = new Store.Forum();
        forum.id = store.nextId();
        forum.name = "Rice prices";
        forum.desc = "Will they rise this autumn?";
        forum.createdAt = System.currentTimeMillis();
        store.forums.put(forum.id, forum);
        return forum;
    }

    private Store.Comment newComment(Store.User author, String text) {
        Store.Comment comment = new Store.Comment();
        comment.id = store.nextId();
        comment.forumId = forum.id;
        comment.userId = author.id;
        comment.text = text;
        // Adding the id keeps two comments made in the same millisecond from sharing a time, as
        // long as their ids differ.
        comment.createdAt = System.currentTimeMillis() + comment.id;
        store.comments.put(comment.id, comment);
        return comment;
    }

    /** The topic as the forum list opens it. */
    private ForumActivity topic() {
        // The forum's id goes under the FORUM_ID_EXTRAS key.
        return start(ForumActivity.class, new Intent().putExtra("FORUM_ID_EXTRAS", forum.id));
    }

    private static View content(ForumActivity activity) {
        return activity.findViewById(android.R.id.content);
    }

    private static RecyclerView comments(ForumActivity activity) {
        return activity.findViewById(R.id.recycler_view_forum_comments);
    }

    private static int count(ForumActivity activity) {
        RecyclerView list = comments(activity);
        // -1 means no adapter is attached yet, so a wait for 0 comments holds only once the list
        // is set up.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private Store.User member() {
        // Creates and signs in an ordinary user, and returns it so tests can look up that user's
        // vote or favourite.
        Store.User ivan = newUser("Ivan", "79001112233", Store.ROLE_USER);
        signIn(ivan);
        return ivan;
    }

    @Test
    public void theTopicShowsItsCountsAndAVoteIsCastSwitchedAndWithdrawn() {
        newForum();
        // One like from another user gives the starting counts of 1 like and 0 dislikes.
        forum.votes.put(newUser("Olga", "79005556677", Store.ROLE_USER).id, true);
        Store.User ivan = member();
        ForumActivity activity = topic();
        await(() -> "Rice prices".equals(text(content(activity), R.id.text_topic_title)));
        assertEquals("Will they rise this autumn?", text(content(activity), R.id.text_topic_description));
        assertEquals("1", text(content(activity), R.id.text_topic_like_count));
        assertEquals("0", text(content(activity), R.id.text_topic_unlike_count));

        // A like maps the user to true in votes and raises the like count from 1 to 2.
        click(content(activity), R.id.button_like);
        await(() -> Boolean.TRUE.equals(forum.votes.get(ivan.id)));
        assertEquals("2", text(content(activity), R.id.text_topic_like_count));
        // A dislike switches the vote to false, so likes fall back to 1 and dislikes become 1.
        click(content(activity), R.id.button_dislike);
        await(() -> Boolean.FALSE.equals(forum.votes.get(ivan.id)));
        assertEquals("1", text(content(activity), R.id.text_topic_like_count));
        assertEquals("1", text(content(activity), R.id.text_topic_unlike_count));
        // A second dislike withdraws the vote: the key is removed and dislikes return to 0.
        click(content(activity), R.id.button_dislike);
        await(() -> !forum.votes.containsKey(ivan.id));
        assertEquals("0", text(content(activity), R.id.text_topic_unlike_count));
    }

    @Test
    public void anAdminSeesWhoVotedAndOpensAVotersProfile() {
        newForum();
        Store.User olga = newUser("Olga", "79005556677", Store.ROLE_USER);
        forum.votes.put(olga.id, true);
        // One like and one dislike, so the list of those who liked has a single name.
        forum.votes.put(newUser("Petr", "79007778899", Store.ROLE_USER).id, false);
        signIn(admin());
        ForumActivity activity = topic();
        await(() -> "1".equals(text(content(activity), R.id.text_topic_like_count)));
        // For an admin, the like button opens the dialog tagged userVoteDialog, whose list holds
        // only the user who liked.
        click(content(activity), R.id.button_like);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("userVoteDialog");
        RecyclerView voters = dialog.getDialog().findViewById(R.id.recycler_view_users);
        await(() -> voters.getAdapter() != null && voters.getAdapter().getItemCount() == 1);
        View row = row(voters, 0);
        assertEquals("Olga", text(row, R.id.text_user).trim());
        // Tapping the name starts UserProfileActivity with that voter's id under USER_ID_EXTRAS.
        click(row, R.id.text_user);
        Intent profile = nextStarted();
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(olga.id, profile.getLongExtra(UserProfileActivity.USER_ID_EXTRAS, 0));
    }

    @Test
    public void commentsAreListedAndAFavouriteSticks() {
        newForum();
        Store.User olga = newUser("Olga", "79005556677", Store.ROLE_USER);
        newComment(olga, "Yes, by ten percent");
        Store.Comment second = newComment(olga, "No, the harvest is good");
        Store.User ivan = member();
        ForumActivity activity = topic();
        await(() -> count(activity) == 2);
        // The position is whichever row shows the second comment, because the row order is not
        // assumed.
        int position = "No, the harvest is good".equals(text(row(comments(activity), 0), R.id.text_comment)) ? 0 : 1;
        assertEquals("Olga", text(row(comments(activity), position), R.id.text_comment_name));
        click(row(comments(activity), position), R.id.button_comment_favorite);
        // The tap adds the signed-in user to the comment's favoriteOf set.
        await(() -> second.favoriteOf.contains(ivan.id));

        // Reopened, the star shows as set, so a tap takes the favourite back.
        ForumActivity again = topic();
        await(() -> count(again) == 2);
        // The same position as before works, since the same two comments are listed again.
        click(row(comments(again), position), R.id.button_comment_favorite);
        await(() -> second.favoriteOf.isEmpty());
    }

    @Test
    public void theLastOfSevenCommentsIsReachedByScrollingTheTopic() {
        newForum();
        Store.User olga = newUser("Olga", "79005556677", Store.ROLE_USER);
        for (int i = 1; i <= 7; i++) newComment(olga, "Comment " + i);
        ForumActivity activity = topic();
        await(() -> count(activity) == 7);
        // The comments sit inside scroll_content; scrolling it far past its height and idling the
        // main looper brings the seventh row into view.
        activity.findViewById(R.id.scroll_content).scrollBy(0, 100_000);
        shadowOf(Looper.getMainLooper()).idle();
        // A holder for position 6 exists only if that row was laid out, so a non-null holder shows
        // the last comment was reached.
        RecyclerView.ViewHolder last = comments(activity).findViewHolderForAdapterPosition(6);
        assertNotNull(last);
        assertEquals("Comment 7", ((TextView) last.itemView.findViewById(R.id.text_comment)).getText().toString());
    }

    @Test
    public void aTextAndAPhotoCommentAreAddedAndThePhotoOpensFullScreen() throws Exception {
        newForum();
        member();
        ForumActivity activity = topic();
        // Waits for the list to be attached and empty, which count reports as 0 rather than -1.
        await(() -> count(activity) == 0);
        type(content(activity), R.id.add_comment_edit_text, "Prices will rise");
        click(content(activity), R.id.image_add_send);
        // Both the Store and the list must hold the comment, and the stored text must be what was
        // typed.
        await(() -> store.comments.size() == 1 && count(activity) == 1);
        assertEquals("Prices will rise", store.comments.values().iterator().next().text);

        // An image is placed for the picker and read-storage permission is granted before the
        // attachment button is tapped.
        picture("field.png");
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(content(activity), R.id.image_add_attachment);
        // One photo is picked and then sent as a second comment, which is the one stored with an
        // image id.
        pickPhotos(activity, 1);
        click(content(activity), R.id.image_add_send);
        await(() -> store.comments.size() == 2 && count(activity) == 2);
        assertEquals(1, store.comments.values().stream().filter(c -> c.imageId != null).count());

        // The photo comment's row is the one whose image layout is visible, and tapping it starts
        // ViewPhotoActivity.
        int photoRow = row(comments(activity), 0).findViewById(R.id.layout_image_comment).getVisibility() == View.VISIBLE ? 0 : 1;
        row(comments(activity), photoRow).findViewById(R.id.layout_image_comment).performClick();
        assertEquals(ViewPhotoActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aStopWordWarnsAndOnlyThatCommentIsSavedWithTheFlag() {
        newForum();
        member();
        ForumActivity activity = topic();
        type(content(activity), R.id.add_comment_edit_text, "Sounds like a scam");
        // The text holds a stop word, so a warning dialog appears and nothing is stored until its
        // yes button is tapped.
        click(content(activity), R.id.image_add_send);
        await(() -> latestDialog() != null && latestDialog().isShowing()
                && latestDialog().findViewById(R.id.dialog_filter_stop_words_btn_yes) != null);
        assertTrue(store.comments.isEmpty());
        latestDialog().findViewById(R.id.dialog_filter_stop_words_btn_yes).performClick();
        // After the confirmation the comment is stored and the input field is cleared.
        await(() -> store.comments.size() == 1 && text(content(activity), R.id.add_comment_edit_text).isEmpty());
        assertTrue(store.comments.values().iterator().next().warning);

        // This text has no stop word and goes straight through, so only the first of the two
        // comments carries warning.
        type(content(activity), R.id.add_comment_edit_text, "Thanks, Olga, deal at 50 rub/kg");
        click(content(activity), R.id.image_add_send);
        await(() -> store.comments.size() == 2);
        assertEquals(1, store.comments.values().stream().filter(c -> c.warning).count());
    }

    @Test
    public void anAdminFlagsOneCommentAndDeletesAnother() {
        newForum();
        Store.User olga = newUser("Olga", "79005556677", Store.ROLE_USER);
        Store.Comment older = newComment(olga, "Buy now");
        Store.Comment newer = newComment(olga, "Sell now");
        signIn(admin());
        ForumActivity activity = topic();
        await(() -> count(activity) == 2);
        // The newer comment's row is found by its text.
        int newerRow = "Sell now".equals(text(row(comments(activity), 0), R.id.text_comment)) ? 0 : 1;
        // bottom_wrapper_warning flags this comment, while bottom_wrapper_delete on the other row
        // deletes that one.
        row(comments(activity), newerRow).findViewById(R.id.bottom_wrapper_warning).performClick();
        await(() -> newer.warning);
        row(comments(activity), 1 - newerRow).findViewById(R.id.bottom_wrapper_delete).performClick();
        await(() -> !store.comments.containsKey(older.id) && count(activity) == 1);
        // Flagging and deleting touched different comments, so the deleted one was never flagged.
        assertFalse(older.warning);
    }
}
