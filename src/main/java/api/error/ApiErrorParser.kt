/*
 * Reads an API response from a Jackson stream, finds an "error" field and an optional "payload"
 * field in either order, and turns a recognised error into a thrown ApiException. parseAndThrow
 * moves through the stream and hands the error tree to toApiError. toApiError tries matchApiError
 * on each candidate object. A missing, empty or unrecognised error makes parseAndThrow return
 * normally instead of throwing.
 */
package api.error

import com.fasterxml.jackson.core.JsonParseException
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.NullNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.util.Locale

@Suppress("TooManyFunctions")
class ApiErrorParser {
	
	/**
	 * The parser must already sit on a token. A normal return means no error was recognised;
	 * otherwise the call ends by throwing ApiException.
	 */
	@Throws(ApiException::class)
	fun parseAndThrow(parser: JsonParser) {
		if (parser.currentToken == null) {
			throw JsonParseException(parser, "json token is null, can't parse")
		}
		
		// A START_OBJECT with no current name is the outer object, so nextValue steps onto its
		// first field value. An object that is itself a field value keeps its field name and is
		// left alone.
		if (parser.currentToken == JsonToken.START_OBJECT && parser.currentName == null) {
			parser.nextValue()
		}
		
		var apiError: ApiError?
		var payload: JsonNode? = null
		// Error first: the error tree is read, and the remaining fields are scanned only to pick
		// up the payload.
		if (parser.currentName == "error") {
			val errorNode = parser.readValueAsTree<JsonNode>()
			apiError = toApiError(errorNode)
			parser.nextValue()
			// An error with no match, such as "error": {} or [], returns here without reading the
			// remaining fields.
			if (apiError == null) return
			
			// Steps past one END_OBJECT so the loop below does not stop before reading any field.
			if (parser.currentToken == JsonToken.END_OBJECT) {
				parser.nextValue()
			}
			
			// Stops at an END_OBJECT or the end of input. Fields other than payload are skipped
			// whole with skipChildren, and a later payload overwrites an earlier one.
			while (parser.currentToken != JsonToken.END_OBJECT && parser.currentToken != null) {
				when (parser.currentName) {
					"payload" -> payload = parser.readValueAsTree<JsonNode>()
					else -> parser.skipChildren()
				}
				parser.nextValue()
			}
		} else if (parser.currentName == "payload") {
			// Payload first: only the very next field is checked. If that field is not named
			// error, nothing is thrown.
			payload = parser.readValueAsTree()
			parser.nextValue()
			
			if (parser.currentName == "error") {
				val errorNode = parser.readValueAsTree<JsonNode>()
				apiError = toApiError(errorNode)
				parser.nextValue()
			} else {
				apiError = null
			}
		} else {
			apiError = null
		}
		
		if (apiError == null) return
		
		// Replace NullNode with Kotlin null value
		
		if (payload is NullNode) payload = null
		
		// A JSON null payload was replaced with Kotlin null above, so only a real payload value is
		// attached to the error.
		if (payload != null) {
			apiError = apiError.withPayload(payload)
		}
		
		throw ApiException(apiError)
	}
	
	/**
	 * Maps an error value to an ApiError. Null, empty arrays, empty objects and arrays with no
	 * non-empty object give null. Arrays try each non-empty object in order and return the first
	 * match. Any other node, or one with no known key, becomes UnknownError carrying its JSON
	 * text.
	 */
	fun toApiError(errorNode: JsonNode?): ApiError? {
		if (errorNode == null) return null
		
		// An empty object or array means there is no error.
		// If no known error is found, the error is reported as UnknownError
		
		if (errorNode is ArrayNode) {
			if (errorNode.size() == 0) {
				return null
			}
			
			// Array elements that are not objects, such as strings or numbers, are dropped here.
			val objectNodes = errorNode.filterIsInstanceTo(mutableListOf<ObjectNode>(), ObjectNode::class.java)
			
			val filteredNodes = objectNodes.filter { it.size() > 0 }
			
			if (filteredNodes.isEmpty()) {
				return null
			}
			
			// Parse each object of the array separately, until we find a matching ApiError.
			// If none is found then return UnknownError
			
			for (j in filteredNodes) {
				// The element itself is passed as the raw value, so the error text holds only this
				// element, not the whole array.
				val apiError = matchApiError(j, j)
				if (apiError != null) {
					return apiError
				}
			}
		} else if (errorNode is ObjectNode) {
			if (errorNode.size() == 0) {
				return null
			}
			
			val apiError = matchApiError(errorNode, errorNode)
			if (apiError != null) {
				return apiError
			}
		}
		
		// Also reached for text, number or boolean values: "error": "oops" gives UnknownError
		// whose text is the quoted JSON string.
		return UnknownError(errorNode.toString(), null)
	}
	
