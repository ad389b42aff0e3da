/*
 * Creates a Retrofit RestService whose OkHttp client checks connectivity before each request and
 * keeps cookies in a SharedPreferences file, one set per host. Responses are parsed with Gson, and
 * calls are exposed as RxJava observables. Each newRestService call builds a fresh client,
 * interceptor and cookie jar, but every jar reads and writes the same preferences file, so cookies
 * are shared across them.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.remote;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import ru.fenvoto.zemzem.android.pub.v1.R;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.NoInternetException;
import ru.fenvoto.zemzem.android.pub.v1.data.service.InternetConnectionService;

/**
 * Builds the RestService against the base URL setting (R.string.base_url). The session cookie that
 * v2/auth/confirm opens is kept in the preferences, so it outlives the app's process; with no
 * network a call fails with NoInternetException.
 */
public class RetrofitHelper {

    public RestService newRestService(Context context) {
        final InternetConnectionService connectionService = new InternetConnectionService(context);
        OkHttpClient client = new OkHttpClient.Builder()
                .cookieJar(new PersistentCookieJar(context))
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        // Checked for every request, so a call made offline fails at once with
                        // NoInternetException and never reaches the server.
                        if (!connectionService.isOnline()) {
                            throw new NoInternetException();
                        }
                        return chain.proceed(chain.request());
                    }
                })
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit.create(RestService.class);
    }

    /** Cookies by host, in their Set-Cookie form. */
    private static class PersistentCookieJar implements CookieJar {

        private final SharedPreferences preferences;

        PersistentCookieJar(Context context) {
            preferences = context.getSharedPreferences("zemzem_cookies", Context.MODE_PRIVATE);
        }

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            // Merges rather than replaces: unexpired stored cookies for the host are kept unless
            // the response sets one with the same name. Example: with a and b stored and a
            // response that sets b and c, the jar writes a, the new b and c.
            Set<String> kept = new HashSet<>();
            for (Cookie cookie : loadForRequest(url)) {
                if (!containsName(cookies, cookie.name())) kept.add(cookie.toString());
            }
            for (Cookie cookie : cookies) kept.add(cookie.toString());
            // Keyed by host alone, so cookies with different paths or domains on one host share a
            // single set; apply writes asynchronously.
            preferences.edit().putStringSet(url.host(), kept).apply();
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> cookies = new ArrayList<>();
            // The default empty set covers a host never seen; the returned set is only read, never
            // modified.
            for (String saved : preferences.getStringSet(url.host(), new HashSet<String>())) {
                Cookie cookie = Cookie.parse(url, saved);
                // Skips strings that no longer parse and cookies already past their expiry.
                // Expired cookies are dropped from storage the next time this host saves, because
                // saveFromResponse starts from this filtered list.
                if (cookie != null && cookie.expiresAt() > System.currentTimeMillis()) cookies.add(cookie);
            }
            return cookies;
        }

        private static boolean containsName(List<Cookie> cookies, String name) {
            for (Cookie cookie : cookies) if (cookie.name().equals(name)) return true;
            return false;
        }
    }
}
