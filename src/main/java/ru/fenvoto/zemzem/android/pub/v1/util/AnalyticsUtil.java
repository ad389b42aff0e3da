/*
 * Holds fixed names used as analytics values: a sign-up method label, an ad creation event name
 * and a content type label. It also holds enums whose constants each carry a Russian display text,
 * for screens, viewed item categories, shared content and ad kinds.
 */
package ru.fenvoto.zemzem.android.pub.v1.util;

public class AnalyticsUtil {
    public static final String SIGN_UP_METHOD_NAME = "Номер телефона";
    public static final String CREATE_AD_EVENT_NAME = "create_ad";
    public static final String SELECT_CONTENT_CONTENT_TYPE = "Экран";

    public enum SELECT_CONTENT_PAGE_NAME {
        MAIN("Главная"),
        INVITE("Приглашения пользователя"),
        RULES("Правила площадки"),
        CHAT_FILTER("Фильтрация чата"),
        AUTH("Авторизация"),
        PRICE_LIST("Список цен"),
        PROFILE("Профиль пользователя");

        /**
         * The constructor sets this once. The enum's own name() still returns the constant
         * identifier, such as MAIN, not this text.
         */
        private String name;

        SELECT_CONTENT_PAGE_NAME(String name) {
            this.name = name;
        }
    }

    public enum VIEW_ITEM_CATEGORY {
        AD("Объявление"),
        CHAT("Бизнес-чат"),
        PROFILE("Профиль");

        private String name;

        VIEW_ITEM_CATEGORY(String name) {
            this.name = name;
        }
    }

    public enum SHARE_CONTENT_TYPE {
        AD("Объявление"),
        PRICE_LIST("Прайс цен"),
        INVITE("Приглашение");

        private String name;

        SHARE_CONTENT_TYPE(String name) {
            this.name = name;
        }
    }

    public enum CREATE_AD_CONTENT_TYPE {
        BUY("КУПЛЮ"),
        SELL("ПРОДАМ");

        private String name;

        CREATE_AD_CONTENT_TYPE(String name) {
            this.name = name;
        }
    }
}
