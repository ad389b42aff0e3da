/*
 * Search filter values: a group id, free text, an int type, a start timestamp and country and city
 * strings. Each constructor takes an int categoryId and widens it into the long groupId. Apart
 * from the second setter pair for groupId, the class only stores and returns values.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.entity;

public class Filter {

    private long groupId;
    private String text;
    private int type;
    private long dateFrom;
    private String country;
    private String city;

    /**
     * Sets all six fields; country or city may be passed as null.
     */
    public Filter(int categoryId, String searchRequest, int type, long dateFrom, String country, String city) {
        this.groupId = categoryId;
        this.text = searchRequest;
        this.type = type;
        this.dateFrom = dateFrom;
        this.country = country;
        this.city = city;
    }

    /**
     * Short form: type stays 0 and country and city stay null.
     */
    public Filter(int categoryId, String searchRequest, long dateFrom) {
        this.groupId = categoryId;
        this.text = searchRequest;
        this.dateFrom = dateFrom;
    }

    /**
     * Writes the same groupId field as setGroupId below; this one takes a long directly.
     */
    public void setGroup_id(long groupId) {
        this.groupId = groupId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDateFrom(long dateFrom) {
        this.dateFrom = dateFrom;
    }

    public long getGroupId() {
        return groupId;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    /**
     * Takes an int that widens to long, so both setters end up in the same field.
     */
    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public long getDateFrom() {
        return dateFrom;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
