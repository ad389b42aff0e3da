/*
 * Gson model of a member in the members list. It holds identity, company and place, and the logo
 * as a full image object. Group membership is read two ways: one group and a list of groups.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.dto.member;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.fenvoto.zemzem.android.pub.v1.data.dto.admin_ad.ImageDto;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.auth.GroupDto;

/**
 * A member in the members list.
 */
public class MemberDto {
    @SerializedName("id")
    private long id;
    @SerializedName("name")
    private String name;
    @SerializedName("company")
    private String company;
    @SerializedName("country")
    private String country;
    @SerializedName("city")
    private String city;
    /**
     * A single group under the group key, separate from the groups list below; either may be null
     * depending on what the server sends.
     */
    @SerializedName("group")
    private GroupDto group;
    @SerializedName("groups")
    private List<GroupDto> groupDto;
    /**
     * The logo with both its id and its URL.
     */
    @SerializedName("logo")
    private ImageDto imageDto;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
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

    public GroupDto getGroup() {
        return group;
    }

    public List<GroupDto> getGroupDto() {
        return groupDto;
    }

    public ImageDto getImageDto() {
        return imageDto;
    }
}
