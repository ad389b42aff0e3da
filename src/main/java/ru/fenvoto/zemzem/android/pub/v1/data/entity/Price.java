package ru.fenvoto.zemzem.android.pub.v1.data.entity;

/**
 * The price list that the chats and the forum show.
 */
public class Price {
    private String title;
    private String text;

    public Price() {
    }

    public Price(String title, String text) {
        this.title = title;
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
