/*
 * Turns user-related REST calls into RxJava observables that emit app-level User objects or
 * success flags, and keeps a locally stored copy of the signed-in user. Each remote method
 * subscribes on the io scheduler, passes the response through an HTTP status check and then a body
 * success-flag check, and only then copies DTO fields into a fresh User. The SMS confirmation and
 * whoAmI paths write that user to UserPreferenceHelper, which getCurrentUser later reads; until
 * one of them has run, getCurrentUser yields the guest. updateUser and addUser instead build
 * multipart forms from a User, with an optional logo file.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.models;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;

import ru.fenvoto.zemzem.android.pub.v1.data.dto.BaseResponse;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.access_order.CreateUserResponse;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.admin_ad.ImageDto;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.auth.ConfirmAuthResponse;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.auth.ConfirmSMSRequest;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.auth.GroupDto;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.auth.SendSMSRequest;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.auth.UserDTO;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.user.CreateUserRequest;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.user.GetUserResponse;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Group;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Image;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.User;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.enums.UserRole;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.RestExceptionFactory;
import ru.fenvoto.zemzem.android.pub.v1.data.local.preference.UserPreferenceHelper;
import ru.fenvoto.zemzem.android.pub.v1.data.remote.RestService;
import ru.fenvoto.zemzem.android.pub.v1.injection.qualifier.RxRestService;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class UserModel {

    /**
     * Emitted by getCurrentUser whenever no user is stored; the same instance is handed out every
     * time, with id -1, name "Guest", null for the two middle constructor arguments and the GUEST
     * role.
     */
    private final static User guestUser = new User(-1L, "Guest", null, null, UserRole.GUEST);

    private final RestService restService;
    private final UserPreferenceHelper userPreferenceHelper;

    /**
     * The RestService injected here is selected by the RxRestService qualifier; its methods are
     * used below as Observables of Retrofit Response objects.
     */
    @Inject
    public UserModel(@RxRestService RestService restService, UserPreferenceHelper userPreferenceHelper) {
        this.restService = restService;
        this.userPreferenceHelper = userPreferenceHelper;
    }

    /**
     * Sends the user together with the ids of its groups, and emits a User holding only the id,
     * name and role from the response; other fields of aUser are not copied into the result.
     */
    public Observable<User> createUser(User aUser) {
        // Stays null when the group list is null or empty, so the request is then built with a
        // null array; for groups with ids 4 and 9 it becomes [4, 9].
        long[] idArray = null;
        if (aUser.getGroupList() != null && !aUser.getGroupList().isEmpty()) {
            idArray = new long[aUser.getGroupList().size()];
            for (int i = 0; i < aUser.getGroupList().size(); i++) {
                idArray[i] = aUser.getGroupList().get(i).getId();
            }
        }
        // observeOn(Schedulers.immediate()) adds no thread hop in RxJava 1, so the map below and
        // the subscriber's callbacks run on the io thread unless the caller adds its own
        // observeOn.
        return this.restService.createUser(new CreateUserRequest(aUser, idArray))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.immediate())
                .map(new Func1<Response<CreateUserResponse>, User>() {
                    @Override
                    public User call(Response<CreateUserResponse> r) {
                        // HTTP-level failures go to RestExceptionFactory before the body is read,
                        // and a body whose success flag is false goes there with its error code
                        // and message; anything thrown inside map reaches the subscriber's onError
                        // instead of a value.
                        if (!r.isSuccessful()) RestExceptionFactory.throwException(r);
                        CreateUserResponse rw = r.body();
                        if (!rw.isSuccess())
                            RestExceptionFactory.throwException(rw.getErrorCode(), rw.getErrorMsg());
                        UserDTO userDTO = rw.getUser();
                        User createdUser = new User();
                        createdUser.setId(userDTO.getId());
                        createdUser.setName(userDTO.getName());
                        try {
                            // Upper-casing with Locale.ENGLISH turns a role name such as "admin"
                            // into "ADMIN" whatever the device locale, matching the enum constant.
                            // An unknown name (IllegalArgumentException) or a missing role or name
                            // (NullPointerException) lands in the catch and yields GUEST.
                            final UserRole userRole = UserRole.valueOf(userDTO.getRoleDto().getName().toUpperCase(Locale.ENGLISH));
                            createdUser.setUserRole(userRole);
                        } catch (RuntimeException ignore) {
                            createdUser.setUserRole(UserRole.GUEST);
                        }
                        return createdUser;
                    }
                });
    }

    /**
     * Fetches the signed-in user from the server and emits it with id, name and role only. Unlike
     * whoAmI, it leaves the stored copy untouched.
     */
    public Observable<User> whoIsUser() {
        return this.restService.whoAmI()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.immediate())
                .map(new Func1<Response<ConfirmAuthResponse>, User>() {
                    @Override
                    public User call(Response<ConfirmAuthResponse> r) {
                        if (!r.isSuccessful()) RestExceptionFactory.throwException(r);
                        ConfirmAuthResponse rw = r.body();
                        if (!rw.isSuccess())
                            RestExceptionFactory.throwException(rw.getErrorCode(), rw.getErrorMsg());
                        User user = new User();
                        user.setId(rw.getUserDTO().getId());
                        user.setName(rw.getUserDTO().getName());
                        try {
                            // Same role mapping as in createUser: unknown or missing role names
                            // fall back to GUEST.
                            final UserRole userRole = UserRole.valueOf(rw.getUserDTO().getRoleDto().getName().toUpperCase(Locale.ENGLISH));
                            user.setUserRole(userRole);
                        } catch (RuntimeException ignore) {
                            user.setUserRole(UserRole.GUEST);
                        }
                        return user;
                    }
                });
    }

    /**
     * Same server call as whoIsUser, but it persists the resulting user through
     * UserPreferenceHelper and emits the body's success flag instead of the user, so later
     * getCurrentUser subscriptions see it.
     */
    public Observable<Boolean> whoAmI() {
        return this.restService.whoAmI()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.immediate())
                .map(new Func1<Response<ConfirmAuthResponse>, Boolean>() {
                    @Override
                    public Boolean call(Response<ConfirmAuthResponse> r) {
                        if (!r.isSuccessful()) RestExceptionFactory.throwException(r);
                        ConfirmAuthResponse rw = r.body();
                        if (!rw.isSuccess())
                            RestExceptionFactory.throwException(rw.getErrorCode(), rw.getErrorMsg());
                        // Store a copy of the server user locally
                        User user = new User();
                        user.setId(rw.getUserDTO().getId());
                        user.setName(rw.getUserDTO().getName());
                        try {
                            final UserRole userRole = UserRole.valueOf(rw.getUserDTO().getRoleDto().getName().toUpperCase(Locale.ENGLISH));
                            user.setUserRole(userRole);
                        } catch (RuntimeException ignore) {
                            user.setUserRole(UserRole.GUEST);
                        }
                        // The store happens inside map, so it runs on the io thread and only once
                        // the observable is subscribed; getCurrentUser reads this value back.
                        userPreferenceHelper.setUser(user);
                        return rw.isSuccess();
                    }
                });

    }

    /**
     * Asks the server to send an SMS code to the phone. It emits the body's success flag and
     * stores nothing; the code is checked later by confirmSMSAuth with the same phone.
     */
    public Observable<Boolean> sendSMSAuth(String phone) {
        SendSMSRequest request = new SendSMSRequest(phone);
        return this.restService.sendSMSToUser(request)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.immediate())
                .map(new Func1<Response<BaseResponse>, Boolean>() {
                    @Override
                    public Boolean call(Response<BaseResponse> r) {
                        if (!r.isSuccessful()) RestExceptionFactory.throwException(r);
                        BaseResponse rw = r.body();
                        if (!rw.isSuccess())
                            RestExceptionFactory.throwException(rw.getErrorCode(), rw.getErrorMsg());
                        return rw.isSuccess();
                    }
                });
    }

    /**
     * Second step of SMS sign-in: sends the phone with the received code. On success it stores the
     * returned user with id, name and role, so getCurrentUser emits that user rather than the
     * guest.
     */
    public Observable<Boolean> confirmSMSAuth(String phone, String code) {
        ConfirmSMSRequest request = new ConfirmSMSRequest(phone, code);
        return this.restService
                .confirmSMSAuth(request)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.immediate())
                .map(new Func1<Response<ConfirmAuthResponse>, Boolean>() {
                    @Override
                    public Boolean call(Response<ConfirmAuthResponse> r) {
                        if (!r.isSuccessful()) RestExceptionFactory.throwException(r);
                        ConfirmAuthResponse rw = r.body();
                        if (!rw.isSuccess())
                            RestExceptionFactory.throwException(rw.getErrorCode(), rw.getErrorMsg());
                        // Store a copy of the server user locally
                        User user = new User();
                        user.setId(rw.getUserDTO().getId());
                        user.setName(rw.getUserDTO().getName());
                        try {
                            final UserRole userRole = UserRole.valueOf(rw.getUserDTO().getRoleDto().getName().toUpperCase(Locale.ENGLISH));
                            user.setUserRole(userRole);
                        } catch (RuntimeException ignore) {
                            user.setUserRole(UserRole.GUEST);
                        }
                        // Written on the io thread during map, replacing whatever user was stored
                        // before.
                        userPreferenceHelper.setUser(user);
                        return rw.isSuccess();
                    }
                });
    }

    /**
     * Reads the stored user lazily, on each subscription and on the subscribing thread, since no
     * scheduler is set. A missing user yields the shared guestUser, so a subscriber gets one item
     * followed by completion.
     */
    public Observable<User> getCurrentUser() {
        return Observable.create(new Observable.OnSubscribe<User>() {
            @Override
            public void call(Subscriber<? super User> subscriber) {
                User user = userPreferenceHelper.getUser();
                if (user != null) {
                    subscriber.onNext(user);
                    subscriber.onCompleted();
                } else {
                    subscriber.onNext(guestUser);
                    subscriber.onCompleted();
                }
            }
        });
    }

    /**
     * Nothing is written until the observable is subscribed. Each subscription stores the given
     * user again and emits true, without checking the result of the write.
     */
    public Observable<Boolean> updateCurrentUser(final User user) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                userPreferenceHelper.setUser(user);
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Loads a user's full profile by id; unlike the auth paths, this also copies about, company,
     * contact, location, groups, logo, blocked state and subscription expiry.
     */
    public Observable<User> getUserById(long userId) {
        return this.restService
                .getUser(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.immediate())
                .map(new Func1<Response<GetUserResponse>, User>() {
                    @Override
                    public User call(Response<GetUserResponse> r) {
                        if (!r.isSuccessful()) RestExceptionFactory.throwException(r);
                        GetUserResponse rw = r.body();
                        if (!rw.isSuccess())
                            RestExceptionFactory.throwException(rw.getErrorCode(), rw.getErrorMsg());
                        // With no user in the body, map returns null, so the observable emits a
                        // null item rather than an error.
                        if (rw.getUserDTO() != null) {
                            User user = new User();
                            user.setId(rw.getUserDTO().getId());
                            user.setName(rw.getUserDTO().getName());
                            user.setAbout(rw.getUserDTO().getAbout());
                            user.setCompany(rw.getUserDTO().getCompany());
                            user.setEmail(rw.getUserDTO().getEmail());
                            user.setPhone(rw.getUserDTO().getPhone());
                            user.setPhoneWhatsApp(rw.getUserDTO().getPhoneWhatsApp());
                            user.setCountry(rw.getUserDTO().getCountry());
                            user.setCity(rw.getUserDTO().getCity());
                            // The group list is set only when the server sends a non-empty list;
                            // otherwise User keeps whatever value it starts with.
                            if (rw.getUserDTO().getGroupDto() != null && !rw.getUserDTO().getGroupDto().isEmpty()) {
                                List<Group> groups = new ArrayList<>();
                                for (GroupDto item : rw.getUserDTO().getGroupDto()) {
                                    groups.add(new Group(item.getId(), item.getName()));
                                }
                                user.setGroupList(groups);
                            }
                            if (rw.getUserDTO().getImageDto() != null) {
                                ImageDto imageDTO = rw.getUserDTO().getImageDto();
                                // A logo is attached only when it has a positive id and a
                                // non-empty source: id 0, or id 5 with an empty source, leaves the
                                // logo unset.
                                if (imageDTO.getId() > 0 && !TextUtils.isEmpty(imageDTO.getSource())) {
                                    Image image = new Image(imageDTO.getId(), imageDTO.getSource());
                                    user.setLogo(image);
                                }
                            }
                            // Only the value 1 counts as blocked; 0 or any other number maps to
                            // false.
                            user.setBlocked(rw.getUserDTO().getBlocked() == 1);
                            // Expiry is copied only when both the subscription object and its date
                            // are present.
                            if (rw.getUserDTO().getSubscribe() != null && rw.getUserDTO().getSubscribe().getExpiryDate() != null) {
                                user.setExpiryDate(rw.getUserDTO().getSubscribe().getExpiryDate());
                            }
                            try {
                                final UserRole userRole = UserRole.valueOf(rw.getUserDTO().getRoleDto().getName().toUpperCase(Locale.ENGLISH));
                                user.setUserRole(userRole);
                            } catch (RuntimeException ignore) {
                                user.setUserRole(UserRole.GUEST);
                            }
                            return user;
                        }
                        return null;
                    }
                });
    }

    /**
     * Sends the user's editable fields as a multipart form to the update endpoint for
     * user.getId(). A null user results in id 0, an empty form and no logo part.
     */
    public Observable<Boolean> updateUser(User user) {
        HashMap<String, RequestBody> params = new HashMap<>();
        MultipartBody.Part logoPart = null;
        long userId = (user != null) ? user.getId() : 0;
        if (user != null) {
            if (user.getLogo() != null) {
                // The logo is read from a local file path here, not a server source. It is
                // attached only when the path names an existing regular file; otherwise logoPart
                // stays null and the request is sent without it.
                String path = user.getLogo().getPath();
                if (path != null && !path.isEmpty()) {
                    File file = new File(path);
                    if (file.exists() && file.isFile()) {
                        // Sent as image/jpeg regardless of the file's actual format, under the
                        // form field "logo" with the file's own name.
                        RequestBody reqFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
                        logoPart = MultipartBody.Part.createFormData("logo", file.getName(), reqFile);
                    }
                }
            }
            // Each text field becomes a text/plain part; the map keys below are the server's field
            // names, e.g. whats_app for the WhatsApp phone.
            RequestBody name = RequestBody.create(MediaType.parse("text/plain"), user.getName());
            RequestBody company = RequestBody.create(MediaType.parse("text/plain"), user.getCompany());
            RequestBody phone = RequestBody.create(MediaType.parse("text/plain"), user.getPhone());
            RequestBody phoneWhatsApp = RequestBody.create(MediaType.parse("text/plain"), user.getPhoneWhatsApp());
            RequestBody email = RequestBody.create(MediaType.parse("text/plain"), user.getEmail());
            RequestBody country = RequestBody.create(MediaType.parse("text/plain"), user.getCountry());
            RequestBody city = RequestBody.create(MediaType.parse("text/plain"), user.getCity());
            RequestBody about = RequestBody.create(MediaType.parse("text/plain"), user.getAbout());
            // Blocked state is encoded as "1" or "0", the same convention getUserById reads back.
            RequestBody isBlocked = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(user.isBlocked() ? 1 : 0));
            // Role is sent as the enum's numeric id, not its name.
            RequestBody role = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(user.getUserRole().getId()));
            params.put("name", name);
            params.put("company", company);
            params.put("phone", phone);
            params.put("whats_app", phoneWhatsApp);
            params.put("email", email);
            params.put("country", country);
            params.put("city", city);
            params.put("about", about);
            params.put("is_blocked", isBlocked);
            params.put("role", role);
            // The intended HTTP verb travels as the "_method" form field, here PUT.
            params.put("_method", RequestBody.create(MediaType.parse("text/plain"), "PUT"));
        }

        // The form is built eagerly, but the request is only sent when the returned observable is
        // subscribed.
        return restService.updateUser(userId, params, logoPart)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.immediate())
                .map(new Func1<Response<BaseResponse>, Boolean>() {
                    @Override
                    public Boolean call(Response<BaseResponse> r) {
                        if (!r.isSuccessful()) RestExceptionFactory.throwException(r);
                        BaseResponse rw = r.body();
                        if (!rw.isSuccess())
                            RestExceptionFactory.throwException(rw.getErrorCode(), rw.getErrorMsg());
                        return rw.isSuccess();
                    }
                });
    }

    /**
     * Deletes the user with the given id on the server and emits the body's success flag; the
     * locally stored current user is not touched.
     */
    public Observable<Boolean> deleteUser(long userId) {
        return this.restService.deleteUser(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.immediate())
                .map(new Func1<Response<BaseResponse>, Boolean>() {
                    @Override
                    public Boolean call(Response<BaseResponse> r) {
                        if (!r.isSuccessful()) RestExceptionFactory.throwException(r);
                        BaseResponse rw = r.body();
                        if (!rw.isSuccess())
                            RestExceptionFactory.throwException(rw.getErrorCode(), rw.getErrorMsg());
                        return rw.isSuccess();
                    }
                });

    }

    /**
     * Builds the same multipart form as updateUser, minus is_blocked and plus the group ids, and
     * sends it to the create-from-profile endpoint. A null user sends an empty form with no logo.
     */
    public Observable<Boolean> addUser(User user) {
        HashMap<String, RequestBody> params = new HashMap<>();
        MultipartBody.Part logoPart = null;
        if (user != null) {
            if (user.getLogo() != null) {
                String path = user.getLogo().getPath();
                if (path != null && !path.isEmpty()) {
                    File file = new File(path);
                    if (file.exists() && file.isFile()) {
                        RequestBody reqFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
                        logoPart = MultipartBody.Part.createFormData("logo", file.getName(), reqFile);
                    }
                }
            }
            RequestBody name = RequestBody.create(MediaType.parse("text/plain"), user.getName());
            RequestBody company = RequestBody.create(MediaType.parse("text/plain"), user.getCompany());
            RequestBody phone = RequestBody.create(MediaType.parse("text/plain"), user.getPhone());
            RequestBody phoneWhatsApp = RequestBody.create(MediaType.parse("text/plain"), user.getPhoneWhatsApp());
            RequestBody email = RequestBody.create(MediaType.parse("text/plain"), user.getEmail());
            RequestBody country = RequestBody.create(MediaType.parse("text/plain"), user.getCountry());
            RequestBody city = RequestBody.create(MediaType.parse("text/plain"), user.getCity());
            RequestBody about = RequestBody.create(MediaType.parse("text/plain"), user.getAbout());
            RequestBody role = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(user.getUserRole().getId()));
            params.put("name", name);
            params.put("company", company);
            params.put("phone", phone);
            params.put("whats_app", phoneWhatsApp);
            params.put("email", email);
            params.put("country", country);
            params.put("city", city);
            params.put("about", about);
            params.put("role", role);
            // Groups
            if (user.getGroupList() != null) {
                // Each group id gets its own indexed key: groups 4 and 9 become id_array[0]=4 and
                // id_array[1]=9, while an empty list adds no keys.
                int number = 0;
                for (Group item : user.getGroupList()) {
                    RequestBody id = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(item.getId()));
                    params.put("id_array[" + number + "]", id);
                    number++;
                }
            }
            // "_method" carries POST here, unlike the PUT used by updateUser.
            params.put("_method", RequestBody.create(MediaType.parse("text/plain"), "POST"));
        }

        return restService.createUserFromProfile(params, logoPart)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.immediate())
                .map(new Func1<Response<BaseResponse>, Boolean>() {
                    @Override
                    public Boolean call(Response<BaseResponse> r) {
                        if (!r.isSuccessful()) RestExceptionFactory.throwException(r);
                        BaseResponse rw = r.body();
                        if (!rw.isSuccess())
                            RestExceptionFactory.throwException(rw.getErrorCode(), rw.getErrorMsg());
                        return rw.isSuccess();
                    }
                });
    }
}
