/*
 * Turns failed server replies into unchecked exceptions. Both overloads always throw and never
 * return normally. The first looks only at the HTTP status. The second maps a server error-code
 * string to a dedicated exception class and passes errorType on as that exception's message.
 * Anything unrecognised in either path ends as ServerProblemException.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.exception;

import retrofit2.Response;

public class RestExceptionFactory {

    /**
     * The only public code, so callers outside the class can compare a reply against it.
     */
    public static final String UNAUTHORIZED = "UNAUTHORIZED";
    private static final String NOT_FOUND = "NOT_FOUND";
    private static final String ACCESS_DENIED = "ACCESS_DENIED";
    private static final String VALIDATE_ERROR = "VALIDATE_ERROR";
    private static final String ERROR_SMS_CODE = "ERROR_SMS_CODE";
    private static final String PERMISSION_DENIED = "PERMISSION_DENIED";

    private static final String SMS_ERROR = "SMS_ERROR";
    private static final String USER_IS_BLOCKED = "USER_IS_BLOCKED";
    private static final String SUBSCRIBE_IS_EXPIRED = "SUBSCRIBE_IS_EXPIRED";

    private static final int FORBIDDEN = 403;

    /**
     * Only status 403 gets its own type; any other code, such as 404 or 500, becomes
     * ServerProblemException with a fixed message.
     */
    public static void throwException(Response httpResponse) throws RuntimeException {
        int code = httpResponse.code();
        if (code == FORBIDDEN) {
            throw new ForbiddenException();
        } else {
            throw new ServerProblemException("Не известная ошибка");
        }
    }

    /**
     * The first argument picks the exception and the second becomes its message. For example,
     * ("NOT_FOUND", "ad") throws NotFoundException("ad").
     */
    public static void throwException(String message, String errorType) throws RuntimeException {
        // String switch matching is exact and case-sensitive, and a null message throws
        // NullPointerException before any case is tried.
        switch (message) {
            case UNAUTHORIZED:
                throw new UnauthorizedException(errorType);
            case NOT_FOUND:
                throw new NotFoundException(errorType);
            case ACCESS_DENIED:
                throw new AccessDeniedException(errorType);
            case VALIDATE_ERROR:
                throw new ValidateErrorException(errorType);
            case ERROR_SMS_CODE:
                throw new ErrorSmsCodeException(errorType);
            case SMS_ERROR:
                throw new SmsErrorException(errorType);
            case USER_IS_BLOCKED:
                throw new UserIsBlockedException(errorType);
            case SUBSCRIBE_IS_EXPIRED:
                throw new SubscribeIsExpiredException(errorType);
            case PERMISSION_DENIED:
                throw new PermissionDeniedException(errorType);
            // Unknown codes, including ones that differ only in letter case, land here.
            default:
                throw new ServerProblemException(errorType);
        }
    }
}