	/**
	 * Returns the error for the first field whose key is known, taken in the object's field order.
	 * node supplies the keys and values; errorNodeValue is only rendered to JSON text. Values are
	 * read with asText, so an object or array value yields an empty string.
	 */
	fun matchApiError(node: ObjectNode, errorNodeValue: JsonNode): ApiError? {
		for (entry in node.fields()) {
			val valueAsText = entry.value.asText()
			val errorNodeValueAsString = errorNodeValue.toString()
			val field = entry.key
			val errorToThrow: ApiError? = when (field) {
				"PERMISSION_ERROR" -> PermissionError(errorNodeValueAsString, valueAsText)
				"NEED_API_AUTH_REQUIRED" -> NeedApiAuthError(errorNodeValueAsString, valueAsText)
				"PARAMETER_ERROR" -> DataError(errorNodeValueAsString, valueAsText)
				"GOOGLEPLUS_AUTH" -> GooglePlusAuthError(errorNodeValueAsString, valueAsText)
				"NEED_USER_AUTH_REQUIRED" -> NeedUserAuthError(errorNodeValueAsString, valueAsText)
				"USER_AUTH_ERROR" -> InvalidCredentialsError(errorNodeValueAsString, valueAsText)
				"INTERNAL_ERROR" -> ServerError(errorNodeValueAsString, valueAsText)
				"DATA_ERROR" -> if (valueAsText.lowercase(Locale.US) == "email_already_used")
					// The value is compared in lower case with Locale.US, so "EMAIL_ALREADY_USED"
					// also gives EmailUsedError. Any other DATA_ERROR value gives DataError.
					EmailUsedError(errorNodeValueAsString, valueAsText) else DataError(errorNodeValueAsString, valueAsText)
				"FACEBOOK_AUTH" -> FacebookAuthError(errorNodeValueAsString, valueAsText)
				"ROAMING_NOT_ALLOWED" -> RoamingError(errorNodeValueAsString, valueAsText)
				"REQUEST_ERROR" -> {
					// REQUEST_ERROR values that are not listed fall back to ServerError, for
					// example "Bad Request".
					when (valueAsText.lowercase(Locale.US)) {
						"no result" -> NoResultError(errorNodeValueAsString, valueAsText)
						"email_domain_not_valid" -> EmailDomainError(errorNodeValueAsString, valueAsText)
						"email_not_valid" -> EmailInvalidError(errorNodeValueAsString, valueAsText)
						"min_legal_age" -> AgeNotLegalError(errorNodeValueAsString, valueAsText, -1)
						else -> ServerError(errorNodeValueAsString, valueAsText)
					}
				}
				"SEARCH_EMPTY_QUERY" -> EmptyQueryError(errorNodeValueAsString, valueAsText)
				"SESSION_ERROR" -> ServerError(errorNodeValueAsString, valueAsText)
				"SQL_ERROR" -> ServerError(errorNodeValueAsString, valueAsText)
				"INAPP_PURCHASE_API_ERROR" -> InAppPurchaseError(errorNodeValueAsString, valueAsText)
				else -> null
			}
			// An unknown key keeps the loop going, so {"foo":1,"SQL_ERROR":"x"} still gives
			// ServerError.
			if (errorToThrow != null) {
				return errorToThrow
			}
		}
		
		return null
	}
}
