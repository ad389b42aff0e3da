/*
 * Mutable app-side ad whose fields are all reachable through getters and setters. Beside the
 * current images it keeps two lists for an edit: local files to upload and server images to
 * remove. Both lists stay null until set. The warning flag is a nullable Boolean, set either
 * directly or from the server's 0-or-1 int through the overloaded setter.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * An ad in a chat. type is a TypeAd ordinal; createdAt is in epoch milliseconds. Images are the
 * ad's current ones; insertedImages (local files to upload) and deletedImages (server images to
 * remove) collect an edit's changes.
 */
public class Ad {

    private long id;
    private String title;
    private int type;
    private List<Image> images;
    /**
     * Null until setInsertedImages is called; no constructor fills it, so readers must check
     * before iterating.
     */
    private ArrayList<Image> insertedImages;
    private ArrayList<Image> deletedImages;
    private String phone;
    private String description;
    /**
     * Boxed, so an ad can have no price; a null passed to the first constructor stays null.
     */
    private Integer price;
    private long groupId;
    private User user;
    private long createdAt;
    private String owner;
    /**
     * Three states: true, false, or null when never set, as after the no-arg constructor or the
     * second constructor.
     */
    private Boolean hasWarning;

    /**
     * Leaves every field at its default: zeros for numbers, and null for objects, lists and the
     * warning flag.
     */
    public Ad() {
    }

    /**
     * Fills every field except the two edit lists; images, user and the rest are stored as given,
     * without copying.
     */
    public Ad(long id, String title, int type, List<Image> images, String phone, String description, Integer price,
              long groupId, User user, long createdAt, String owner, Boolean hasWarning) {
        this.id = id;
        this.title = title;
        this.type = type;
        this.images = images;
        this.phone = phone;
        this.description = description;
        this.price = price;
        this.groupId = groupId;
        this.user = user;
        this.createdAt = createdAt;
        this.owner = owner;
        this.hasWarning = hasWarning;
    }

    /**
     * Photos, attachments, status, isOwner, viewsCount and locationString have no field in an ad.
     */
    public Ad(long id, String title, int price, String description, List<Image> images, List<Image> photos,
              List<Image> attachments, Integer status, Boolean isOwner, Integer viewsCount, String locationString,
              User user, long publicationDate) {
        this.id = id;
        this.title = title;
        // The int autoboxes into the Integer field, so an ad built here never has a null price.
        this.price = price;
        this.description = description;
        this.images = images;
        this.user = user;
        // publicationDate lands in createdAt; type, phone, groupId, owner and hasWarning keep
        // their defaults.
        this.createdAt = publicationDate;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<Image> getImages() {
        return images;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    public ArrayList<Image> getInsertedImages() {
        return insertedImages;
    }

    public void setInsertedImages(ArrayList<Image> insertedImages) {
        this.insertedImages = insertedImages;
    }

    public ArrayList<Image> getDeletedImages() {
        return deletedImages;
    }

    public void setDeletedImages(ArrayList<Image> deletedImages) {
        this.deletedImages = deletedImages;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public Boolean getHasWarning() {
        return hasWarning;
    }

    /**
     * Accepts null, which the int overload below cannot produce.
     */
    public void setHasWarning(Boolean hasWarning) {
        this.hasWarning = hasWarning;
    }

    /**
     * The server's form of the flag: 1 is a warning, anything else none.
     */
    public void setHasWarning(int hasWarning) {
        // Only 1 maps to true, while 0, 2 or -1 all give false; this overload never leaves the
        // flag null.
        this.hasWarning = hasWarning == 1;
    }
}
