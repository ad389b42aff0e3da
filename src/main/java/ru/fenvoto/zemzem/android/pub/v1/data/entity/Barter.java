/*
 * Ad subtype that adds an int ownPrice to every ad field. Each of its two constructors forwards to
 * the matching Ad constructor and then sets ownPrice.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.entity;

import java.util.List;

public class Barter extends Ad {

    private int ownPrice;

    public Barter() {
    }

    /**
     * Full form: passes images, photos and attachments separately and takes status as a nullable
     * Integer.
     */
    public Barter(long id, String title, int price, String description, List<Image> images, List<Image> photos, List<Image> attachments,
                  Integer status, Boolean isOwner, Integer viewsCount, String locationString, User user, long publicationDate, int ownPrice) {
        super(id, title, price, description, images, photos, attachments, status, isOwner, viewsCount, locationString, user, publicationDate);
        this.ownPrice = ownPrice;
    }

    /**
     * Short form: takes only photos, a long status and a category string, in a different argument
     * order.
     */
    public Barter(long id, String title, int price, List<Image> photos, String description, String locationString, Integer viewsCount,
                  long publicationDate, User user, long status, String category, Boolean isOwner, int ownPrice) {
        super(id, title, price, photos, description, locationString, viewsCount, publicationDate, user, status, category, isOwner);
        this.ownPrice = ownPrice;
    }

    /**
     * Autoboxes the primitive field, so the result is never null.
     */
    public Integer getOwnPrice() {
        return ownPrice;
    }

    public void setOwnPrice(int ownPrice) {
        this.ownPrice = ownPrice;
    }
}
