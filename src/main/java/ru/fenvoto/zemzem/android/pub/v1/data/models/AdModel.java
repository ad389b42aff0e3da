/*
 * Connects the injected RestService to the app's Ad, Barter, User and page entities. Each public
 * method starts a RestService call with subscribeOn(Schedulers.io()) and maps the Retrofit
 * Response into an entity, a Boolean or a word list. Every mapping checks the HTTP status first
 * and then the body's success flag, and passes failures to RestExceptionFactory; an exception
 * thrown inside map reaches the subscriber as onError. Write methods build multipart form fields
 * and image parts with the private createPartMap, createPartFromString and createPartFromFiles
 * helpers. List methods convert DTO lists with changedAdsDtoToAds and changedBartersDtoToBarter.
 * The only field is the injected RestService, so calls share no other state.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.models;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;

import ru.fenvoto.zemzem.android.pub.v1.data.dto.BaseResponse;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.admin_ad.AdDto;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.admin_ad.GetAdResponse;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.admin_ad.ImageDto;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.auth.GroupDto;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.auth.UserDTO;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.barter.BarterDto;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.barter.GetBarterResponse;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.buy.CreateAdBuyRequest;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.chat.GetListAdsResponse;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.chat.ListAdsDto;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.chat_barter.GetListBartersResponse;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.chat_barter.ListBartersDto;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.filter_stop_words.CheckTextResponse;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Ad;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Barter;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Group;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Image;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.PageAds;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.PageBarters;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.User;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.enums.UserRole;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.NotFoundException;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.RestExceptionFactory;
import ru.fenvoto.zemzem.android.pub.v1.data.remote.RestService;
import ru.fenvoto.zemzem.android.pub.v1.injection.qualifier.RxRestService;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AdModel {

    /**
     * Set once in the constructor and never reassigned. Every network method in the class goes
     * through it, so what each call returns depends on how this binding is configured.
     */
    private final RestService restService;

    @Inject
    public AdModel(@RxRestService RestService restService) {
        this.restService = restService;
    }

    /**
     * Loads one ad by user id and ad id and copies the AdDto into a new Ad field by field,
     * including its images and the owning User with its groups and role. A successful reply
     * without an AdDto is reported as NotFoundException, not as an empty Ad. getBuySellAdById
     * handles that case differently and returns a blank Ad.
     */
    public Observable<Ad> getAdById(long userId, long adId) {
        // subscribeOn moves the subscription onto the io pool. Schedulers.immediate() runs each
        // later step on the thread that emits, so the map below and the subscriber's callbacks are
        // not moved back to the main thread. A caller that touches UI needs its own observeOn.
        return restService.getAd(userId, adId).subscribeOn(Schedulers.io()).observeOn(Schedulers.immediate())
                .map(new Func1<Response<GetAdResponse>, Ad>() {
                    @Override
                    public Ad call(Response<GetAdResponse> response) {
                        // Retrofit's isSuccessful is true only for 2xx codes, so any other status
                        // goes to the exception factory. Anything thrown inside this Func1 is
                        // turned by RxJava into onError for the subscriber.
                        if (!response.isSuccessful()) {
                            RestExceptionFactory.throwException(response);
                        }

                        // A 2xx reply can still report failure in its body. In that case the
                        // body's own error code and message are passed to the factory, not the
                        // HTTP response.
                        if (response.body() != null && !response.body().isSuccess()) {
                            RestExceptionFactory.throwException(response.body().getErrorCode(), response.body().getErrorMsg());
                        }
                        AdDto adDto = response.body().getAdDto();
                        // Reaching this point means the server accepted the request, so a missing
                        // DTO means the ad does not exist. It is signalled with NotFoundException
                        // rather than by building a blank Ad.
                        if(adDto == null)
                            throw new NotFoundException();
                        Ad ad = new Ad();
                        ad.setId(adDto.getId());
                        ad.setTitle(adDto.getTitle());
                        ad.setDescription(adDto.getDescription());
                        ad.setPrice(adDto.getPrice());
                        ad.setPhone(adDto.getPhone());
                        ad.setType(adDto.getType());
                        ad.setHasWarning(adDto.getHasWarning());
                        ad.setCreatedAt(adDto.getCreateDate());
                        ad.setGroupId(adDto.getGroupDto().getId());
                        ad.setGroupId((int)adDto.getGroupDto().getId());

                        // The image DTOs are copied one to one, keeping each id and source. Unlike
                        // getBarterById, entries are not filtered here.
                        List<ImageDto> images = adDto.getImages();
                        List<Image> imageList = new ArrayList<Image>();
                        for (ImageDto imageDto : images) {
                            imageList.add(new Image(imageDto.getId(), imageDto.getSource()));
                        }
                        ad.setImages(imageList);
                        User user = new User();
                        UserDTO userDTO = adDto.getUserDTO();
                        user.setId(userDTO.getId());
                        user.setName(userDTO.getName());
                        user.setPhone(userDTO.getPhone());
                        user.setEmail(userDTO.getEmail());
                        user.setCompany(adDto.getUserDTO().getCompany());
                        // Groups are copied only when the user DTO has a non-empty list. Otherwise
                        // setGroupList is never called, and the User keeps whatever group list its
                        // no-arg constructor gives it.
                        if(userDTO.getGroupDto() != null && !userDTO.getGroupDto().isEmpty()){
                            List<Group> groupList = new ArrayList<>();
                            for (GroupDto groupDto : userDTO.getGroupDto())
                                groupList.add(new Group(groupDto.getId(), groupDto.getName()));
                            user.setGroupList(groupList);
                        }
                        // The role name is upper-cased with Locale.ENGLISH, so "admin" becomes
                        // "ADMIN" whatever the device locale, before UserRole.valueOf runs. A null
                        // role DTO or name (NullPointerException) and a name with no matching
                        // constant (IllegalArgumentException) are both RuntimeExceptions and fall
                        // back to GUEST.
                        try{user.setUserRole(UserRole.valueOf(userDTO.getRoleDto().getName().toUpperCase(Locale.ENGLISH)));}
                        catch (RuntimeException ex){user.setUserRole(UserRole.GUEST);}
                        ad.setUser(user);
                        return ad;
                    }
                });
    }

    /**
     * Loads one barter with the same two-stage error checks as getAdById and the same
     * NotFoundException for a missing DTO. It also copies ownPrice. It does not copy the owner's
     * group list.
     */
    public Observable<Barter> getBarterById(long userId, long adId) {
        return restService.getBarter(userId, adId).subscribeOn(Schedulers.io()).observeOn(Schedulers.immediate())
                .map(new Func1<Response<GetBarterResponse>, Barter>() {
                    @Override
                    public Barter call(Response<GetBarterResponse> response) {
                        if (!response.isSuccessful()) {
                            RestExceptionFactory.throwException(response);
                        }

                        if (response.body() != null && !response.body().isSuccess()) {
                            RestExceptionFactory.throwException(response.body().getErrorCode(), response.body().getErrorMsg());
                        }
                        BarterDto barterDto = response.body().getBarterDto();
                        if(barterDto == null)
                            throw new NotFoundException();
                        Barter barter = new Barter();
                        barter.setId(barterDto.getId());
                        barter.setTitle(barterDto.getTitle());
                        barter.setDescription(barterDto.getDescription());
                        barter.setPrice(barterDto.getPrice());
                        barter.setOwnPrice(barterDto.getOwnPrice());
                        barter.setPhone(barterDto.getPhone());
                        barter.setType(barterDto.getType());
                        barter.setHasWarning(barterDto.getHasWarning());
                        barter.setCreatedAt(barterDto.getCreateDate());
                        barter.setGroupId(barterDto.getGroupDto().getId());
                        barter.setGroupId((int)barterDto.getGroupDto().getId());

                        List<ImageDto> images = barterDto.getImages();
                        List<Image> imageList = new ArrayList<Image>();
                        // Images are filtered here. A null list gives an empty list, and entries
                        // that are null or have a null source are dropped. For example, three DTOs
                        // where one has a null source produce two Images.
                        if(images != null){
                            for (ImageDto imageDto : images) {
                                if (imageDto != null && imageDto.getSource() != null)
                                    imageList.add(new Image(imageDto.getId(), imageDto.getSource()));
                            }
                        }
                        barter.setImages(imageList);
                        User user = new User();
                        UserDTO userDTO = barterDto.getUserDTO();
                        user.setId(userDTO.getId());
                        user.setName(userDTO.getName());
                        user.setPhone(userDTO.getPhone());
                        user.setEmail(userDTO.getEmail());
                        user.setCompany(barterDto.getUserDTO().getCompany());
                        // The role is parsed the same way as in getAdById: upper-cased with
                        // Locale.ENGLISH, with any RuntimeException falling back to GUEST.
                        try{user.setUserRole(UserRole.valueOf(userDTO.getRoleDto().getName().toUpperCase(Locale.ENGLISH)));}
                        catch (RuntimeException ex){user.setUserRole(UserRole.GUEST);}
                        barter.setUser(user);
                        return barter;
                    }
                });
    }

    /**
     * The image parts and the form map are built as soon as createAd is called, before anyone
     * subscribes. The image files are therefore checked for existence at call time. The emitted
     * Boolean is the body's success flag, and a false flag is first handed to the exception
     * factory.
     */
    public Observable<Boolean> createAd(Ad ad) {
        MultipartBody.Part[] parts = createPartFromFiles(ad.getInsertedImages());
        HashMap<String, RequestBody> map = createPartMap(ad);
        return restService.createAd(ad.getGroupId(), map, parts).subscribeOn(Schedulers.io()).observeOn(Schedulers.immediate())
                .map(new Func1<Response<BaseResponse>, Boolean>() {
                    @Override
                    public Boolean call(Response<BaseResponse> response) {
                        if (!response.isSuccessful()) {
                            RestExceptionFactory.throwException(response);
                        }

                        BaseResponse baseResponse = response.body();
                        if (!baseResponse.isSuccess()) {
                            RestExceptionFactory.throwException(baseResponse.getErrorCode(), baseResponse.getErrorMsg());
                        }
                        return baseResponse.isSuccess();
                    }
                });
    }

    /**
     * Builds the barter's form fields, which add price2 for ownPrice. The request goes through
     * restService.createAd with the barter's group id. Reply handling is the same as in createAd.
     */
    public Observable<Boolean> createBarter(Barter barter) {
        MultipartBody.Part[] parts = createPartFromFiles(barter.getInsertedImages());
        HashMap<String, RequestBody> map = createPartMap(barter);
        return restService.createAd(barter.getGroupId(), map, parts).subscribeOn(Schedulers.io()).observeOn(Schedulers.immediate())
                .map(new Func1<Response<BaseResponse>, Boolean>() {
                    @Override
                    public Boolean call(Response<BaseResponse> response) {
                        if (!response.isSuccessful()) {
                            RestExceptionFactory.throwException(response);
                        }

                        BaseResponse baseResponse = response.body();
                        if (!baseResponse.isSuccess()) {
                            RestExceptionFactory.throwException(baseResponse.getErrorCode(), baseResponse.getErrorMsg());
                        }
                        return baseResponse.isSuccess();
                    }
                });
    }

    /**
     * Sends the same multipart content as createAd through restService.editAd, addressed by the
     * ad's id and group id. The only change to the form is the extra _method field.
     */
    public Observable<Boolean> editAd(Ad ad) {
        MultipartBody.Part[] parts = createPartFromFiles(ad.getInsertedImages());
        HashMap<String, RequestBody> map = createPartMap(ad);
        // This _method=PUT pair is the only difference from the create form. editBarter and
        // editBuyAd add the same pair to their maps.
        map.put("_method", createPartFromString("PUT"));
        return restService.editAd(ad.getId(), ad.getGroupId(), map, parts).subscribeOn(Schedulers.io()).observeOn(Schedulers.immediate())
                .map(new Func1<Response<BaseResponse>, Boolean>() {
                    @Override
                    public Boolean call(Response<BaseResponse> response) {
                        if (!response.isSuccessful()) {
                            RestExceptionFactory.throwException(response);
                        }

                        BaseResponse baseResponse = response.body();
                        if (!baseResponse.isSuccess()) {
                            RestExceptionFactory.throwException(baseResponse.getErrorCode(), baseResponse.getErrorMsg());
                        }
                        return baseResponse.isSuccess();
                    }
                });
    }

    /**
     * Barter version of editAd. It uses the barter form fields, including price2, and calls the
     * same restService.editAd with the barter's id and group id.
     */
    public Observable<Boolean> editBarter(Barter barter) {
        MultipartBody.Part[] parts = createPartFromFiles(barter.getInsertedImages());
        HashMap<String, RequestBody> map = createPartMap(barter);
        map.put("_method", createPartFromString("PUT"));
        return restService.editAd(barter.getId(), barter.getGroupId(), map, parts).subscribeOn(Schedulers.io()).observeOn(Schedulers.immediate())
                .map(new Func1<Response<BaseResponse>, Boolean>() {
                    @Override
                    public Boolean call(Response<BaseResponse> response) {
                        if (!response.isSuccessful()) {
                            RestExceptionFactory.throwException(response);
                        }

                        BaseResponse baseResponse = response.body();
                        if (!baseResponse.isSuccess()) {
                            RestExceptionFactory.throwException(baseResponse.getErrorCode(), baseResponse.getErrorMsg());
                        }
                        return baseResponse.isSuccess();
                    }
                });
    }

    /**
     * Returns null for a null or empty list, and callers pass that straight to RestService as the
     * parts argument. The array has one slot per image, indexed like the list. An image with no
     * path, or whose path is not an existing regular file, leaves its slot null. For example,
     * three images where the second has an empty path give [part, null, part].
     */
    private MultipartBody.Part[] createPartFromFiles(List<Image> images) {
        if (images == null || images.isEmpty()) return null;
        MultipartBody.Part[] multipartBody = new MultipartBody.Part[images.size()];
        for (int i = 0; i < images.size(); i++) {
            String imagePath = images.get(i).getPath();
            if (imagePath == null || imagePath.isEmpty()) {
                continue;
            }

            File file = new File(imagePath);
            if (file.exists() && file.isFile()) {
                // Each file is sent under the form name images[] with its own file name, always
                // labelled image/jpeg.
                RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
                multipartBody[i] = MultipartBody.Part.createFormData("images[]", file.getName(), fileBody);
            }
        }
        return multipartBody;
    }

    /**
     * title, type, description and group_id are always present as keys. createPartFromString
     * returns null for a null title or description, so those keys can hold null values. The
     * optional fields are added only when non-null: has_warning as "1" for true and "0" for false,
     * price and price2 through toString, and phone as given.
     */
    private HashMap<String, RequestBody> createPartMap(Barter barter) {
        RequestBody title = createPartFromString(barter.getTitle());
        RequestBody type = createPartFromString(String.valueOf(barter.getType()));
        RequestBody description = createPartFromString(barter.getDescription());
        RequestBody groupId = createPartFromString(String.valueOf(barter.getGroupId()));
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("title", title);
        map.put("type", type);
        map.put("description", description);
        map.put("group_id", groupId);
        if (barter.getHasWarning() != null)
            map.put("has_warning", createPartFromString(String.valueOf(barter.getHasWarning() ? 1 : 0)));
        if (barter.getPrice() != null)
            map.put("price", createPartFromString(barter.getPrice().toString()));
        if (barter.getOwnPrice() != null)
            map.put("price2", createPartFromString(barter.getOwnPrice().toString()));
        if (barter.getPhone() != null)
            map.put("phone", createPartFromString(barter.getPhone()));
        return map;
    }

    /**
     * Ad version of the barter form map, with the same keys and rules except price2. editBuyAd
     * also uses it, without any image parts.
     */
    private HashMap<String, RequestBody> createPartMap(Ad ad) {
        RequestBody title = createPartFromString(ad.getTitle());
        RequestBody type = createPartFromString(String.valueOf(ad.getType()));
        RequestBody description = createPartFromString(ad.getDescription());
        RequestBody groupId = createPartFromString(String.valueOf(ad.getGroupId()));
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("title", title);
        map.put("type", type);
        map.put("description", description);
        map.put("group_id", groupId);
        if (ad.getHasWarning() != null)
            map.put("has_warning", createPartFromString(String.valueOf(ad.getHasWarning() ? 1 : 0)));
        if (ad.getPrice() != null)
            map.put("price", createPartFromString(ad.getPrice().toString()));
        if (ad.getPhone() != null)
            map.put("phone", createPartFromString(ad.getPhone()));
        return map;
    }

    /**
     * Null text yields a null body instead of an empty part. Any other text, including an empty
     * string, becomes a text/plain body.
     */
    private RequestBody createPartFromString(String text) {
        if (text == null)
            return null;
        return RequestBody.create(MediaType.parse("text/plain"), text);
    }

    /**
     * Copies every ImageDto into an Image with no filtering, so it expects a non-null list.
     * changedBartersDtoToBarter checks for null before calling it.
     */
    private List<Image> getImages(List<ImageDto> imageDtos){
        List<Image> images = new ArrayList<>();
        for (ImageDto imageDto : imageDtos)
            images.add(new Image(imageDto.getId(), imageDto.getSource()));
        return images;
    }

    /**
     * Fetches a group's ad list only to read its total. It returns -1 when a successful reply
     * carries no list DTO, which keeps that case distinct from a real total of 0.
     */
    public Observable<Integer> getTotalCount(long groupId) {
        return restService.getListAds(groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.immediate())
                .map(new Func1<Response<GetListAdsResponse>, Integer>() {
                    @Override
                    public Integer call(Response<GetListAdsResponse> response) {
                        if (!response.isSuccessful()) RestExceptionFactory.throwException(response);
                        if (response.body() != null && !response.body().isSuccess()) {
                            RestExceptionFactory.throwException(response.body().getErrorCode(), response.body().getErrorMsg());
                        }
                        if(response.body().getListAdsDto() != null)
                            return response.body().getListAdsDto().getTotal();

                        return -1;
                    }

                });
    }
    /**
     * Builds the query map for a filtered ad page and converts the reply into a PageAds. The map
     * and the request are prepared when this method is called.
     */
    public Observable<PageAds> getFilteredAds(int page,long groupId, String key, int type, long pubTime, String country, String city) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("type", String.valueOf(type));
        map.put("date_from", String.valueOf(pubTime));

        // Empty strings are treated like null and left out, so only page, type and date_from are
        // always sent. For example, page 2, type 1, pubTime 0, an empty key and city "Paris" send
        // page=2, type=1, date_from=0 and city=Paris.
        if (key != null && key.length() != 0)
            map.put("search", String.valueOf(key));
        if (country != null && country.length() != 0)
            map.put("country", country);
        if (city != null && city.length() != 0)
            map.put("city", city);
        return restService.getFilteredListAds(groupId, map)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.immediate())
                .map(new Func1<Response<GetListAdsResponse>, PageAds>() {
                    @Override
                    public PageAds call(Response<GetListAdsResponse> response) {
                        if (!response.isSuccessful()) RestExceptionFactory.throwException(response);
                        if (response.body() != null && !response.body().isSuccess()) {
                            RestExceptionFactory.throwException(response.body().getErrorCode(), response.body().getErrorMsg());
                        }
                        // With no list DTO the page is total 0 with an empty list, not an error. A
                        // list DTO with null or empty data keeps its total but yields no ads.
                        int total = 0;
                        List<Ad> ads = new ArrayList<>();

                        if(response.body().getListAdsDto() != null){
                            total = response.body().getListAdsDto().getTotal();
                            ListAdsDto listAdsDto = response.body().getListAdsDto();
                            if(listAdsDto.getData() != null && listAdsDto.getData().size() != 0){
                                ads = changedAdsDtoToAds(listAdsDto.getData());
                            }
                        }

                        return new PageAds(total, ads);
                    }

                });
    }

    /**
     * Turns each AdDto into an Ad with an embedded User that carries country and city, and a null
     * input list gives an empty list. The null check guards the whole for loop, which is its
     * unbraced body. The price is narrowed with intValue(), and hasWarning goes through
     * getWarningStatus.
     */
    private List<Ad> changedAdsDtoToAds(List<AdDto> adsDto){
        List<Ad> ads = new ArrayList<>();
        if(adsDto != null)
        for (AdDto adDto :adsDto) {
            UserRole userRole;
            try {
                // A missing role DTO, a missing name or an unknown role name all end in the catch,
                // so each ad still gets a User with GUEST.
                userRole = UserRole.valueOf(adDto.getUserDTO().getRoleDto().getName().toUpperCase(Locale.ENGLISH));
            } catch (RuntimeException ex) {
                userRole = UserRole.GUEST;
            }
            User user = new User(adDto.getUserDTO().getId(),
                    adDto.getUserDTO().getName(), userRole,
                    adDto.getUserDTO().getPhone(),
                    adDto.getUserDTO().getEmail(),
                    adDto.getUserDTO().getCompany(), adDto.getUserDTO().getCountry(),
                    adDto.getUserDTO().getCity());
            ads.add(new Ad(adDto.getId(),
                    adDto.getTitle(), adDto.getType(), getImages(adDto.getImages()),
                    adDto.getPhone(), adDto.getDescription(),
                    adDto.getPrice().intValue(),adDto.getGroupDto().getId(),user,
                    adDto.getCreateDate(), adDto.getOwner(), getWarningStatus(adDto.getHasWarning())));
        }

        return ads;
    }

    /**
     * Only 1 maps to true. 0 and every other value, such as 2 or -1, map to false.
     */
    private Boolean getWarningStatus(int hasWarning){
        Boolean isWarning = false;
        switch (hasWarning){
            case  0: isWarning = false; break;
            case  1: isWarning = true; break;
        }
        return isWarning;
    }

    /**
     * Barter version of changedAdsDtoToAds. A null image list becomes an empty list instead of
     * being passed to getImages. The price is passed as returned by the DTO, without intValue(),
     * and ownPrice is the last constructor argument.
     */
    private List<Barter> changedBartersDtoToBarter(List<BarterDto> bartersDto){
        List<Barter> barters = new ArrayList<>();
        if(bartersDto != null)

        for (BarterDto barterDto :bartersDto) {
            UserRole userRole;
            try {
                userRole = UserRole.valueOf(barterDto.getUserDTO().getRoleDto().getName().toUpperCase(Locale.ENGLISH));
            } catch (RuntimeException ex) {
                userRole = UserRole.GUEST;
            }
            User user = new User(barterDto.getUserDTO().getId(),
                    barterDto.getUserDTO().getName(), userRole,
                    barterDto.getUserDTO().getPhone(),
                    barterDto.getUserDTO().getEmail(),
                    barterDto.getUserDTO().getCompany(), barterDto.getUserDTO().getCountry(),
                    barterDto.getUserDTO().getCity());
            barters.add(new Barter(barterDto.getId(),
                    barterDto.getTitle(), barterDto.getType(),
                    barterDto.getImages() != null ? getImages(barterDto.getImages()) : new ArrayList<Image>(),
                    barterDto.getPhone(), barterDto.getDescription(),
                    barterDto.getPrice(),barterDto.getGroupDto().getId(),user,
                    barterDto.getCreateDate(), barterDto.getOwner(),
                    getWarningStatus(barterDto.getHasWarning()), barterDto.getOwnPrice()));
        }

        return barters;
    }

    /**
     * Fetches one page of a user's barters. A missing list DTO gives total 0 with an empty list.
     */
    public Observable<PageBarters> getBarters(int page, long userId) {
        return restService.getListBarters(userId,page)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.immediate())
                .map(new Func1<Response<GetListBartersResponse>, PageBarters>() {
                    @Override
                    public PageBarters call(Response<GetListBartersResponse> response) {
                        if (!response.isSuccessful()) RestExceptionFactory.throwException(response);
                        if (response.body() != null && !response.body().isSuccess()) {
                            RestExceptionFactory.throwException(response.body().getErrorCode(), response.body().getErrorMsg());
                        }
                        int total = 0;
                        List<Barter> barters = new ArrayList<>();

                        // The barter reply exposes its page through getListAdsDto, which here
                        // returns a ListBartersDto.
                        if(response.body().getListAdsDto() != null){
                            total = response.body().getListAdsDto().getTotal();
                            ListBartersDto listAdsDto = response.body().getListAdsDto();
                            if(listAdsDto.getData() != null && listAdsDto.getData().size() != 0){
                                barters = changedBartersDtoToBarter(listAdsDto.getData());
                            }
                        }

                        return new PageBarters(total, barters);
                    }

                });
    }

    /**
     * Fetches one page of a user's ads through the two-argument getListAds, with user id and page.
     * getTotalCount calls the one-argument form with a group id.
     */
    public Observable<PageAds> getAds(int page, long userId) {
        return restService.getListAds(userId,page)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.immediate())
                .map(new Func1<Response<GetListAdsResponse>, PageAds>() {
                    @Override
                    public PageAds call(Response<GetListAdsResponse> response) {
                        if (!response.isSuccessful()) RestExceptionFactory.throwException(response);
                        if (response.body() != null && !response.body().isSuccess()) {
                            RestExceptionFactory.throwException(response.body().getErrorCode(), response.body().getErrorMsg());
                        }
                        int total = 0;
                        List<Ad> ads = new ArrayList<>();

                        if(response.body().getListAdsDto() != null){
                            total = response.body().getListAdsDto().getTotal();
                            ListAdsDto listAdsDto = response.body().getListAdsDto();
                            if(listAdsDto.getData() != null && listAdsDto.getData().size() != 0){
                                ads = changedAdsDtoToAds(listAdsDto.getData());
                            }
                        }

                        return new PageAds(total, ads);
                    }

                });
    }

    /**
     * Passes groupId first to RestService although it is this method's last parameter. key and
     * dateFrom are sent as given, without the empty-string filtering of getFilteredAds.
     */
    public Observable<PageBarters> searchBarter(int page, String key, long dateFrom, long groupId) {
        return restService.searchBarter(groupId,page,key,dateFrom)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.immediate())
                .map(new Func1<Response<GetListBartersResponse>, PageBarters>() {
                    @Override
                    public PageBarters call(Response<GetListBartersResponse> response) {
                        if (!response.isSuccessful()) RestExceptionFactory.throwException(response);
                        if (response.body() != null && !response.body().isSuccess()) {
                            RestExceptionFactory.throwException(response.body().getErrorCode(), response.body().getErrorMsg());
                        }
                        int total = 0;
                        List<Barter> barters = new ArrayList<>();

                        if(response.body().getListAdsDto() != null){
                            total = response.body().getListAdsDto().getTotal();
                            ListBartersDto listAdsDto = response.body().getListAdsDto();
                            if(listAdsDto.getData() != null && listAdsDto.getData().size() != 0){
                                barters = changedBartersDtoToBarter(listAdsDto.getData());
                            }
                        }

                        return new PageBarters(total, barters);
                    }

                });
    }

    /**
     * Ad version of searchBarter, with the same argument order and the same empty-page handling.
     */
    public Observable<PageAds> search(int page, String key, long dateFrom, long groupId) {
        return restService.search(groupId,page,key,dateFrom)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.immediate())
                .map(new Func1<Response<GetListAdsResponse>, PageAds>() {
                    @Override
                    public PageAds call(Response<GetListAdsResponse> response) {
                        if (!response.isSuccessful()) RestExceptionFactory.throwException(response);
                        if (response.body() != null && !response.body().isSuccess()) {
                            RestExceptionFactory.throwException(response.body().getErrorCode(), response.body().getErrorMsg());
                        }
                        int total = 0;
                        List<Ad> ads = new ArrayList<>();

                        if(response.body().getListAdsDto() != null){
                            total = response.body().getListAdsDto().getTotal();
                            ListAdsDto listAdsDto = response.body().getListAdsDto();
                            if(listAdsDto.getData() != null && listAdsDto.getData().size() != 0){
                                ads = changedAdsDtoToAds(listAdsDto.getData());
                            }
                        }

                        return new PageAds(total, ads);
                    }

                });
    }

    /**
     * Loads an ad through the buy GetAdResponse DTO, addressed by group id and ad id. If the reply
     * has no AdDto, it emits a blank new Ad() instead of raising NotFoundException as getAdById
     * does.
     */
    public Observable<Ad> getBuySellAdById(long groupId, long adId) {
        return restService.getAdById(groupId,adId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.immediate())
                .map(new Func1<Response<ru.fenvoto.zemzem.android.pub.v1.data.dto.buy.GetAdResponse>, Ad>() {
                    @Override
                    public Ad call(Response<ru.fenvoto.zemzem.android.pub.v1.data.dto.buy.GetAdResponse> response) {
                        if (!response.isSuccessful()) RestExceptionFactory.throwException(response);
                        if (response.body() != null && !response.body().isSuccess()) {
                            RestExceptionFactory.throwException(response.body().getErrorCode(), response.body().getErrorMsg());
                        }
                        if(response.body().getAdDto()!= null) {
                            UserRole userRole;
                            // The role is parsed before the null check on the user DTO. If the
                            // user DTO is null, this lookup throws NullPointerException, the catch
                            // sets GUEST, and the else branch below then uses an empty User.
                            try {
                                userRole = UserRole.valueOf(response.body().getAdDto().getUserDTO().getRoleDto().getName().toUpperCase(Locale.ENGLISH));
                            } catch (RuntimeException ex) {
                                userRole = UserRole.GUEST;
                            }
                            User user;
                            if(response.body().getAdDto().getUserDTO() != null){
                                user = new User(response.body().getAdDto().getUserDTO().getId(), response.body().getAdDto().getUserDTO().getName(), userRole, response.body().getAdDto().getUserDTO().getCompany(), response.body().getAdDto().getUserDTO().getEmail());
                                user.setCompany(response.body().getAdDto().getUserDTO().getCompany());
                            }else{
                                user = new User();
                            }
                            // The phone comes from the ad DTO, not from the user. The price is
                            // narrowed with intValue(), and hasWarning goes through
                            // getWarningStatus, as in changedAdsDtoToAds.
                            return new Ad(response.body().getAdDto().getId(), response.body().getAdDto().getTitle(), response.body().getAdDto().getType(), getImages(response.body().getAdDto().getImages()), response.body().getAdDto().getPhone(), response.body().getAdDto().getDescription(), response.body().getAdDto().getPrice().intValue(), response.body().getAdDto().getGroupDto().getId(), user, response.body().getAdDto().getCreateDate(), response.body().getAdDto().getOwner(), getWarningStatus(response.body().getAdDto().getHasWarning()));
                        }
                        return new Ad();
                    }

                });
    }

    /**
     * Sends the text to the checkText endpoint and emits the list of words the server returns for
     * it. A non-2xx status goes to the exception factory like every other call.
     */
    public Observable<List<String>> checkAd(String text) {
        return restService.checkText(text)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.immediate())
                .map(new Func1<Response<CheckTextResponse>, List<String>>() {
                    @Override
                    public List<String> call(Response<CheckTextResponse> response) {
                        if (!response.isSuccessful()) RestExceptionFactory.throwException(response);
                        // Words are returned only when the body reports failure and includes them.
                        // A successful body, a null body, or a failure without words all emit an
                        // empty list, so an empty result means the server listed no words.
                        if (response.body() != null && !response.body().isSuccess()) {
                            if (response.body().getWords() != null)
                                return response.body().getWords();
                        }

                        return new ArrayList<>();
                    }

                });
    }

    /**
     * Sends only the form fields plus _method=PUT, with no image parts. The RestService call takes
     * the group id before the ad id, the reverse of editAd.
     */
    public Observable<Boolean> editBuyAd(Ad ad) {
        HashMap<String, RequestBody> map = createPartMap(ad);
        map.put("_method", createPartFromString("PUT"));
        return restService.editBuyAd(ad.getGroupId(), ad.getId(), map).subscribeOn(Schedulers.io()).observeOn(Schedulers.immediate())
                .map(new Func1<Response<BaseResponse>, Boolean>() {
                    @Override
                    public Boolean call(Response<BaseResponse> response) {
                        if (!response.isSuccessful()) {
                            RestExceptionFactory.throwException(response);
                        }

                        BaseResponse baseResponse = response.body();
                        if (!baseResponse.isSuccess()) {
                            RestExceptionFactory.throwException(baseResponse.getErrorCode(), baseResponse.getErrorMsg());
                        }
                        return baseResponse.isSuccess();
                    }
                });
    }

    /**
     * Unlike createAd, the fields travel in a CreateAdBuyRequest object rather than a multipart
     * map, and no images are sent. groupId is passed both as the first argument and inside the
     * request.
     */
    public Observable<Boolean> createBuyAd(long groupId, String title, int type, String description, int price, String phone, int hasWarning) {

        return restService.createBuyAd(groupId,new CreateAdBuyRequest(groupId, title, type, description, price, phone, hasWarning)).subscribeOn(Schedulers.io()).observeOn(Schedulers.immediate())
                .map(new Func1<Response<BaseResponse>, Boolean>() {
                    @Override
                    public Boolean call(Response<BaseResponse> response) {
                        if (!response.isSuccessful()) {
                            RestExceptionFactory.throwException(response);
                        }

                        BaseResponse baseResponse = response.body();
                        if (!baseResponse.isSuccess()) {
                            RestExceptionFactory.throwException(baseResponse.getErrorCode(), baseResponse.getErrorMsg());
                        }
                        return baseResponse.isSuccess();
                    }
                });
    }

    /**
     * Deletes an ad by group id and ad id. It uses the same status and body checks as the write
     * methods and emits the body's success flag.
     */
    public Observable<Boolean> deleteAd(long groupId, long id) {
        return restService.deleteAd(groupId,id)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.immediate())
                .map(new Func1<Response<BaseResponse>, Boolean>() {
                    @Override
                    public Boolean call(Response<BaseResponse> response) {
                        if (!response.isSuccessful()) {
                            RestExceptionFactory.throwException(response);
                        }

                        BaseResponse baseResponse = response.body();
                        if (!baseResponse.isSuccess()) {
                            RestExceptionFactory.throwException(baseResponse.getErrorCode(), baseResponse.getErrorMsg());
                        }
                        return baseResponse.isSuccess();
                    }
                });
    }

    /**
     * A non-empty key selects the RestService overload that takes a search term, and a null or
     * empty key selects the one without it, so an empty term is never sent. country and city are
     * passed as given in both branches, unlike getFilteredAds, which drops empty ones.
     */
    public Observable<PageBarters> getFilteredBarters(int page, long groupId, String key, int type, long pubTime, String country, String city) {
        if (key != null && key.length() != 0) {
            return restService.getFilteredListBarters(groupId, page, key, type, pubTime, country, city)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.immediate())
                    .map(new Func1<Response<GetListBartersResponse>, PageBarters>() {
                        @Override
                        public PageBarters call(Response<GetListBartersResponse> response) {
                            if (!response.isSuccessful())
                                RestExceptionFactory.throwException(response);
                            if (response.body() != null && !response.body().isSuccess()) {
                                RestExceptionFactory.throwException(response.body().getErrorCode(), response.body().getErrorMsg());
                            }
                            // Same page building as getBarters: with no list DTO the page is total
                            // 0 and empty, and with empty data it keeps the total but has no
                            // barters.
                            int total = 0;
                            List<Barter> barters = new ArrayList<>();

                            if (response.body().getListAdsDto() != null) {
                                total = response.body().getListAdsDto().getTotal();

                                ListBartersDto listAdsDto = response.body().getListAdsDto();

                                if (listAdsDto.getData() != null && listAdsDto.getData().size() != 0)
                                    barters = changedBartersDtoToBarter(listAdsDto.getData());
                            }

                            return new PageBarters(total, barters);
                        }

                    });
        }
        // The keyless request has the same argument order minus the key, and its reply is
        // converted by the same rules.
        return restService.getFilteredListBarters(groupId, page, type, pubTime, country, city)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.immediate())
                .map(new Func1<Response<GetListBartersResponse>, PageBarters>() {
                    @Override
                    public PageBarters call(Response<GetListBartersResponse> response) {
                        if (!response.isSuccessful()) RestExceptionFactory.throwException(response);
                        if (response.body() != null && !response.body().isSuccess()) {
                            RestExceptionFactory.throwException(response.body().getErrorCode(), response.body().getErrorMsg());
                        }
                        int total = 0;
                        List<Barter> barters = new ArrayList<>();

                        if (response.body().getListAdsDto() != null) {
                            total = response.body().getListAdsDto().getTotal();
                            ListBartersDto listAdsDto = response.body().getListAdsDto();

                            if (listAdsDto.getData() != null && listAdsDto.getData().size() != 0)
                                barters = changedBartersDtoToBarter(listAdsDto.getData());
                        }

                        return new PageBarters(total, barters);
                    }

                });
    }
}
