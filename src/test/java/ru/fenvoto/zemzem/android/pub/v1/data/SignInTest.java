/*
 * Drives UserModel through the replacement server's SMS sign-in. The flow requests a code,
 * confirms it with the code the server recorded, then checks the stored user and that a new REST
 * client still has the session. Other tests push the server into refusals: a bad phone, a wrong
 * code, an expired subscription, a blocked user and no network. Each refusal must surface as the
 * app's matching exception. The static error helper is also used by AdModelTest.
 */
package ru.fenvoto.zemzem.android.pub.v1.data;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;

import replacementserver.Store;
import ru.fenvoto.zemzem.android.pub.v1.AppTestCase;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.User;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.enums.UserRole;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.ErrorSmsCodeException;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.NoInternetException;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.SubscribeIsExpiredException;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.UnauthorizedException;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.UserIsBlockedException;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.ValidateErrorException;
import ru.fenvoto.zemzem.android.pub.v1.data.models.UserModel;
import ru.fenvoto.zemzem.android.pub.v1.data.remote.RetrofitHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in through the app's UserModel against the replacement server, and the errors it maps. */
public class SignInTest extends AppTestCase {

    @Test
    public void signsInWithThePrintedCodeAndKeepsTheSession() {
        UserModel userModel = userModel();
        // Before any sign-in, the current user is a guest and whoIsUser fails as unauthorized.
        assertEquals(UserRole.GUEST, userModel.getCurrentUser().toBlocking().single().getUserRole());
        error(userModel.whoIsUser(), UnauthorizedException.class);

        // The phone is sent with a leading "+" here but confirmed without it below, so both forms
        // must reach the same account.
        assertTrue(userModel.sendSMSAuth("+" + server.adminPhone()).toBlocking().single());
        // The code is read back from the server rather than typed.
        assertTrue(userModel.confirmSMSAuth(server.adminPhone(), server.lastSmsCode(server.adminPhone())).toBlocking().single());
        User saved = userModel.getCurrentUser().toBlocking().single();
        assertEquals(admin().id, saved.getId());
        assertEquals(UserRole.ADMIN, saved.getUserRole());

        // the session cookie outlives a new client (a restart of the app)
        UserModel restarted = new UserModel(new RetrofitHelper().newRestService(app()), app().getComponent().userPreferenceHelper());
        assertTrue(restarted.whoAmI().toBlocking().single());
    }

    @Test
    public void mapsTheServersRefusals() {
        UserModel userModel = userModel();
        error(userModel.sendSMSAuth("70000000000"), ValidateErrorException.class);
        userModel.sendSMSAuth(server.adminPhone()).toBlocking().single();
        // Picks a code certain to differ from the real one: "111111" if the real code is "000000",
        // otherwise "000000".
        error(userModel.confirmSMSAuth(server.adminPhone(), "000000".equals(server.lastSmsCode(server.adminPhone())) ? "111111" : "000000"),
                ErrorSmsCodeException.class);

        Store.User user = newUser("Ivan", "79001112233", Store.ROLE_USER);
        signIn(user);
        // Changing the store's user after signIn changes what the server answers for the same
        // session. The expiry is one second in the past, in milliseconds.
        user.expiry = System.currentTimeMillis() - 1000;
        error(userModel.whoAmI(), SubscribeIsExpiredException.class);
        // The expiry is still in the past here, yet UserIsBlockedException is expected, so the
        // blocked check must win over the expiry check.
        user.blocked = true;
        error(userModel.whoAmI(), UserIsBlockedException.class);
    }

    @Test
    public void failsWithNoInternetWhenOffline() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network info through the Robolectric shadow makes the app see no
        // connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        error(userModel().sendSMSAuth(server.adminPhone()), NoInternetException.class);
    }

    /**
     * Blocks for one value and fails the test if one arrives. RxJava's blocking single rethrows a
     * RuntimeException as is and wraps a checked exception in one. The helper therefore accepts
     * the expected type either as the thrown exception or as its direct cause. Any deeper wrapping
     * fails the assertion.
     */
    static void error(rx.Observable<?> call, Class<? extends Throwable> expected) {
        try {
            call.toBlocking().single();
            // fail() throws an AssertionError, which is not a RuntimeException, so it escapes the
            // catch below.
            fail("expected " + expected.getSimpleName());
        } catch (RuntimeException e) {
            Throwable cause = expected.isInstance(e) ? e : e.getCause();
            assertTrue("got " + e, expected.isInstance(cause));
        }
    }
}
