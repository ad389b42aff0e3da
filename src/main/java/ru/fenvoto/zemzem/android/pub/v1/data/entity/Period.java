package ru.fenvoto.zemzem.android.pub.v1.data.entity;

/**
 * Three period choices with no extra data; ordinals follow declaration order.
 */
public enum Period {
    ALL, THREE_DAYS, TODAY
}
