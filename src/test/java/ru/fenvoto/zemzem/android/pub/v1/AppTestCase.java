package ru.fenvoto.zemzem.android.pub.v1;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import me.iwf.photopicker.PhotoPickerActivity;
import replacementserver.ReplacementServer;
import replacementserver.Store;
import ru.fenvoto.zemzem.android.pub.v1.data.models.UserModel;
import ru.fenvoto.zemzem.android.pub.v1.data.remote.RestService;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app under Robolectric against the replacement server, which runs in-process on the port of
 * the app's base_url setting and starts empty (but for its admin) for each test.
 */
@RunWith(ServerTestRunner.class)
public abstract class AppTestCase {

    private static final String PNG =
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    private static ReplacementServer running;

    protected ReplacementServer server;
    protected Store store;

    @Before
    public void startServer() throws IOException {
        synchronized (AppTestCase.class) {
            if (running == null) {
                int port = Uri.parse(app().getString(R.string.base_url)).getPort();
                running = new ReplacementServer(port, ReplacementServer.DEFAULT_ADMIN_PHONE);
                running.start();
            }
        }
        server = running;
        server.reset();
        store = server.store();
    }

    protected static ZemZemApplication app() {
        return (ZemZemApplication) RuntimeEnvironment.getApplication();
    }

    protected static RestService restService() {
        return app().getComponent().restService();
    }

    protected static UserModel userModel() {
        return new UserModel(restService(), app().getComponent().userPreferenceHelper());
    }

    /** Runs the main looper until the condition holds (the app's calls answer on other threads). */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Runs the main looper for a second of real time, so that calls the server held back answer;
     * what would end the app (RxJava hands it to the thread's handler) fails the test.
     */
    protected static void idleUntilAnswered() {
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = main.getUncaughtExceptionHandler();
        Throwable[] crash = new Throwable[1];
        main.setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            long end = System.currentTimeMillis() + 1000;
            await(() -> System.currentTimeMillis() > end);
        } finally {
            main.setUncaughtExceptionHandler(handler);
        }
        if (crash[0] != null) throw new AssertionError("the app crashed", crash[0]);
    }

    /** Searches the chat and closes it before the server answers; the late answer must not end the app. */
    protected void searchAndCloseBeforeTheAnswer(Activity chat, String query) {
        SearchView search = (SearchView) optionsMenu(chat).findItem(R.id.action_search).getActionView();
        synchronized (server) {
            search.setQuery(query, true);
            controller(chat).pause().stop().destroy();
        }
        idleUntilAnswered();
    }

    /** Runs the action and pauses the screen before the server answers it, then resumes the screen. */
    protected void pauseBeforeTheAnswer(Activity screen, Runnable action) {
        synchronized (server) {
            action.run();
            getInstrumentation().callActivityOnPause(screen);
        }
        getInstrumentation().callActivityOnResume(screen);
    }

    /** Sends the app to the background for the time given, then brings the screen back. */
    protected static void awayFor(Activity screen, long millis) {
        controller(screen).pause().saveInstanceState(new Bundle()).stop();
        idleFor(millis);
        controller(screen).start().resume();
    }

