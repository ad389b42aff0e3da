/*
 * A plain mutable holder for the fields of a new forum topic, with no checks: every field starts
 * null and changes only through its setter.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.entity;

/**
 * A new forum topic: name, description and an optional logo.
 */
public class AddForum {
    private String name;
    private String desc;
    private Image image;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }
}
