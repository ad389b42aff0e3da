/*
 * Describes one forum row. The id, name, logo string and comment count come from data, while
 * selected is view state that the list flips through setSelected.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.entity;

/**
 * A forum topic in the forum list; isSelected is the list's selection state.
 */
public class Forum {
    private long id;
    private String name;
    private String logo;
    /**
     * Stored exactly as given; the class does not keep the count non-negative.
     */
    private int countComments;
    /**
     * Starts false, so a newly built row is unselected.
     */
    private boolean selected;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getCountComments() {
        return countComments;
    }

    public void setCountComments(int countComments) {
        this.countComments = countComments;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
