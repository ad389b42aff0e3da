package ru.fenvoto.zemzem.android.pub.v1.data.entity;

/**
 * Three vote states with no extra data; ordinal 0 is NONE.
 */
public enum VoteType {
    NONE, NO, YES
}
