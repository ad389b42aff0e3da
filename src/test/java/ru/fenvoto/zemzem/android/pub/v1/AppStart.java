/*
 * start() reads the port from base_url and starts its own server only when portIsFree says the
 * port is open. It then builds the launcher activity and lets about three seconds pass before
 * inspecting it. printShown walks the shown view tree down to each RecyclerView, and texts
 * flattens each bound row into one line. save renders the decor view into a bitmap. The finally
 * block stops the server only when this method started it.
 */
package ru.fenvoto.zemzem.android.pub.v1;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.time.Duration;

import replacementserver.ReplacementServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric, its host here (not a test; the plain test run leaves it out):
 * boots ZemZemApplication and the manifest's launcher activity against the replacement server on
 * base_url's port (the one already running there, or one started in-process), prints what the main
 * screen shows and saves a picture of it to target/app-start.png. Run with
 * {@code mvn -B test -Dtest=AppStart}.
 */
@RunWith(ServerTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        ZemZemApplication app = (ZemZemApplication) RuntimeEnvironment.getApplication();
        int port = Uri.parse(app.getString(R.string.base_url)).getPort();
        ReplacementServer server = null;
        // When another process holds the port, server stays null and that running server is used
        // as it is.
        if (portIsFree(port)) {
            server = new ReplacementServer(port, ReplacementServer.DEFAULT_ADMIN_PHONE);
            server.start();
        }
        try {
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Class<? extends Activity> start = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(start, launcher).setup().get();
            // Each of the thirty rounds moves the looper clock 100 ms and sleeps 100 ms of real
            // time, about three seconds of each, so answers arriving on other threads get posted
            // and run.
            for (int i = 0; i < 30; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(100);
            }
            View screen = activity.getWindow().getDecorView();
            System.out.println("Started " + start.getSimpleName() + " against " + app.getString(R.string.base_url));
            TabLayout tabs = activity.findViewById(R.id.tabs);
            for (int i = 0; i < tabs.getTabCount(); i++) System.out.println("Tab: " + tabs.getTabAt(i).getText());
            printShown(screen);
            save(screen, "target/app-start.png");
        } finally {
            if (server != null) server.stop();
        }
    }

    /**
     * Binding succeeds only if nothing listens there; try-with-resources closes the probe at once,
     * so the port is free again for the server.
     */
    private static boolean portIsFree(int port) {
        try (ServerSocket probe = new ServerSocket(port)) {
            return true;
        } catch (IOException inUse) {
            return false;
        }
    }

    /** Prints the rows of the lists that are on screen. */
    private static void printShown(View view) {
        if (!view.isShown()) return;
        // The row count comes from the adapter, but only bound children are printed, so a list of
        // 50 items may report 50 rows yet print only the few on screen.
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            System.out.println("List: " + (list.getAdapter() == null ? 0 : list.getAdapter().getItemCount()) + " rows");
            for (int i = 0; i < list.getChildCount(); i++) {
                StringBuilder row = new StringBuilder();
                texts(list.getChildAt(i), row);
                System.out.println("  " + row.toString().trim());
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printShown(((ViewGroup) view).getChildAt(i));
        }
    }

    private static void texts(View view, StringBuilder out) {
        // Each shown text is followed by a separator, so a row with texts a and b becomes "a | b |
        // ", and the caller's trim drops only the last space.
        if (view instanceof TextView && view.isShown()) out.append(((TextView) view).getText()).append(" | ");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static void save(View screen, String path) throws IOException {
        // Sized to the laid-out decor view; under the 360 by 640 dp qualifiers at xhdpi's factor
        // of 2, that is 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + path);
    }
}
