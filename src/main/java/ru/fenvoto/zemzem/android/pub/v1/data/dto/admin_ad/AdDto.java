/*
 * Gson model of an ad as read from the server, shared by single-ad answers, ad pages and, through
 * BarterDto, barter ads. Fields are filled by reflection from the JSON keys and exposed only
 * through getters, so nothing changes them after parsing.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.dto.admin_ad;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.fenvoto.zemzem.android.pub.v1.data.dto.auth.GroupDto;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.auth.UserDTO;

/**
 * An ad as the server sends it; has_warning is 0 or 1, created_at is in epoch milliseconds.
 */
public class AdDto {
    @SerializedName("id")
    private long id;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    /**
     * Boxed, so an ad with no price in the JSON reads as null rather than 0; callers must check
     * before unboxing.
     */
    @SerializedName("price")
    private Integer price;
    @SerializedName("phone")
    private String phone;
    @SerializedName("type")
    private int type;
    /**
     * Raw 0 or 1 flag; Ad.setHasWarning(int) turns 1 into true and any other value into false.
     */
    @SerializedName("has_warning")
    private int hasWarning;
    /**
     * Epoch milliseconds kept as a long; 0 when the key is missing.
     */
    @SerializedName("created_at")
    private long createDate;
    @SerializedName("owner")
    private String owner;
    @SerializedName("group")
    private GroupDto groupDto;
    @SerializedName("images")
    private List<ImageDto> images;
    @SerializedName("user")
    private UserDTO userDTO;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public Integer getPrice() {
        return price;
    }

    public String getPhone() {
        return phone;
    }

    public int getType() {
        return type;
    }

    public int getHasWarning() {
        return hasWarning;
    }

    public long getCreateDate() {
        return createDate;
    }

    public String getOwner() {
        return owner;
    }

    public GroupDto getGroupDto() {
        return groupDto;
    }

    public List<ImageDto> getImages() {
        return images;
    }

    public UserDTO getUserDTO() {
        return userDTO;
    }
}
