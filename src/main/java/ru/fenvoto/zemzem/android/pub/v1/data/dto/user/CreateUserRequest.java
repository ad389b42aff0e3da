/*
 * Gson body for a registration, built from a User entity plus the ids of the chats asked for,
 * which are sent as id_array.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.dto.user;

import com.google.gson.annotations.SerializedName;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.User;

/**
 * A registration (access order): the applicant's details and the business chats asked for.
 */
public class CreateUserRequest {
    @SerializedName("name")
    private String name;
    @SerializedName("phone")
    private String phone;
    @SerializedName("email")
    private String email;
    @SerializedName("company")
    private String company;
    @SerializedName("id_array")
    private long[] idArray;

    /**
     * Copies only name, phone, email and company from the user, so other User fields never reach
     * the server; user must not be null.
     */
    public CreateUserRequest(User user, long[] idArray) {
        this.name = user.getName();
        this.phone = user.getPhone();
        this.email = user.getEmail();
        this.company = user.getCompany();
        this.idArray = idArray;
    }
}
