/*
 * Stores one ad filter per TypeChat in its own private SharedPreferences file, with each value
 * under a key built from the chat type's name and a field name. setSharePrefs writes all fields in
 * one edit, and setFilterFlag marks whether the filter is active. For a type that was never saved,
 * the getters return defaults: false, an empty string, 0, or Period.ALL's ordinal.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.local.preference;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.Period;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.enums.TypeChat;
import ru.fenvoto.zemzem.android.pub.v1.injection.qualifier.ApplicationContext;

/**
 * The ad filters, one per chat type: whether it is set, the keyword, the ad type, the period's
 * code (its ordinal), the country and the city.
 */
public class FilterPreferencesHelper {

    private static final String PREF_FILE_NAME = "zemzem_filter_pref_file";

    private final SharedPreferences preferences;

    @Inject
    public FilterPreferencesHelper(@ApplicationContext Context context) {
        preferences = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    }

    public boolean isFilterSet(TypeChat typeChat) {
        return preferences.getBoolean(key(typeChat, "set"), false);
    }

    public void setFilterFlag(boolean isSet, TypeChat typeChat) {
        preferences.edit().putBoolean(key(typeChat, "set"), isSet).apply();
    }

    /**
     * period must be non-null because its ordinal is taken. Because ordinals are stored,
     * reordering the Period constants changes what saved codes mean. The set flag is not touched
     * here, so callers set it separately.
     */
    public void setSharePrefs(String keyWord, int type, Period period, TypeChat typeChat, String country, String city) {
        preferences.edit()
                .putString(key(typeChat, "keyword"), keyWord)
                .putInt(key(typeChat, "type"), type)
                .putInt(key(typeChat, "code"), period.ordinal())
                .putString(key(typeChat, "country"), country)
                .putString(key(typeChat, "city"), city)
                .apply();
    }

    public String getKeyWordData(TypeChat typeChat) {
        return preferences.getString(key(typeChat, "keyword"), "");
    }

    public int getType(TypeChat typeChat) {
        return preferences.getInt(key(typeChat, "type"), 0);
    }

    public int getCode(TypeChat typeChat) {
        return preferences.getInt(key(typeChat, "code"), Period.ALL.ordinal());
    }

    public String getCountry(TypeChat typeChat) {
        return preferences.getString(key(typeChat, "country"), "");
    }

    public String getCity(TypeChat typeChat) {
        return preferences.getString(key(typeChat, "city"), "");
    }

    /**
     * For example, key(t, "city") is "filter_" + t.name() + "_city". Renaming a TypeChat constant
     * therefore leaves its saved filter under the old key.
     */
    private static String key(TypeChat typeChat, String name) {
        return "filter_" + typeChat.name() + "_" + name;
    }
}
