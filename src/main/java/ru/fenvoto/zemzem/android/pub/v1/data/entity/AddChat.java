/*
 * Holds the form data for a new chat as plain mutable fields with getter and setter pairs. Nothing
 * here checks the values, so the name, the type and the image may each be null.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.entity;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.enums.TypeChat;

/**
 * A new business chat: name, type and an optional logo.
 */
public class AddChat {
    private String name;
    private TypeChat type;
    private Image image;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public TypeChat getType() {
        return type;
    }

    public void setType(TypeChat type) {
        this.type = type;
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }
}
