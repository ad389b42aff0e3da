/*
 * A mutable row for the members list, with getter and setter pairs and no logic. Every field is
 * set from outside and may be null.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.entity;

/**
 * A row of the members list; index is the first letter of the name, groups the joined group names.
 */
public class Member {
    private long id;
    private String name;
    /**
     * Nothing here derives index from name, so whoever fills the row keeps the two in step.
     */
    private String index;
    private String companyName;
    private String country;
    private String city;
    /**
     * A single string, not a list; its joined form is built by whoever sets it.
     */
    private String groups;
    /**
     * An Image rather than a plain string like Forum's logo, so it carries both an id and a path.
     */
    private Image logo;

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

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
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

    public String getGroups() {
        return groups;
    }

    public void setGroups(String groups) {
        this.groups = groups;
    }

    public Image getLogo() {
        return logo;
    }

    public void setLogo(Image logo) {
        this.logo = logo;
    }
}
