package ru.fenvoto.zemzem.android.pub.v1.data.entity.enums;

/**
 * Nine ad types with no attached data; their ordinals follow declaration order.
 */
public enum TypeAd {
    BUY,
    SELL,
    ADMIN,
    BARTER,
    RENT_ON,
    RENT_OFF,
    CUSTOMS,
    TRANSPORT,
    SERVICES
}
