/*
 * Converts a Jackson JSON tree to and from plain values. The getters look up one key in an object
 * node. The OrThrow getters raise a JsonParseException when the key is absent or holds an unusable
 * type. The OrDefault getters fall back to a default value instead. The trailing flags mask can
 * force coercion off (bit 2) and replace the default with 0 or "" (bit 4). Every checked exception
 * leaves through rethrow unchanged and undeclared, so callers need no throws clause.
 */
package app.json;

import app.auth.JsonMapper;
import app.util.ToStringHelper;
import app.util.AppHelpers;
import app.util2.Result;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.ObjectCodec;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.BaseJsonNode;
import com.fasterxml.jackson.databind.node.TreeTraversingParser;

/**
 * Reads typed values from Jackson {@link JsonNode} trees.
 *
 * <p>The trailing {@code flags} argument is a bit mask of defaults: bit 2 forces the coercion
 * flag to {@code true}, bit 4 replaces the given default value.
 */
public final class JsonNodeReader {
    public static final ObjectMapper mapper = JsonMapper.mapper;

    /**
     * Wraps the tree in a streaming parser and advances it to the first token, so the caller can
     * read the current token at once. The node must be a BaseJsonNode, or the cast fails, and that
     * failure is rethrown like any other.
     */
    public static JsonParser createInitializedParser(JsonNode node, ObjectCodec codec) {
        try {
            JsonParser parser = new TreeTraversingParser((BaseJsonNode) node, codec);
            parser.nextToken();
            return parser;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Unlike createInitializedParser, this parser has not been advanced, so the caller must call
     * nextToken before reading.
     */
    public static JsonParser createTreeParser(JsonNode node, ObjectCodec codec) {
        return new TreeTraversingParser((BaseJsonNode) node, codec);
    }

    public static String getTextWithFlags(JsonNode node, String key, boolean ignoreNumberToTextCoercion, int flags) {
        // Bit 2 wins over the argument: with flags 2, a numeric value such as 42 is refused and
        // getTextOrThrow throws.
        boolean actualIgnoreNumberToTextCoercion = (flags & 2) != 0 || ignoreNumberToTextCoercion;
        return getTextOrThrow(node, key, actualIgnoreNumberToTextCoercion);
    }

    public static long getLongOrThrow(JsonNode node, String key, boolean ignoreTextToValuesCoercion, int flags) {
        try {
            // With flags 2, quoted numbers such as "123" are refused, so only real JSON numbers
            // pass.
            boolean actualIgnoreTextToValuesCoercion = (flags & 2) != 0 || ignoreTextToValuesCoercion;
            Long value = null;
            JsonNode item = node.get(key);
            if (item != null) {
                if (item.isNumber()) {
                    value = item.longValue();
                } else if (item.isTextual() && !actualIgnoreTextToValuesCoercion) {
                    Result result;
                    try {
                        // A parse failure, such as "12a" or a value beyond the long range, becomes
                        // a failure Result instead of escaping. The key is then reported as
                        // missing below.
                        result = Result.success(Long.valueOf(Long.parseLong(item.textValue())));
                    } catch (Throwable e) {
                        result = Result.failure(e);
                    }
                    value = (Long) AppHelpers.getOrDefault(result, (Object) null);
                }

                if (value != null) {
                    return value;
                }
            }

            // A JSON null, boolean, object or array, or refused text, reaches this throw. The
            // exception is caught by the outer catch and rethrown unchanged; that catch also
            // passes on a NullPointerException if node itself is null.
            throw new JsonParseException(((BaseJsonNode) node).traverse(), ToStringHelper.concat("Missing long with key ", key));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Text is returned as is. A number is coerced with asText unless coercion is disabled, so 42
     * becomes "42". Any other type throws.
     */
    public static final String getTextOrThrow(JsonNode node, String key, boolean ignoreNumberToTextCoercion) {
        try {
            String textOrThrow = null;
            JsonNode item = node.get(key);
            if (item != null) {
                if (item.isTextual()) {
                    textOrThrow = item.textValue();
                } else if (item.isNumber() && !ignoreNumberToTextCoercion) {
                    textOrThrow = item.asText();
                }

                if (textOrThrow != null) {
                    return textOrThrow;
                }
            }

            throw new JsonParseException(((BaseJsonNode) node).traverse(), ToStringHelper.concat("Missing text with key ", key));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public static int getIntOrThrow(JsonNode node, String key, boolean ignoreTextToValuesCoercion, int flags) {
        try {
            boolean actualIgnoreTextToValuesCoercion = (flags & 2) != 0 || ignoreTextToValuesCoercion;
            Integer value = null;
            JsonNode item = node.get(key);
            if (item != null) {
                if (item.isNumber()) {
                    value = item.intValue();
                } else if (item.isTextual() && !actualIgnoreTextToValuesCoercion) {
                    Result result;
                    try {
                        // Text outside the int range, such as "3000000000", fails to parse and is
                        // reported as missing.
                        result = Result.success(Integer.valueOf(Integer.parseInt(item.textValue())));
                    } catch (Throwable e) {
                        result = Result.failure(e);
                    }
                    value = (Integer) AppHelpers.getOrDefault(result, (Object) null);
                }

                if (value != null) {
                    return value;
                }
            }

            throw new JsonParseException(((BaseJsonNode) node).traverse(), ToStringHelper.concat("Missing int with key ", key));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * An explicit JSON null counts as present here and comes back as a null node, not as an error.
     */
    public static final JsonNode getNodeOrThrow(JsonNode node, String key) {
        try {
            JsonNode item = node.get(key);
            if (item == null) {
                throw new JsonParseException(((BaseJsonNode) node).traverse(), ToStringHelper.concat("Missing node with key ", key));
            }
            return item;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public static int getIntOrDefault(JsonNode node, String key, boolean ignoreTextToValuesCoercion, int defaultValue, int flags) {
        boolean actualIgnoreTextToValuesCoercion = (flags & 2) != 0 ? true : ignoreTextToValuesCoercion;
        // Bit 4 discards the caller's default and uses 0.
        int actualDefaultValue = (flags & 4) != 0 ? 0 : defaultValue;
        JsonNode item = node.get(key);
        if (item != null) {
            // The item is kept if it is a number or if text coercion is allowed, whatever its
            // type. For example, with flags 6 the text "12" is dropped and 0 is returned, while
            // with flags 0 asInt parses it to 12.
            if (!(item.isNumber() || !actualIgnoreTextToValuesCoercion)) {
                item = null;
            }
            if (item != null) {
                actualDefaultValue = item.asInt(actualDefaultValue);
            }
        }
        return actualDefaultValue;
    }

    public static String getTextOrDefault(JsonNode node, String key, boolean ignoreNumberToTextCoercion, String defaultValue, int flags) {
        boolean actualIgnoreNumberToTextCoercion = (flags & 2) != 0 ? true : ignoreNumberToTextCoercion;
        // Bit 4 replaces the default with an empty string. With flags 6 the result is never null,
        // because a missing key or a non-text value returns "".
        String defaultNewValue = (flags & 4) != 0 ? "" : defaultValue;
        JsonNode value = node.get(key);
        if (value != null) {
            // With coercion disabled, only text nodes survive, so a number such as 5 falls through
            // to the default.
            if (!value.isTextual() && actualIgnoreNumberToTextCoercion) {
                value = null;
            }
            if (value != null) {
                String textOrDefault = value.asText(defaultNewValue);
                if (textOrDefault != null) {
                    return textOrDefault;
                }
            }
        }
        return defaultNewValue;
    }

    // Rethrows any throwable without declaring it as checked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so a checked exception passes through unwrapped. The
        // RuntimeException return type lets callers write throw rethrow(e) and keep the compiler's
        // flow analysis satisfied.
        throw (T) thrown;
    }
}
