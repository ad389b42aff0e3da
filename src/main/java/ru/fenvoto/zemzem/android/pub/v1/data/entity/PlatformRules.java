/*
 * Wraps the rules text in one mutable field, which stays null until setText is called.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.entity;

/**
 * The platform rules' text.
 */
public class PlatformRules {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
