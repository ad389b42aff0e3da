/*
 * Persists only the user's id, name and role in the shared app preferences file. getUser therefore
 * returns a partial User with every other field at its default.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.local.preference;

import android.content.SharedPreferences;

import javax.inject.Inject;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.User;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.enums.UserRole;

/**
 * The signed-in user, kept in the preferences: id, name and role.
 */
public class UserPreferenceHelper {

    private static final String KEY_ID = "user_id";
    private static final String KEY_NAME = "user_name";
    private static final String KEY_ROLE = "user_role";

    private final SharedPreferences preferences;

    @Inject
    public UserPreferenceHelper(PreferencesHelper preferencesHelper) {
        preferences = preferencesHelper.getPreferences();
    }

    /**
     * Null when nobody has signed in.
     */
    public User getUser() {
        // The id key alone decides presence: a stored user with no name or role still comes back,
        // with those fields null.
        if (!preferences.contains(KEY_ID)) {
            return null;
        }
        User user = new User();
        user.setId(preferences.getLong(KEY_ID, 0));
        user.setName(preferences.getString(KEY_NAME, null));
        String role = preferences.getString(KEY_ROLE, null);
        // valueOf throws IllegalArgumentException if the stored name matches no UserRole constant.
        user.setUserRole(role == null ? null : UserRole.valueOf(role));
        return user;
    }

    public void setUser(User user) {
        // user must be non-null. A null name or role is passed as null, which SharedPreferences
        // treats as removing that key.
        preferences.edit()
                .putLong(KEY_ID, user.getId())
                .putString(KEY_NAME, user.getName())
                .putString(KEY_ROLE, user.getUserRole() == null ? null : user.getUserRole().name())
                .apply();
    }
}
