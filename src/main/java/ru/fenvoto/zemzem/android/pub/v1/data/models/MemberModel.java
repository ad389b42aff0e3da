/*
 * Loads a company's members through RestService by company login and maps each MemberDto to a
 * Member for display. The request is subscribed on the IO scheduler. The map step checks the HTTP
 * status and then the body's success flag through RestExceptionFactory before copying any fields.
 * The injected RestService is the only state.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.models;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

import ru.fenvoto.zemzem.android.pub.v1.data.dto.auth.GroupDto;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.member.GetMembersResponse;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.member.MemberDto;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Image;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Member;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.RestExceptionFactory;
import ru.fenvoto.zemzem.android.pub.v1.data.remote.RestService;
import ru.fenvoto.zemzem.android.pub.v1.injection.qualifier.RxRestService;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MemberModel {

    /**
     * Set once by injection; every member request goes through it.
     */
    private final RestService restService;

    @Inject
    public MemberModel(@RxRestService RestService restService) {
        this.restService = restService;
    }

    /**
     * Emits a new ArrayList of members in server order, or an immutable empty list when the member
     * list is null or empty.
     */
    public Observable<List<Member>> getMembers(String companyLogin) {
        return restService.getMembers(companyLogin)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.immediate())
                .map(new Func1<Response<GetMembersResponse>, List<Member>>() {
                    @Override
                    public List<Member> call(Response<GetMembersResponse> response) {
                        if (!response.isSuccessful()) {
                            RestExceptionFactory.throwException(response);
                        }

                        GetMembersResponse getMembersResponse = response.body();
                        if (!getMembersResponse.isSuccess()) {
                            RestExceptionFactory.throwException(getMembersResponse.getErrorCode(), getMembersResponse.getErrorMsg());
                        }

                        if (getMembersResponse.getMemberList() != null && getMembersResponse.getMemberList().size() > 0) {
                            List<Member> members = new ArrayList<>();
                            for (MemberDto item: getMembersResponse.getMemberList()) {
                                Member member = new Member();
                                member.setId(item.getId());
                                member.setName(item.getName());
                                // Groups are first taken from the single group; the group list
                                // below replaces this value when it is non-empty.
                                if (item.getGroup() != null) {
                                    member.setGroups(item.getGroup().getName());
                                }
                                // The index is the name's first character, e.g. "Anna" gives "A";
                                // the name must be non-null and non-empty here.
                                member.setIndex(String.valueOf(item.getName().charAt(0)));
                                member.setCompanyName(item.getCompany());
                                // Country and city are set only when present, so a missing value
                                // keeps the Member's default.
                                if (item.getCountry() != null) {
                                    member.setCountry(item.getCountry());
                                }
                                if (item.getCity() != null) {
                                    member.setCity(item.getCity());
                                }
                                if (item.getImageDto() != null) {
                                    member.setLogo(new Image(item.getImageDto().getId(), item.getImageDto().getSource()));
                                }
                                // Group names are joined with a comma and a space, e.g. groups
                                // Admin and Sales give "Admin, Sales".
                                if (item.getGroupDto() != null && item.getGroupDto().size() > 0) {
                                    List<String> groupNames = new ArrayList<>();
                                    for (GroupDto groupDto : item.getGroupDto()) {
                                        groupNames.add(groupDto.getName());
                                    }

                                    member.setGroups(TextUtils.join(", ", groupNames));
                                }
                                members.add(member);
                            }
                            return members;
                        }

                        return Collections.emptyList();
                    }

                });
    }


}
