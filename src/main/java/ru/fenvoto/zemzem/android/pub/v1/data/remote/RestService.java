/*
 * Declares the backend HTTP API as a Retrofit interface. Each abstract method becomes one request
 * to a relative path under "v2/", resolved against the base URL of the Retrofit instance that
 * builds it. Every method returns an RxJava 1 Observable of a Retrofit Response, so the instance
 * needs an RxJava call adapter. Because the result is wrapped in Response, callers get the HTTP
 * status and headers and must check success themselves rather than rely on onError for non-2xx
 * replies. Several URLs are declared more than once with different parameters or result DTOs;
 * v2/groups/{group_id}/ads, for example, serves admin ads, buy ads and barters.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.remote;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import ru.fenvoto.zemzem.android.pub.v1.data.dto.BaseResponse;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.EmailResourceRequest;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.access_order.CreateUserResponse;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.access_order.PurchaseDto;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.admin_ad.GetAdResponse;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.auth.ConfirmAuthResponse;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.auth.ConfirmSMSRequest;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.auth.SendSMSRequest;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.barter.CreateAdBarterRequest;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.barter.GetBarterResponse;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.businessChat.GetAllChatShortInfosResponse;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.businessChat.GetAllChatsResponse;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.businessChat.GetAllChatsTextResponse;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.businessChat.RequireAccessToChatsRequest;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.buy.CreateAdBuyRequest;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.chat.DeleteChatRequest;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.chat.GetListAdsResponse;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.chat.GetPriceResponse;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.chat.UpdatePriceRequest;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.chat_barter.GetListBartersResponse;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.exchangeRates.ExchangeRatesResponse;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.filter_stop_words.CheckTextResponse;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.forum.DeleteForumRequest;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.forum.GetForumCommentsResponse;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.forum.GetForumTopicResponse;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.forum.GetForumsResponse;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.forum.GetListVoteUsersResponse;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.forum.VoteToTopicRequest;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.member.GetMembersResponse;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.rules.PlatformRulesRequest;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.rules.PlatformRulesResponse;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.user.CreateUserRequest;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.user.GetUserResponse;

import rx.Observable;

public interface RestService {

    /**
     * Interface fields are implicitly public static final, so this is a compile-time constant that
     * callers can reference as RestService.PUT_METHOD.
     */
    String PUT_METHOD = "PUT";

    /* AUTH */
    @POST("v2/auth/send_sms")
    Observable<Response<BaseResponse>> sendSMSToUser(@Body SendSMSRequest request);

    /**
     * Its reply is read into the same ConfirmAuthResponse type as whoAmI, so code that handles a
     * confirmed login can also handle the whoAmI result.
     */
    @POST("v2/auth/confirm")
    Observable<Response<ConfirmAuthResponse>> confirmSMSAuth(@Body ConfirmSMSRequest request);

    /**
     * Takes no parameters, so this POST carries no request body.
     */
    @POST("v2/auth/im")
    Observable<Response<ConfirmAuthResponse>> whoAmI();

    /* CHAT */
    @Multipart
    @POST("v2/groups")
    Observable<Response<BaseResponse>> createChat(@PartMap Map<String, RequestBody> bodyPart,
                                                  @Part MultipartBody.Part image);

    /**
     * Uses the same URL as the other group listing but is read as GetAllChatsResponse, so the
     * server's JSON must fit the shape that DTO expects.
     */
    @GET("v2/groups")
    Observable<Response<GetAllChatsResponse>> getChats();

    /**
     * This method and getChatShortInfos call the identical GET v2/groups/text. Only the DTO the
     * body is mapped into differs, so both must stay in line with that one endpoint.
     */
    @GET("v2/groups/text")
    Observable<Response<GetAllChatsTextResponse>> getChatsTextFormat();

    /**
     * Bulk deletion is sent as a POST whose body is the DeleteChatRequest, not as an HTTP DELETE.
     */
    @POST("v2/groups/destroy_array")
    Observable<Response<BaseResponse>> deleteChats(@Body DeleteChatRequest request);

    /**
     * Same request as getChatsTextFormat, parsed into GetAllChatShortInfosResponse instead.
     */
    @GET("v2/groups/text")
    Observable<Response<GetAllChatShortInfosResponse>> getChatShortInfos();

    /* USER */
    @GET("v2/users")
    Observable<Response<GetMembersResponse>> getMembers(@Query("search") String search);

    /**
     * createUser and createUserFromProfile both POST to v2/users. This one sends a serialized
     * body; the other sends multipart form data with a file.
     */
    @POST("v2/users")
    Observable<Response<CreateUserResponse>> createUser(@Body CreateUserRequest request);

    /**
     * Each PartMap key becomes a part name. The image Part must already carry its own form-field
     * name, since the annotation gives none. A null image is skipped by Retrofit, so the form goes
     * without a file.
     */
    @Multipart
    @POST("v2/users")
    Observable<Response<BaseResponse>> createUserFromProfile(@PartMap Map<String, RequestBody> bodyPart,
                                                             @Part MultipartBody.Part imageFile);

    /**
     * idUser replaces {id} in the path. Being a primitive long, it is always present, so a caller
     * cannot leave it out.
     */
    @GET("v2/users/{id}")
    Observable<Response<GetUserResponse>> getUser(@Path("id") long idUser);

    /**
     * Updates use a multipart POST to the user resource, not PUT or PATCH.
     */
    @Multipart
    @POST("v2/users/{id}")
    Observable<Response<BaseResponse>> updateUser(@Path("id") long idUser,
                                                  @PartMap Map<String, RequestBody> bodyPart,
                                                  @Part MultipartBody.Part image);

    /**
     * Deletion here is a real HTTP DELETE on the user resource, unlike the bulk deletes done
     * through destroy_array.
     */
    @DELETE("v2/users/{id}")
    Observable<Response<BaseResponse>> deleteUser(@Path("id") long idUser);

    /* ADMIN_AD */

    @Multipart
    @POST("v2/groups/{id}/ads")
    Observable<Response<BaseResponse>> createAd(@Path("id") long groupId,
                                                @PartMap Map<String, RequestBody> bodyPart,
                                                @Part MultipartBody.Part[] images);

    /**
     * Overload with no page query, so the server applies its own default page.
     */
    @GET("v2/groups/{group_id}/ads")
    Observable<Response<GetListAdsResponse>> getListAds(@Path("group_id") long groupId);

    /**
     * Adds page as a query parameter, e.g. groupId 7 and page 2 request v2/groups/7/ads?page=2.
     */
    @GET("v2/groups/{group_id}/ads")
    Observable<Response<GetListAdsResponse>> getListAds(@Path("group_id") long groupId,
                                                        @Query("page") int page);

    /**
     * Every argument is sent. A null query is left out by Retrofit, but date is a primitive long
     * and always appears, so a caller that wants no date bound still sends a number such as
     * date_from=0.
     */
    @GET("v2/groups/{group_id}/ads")
    Observable<Response<GetListAdsResponse>> search(@Path("group_id") long groupId,
                                                    @Query("page") int page,
                                                    @Query("search") String query,
                                                    @Query("date_from") long date);
    /**
     * Each map entry becomes one query parameter. Retrofit throws IllegalArgumentException for a
     * null key or value, so callers must drop unset filters before the call.
     */
    @GET("v2/groups/{group_id}/ads")
    Observable<Response<GetListAdsResponse>> getFilteredListAds(@Path("group_id") long groupId,
                                                                @QueryMap Map<String, String> filters);

    /**
     * Retrofit binds path values by name, not by position. adId fills {id} even though it comes
     * first, so callers must pass the ad id before the group id.
     */
    @GET("v2/groups/{group_id}/ads/{id}")
    Observable<Response<GetAdResponse>> getAd(@Path("id") long adId,
                                              @Path("group_id") long groupId);

    /**
     * Here the group id is the {id} placeholder and the ad id is {ads_id}, unlike getAd and
     * deleteAd. The images array may hold several parts; each element is added as its own part.
     */
    @Multipart
    @POST("v2/groups/{id}/ads/{ads_id}")
    Observable<Response<BaseResponse>> editAd(@Path("ads_id") long adId,
                                              @Path("id") long groupId,
                                              @PartMap Map<String, RequestBody> bodyPart,
                                              @Part MultipartBody.Part[] image);

    /**
     * Argument order is ad id then group id, the same as getAd.
     */
    @DELETE("v2/groups/{group_id}/ads/{id}")
    Observable<Response<BaseResponse>> deleteAd(@Path("id") long adId,
                                                @Path("group_id") long groupId);

    /* BUY */
    @POST("v2/groups/{group_id}/ads")
    Observable<Response<BaseResponse>> createBuyAd(@Path("group_id") long groupId,
                                                   @Body CreateAdBuyRequest request);

    /**
     * Same URL as getAd, but the body is read into the buy-section GetAdResponse. Its fully
     * qualified name avoids a clash with the imported admin_ad GetAdResponse.
     */
    @GET("v2/groups/{group_id}/ads/{id}")
    Observable<Response<ru.fenvoto.zemzem.android.pub.v1.data.dto.buy.GetAdResponse>> getAdById(@Path("id") long adId,
                                                                      @Path("group_id") long groupId);

    /**
     * Unlike editAd, the group id comes first and no file part is sent; only PartMap text fields
     * go out.
     */
    @Multipart
    @POST("v2/groups/{group_id}/ads/{id}")
    Observable<Response<BaseResponse>> editBuyAd(@Path("group_id") long groupId,
                                                 @Path("id") long adId,
                                                 @PartMap Map<String, RequestBody> bodyPart);

    /* IMAGES */

    @DELETE("v2/images/{id}")
    Observable<Response<BaseResponse>> deleteImage(@Path("id") long idImage);

    /* EXCHANGE */
    @GET("v2/exchangerate")
    Observable<Response<ExchangeRatesResponse>> getExchangeRates();

    /* FORUM */
    @GET("v2/forums")
    Observable<Response<GetForumsResponse>> getForums();

    /**
     * Forum creation uses the same multipart pattern as createChat: text fields from the map plus
     * one named image part.
     */
    @Multipart
    @POST("v2/forums")
    Observable<Response<BaseResponse>> createForum(@PartMap Map<String, RequestBody> bodyPart,
                                                   @Part MultipartBody.Part image);

    /**
     * Returns a single forum topic, read into GetForumTopicResponse.
     */
    @GET("v2/forums/{id}")
    Observable<Response<GetForumTopicResponse>> getForumTopic(@Path("id") long idForum);

    /**
     * Bulk forum deletion, like deleteChats, is a POST carrying the id list in the body.
     */
    @POST("v2/forums/destroy_array")
    Observable<Response<BaseResponse>> deleteForums(@Body DeleteForumRequest request);

    /**
     * The forum id goes in the path and the vote itself goes in the serialized VoteToTopicRequest
     * body.
     */
    @POST("v2/forums/{id}/score")
    Observable<Response<BaseResponse>> voteToTopic(@Path("id") long idForum, @Body VoteToTopicRequest request);

    /**
     * Same endpoint as getListVoteUsers but with no answer filter, so the server decides which
     * voters to return.
     */
    @GET("v2/forums/{id}/score_users")
    Observable<Response<GetListVoteUsersResponse>> getSuggestionById(@Path("id") long id);

    /**
     * answer is a primitive int and so always sent, e.g. answer=1 becomes
     * v2/forums/{id}/score_users?answer=1.
     */
    @GET("v2/forums/{id}/score_users")
    Observable<Response<GetListVoteUsersResponse>> getListVoteUsers(@Path("id") long id,
                                                                    @Query("answer") int answer);

    /* FORUM COMMENTS */

    @GET("v2/forums/{id}/comments")
    Observable<Response<GetForumCommentsResponse>> getForumComments(@Path("id") long idForum);

    /**
     * A null file is skipped, so a comment can be posted as text fields alone.
     */
    @Multipart
    @POST("v2/forums/{id}/comments")
    Observable<Response<BaseResponse>> addCommentToForum(@Path("id") long forumId,
                                                         @PartMap Map<String, RequestBody> bodyPart,
                                                         @Part MultipartBody.Part file);

    /**
     * Posts multipart fields to one comment with no file part; both the forum id and the comment
     * id identify the target.
     */
    @Multipart
    @POST("v2/forums/{id}/comments/{idcomment}")
    Observable<Response<BaseResponse>> setForumCommentWarning(@Path("id") long forumId,
                                                              @Path("idcomment") long idComment,
                                                              @PartMap Map<String, RequestBody> bodyPart);

    /**
     * The comment is addressed under its forum, so both ids are needed for deletion.
     */
    @DELETE("v2/forums/{id}/comments/{idcomment}")
    Observable<Response<BaseResponse>> deleteForumComment(@Path("id") long forumId,
                                                          @Path("idcomment") long idComment);

    /**
     * Favorites are keyed by comment id alone, under v2/comments, with no forum id.
     */
    @POST("v2/comments/{id}/favorites")
    Observable<Response<BaseResponse>> setForumCommentFavorite(@Path("id") long idComment);

    /**
     * Removal is a DELETE on a separate ".../favorites/remove" path, not on the favorites path
     * used to add one.
     */
    @DELETE("v2/comments/{id}/favorites/remove")
    Observable<Response<BaseResponse>> deleteForumCommentFavorite(@Path("id") long idComment);

    /* ACCESS_ORDER */
    @POST("v2/purchase/android")
    Observable<Response<BaseResponse>> sendBuySubscriptionResult(@Body PurchaseDto purchaseDto);

    /* ACCESS_BUSINESS_CHATS*/
    @GET("v2/groups/access/{id}")
    Observable<Response<BaseResponse>> getGroupAccess(@Path("id") long chatId);

    /**
     * A distinct path from getGroupAccess, v2/checkaccess/{id}, also keyed by chat id, with only a
     * BaseResponse returned.
     */
    @GET("v2/checkaccess/{id}")
    Observable<Response<BaseResponse>> checkGroupAccess(@Path("id") long chatId);

    /**
     * Access requests for business chats are sent as a serialized body to v2/groups/access.
     */
    @POST("v2/groups/access")
    Observable<Response<BaseResponse>> requireAccessToBusinessChats(@Body RequireAccessToChatsRequest request);

    /* PRICE */
    @GET("v2/price")
    Observable<Response<GetPriceResponse>> getPrices();

    /**
     * Same path as getPrices, but as a POST whose body holds the new prices.
     */
    @POST("v2/price")
    Observable<Response<BaseResponse>> updatePrices(@Body UpdatePriceRequest request);

    /* FILTER_STOP_WORDS */
    @POST("v2/check_text")
    Observable<Response<CheckTextResponse>> checkText(@Query("text") String text);

    /* SEND INVITE */
    @POST("v2/send_invite")
    Observable<Response<BaseResponse>> sendInvite(@Body EmailResourceRequest request);

    /* CHAT_BARTER */
    @GET("v2/groups/{group_id}/ads")
    Observable<Response<GetListBartersResponse>> getListBarters(@Path("group_id") long chat_id,
                                                                @Query("page") int page);

    /**
     * Barter search uses the ads endpoint of the group but maps the body to
     * GetListBartersResponse. As in search, date_from is always sent.
     */
    @GET("v2/groups/{group_id}/ads")
    Observable<Response<GetListBartersResponse>> searchBarter(@Path("group_id") long chat_id,
                                                                @Query("page") int page,
                                                                @Query("search") String query,
                                                                @Query("date_from") long date);

    /**
     * type and date are primitives and always sent. A null country or city is left out of the
     * query string.
     */
    @GET("v2/groups/{group_id}/ads")
    Observable<Response<GetListBartersResponse>> getFilteredListBarters(@Path("group_id") long chat_id,
                                                        @Query("page") int page,
                                                        @Query("type") int type,
                                                        @Query("date_from") long date,
                                                        @Query("country") String country,
                                                        @Query("city") String city);
    /**
     * Overload of the filter call that also sends search. Retrofit picks between the two by
     * argument list, so the position of the String query decides which one is called.
     */
    @GET("v2/groups/{group_id}/ads")
    Observable<Response<GetListBartersResponse>> getFilteredListBarters(@Path("group_id") long groupId,
                                                                        @Query("page") int page,
                                                                        @Query("search") String query,
                                                                        @Query("type") int type,
                                                                        @Query("date_from") long date,
                                                                        @Query("country") String country,
                                                                        @Query("city") String city);

    /* BARTER */
    @POST("v2/groups/{group_id}/ads")
    Observable<Response<BaseResponse>> createBarterAd(@Body CreateAdBarterRequest request,
                                                      @Path("group_id") long groupId);

    /**
     * Same URL as getAd and getAdById, read into GetBarterResponse, with the barter id first and
     * the group id second.
     */
    @GET("v2/groups/{group_id}/ads/{id}")
    Observable<Response<GetBarterResponse>> getBarter(@Path("id") long barterId,
                                                      @Path("group_id") long groupId);

    /* RULES*/

    @GET("v2/regulations/{lang}")
    Observable<Response<PlatformRulesResponse>> getPlatformRules(@Path("lang") String lang);

    /**
     * The language code chooses the target in the path and the rules text travels in the body. The
     * body comes first in the argument list but is bound by annotation, not position.
     */
    @POST("v2/regulations/{lang}")
    Observable<Response<BaseResponse>> savePlatformRules(@Body PlatformRulesRequest request,
                                                         @Path("lang") String lang);

}
