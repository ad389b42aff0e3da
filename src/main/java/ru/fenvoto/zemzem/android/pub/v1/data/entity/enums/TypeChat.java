/*
 * Chat categories, each bound to a string resource id for its display name. The id is set once per
 * constant through the constructor and read back with getNameResId.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.entity.enums;

import ru.fenvoto.zemzem.android.pub.v1.R;

public enum TypeChat {

    BUY_SELL(R.string.type_chat_buy_sell),
    BARTER(R.string.type_chat_barter),
    RENT(R.string.type_chat_rent_lease),
    LOGISTIC(R.string.type_chat_custom_transport),
    SERVICES(R.string.type_chat_services);


    private int nameResId;

    TypeChat(int nameResId) {
        this.nameResId = nameResId;
    }

    public int getNameResId() {
        return nameResId;
    }
}
