/*
 * Reads and saves the platform rules text through the injected RestService, tagging each request
 * with a language code taken from the device's default locale. Both methods reduce that language
 * to one of the SUPPORTED_LOCALES codes, falling back to "en", before building the request. Each
 * call subscribes on the io scheduler and checks the Retrofit Response in a map step. An
 * unsuccessful HTTP status, or a body whose success flag is false, is passed to
 * RestExceptionFactory.throwException. Anything thrown inside map reaches subscribers through
 * onError rather than as a value.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.models;

import java.util.Locale;

import javax.inject.Inject;

import retrofit2.Response;

import ru.fenvoto.zemzem.android.pub.v1.data.dto.BaseResponse;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.rules.PlatformRulesDto;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.rules.PlatformRulesRequest;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.rules.PlatformRulesResponse;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.PlatformRules;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.NotFoundException;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.RestExceptionFactory;
import ru.fenvoto.zemzem.android.pub.v1.data.remote.RestService;
import ru.fenvoto.zemzem.android.pub.v1.injection.qualifier.RxRestService;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PlatformRulesModel {

    /**
     * Injected with the RxRestService qualifier. Its calls return Observables of Retrofit Response
     * objects, which the methods below unwrap.
     */
    private final RestService restService;

    @Inject
    public PlatformRulesModel(@RxRestService RestService restService) {
        this.restService = restService;
    }

    public Observable<PlatformRules> getPlatformRules() {
        String language = Locale.getDefault().getLanguage();
        String supportedLocale;
        try {
            // The language is upper-cased to match an enum name, then lower-cased back, so the
            // wire value is always one of en, ru or tr. For example, "ru" gives RU and then "ru".
            // Locale.ENGLISH keeps both case changes free of locale-specific rules, such as
            // Turkish dotted and dotless i, so the name match does not depend on the device
            // language.
            supportedLocale = SUPPORTED_LOCALES.valueOf(language.toUpperCase(Locale.ENGLISH)).name().toLowerCase(Locale.ENGLISH);
        } catch (IllegalArgumentException e) {
            // valueOf throws IllegalArgumentException for any language without a constant, such as
            // "de" or an empty string. Those cases all send "en".
            supportedLocale = SUPPORTED_LOCALES.EN.name().toLowerCase(Locale.ENGLISH);
        }
        // subscribeOn(io) runs the network call off the caller's thread. observeOn(immediate)
        // makes the map below run on whichever thread emits the response.
        return restService.getPlatformRules(supportedLocale).subscribeOn(Schedulers.io()).observeOn(Schedulers.immediate()).map(new Func1<Response<PlatformRulesResponse>, PlatformRules>() {
            @Override
            public PlatformRules call(Response<PlatformRulesResponse> response) {
                // Covers non-2xx HTTP statuses before the body is read.
                if (!response.isSuccessful()) {
                    RestExceptionFactory.throwException(response);
                }
                final PlatformRulesResponse commonResponse = response.body();
                // A 2xx response can still carry an application-level failure, which is reported
                // with the server's error code and message.
                if (!commonResponse.isSuccess()) {
                    RestExceptionFactory.throwException(commonResponse.getErrorCode(), commonResponse.getErrorMsg());
                }
                final PlatformRulesDto dto = commonResponse.getRules();
                // A successful response with no rules object is treated as an error, so
                // subscribers receive NotFoundException rather than an empty PlatformRules.
                if (dto == null) {
                    throw new NotFoundException();
                }
                // Only the text field is copied from the DTO into the entity.
                final PlatformRules platformRules = new PlatformRules();
                platformRules.setText(dto.getText());
                return platformRules;
            }
        });
    }

    /**
     * Uses the same locale selection as getPlatformRules. It emits the body's success flag, which
     * is true once the failure check above has passed.
     */
    public Observable<Boolean> savePlatformRules(String rules) {
        String language = Locale.getDefault().getLanguage();
        String supportedLocale;
        try {
            supportedLocale = SUPPORTED_LOCALES.valueOf(language.toUpperCase(Locale.ENGLISH)).name().toLowerCase(Locale.ENGLISH);
        } catch (IllegalArgumentException e) {
            supportedLocale = SUPPORTED_LOCALES.EN.name().toLowerCase(Locale.ENGLISH);
        }

        PlatformRulesRequest rulesRequest = new PlatformRulesRequest(rules);
        return restService.savePlatformRules(rulesRequest, supportedLocale)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.immediate())
                .map(new Func1<Response<BaseResponse>, Boolean>() {
                    @Override
                    public Boolean call(Response<BaseResponse> response) {
                        if (!response.isSuccessful()) {
                            RestExceptionFactory.throwException(response);
                        }
                        final BaseResponse commonResponse = response.body();
                        if (!commonResponse.isSuccess()) {
                            RestExceptionFactory.throwException(commonResponse.getErrorCode(), commonResponse.getErrorMsg());
                        }
                        return commonResponse.isSuccess();
                    }
                });
    }

    /**
     * The constant names double as the language codes sent to the server once lower-cased. Adding
     * a constant adds a language that is no longer replaced by "en".
     */
    private enum SUPPORTED_LOCALES {
        EN,
        RU,
        TR
    }
}
