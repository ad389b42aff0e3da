/*
 * Wraps the chat endpoints of RestService in RxJava observables and turns each Retrofit response
 * into app entities or a Boolean. Every call subscribes on the io scheduler, and the mapping step
 * runs on the thread that delivers the response. The three list reads share one pattern: an
 * unsuccessful HTTP status goes to RestExceptionFactory, then a body whose success flag is false
 * goes there with its error code and message, then the DTO list is copied field by field, with a
 * null or empty list yielding an empty list. The other calls reduce the reply to a Boolean success
 * flag.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.models;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;

import ru.fenvoto.zemzem.android.pub.v1.data.dto.BaseResponse;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.businessChat.ChatDTO;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.businessChat.ChatShortInfoDto;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.businessChat.ChatTextDTO;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.businessChat.GetAllChatShortInfosResponse;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.businessChat.GetAllChatsResponse;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.businessChat.GetAllChatsTextResponse;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.businessChat.RequireAccessToChatsRequest;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.chat.DeleteChatRequest;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.forum.LogoDto;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.AddChat;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.BusinessChat;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.BusinessChatText;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Group;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.enums.TypeChat;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.RestExceptionFactory;
import ru.fenvoto.zemzem.android.pub.v1.data.remote.RestService;
import ru.fenvoto.zemzem.android.pub.v1.injection.qualifier.RxRestService;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ChatModel {

    /**
     * Rx-qualified service whose endpoint methods return Observables of Retrofit Response objects,
     * which the map steps below unwrap and check.
     */
    private final RestService restService;

    /**
     * Package-private, so code outside this package obtains instances through injection or
     * ChatModel_Factory.
     */
    @Inject
    ChatModel(@RxRestService RestService restService) {
        this.restService = restService;
    }

    /**
     * Fetches all business chats and maps each ChatDTO to a BusinessChat with id, name, unread
     * count, opened flag, member count, type and first logo image.
     */
    public Observable<List<BusinessChat>> getChats() {
        // Schedulers.immediate() runs downstream work on the current thread, so the map below
        // executes on the io thread that delivered the response.
        return restService.getChats()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.immediate())
                .map(new Func1<Response<GetAllChatsResponse>, List<BusinessChat>>() {
                    @Override
                    public List<BusinessChat> call(Response<GetAllChatsResponse> getAllChatsResponseResponse) {
                        // A non-2xx HTTP status is handed to RestExceptionFactory before the body
                        // is read.
                        if (!getAllChatsResponseResponse.isSuccessful()) {
                            RestExceptionFactory.throwException(getAllChatsResponseResponse);
                        }
                        final GetAllChatsResponse getAllChatsResponse = getAllChatsResponseResponse.body();
                        // A 2xx reply can still carry an application-level failure; its error code
                        // and message are passed on instead of being mapped.
                        if (!getAllChatsResponse.isSuccess()) {
                            RestExceptionFactory.throwException(getAllChatsResponse.getErrorCode(), getAllChatsResponse.getErrorMsg());
                        }
                        // A null or empty list yields Collections.emptyList(), which is immutable,
                        // so callers must not add to the result of that case.
                        if (getAllChatsResponse.getChats() != null && getAllChatsResponse.getChats().size() > 0) {
                            List<BusinessChat> businessChats = new ArrayList<>();
                            for (ChatDTO chatDTO : getAllChatsResponse.getChats()) {
                                BusinessChat businessChat = new BusinessChat();
                                businessChat.setId(chatDTO.getId());
                                businessChat.setChatName(chatDTO.getName());
                                businessChat.setNewMessagesCount(chatDTO.getNewMessagesCount());
                                businessChat.setOpened(chatDTO.isOpened());
                                businessChat.setMembersCount(chatDTO.getMembersCount());
                                TypeChat[] typesChat = TypeChat.values();
                                // The server sends the chat type as an enum position: 0 maps to
                                // the first declared TypeChat, 1 to the second, and an index equal
                                // to or above the number of constants leaves the type unset rather
                                // than throwing.
                                if (typesChat != null && typesChat.length > chatDTO.getTypeChat()) {
                                    businessChat.setTypeChat(typesChat[chatDTO.getTypeChat()]);
                                }
                                // Only the first logo entry is used, cast to LogoDto; a null list,
                                // an empty list or a null first entry leaves the logo unset.
                                if (chatDTO.getLogo() != null && !chatDTO.getLogo().isEmpty() && chatDTO.getLogo().get(0) != null) {
                                    businessChat.setLogo(((LogoDto) chatDTO.getLogo().get(0)).getImage());
                                }
                                businessChats.add(businessChat);
                            }
                            return businessChats;
                        }
                        return Collections.emptyList();
                    }
                });
    }
    /**
     * Same status and success-flag checks as getChats against the text-format endpoint, but each
     * ChatTextDTO keeps only its id and name in a BusinessChatText.
     */
    public Observable<List<BusinessChatText>> getChatsInText() {
        return restService.getChatsTextFormat()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.immediate())
                .map(new Func1<Response<GetAllChatsTextResponse>, List<BusinessChatText>>() {
                    @Override
                    public List<BusinessChatText> call(Response<GetAllChatsTextResponse> getAllChatsTextResponseResponse) {
                        if (!getAllChatsTextResponseResponse.isSuccessful()) {
                            RestExceptionFactory.throwException(getAllChatsTextResponseResponse);
                        }
                        final GetAllChatsTextResponse getAllChatsTextResponse = getAllChatsTextResponseResponse.body();
                        if (!getAllChatsTextResponse.isSuccess()) {
                            RestExceptionFactory.throwException(getAllChatsTextResponse.getErrorCode(), getAllChatsTextResponse.getErrorMsg());
                        }
                        // As in getChats, a null or empty list gives the immutable empty list.
                        if (getAllChatsTextResponse.getChatTextDTOList() != null && getAllChatsTextResponse.getChatTextDTOList().size() > 0) {
                            List<BusinessChatText> businessChatTexts = new ArrayList<>();
                            for (ChatTextDTO chatTextDTO : getAllChatsTextResponse.getChatTextDTOList()) {
                                BusinessChatText businessChatText = new BusinessChatText();
                                businessChatText.setId(chatTextDTO.getId());
                                businessChatText.setChatName(chatTextDTO.getName());
                                businessChatTexts.add(businessChatText);
                            }
                            return businessChatTexts;
                        }
                        return Collections.emptyList();
                    }
                });
    }
    /**
     * Lists chats in short form as Group entities holding only id and name, with the same checks
     * and empty-list handling as getChats.
     */
    public Observable<List<Group>> getChatShortInfos() {
        return restService.getChatShortInfos()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.immediate())
                .map(new Func1<Response<GetAllChatShortInfosResponse>, List<Group>>() {
                    @Override
                    public List<Group> call(Response<GetAllChatShortInfosResponse> getAllChatShortInfosResponseResponse) {
                        if (!getAllChatShortInfosResponseResponse.isSuccessful()) {
                            RestExceptionFactory.throwException(getAllChatShortInfosResponseResponse);
                        }
                        final GetAllChatShortInfosResponse getAllChatShortInfosResponse = getAllChatShortInfosResponseResponse.body();
                        if (!getAllChatShortInfosResponse.isSuccess()) {
                            RestExceptionFactory.throwException(getAllChatShortInfosResponse.getErrorCode(), getAllChatShortInfosResponse.getErrorMsg());
                        }
                        if (getAllChatShortInfosResponse.getChats() != null && getAllChatShortInfosResponse.getChats().size() > 0) {
                            List<Group> groups = new ArrayList<>();
                            for (ChatShortInfoDto chatShortInfoDto : getAllChatShortInfosResponse.getChats()) {
                                Group group = new Group();
                                group.setId(chatShortInfoDto.getId());
                                group.setName(chatShortInfoDto.getName());
                                groups.add(group);
                            }
                            return groups;
                        }
                        return Collections.emptyList();
                    }
                });
    }
    /**
     * Sends a multipart create request with text parts name and type_id plus an optional logo file
     * part, and emits the reply's success flag.
     */
    public Observable<Boolean> createChat(AddChat addChat) {
        MultipartBody.Part multipart = null;
        // The logo is attached only when the image has a non-empty path that points to an existing
        // regular file; otherwise multipart stays null and the request goes out without a logo
        // part.
        if (addChat.getImage() != null) {
            String filePath = addChat.getImage().getPath();
            if (filePath != null && !filePath.isEmpty()) {
                File file = new File(filePath);
                if (file.exists() && file.isFile()) {
                    // The media type is fixed to image/jpeg, and the part uses form field logo
                    // with the file's own name.
                    RequestBody requestFile =
                            RequestBody.create(MediaType.parse("image/jpeg"), file);
                    multipart = MultipartBody.Part.createFormData("logo", file.getName(), requestFile);
                }
            }
        }
        HashMap<String, RequestBody> hashMap = new HashMap<>();
        RequestBody nameRequest = RequestBody.create(MediaType.parse("text/plain"), addChat.getName());
        // The type is sent as the text of its ordinal, so a constant declared third becomes "2";
        // reordering TypeChat changes what the server receives.
        RequestBody typeRequest = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(addChat.getType().ordinal()));
        hashMap.put("name", nameRequest);
        hashMap.put("type_id", typeRequest);
        return restService.createChat(hashMap, multipart)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.immediate())
                .map(new Func1<Response<BaseResponse>, Boolean>() {
                    @Override
                    public Boolean call(Response<BaseResponse> baseResponseResponse) {
                        if (!baseResponseResponse.isSuccessful()) {
                            RestExceptionFactory.throwException(baseResponseResponse);
                        }
                        // A successful status with no body maps to false rather than an error.
                        if (baseResponseResponse.body() == null) {
                            return false;
                        }
                        BaseResponse baseResponse = baseResponseResponse.body();
                        return baseResponse.isSuccess();
                    }
                });
    }

    /**
     * Deletes every chat whose id is in the array through one request and emits the success flag,
     * false when the body is missing; with no observeOn here, the result is delivered on the
     * thread that ran the request.
     */
    public Observable<Boolean> deleteChat(long[] ids) {
        DeleteChatRequest deleteChatRequest = new DeleteChatRequest();
        deleteChatRequest.setIds(ids);
        return restService.deleteChats(deleteChatRequest)
                .subscribeOn(Schedulers.io())
                .map(new Func1<Response<BaseResponse>, Boolean>() {
                    @Override
                    public Boolean call(Response<BaseResponse> baseResponseResponse) {
                        if (!baseResponseResponse.isSuccessful()) {
                            RestExceptionFactory.throwException(baseResponseResponse);
                        }
                        if (baseResponseResponse.body() == null) {
                            return false;
                        }
                        BaseResponse baseResponse = baseResponseResponse.body();
                        return baseResponse.isSuccess();
                    }
                });

    }

    /**
     * Queries access to a single chat by id and emits the success flag, reading a missing body as
     * false; like deleteChat it has no observeOn step.
     */
    public Observable<Boolean> checkGroupAccess(long  chatId) {
        return restService.checkGroupAccess(chatId)
                .subscribeOn(Schedulers.io())
                .map(new Func1<Response<BaseResponse>, Boolean>() {
                    @Override
                    public Boolean call(Response<BaseResponse> baseResponseResponse) {
                        if (!baseResponseResponse.isSuccessful()) {
                            RestExceptionFactory.throwException(baseResponseResponse);
                        }
                        if (baseResponseResponse.body() == null) {
                            return false;
                        }
                        BaseResponse baseResponse = baseResponseResponse.body();
                        return baseResponse.isSuccess();
                    }
                });

    }

    /**
     * Requests access to a single chat by id; unlike the other Boolean calls, a reply whose flag
     * is false is treated as an error rather than mapped to false.
     */
    public Observable<Boolean> getGroupAccess(long  chatId) {
        return restService.getGroupAccess(chatId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.immediate())
                .map(new Func1<Response<BaseResponse>, Boolean>() {
            @Override
            public Boolean call(Response<BaseResponse> baseResponseResponse) {
                if (!baseResponseResponse.isSuccessful()) {
                    RestExceptionFactory.throwException(baseResponseResponse);
                }
                final BaseResponse baseResponse = baseResponseResponse.body();
                // On success the emitted value is the flag itself, which is true here; otherwise
                // the error code and message go to RestExceptionFactory, and the final return true
                // is reached only if that call returns normally.
                if (baseResponse.isSuccess()) {
                    return baseResponse.isSuccess();
                } else {
                    RestExceptionFactory.throwException(baseResponse.getErrorCode(), baseResponse.getErrorMsg());
                }
                return true;
            }
        });

    }

    /**
     * Requests access for one user to several business chats at once, packing the user id and
     * group ids into a single RequireAccessToChatsRequest, and emits the success flag, false for a
     * missing body.
     */
    public Observable<Boolean> requireAccessToChats(long userId, long[] groupsIds) {
        RequireAccessToChatsRequest requireAccessToChatsRequest = new RequireAccessToChatsRequest();
        requireAccessToChatsRequest.setUserId(userId);
        requireAccessToChatsRequest.setGroupsIds(groupsIds);
        return restService.requireAccessToBusinessChats(requireAccessToChatsRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.immediate())
                .map(new Func1<Response<BaseResponse>, Boolean>() {
                    @Override
                    public Boolean call(Response<BaseResponse> baseResponseResponse) {
                        if (!baseResponseResponse.isSuccessful()) {
                            RestExceptionFactory.throwException(baseResponseResponse);
                        }
                        if (baseResponseResponse.body() == null) {
                            return false;
                        }
                        BaseResponse baseResponse = baseResponseResponse.body();
                        return baseResponse.isSuccess();
                    }
                });

    }

}