    /** Starts the activity as the app would with this intent, and lets its first calls answer. */
    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent.setClass(app(), cls)).setup();
        started.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static final List<ActivityController<?>> started = new ArrayList<>();

    /** The test's screens close as the app's would, so none stays subscribed (EventBus is static). */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : started) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyClosed) {
                // a screen that finished itself
            }
        }
        started.clear();
    }

    /** The controller of a screen the test started, to take it through the lifecycle. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> ActivityController<T> controller(T activity) {
        for (ActivityController<?> controller : started) {
            if (controller.get() == activity) return (ActivityController<T>) controller;
        }
        throw new AssertionError("not started by the test");
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent());
    }

    /** The activity the app asked to start last, or null. */
    protected static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Lets the main looper's clock run on (timers, polls). */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The row at the position, laid out on a phone-sized screen. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Whether a view under the root shows the text (a snackbar's, a row's). */
    protected static boolean shows(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) return true;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) if (shows(group.getChildAt(i), text)) return true;
        }
        return false;
    }

    protected static boolean shows(Activity activity, int textResId) {
        return shows(activity.getWindow().getDecorView(), activity.getString(textResId));
    }

    /** The action mode a fragment keeps in the given field (the framework hands it nowhere else). */
    protected static android.view.ActionMode actionMode(Object fragment, String field) {
        try {
            java.lang.reflect.Field f = fragment.getClass().getDeclaredField(field);
            f.setAccessible(true);
            return (android.view.ActionMode) f.get(fragment);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The options menu, in the screen's own Toolbar or in the action bar. */
    protected static android.view.Menu optionsMenu(Activity activity) {
        View bar = activity.findViewById(R.id.toolbar);
        if (bar == null) bar = activity.findViewById(android.support.v7.appcompat.R.id.action_bar);
        return ((android.support.v7.widget.Toolbar) bar).getMenu();
    }

    /** Scrolls the list to its end, as a user's swipe would. */
    protected static void scrollToEnd(RecyclerView list) {
        row(list, 0);
        list.scrollBy(0, 100_000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks an item of the list dialog that is showing. */
    protected static void pickItem(int position) {
        android.widget.ListView items = ((android.support.v7.app.AlertDialog) latestDialog()).getListView();
        items.performItemClick(items.getAdapter().getView(position, null, items), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the app asked for last, started with that intent. */
    protected static <T extends Activity> T follow(Class<T> cls) {
        Intent intent = nextStarted();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    /**
     * Opens the chat's filter screen from its menu, acts on it, and hands the screen's result back
     * to the chat; returns the intent that opened the screen.
     */
    protected static <F extends Activity> Intent filter(Activity chat, Class<F> screen, Consumer<F> act) {
        shadowOf(chat).clickMenuItem(R.id.action_filter);
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        F filter = start(screen, intent);
        act.accept(filter);
        await(filter::isFinishing);
        shadowOf(chat).receiveResult(intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        return intent;
    }

    /** A one-pixel PNG in the device's pictures folder, where the photo picker looks. */
    protected static void picture(String name) throws IOException {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, name))) {
            out.write(android.util.Base64.decode(PNG, 0));
        }
    }

    /** Taps a photo list's add tile, checks the first pictures in the picker and hands its result back. */
    protected static void pickPhotos(Activity host, RecyclerView photos, int count) {
        click(row(photos, photos.getAdapter().getItemCount() - 1), R.id.layout_item);
        pickPhotos(host, count);
    }

    /** Checks the first pictures in the picker the host just opened and hands its result back. */
    protected static void pickPhotos(Activity host, int count) {
        Intent pick = nextStarted();
        Activity picker = start(PhotoPickerActivity.class, new Intent(pick));
        ListView choices = (ListView) find(picker.getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < count; i++) choices.setItemChecked(i, true);
        find(picker.getWindow().getDecorView(), Button.class).performClick();
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, Class<? extends View> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Signs in through the app's UserModel with the code the server printed. */
    protected void signIn(Store.User user) {
        UserModel userModel = userModel();
        userModel.sendSMSAuth(user.phone).toBlocking().single();
        userModel.confirmSMSAuth(user.phone, server.lastSmsCode(user.phone)).toBlocking().single();
    }

    protected Store.User admin() {
        return store.users.values().iterator().next();
    }

    protected Store.User newUser(String name, String phone, int role) {
        Store.User user = new Store.User();
        user.id = store.nextId();
        user.name = name;
        user.phone = phone;
        user.role = role;
        store.users.put(user.id, user);
        return user;
    }

    protected Store.Group newGroup(String name, int type) {
        Store.Group group = new Store.Group();
        group.id = store.nextId();
        group.name = name;
        group.type = type;
        store.groups.put(group.id, group);
        return group;
    }

    /** An image on the server (a tiny PNG) owned by the user. */
    protected Store.Image newImage(Store.User owner) {
        Store.Image image = new Store.Image();
        image.id = store.nextId();
        image.ownerId = owner.id;
        image.contentType = "image/png";
        image.bytes = android.util.Base64.decode(PNG, 0);
        store.images.put(image.id, image);
        return image;
    }

    protected Store.Ad newAd(Store.Group group, Store.User author, int type, String title) {
        Store.Ad ad = new Store.Ad();
        ad.id = store.nextId();
        ad.groupId = group.id;
        ad.userId = author.id;
        ad.type = type;
        ad.title = title;
        ad.createdAt = System.currentTimeMillis() + ad.id;
        store.ads.put(ad.id, ad);
        return ad;
    }
}
