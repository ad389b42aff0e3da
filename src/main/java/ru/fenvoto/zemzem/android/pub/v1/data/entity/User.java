/*
 * Models a platform member as a mutable bean. The constructors each fill a different subset of
 * fields and leave the rest at Java defaults (null, 0, false), while the copy constructor copies
 * every field. Callers change a User only through its setters. The class runs no checks, so any
 * field, including the role and the group list, may be null.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.entity;

import java.util.Date;
import java.util.List;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.enums.UserRole;

/**
 * A member of the platform: profile fields, role, the groups (business chats) the user may read,
 * the logo, the blocked flag and the subscription's expiry date.
 */
public class User {
    private long id;
    private String name;
    private String phone;
    private String phoneWhatsApp;
    private String email;
    private String company;
    private String country;
    private String city;
    private String about;
    private UserRole userRole;
    /**
     * Null until set; code that reads it has to handle both null and an empty list.
     */
    private List<Group> groupList;
    private Image logo;
    /**
     * False by default, so a user is blocked only after an explicit setBlocked(true).
     */
    private boolean blocked;
    /**
     * Null unless set; among the constructors, only the copy constructor fills it.
     */
    private Date expiryDate;

    public User() {
    }

    /**
     * Fills id, name, phone, email and role. Company, country, city, about, the WhatsApp phone,
     * groups, logo and expiry stay null, and blocked stays false.
     */
    public User(long id, String name, String phone, String email, UserRole userRole) {
        this.id = id;
        this.name = name;
        this.phone = phone;
        this.email = email;
        this.userRole = userRole;
    }

    /**
     * Takes the same parameter types as the constructor above in a different order. The role comes
     * third here, so overload resolution picks by where the UserRole argument sits. Phone stays
     * null.
     */
    public User(long id, String name, UserRole userRole, String company, String email) {
        this.id = id;
        this.name = name;
        this.userRole = userRole;
        this.company = company;
        this.email = email;
    }

    /**
     * The widest constructor. It fills everything except the WhatsApp phone, about, groups, logo,
     * the blocked flag and the expiry date.
     */
    public User(long id, String name, UserRole userRole, String phone, String email, String company, String country,
                String city) {
        this.id = id;
        this.name = name;
        this.userRole = userRole;
        this.phone = phone;
        this.email = email;
        this.company = company;
        this.country = country;
        this.city = city;
    }

    /**
     * A shallow copy: groupList, logo and expiryDate are shared with the source. Changing that
     * list or Date through one User shows through the other, but replacing one with a setter does
     * not. A null argument throws NullPointerException.
     */
    public User(User user) {
        this.id = user.id;
        this.name = user.name;
        this.phone = user.phone;
        this.phoneWhatsApp = user.phoneWhatsApp;
        this.email = user.email;
        this.company = user.company;
        this.country = user.country;
        this.city = user.city;
        this.about = user.about;
        this.userRole = user.userRole;
        this.groupList = user.groupList;
        this.logo = user.logo;
        this.blocked = user.blocked;
        this.expiryDate = user.expiryDate;
    }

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoneWhatsApp() {
        return phoneWhatsApp;
    }

    public void setPhoneWhatsApp(String phoneWhatsApp) {
        this.phoneWhatsApp = phoneWhatsApp;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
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

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public UserRole getUserRole() {
        return userRole;
    }

    public void setUserRole(UserRole userRole) {
        this.userRole = userRole;
    }

    public List<Group> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<Group> groupList) {
        this.groupList = groupList;
    }

    public Image getLogo() {
        return logo;
    }

    public void setLogo(Image logo) {
        this.logo = logo;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public Date getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(Date expiryDate) {
        this.expiryDate = expiryDate;
    }
}
