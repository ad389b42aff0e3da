/*
 * Turns forum REST calls into RxJava Observables of app objects. Each public method builds a
 * request from its arguments, subscribes on the IO scheduler, and maps the Retrofit Response in a
 * Func1. Most of these maps check the HTTP status first and then the body's success flag, handing
 * failures to RestExceptionFactory with the whole response or with the body's error code and
 * message. Read methods copy DTO fields into Forum, ForumTopic, ForumComment and User objects,
 * while write methods reduce the reply to a Boolean. The only state is the injected RestService,
 * so the methods need no call order.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.models;

import android.text.TextUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;

import ru.fenvoto.zemzem.android.pub.v1.data.dto.BaseResponse;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.auth.UserDTO;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.forum.DeleteForumRequest;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.forum.ForumCommentDTO;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.forum.ForumDto;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.forum.ForumTopicDto;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.forum.GetForumCommentsResponse;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.forum.GetForumTopicResponse;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.forum.GetForumsResponse;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.forum.GetListVoteUsersResponse;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.forum.VoteToTopicRequest;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.AddForum;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.AddForumComment;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Forum;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.ForumComment;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.ForumCommentType;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.ForumTopic;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Image;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.User;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.VoteType;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.RestExceptionFactory;
import ru.fenvoto.zemzem.android.pub.v1.data.remote.RestService;
import ru.fenvoto.zemzem.android.pub.v1.injection.qualifier.RxRestService;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Keeps no cached results between calls; each method goes back to RestService and maps whatever
 * comes back.
 */
public class ForumModel {

    /**
     * Uses HH, the 0-23 hour field, so an afternoon time like "2017-05-04 14:30:00" parses as
     * 2 PM and an hour of 12 parses as noon.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private final RestService restService;

    /**
     * Sets the single field; ForumModel_Factory reaches this constructor with the RestService from
     * its provider.
     */
    @Inject
    public ForumModel(@RxRestService RestService restService) {
        this.restService = restService;
    }

