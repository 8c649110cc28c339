/*
 * Parses the shared response envelope, which must start with a JSON object. ApiErrorParser first
 * checks the envelope for an error. A found error is mapped to an ApiException error type and
 * handed to resultMapper. Otherwise the parser is moved to the results field and the delegate
 * converts from there. JsonStreamConverter.convert opens the parser and calls parseStream.
 */
package app.cache.loader;

import app.api.error.ApiException;
import app.data.json.DeserializerTag;
import app.network.exceptions.ParseException2;
import app.request2.CacheEntry;
import app.request2.Converter;

import api.error.AgeNotLegalError;
import api.error.ApiError;
import api.error.ApiErrorParser;
import api.error.DataError;
import api.error.EmailDomainError;
import api.error.EmailInvalidError;
import api.error.EmailUsedError;
import api.error.EmptyQueryError;
import api.error.FacebookAuthError;
import api.error.GooglePlusAuthError;
import api.error.InAppPurchaseError;
import api.error.InvalidCredentialsError;
import api.error.NeedApiAuthError;
import api.error.NeedUserAuthError;
import api.error.NoResultError;
import api.error.PermissionError;
import api.error.RoamingError;
import api.error.ServerError;
import api.error.UnknownError;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import lombok.SneakyThrows;

public class GatewayConverter<T> extends JsonStreamConverter<T> {

    /**
     * Turns an ApiException into a result. A non-null result is returned in place of the parsed
     * results.
     */
    public ErrorConverter<T> resultMapper;

    public GatewayConverter(Converter<JsonParser, T> delegate, DeserializerTag executor, ErrorConverter<T> resultMapper) {
        super(delegate, executor);
        this.resultMapper = resultMapper;
    }

    /**
     * Returns null when parseAndThrow finishes without throwing, which lets parsing go on to the
     * results.
     */
    public final T parseErrorOrNull(JsonParser parser) throws ApiException {
        ApiException exception = null;
        ApiErrorParser converter = new ApiErrorParser();
        try {
            converter.parseAndThrow(parser);
        } catch (api.error.ApiException e) {
            ApiError error = e.apiError;
            ApiException.ErrorType type;
            // Several API errors share one type. Both auth-needed errors become EXPIRED_SESSION;
            // the age and email errors become SERVER_ERROR; empty-query and no-result both become
            // NO_RESULT_ERROR.
            if (error instanceof UnknownError) {
                type = ApiException.ErrorType.UNKNOWN;

            } else if (error instanceof ServerError) {
                type = ApiException.ErrorType.SERVER_ERROR;

            } else if (error instanceof NeedApiAuthError) {
                type = ApiException.ErrorType.EXPIRED_SESSION;

            } else if (error instanceof NeedUserAuthError) {
                type = ApiException.ErrorType.EXPIRED_SESSION;

            } else if (error instanceof InvalidCredentialsError) {
                type = ApiException.ErrorType.INVALID_CREDENTIALS;

            } else if (error instanceof AgeNotLegalError) {
                type = ApiException.ErrorType.SERVER_ERROR;

            } else if (error instanceof EmailInvalidError) {
                type = ApiException.ErrorType.SERVER_ERROR;

            } else if (error instanceof EmailUsedError) {
                type = ApiException.ErrorType.SERVER_ERROR;

            } else if (error instanceof EmailDomainError) {
                type = ApiException.ErrorType.SERVER_ERROR;

            } else if (error instanceof EmptyQueryError) {
                type = ApiException.ErrorType.NO_RESULT_ERROR;

            } else if (error instanceof NoResultError) {
                type = ApiException.ErrorType.NO_RESULT_ERROR;

            } else if (error instanceof RoamingError) {
                type = ApiException.ErrorType.ROAMING_FORBIDDEN;

            } else if (error instanceof DataError) {
                type = ApiException.ErrorType.DATA_ERROR;

            } else if (error instanceof InAppPurchaseError) {
                type = ApiException.ErrorType.IN_APP_PURCHASE_ERROR;

            } else if (error instanceof FacebookAuthError) {
                type = ApiException.ErrorType.FACEBOOK_LOGIN_ERROR;

            } else if (error instanceof GooglePlusAuthError) {
                type = ApiException.ErrorType.GOOGLE_LOGIN_ERROR;

            } else if (error instanceof PermissionError) {
                type = ApiException.ErrorType.PERMISSION_ERROR;

            } else {
                // An API error class not listed here raises IllegalStateException instead of an
                // ApiException, so it never reaches resultMapper.
                throw new IllegalStateException("Unsupported error of type " + error.getClass().getName());
            }
            // The error code and payload of the API error are carried into the mapped exception.
            exception = new ApiException(type, error.getErrorCode(), error.getPayload());

        }
        if (exception != null) {
            return resultMapper.convert(exception);
        } else {
            return null;
        }
    }

    /**
     * The parser must be inside an object. Each field's value, nested structures included, is
     * skipped until the field named results or the end of the object.
     */
    public void skipToResults(JsonParser parser) throws IOException {
        JsonToken t = parser.getCurrentToken();
        // A null current token means the stream is exhausted or was never advanced; it is reported
        // as an IOException.
        if (t == null) {
            throw new IOException("Token null");
        }
        String fieldName = parser.getCurrentName();
        while ((!RESULTS.equals(fieldName)) && t != JsonToken.END_OBJECT) {
            parser.skipChildren();
            fieldName = parser.nextFieldName();
            t = parser.getCurrentToken();
        }
        // Reaching the end of the object without a results field is an IOException, which
        // parseStream reports as ParseException2.
        if (!RESULTS.equals(fieldName)) {
            throw new IOException("\"" + RESULTS + "\" not found");
        }
        // Moves from the field name onto the results value, so the delegate starts on it.
        if (parser.getCurrentToken() == JsonToken.FIELD_NAME) {
            parser.nextToken();
        }
    }


    @Override
    @SneakyThrows
    public T parseStream(JsonParser parser, CacheEntry cacheEntry) {
        try {
            T result;
            if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
                throw new ParseException2("Json not starting with '{' in " + GatewayConverter.class.getSimpleName());
            }
            // A non-null mapped error result ends parsing here. A mapper that returns null falls
            // through to normal results parsing.
            if ((result = parseErrorOrNull(parser)) != null) {
                return result;
            } else {
                skipToResults(parser);
                return delegate.convert(parser, cacheEntry);
            }
        } catch (IOException e) {
            throw new ParseException2(e);
        }
    }

    private static final String RESULTS = "results";
}
