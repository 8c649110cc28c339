/*
 * Describes a failed API server call as a NetworkException carrying an ErrorType, a message and an
 * optional detail, compared by value over those three fields.
 */
package app.api.error;

import app.network.exceptions.NetworkException;

/**
 * Exception while calling to API server
 */

public class ApiException extends NetworkException {

	public final ErrorType type;
	public final String message;
	public final String detail;

	public ApiException(ErrorType errorType, String message, String detail) {
		// The superclass message joins type and message with a space, so SERVER_ERROR with
		// "Timeout" gives "SERVER_ERROR Timeout".
		super(errorType + " " + message);
		this.type = errorType;
		this.message = message;
		this.detail = detail;
	}

	public static ApiException create(ErrorType errorCode, String message) {
		return new ApiException(errorCode, message, null);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// The exact-class check means a subclass instance never equals an ApiException; otherwise
		// type, message and detail must all match, with null matching only null.
		if (o == null || ApiException.class != o.getClass()) return false;

		ApiException that = (ApiException) o;

		if (type != that.type) return false;
		if (message != null ? !message.equals(that.message) : that.message != null)
			return false;
		return detail != null ? detail.equals(that.detail) : that.detail == null;

	}

	@Override
	public int hashCode() {
		int result = type.hashCode();
		result = 31 * result + (message != null ? message.hashCode() : 0);
		result = 31 * result + (detail != null ? detail.hashCode() : 0);
		return result;
	}

	public enum ErrorType {
		UNKNOWN,
		EXPIRED_SESSION,
		INVALID_CREDENTIALS,
		NO_RESULT_ERROR,
		SERVER_ERROR,
		ROAMING_FORBIDDEN,
		DATA_ERROR,
		IN_APP_PURCHASE_ERROR,
		FACEBOOK_LOGIN_ERROR,
		GOOGLE_LOGIN_ERROR,
		PERMISSION_ERROR,
		NOT_CHANGED_ERROR,
		PARSING_INVALID,
		QUOTA_ERROR,
		DATA_EXISTS_ERROR
	}

}