    /**
     * Emits one forum list per response: a fresh ArrayList in server order when a body exists, or
     * an immutable Collections.emptyList() when the body is null, so callers that add to the
     * result must not rely on it being mutable.
     */
    public Observable<List<Forum>> getForums() {
        // subscribeOn moves the subscription onto the IO scheduler, while
        // observeOn(Schedulers.immediate()) switches no thread, so the map below runs on whichever
        // thread delivers the response rather than the caller's thread.
        return restService.getForums()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.immediate())
                .map(new Func1<Response<GetForumsResponse>, List<Forum>>() {
                    @Override
                    public List<Forum> call(Response<GetForumsResponse> getForumsResponseResponse) {
                        // A non-2xx status is passed to RestExceptionFactory together with the
                        // whole Response before the body is read.
                        if (!getForumsResponseResponse.isSuccessful()) {
                            RestExceptionFactory.throwException(getForumsResponseResponse);
                        }
                        // Checked only when a body exists; a 2xx reply with no body skips this and
                        // falls to the empty-list branch below.
                        if (getForumsResponseResponse.body() != null && !getForumsResponseResponse.body().isSuccess()) {
                            RestExceptionFactory.throwException(getForumsResponseResponse.body().getErrorCode(), getForumsResponseResponse.body().getErrorMsg());
                        }

                        GetForumsResponse response = getForumsResponseResponse.body();
                        if (response != null) {
                            List<Forum> forums = new ArrayList<>();
                            // A successful body without a forums list gives an empty list.
                            if (response.getForums() == null) {
                                return forums;
                            }
                            for (ForumDto item : response.getForums()) {
                                Forum forum = new Forum();
                                forum.setId(item.getId());
                                forum.setName(item.getName());
                                // Only the first logo image is used, e.g. a list of three logos
                                // gives the first one's image; a null or empty list, or a null
                                // first entry, leaves the logo unset.
                                if (item.getLogo() != null && item.getLogo().size() > 0 && item.getLogo().get(0) != null) {
                                    forum.setLogo(item.getLogo().get(0).getImage());
                                }
                                forum.setCountComments(item.getCountComments());
                                forums.add(forum);
                            }
                            return forums;
                        } else {
                            return Collections.emptyList();
                        }
                    }
                });
    }

    /**
     * Sends name and desc as text/plain multipart fields plus an optional JPEG logo part. The
     * result is the body's success flag, or false for an empty body; only the HTTP status goes to
     * RestExceptionFactory, and the body's error code is not read here.
     */
    public Observable<Boolean> createForum(AddForum addForum) {
        RequestBody requestBody = null;
        MultipartBody.Part logo = null;

        // The logo is attached only when the image has a non-empty path naming an existing regular
        // file; otherwise logo stays null and the request is sent with a null logo part.
        if (addForum.getImage() != null && addForum.getImage().getPath() != null && !addForum.getImage().getPath().isEmpty()) {
            File file = new File(addForum.getImage().getPath());
            if (file.exists() && file.isFile()) {
                // Declared as image/jpeg whatever the file's real format; the part uses the form
                // field "logo" and the file's own name as its filename.
                requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
                logo = MultipartBody.Part.createFormData("logo", file.getName(), requestBody);
            }
        }

        // Text parts keyed by form field name, passed to the service alongside the optional logo
        // part.
        HashMap<String, RequestBody> body = new HashMap<>();
        RequestBody name = RequestBody.create(MediaType.parse("text/plain"), addForum.getName());
        RequestBody desc = RequestBody.create(MediaType.parse("text/plain"), addForum.getDesc());

        body.put("name", name);
        body.put("desc", desc);

        return restService.createForum(body, logo)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.immediate())
                .map(new Func1<Response<BaseResponse>, Boolean>() {
                    @Override
                    public Boolean call(Response<BaseResponse> response) {
                        if (!response.isSuccessful()) {
                            RestExceptionFactory.throwException(response);
                        }

                        if (response.body() == null) {
                            return false;
                        }

                        return response.body().isSuccess();
                    }
                });
    }

    /**
     * Deletes all given forum ids in one request. Like addComment it has no observeOn step. Only
     * the HTTP status is checked, so the result is the body's success flag, or false when the body
     * is empty.
     */
    public Observable<Boolean> deleteForum(long[] ids) {
        DeleteForumRequest request = new DeleteForumRequest();
        request.setIds(ids);
        return restService.deleteForums(request)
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

                        return baseResponseResponse.body().isSuccess();
                    }
                });
    }

    /**
     * Maps one topic. It emits null rather than an error when the body or its topic DTO is
     * missing, so subscribers must handle a null ForumTopic.
     */
    public Observable<ForumTopic> getForumTopic(long topicId) {
        return restService.getForumTopic(topicId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.immediate())
                .map(new Func1<Response<GetForumTopicResponse>, ForumTopic>() {
                    @Override
                    public ForumTopic call(Response<GetForumTopicResponse> response) {
                        if (!response.isSuccessful()) {
                            RestExceptionFactory.throwException(response);
                        }

                        if (response.body() != null && !response.body().isSuccess()) {
                            RestExceptionFactory.throwException(response.body().getErrorCode(), response.body().getErrorMsg());
                        }

                        GetForumTopicResponse topicData = response.body();
                        if (topicData != null && topicData.getForumTopicDto() != null) {
                            ForumTopicDto forumTopicDto = topicData.getForumTopicDto();
                            final ForumTopic topic = new ForumTopic();
                            topic.setId(forumTopicDto.getId());
                            topic.setName(forumTopicDto.getName());
                            topic.setDesc(forumTopicDto.getDesc());
                            topic.setVoteType(VoteType.NONE);
                            // A null or empty date string leaves the create date unset. A new
                            // SimpleDateFormat per call keeps that non-thread-safe class from
                            // being shared between concurrent emissions.
                            if (!TextUtils.isEmpty(forumTopicDto.getCreateDate())) {
                                SimpleDateFormat df = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());
                                // SimpleDateFormat is lenient by default, so out-of-range fields
                                // roll over instead of failing; only text that does not fit the
                                // pattern reaches the catch, which stores a null date.
                                try {
                                    topic.setCreateDate(df.parse(forumTopicDto.getCreateDate()));
                                } catch (ParseException e) {
                                    topic.setCreateDate(null);
                                }
                            }

                            // The flag is upper-cased with Locale.ENGLISH so letters map the same
                            // way under any device locale before VoteType.valueOf, e.g. "none"
                            // becomes NONE. A value matching no constant makes valueOf throw
                            // IllegalArgumentException, which is caught here and becomes NONE, as
                            // does a null flag.
                            if (forumTopicDto.getIsVote() != null) {
                                try {
                                    topic.setVoteType(VoteType.valueOf(forumTopicDto.getIsVote().toUpperCase(Locale.ENGLISH)));
                                } catch (RuntimeException e) {
                                    topic.setVoteType(VoteType.NONE);
                                }
                            } else {
                                topic.setVoteType(VoteType.NONE);
                            }

                            topic.setPlusCount(forumTopicDto.getPlusCount());
                            topic.setMinusCount(forumTopicDto.getMinusCount());

                            return topic;
                        } else {
                            return null;
                        }
                    }
                });
    }

    /**
     * Maps the forum's comments in server order into a new ArrayList; a body whose comment list is
     * null gives an empty list. Every comment is given a User, which is left empty when the DTO
     * carries no user.
     */
    public Observable<List<ForumComment>> getListForumComments(long forumId) {
        return restService.getForumComments(forumId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.immediate())
                .map(new Func1<Response<GetForumCommentsResponse>, List<ForumComment>>() {
                    @Override
                    public List<ForumComment> call(Response<GetForumCommentsResponse> response) {
                        if (!response.isSuccessful()) {
                            RestExceptionFactory.throwException(response);
                        }

                        if (response.body() != null && !response.body().isSuccess()) {
                            RestExceptionFactory.throwException(response.body().getErrorCode(), response.body().getErrorMsg());
                        }

                        List<ForumComment> comments = new ArrayList<>();

                        GetForumCommentsResponse commentData = response.body();
                        if (commentData.getForumCommentDTOList() != null) {
                            for (ForumCommentDTO forumCommentDTO : commentData.getForumCommentDTOList()) {
                                ForumComment forumComment = new ForumComment();
                                forumComment.setId(forumCommentDTO.getId());

                                if (!TextUtils.isEmpty(forumCommentDTO.getCreateDate())) {
                                    // A fresh formatter per comment, for the same thread-safety
                                    // reason as in getForumTopic; an unparseable date becomes null
                                    // and an empty one stays unset.
                                    SimpleDateFormat df = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());
                                    try {
                                        forumComment.setCommentDate(df.parse(forumCommentDTO.getCreateDate()));
                                    } catch (ParseException e) {
                                        forumComment.setCommentDate(null);
                                    }
                                }

                                forumComment.setFavorite(forumCommentDTO.isFavorite());
                                // has_warning is numeric: exactly 1 means warned, so 0, 2 or any
                                // other value gives false; setWarningToComment sends "1".
                                forumComment.setWarning(forumCommentDTO.getHasWarning() == 1);

                                if (forumCommentDTO.getCommentType() != null) {
                                    try {
                                        forumComment.setCommentType(ForumCommentType.valueOf(forumCommentDTO.getCommentType().toUpperCase(Locale.ENGLISH)));
                                    } catch (RuntimeException e) {
                                        forumComment.setCommentType(ForumCommentType.TEXT);
                                    }
                                } else {
                                    forumComment.setCommentType(ForumCommentType.TEXT);
                                }

                                forumComment.setComment(forumCommentDTO.getText());

                                // Only name, company and logo are copied; the user's id is not set
                                // here, unlike getVoteTopicUserList.
                                User user = new User();
                                if (forumCommentDTO.getUser() != null) {
                                    user.setName(forumCommentDTO.getUser().getName());
                                    user.setCompany(forumCommentDTO.getUser().getCompany());

                                    // The logo Image is built from the DTO's id and source;
                                    // without an image DTO the user has no logo.
                                    if (forumCommentDTO.getUser().getImageDto() != null) {
                                        user.setLogo(new Image(forumCommentDTO.getUser().getImageDto().getId(), forumCommentDTO.getUser().getImageDto().getSource()));
                                    }
                                }

                                forumComment.setUser(user);

                                comments.add(forumComment);
                            }
                        }

                        return comments;
                    }
                });
    }

    /**
     * true picks the add-favorite endpoint, false the remove-favorite one. Both chains apply the
     * status and flag checks and then emit true, including when the body is empty.
     */
    public Observable<Boolean> setFavoriteComment(long commentId, boolean isFavorite) {
        Observable<Boolean> result;

        if (isFavorite) {
            result = restService.setForumCommentFavorite(commentId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.immediate())
                    .map(new Func1<Response<BaseResponse>, Boolean>() {
                        @Override
                        public Boolean call(Response<BaseResponse> baseResponseResponse) {
                            if (!baseResponseResponse.isSuccessful()) {
                                RestExceptionFactory.throwException(baseResponseResponse);
                            }
                            if (baseResponseResponse.body() != null && !baseResponseResponse.body().isSuccess()) {
                                RestExceptionFactory.throwException(baseResponseResponse.body().getErrorCode(), baseResponseResponse.body().getErrorMsg());
                            }
                            return true;
                        }
                    });
        } else {
            result = restService.deleteForumCommentFavorite(commentId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.immediate())
                    .map(new Func1<Response<BaseResponse>, Boolean>() {
                        @Override
                        public Boolean call(Response<BaseResponse> baseResponseResponse) {
                            if (!baseResponseResponse.isSuccessful()) {
                                RestExceptionFactory.throwException(baseResponseResponse);
                            }
                            if (baseResponseResponse.body() != null && !baseResponseResponse.body().isSuccess()) {
                                RestExceptionFactory.throwException(baseResponseResponse.body().getErrorCode(), baseResponseResponse.body().getErrorMsg());
                            }
                            return true;
                        }
                    });
        }

        return result;
    }

    /**
     * Sent as multipart with a _method field of PUT, a form convention asking the server to treat
     * the request as a PUT, and has_warning "1", the value getListForumComments reads back as
     * warned.
     */
    public Observable<Boolean> setWarningToComment(long forumId, long commentId) {
        HashMap<String, RequestBody> body = new HashMap<>();
        body.put("_method", RequestBody.create(MediaType.parse("text/plain"), "PUT"));
        body.put("has_warning", RequestBody.create(MediaType.parse("text/plain"), "1"));
        return restService.setForumCommentWarning(forumId, commentId, body)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.immediate())
                .map(new Func1<Response<BaseResponse>, Boolean>() {
                    @Override
                    public Boolean call(Response<BaseResponse> baseResponseResponse) {
                        if (!baseResponseResponse.isSuccessful()) {
                            RestExceptionFactory.throwException(baseResponseResponse);
                        }
                        if (baseResponseResponse.body() != null && !baseResponseResponse.body().isSuccess()) {
                            RestExceptionFactory.throwException(baseResponseResponse.body().getErrorCode(), baseResponseResponse.body().getErrorMsg());
                        }
                        return baseResponseResponse.body().isSuccess();
                    }
                });
    }

    /**
     * Removes one comment from the given forum and emits the body's success flag after the status
     * and flag checks.
     */
    public Observable<Boolean> deleteComment(long forumId, long commentId) {
        return restService.deleteForumComment(forumId, commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.immediate())
                .map(new Func1<Response<BaseResponse>, Boolean>() {
                    @Override
                    public Boolean call(Response<BaseResponse> baseResponseResponse) {
                        if (!baseResponseResponse.isSuccessful()) {
                            RestExceptionFactory.throwException(baseResponseResponse);
                        }
                        if (baseResponseResponse.body() != null && !baseResponseResponse.body().isSuccess()) {
                            RestExceptionFactory.throwException(baseResponseResponse.body().getErrorCode(), baseResponseResponse.body().getErrorMsg());
                        }
                        return baseResponseResponse.body().isSuccess();
                    }
                });
    }

    /**
     * Chooses between an image upload and a text comment from the ForumCommentType. A null
     * argument gives an Observable that fails with IllegalArgumentException on subscription
     * instead of throwing at the call.
     */
    public Observable<Boolean> addComment(AddForumComment addForumComment) {

        if (addForumComment != null) {
            MultipartBody.Part part = null;
            HashMap<String, RequestBody> body = new HashMap<>();

            // For IMG, getContent() holds a local file path. The file goes into a JPEG part under
            // the form field "text", the same field name text comments use, and the map stays
            // empty, so no has_warning is sent.
            if (addForumComment.getForumCommentType() != null && addForumComment.getForumCommentType().equals(ForumCommentType.IMG)) {
                String path = addForumComment.getContent();
                // A null or empty path, or one that is not an existing regular file, leaves part
                // null; the request is still sent, with an empty map and no image part.
                if (path != null && !path.isEmpty()) {
                    File file = new File(path);
                    if (file.exists() && file.isFile()) {
                        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
                        part = MultipartBody.Part.createFormData("text", file.getName(), requestBody);
                    }
                }
            } else {
                // Any other type, including a null type, is sent as text, with has_warning set to
                // the string form of getWarning().
                body.put("text", RequestBody.create(MediaType.parse("text/plain"), addForumComment.getContent()));
                body.put("has_warning", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(addForumComment.getWarning())));
            }

            // No observeOn here, so the map runs on whichever thread delivers the response; once
            // the checks pass it emits true whatever the body's content.
            return restService.addCommentToForum(addForumComment.getForumId(), body, part)
                    .subscribeOn(Schedulers.io())
                    .map(new Func1<Response<BaseResponse>, Boolean>() {
                        @Override
                        public Boolean call(Response<BaseResponse> baseResponseResponse) {
                            if (!baseResponseResponse.isSuccessful()) {
                                RestExceptionFactory.throwException(baseResponseResponse);
                            }
                            if (baseResponseResponse.body() != null && !baseResponseResponse.body().isSuccess()) {
                                RestExceptionFactory.throwException(baseResponseResponse.body().getErrorCode(), baseResponseResponse.body().getErrorMsg());
                            }
                            return true;
                        }
                    });

        } else {
            // The failure is deferred until subscription on the IO scheduler, so callers receive
            // it through onError like a request error.
            return Observable.create(new Observable.OnSubscribe<Boolean>() {
                @Override
                public void call(Subscriber<? super Boolean> subscriber) {
                    subscriber.onError(new IllegalArgumentException());
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.io());
        }

    }

    /**
     * Only the topic's id is read, and isPositive goes into the request's score. The emitted value
     * is the body's success flag after the status and flag checks.
     */
    public Observable<Boolean> voteToTopic(ForumTopic forumTopic, boolean isPositive) {
        VoteToTopicRequest request = new VoteToTopicRequest();
        request.setScore(isPositive);
        return restService.voteToTopic(forumTopic.getId(), request)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.immediate())
                .map(new Func1<Response<BaseResponse>, Boolean>() {
                    @Override
                    public Boolean call(Response<BaseResponse> baseResponseResponse) {
                        if (!baseResponseResponse.isSuccessful()) {
                            RestExceptionFactory.throwException(baseResponseResponse);
                        }
                        if (baseResponseResponse.body() != null && !baseResponseResponse.body().isSuccess()) {
                            RestExceptionFactory.throwException(baseResponseResponse.body().getErrorCode(), baseResponseResponse.body().getErrorMsg());
                        }
                        return baseResponseResponse.body().isSuccess();
                    }
                });
    }

    /**
     * isPositive is sent as 1 or 0, e.g. false asks for the users listed under 0. Only id, name
     * and company are copied into each User, and a null user list gives an empty ArrayList.
     */
    public Observable<List<User>> getVoteTopicUserList(long topicId, boolean isPositive) {
        return restService.getListVoteUsers(topicId, isPositive ? 1 : 0)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.immediate())
                .map(new Func1<Response<GetListVoteUsersResponse>, List<User>>() {
                    @Override
                    public List<User> call(Response<GetListVoteUsersResponse> data) {
                        if (!data.isSuccessful()) {
                            RestExceptionFactory.throwException(data);
                        }
                        if (data.body() != null && !data.body().isSuccess()) {
                            RestExceptionFactory.throwException(data.body().getErrorCode(), data.body().getErrorMsg());
                        }

                        List<User> result = new ArrayList<>();
                        if (data.body().getUserDTOList() != null) {
                            for (UserDTO userDTO : data.body().getUserDTOList()) {
                                User user = new User();
                                user.setId(userDTO.getId());
                                user.setName(userDTO.getName());
                                user.setCompany(userDTO.getCompany());
                                result.add(user);
                            }
                        }

                        return result;
                    }

                });
    }

}
