/*
 * Gson model of a user as the server sends it, used by sign-in, registration, vote-list, comment
 * and ad answers. Nested RoleDto and SubscribeDto wrap the role name and the subscription expiry.
 * A missing role or subscription leaves the whole nested object null, not just its field, so
 * readers check the wrapper first.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.dto.auth;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

import ru.fenvoto.zemzem.android.pub.v1.data.dto.admin_ad.ImageDto;

/**
 * A user as the server sends it; the role comes by name, is_blocked is 0 or 1 and the
 * subscription's expiry date is ISO 8601.
 */
public class UserDTO {
    @SerializedName("id")
    private long id;
    @SerializedName("name")
    private String name;
    @SerializedName("phone")
    private String phone;
    /**
     * The WhatsApp number, kept apart from the plain phone.
     */
    @SerializedName("whats_app")
    private String phoneWhatsApp;
    @SerializedName("email")
    private String email;
    @SerializedName("company")
    private String company;
    @SerializedName("country")
    private String country;
    @SerializedName("city")
    private String city;
    @SerializedName("about")
    private String about;
    @SerializedName("role")
    private RoleDto roleDto;
    /**
     * The business chats the user belongs to, under the groups key; null when the key is absent.
     */
    @SerializedName("groups")
    private List<GroupDto> groupDto;
    /**
     * The logo arrives as a full image object with id and URL, not a bare string.
     */
    @SerializedName("logo")
    private ImageDto imageDto;
    /**
     * Raw 0 or 1 flag, left unconverted; readers compare it themselves.
     */
    @SerializedName("is_blocked")
    private int blocked;
    @SerializedName("subscribe")
    private SubscribeDto subscribe;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoneWhatsApp() {
        return phoneWhatsApp;
    }

    public String getEmail() {
        return email;
    }

    public String getCompany() {
        return company;
    }

    public String getCountry() {
        return country;
    }

    public String getCity() {
        return city;
    }

    public String getAbout() {
        return about;
    }

    public RoleDto getRoleDto() {
        return roleDto;
    }

    public List<GroupDto> getGroupDto() {
        return groupDto;
    }

    public ImageDto getImageDto() {
        return imageDto;
    }

    public int getBlocked() {
        return blocked;
    }

    public SubscribeDto getSubscribe() {
        return subscribe;
    }

    /** The user's role by name (admin, user, partner, guest). */
    public static class RoleDto {
        @SerializedName("name")
        private String name;

        public String getName() {
            return name;
        }
    }

    /** The user's subscription. */
    public static class SubscribeDto {
        /**
         * Gson parses this Date from a string, so the Gson instance must be configured with a date
         * format that accepts the server's ISO 8601 form, or parsing fails.
         */
        @SerializedName("expiry_date")
        private Date expiryDate;

        public Date getExpiryDate() {
            return expiryDate;
        }
    }
}
