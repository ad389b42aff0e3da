package ru.fenvoto.zemzem.android.pub.v1;

import android.net.Uri;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import replacementserver.ReplacementServer;
import replacementserver.Store;
import ru.fenvoto.zemzem.android.pub.v1.data.models.UserModel;
import ru.fenvoto.zemzem.android.pub.v1.data.remote.RestService;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app under Robolectric against the replacement server, which runs in-process on the port of
 * the app's base_url setting and starts empty (but for its admin) for each test.
 */
@RunWith(ServerTestRunner.class)
public abstract class AppTestCase {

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
