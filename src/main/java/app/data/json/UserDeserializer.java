package app.data.json;

import android.text.TextUtils;

import app.data.model.User;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

/**
 * A deserializer for {@link User} objects
 */
public class UserDeserializer extends ObjectDeserializer<User> {
    public JsonDeserializer<Long> birthdayDeserializer;

    /**
     * Constructs an UserDeserializer
     * @param birthdayDeserializer the birthdate deserializer
     */
    public UserDeserializer(JsonDeserializer<Long> birthdayDeserializer) {
        this.birthdayDeserializer = birthdayDeserializer;
    }

    @Override
    public User createInstance() {
        return new User();
    }

    @Override
    public boolean readField(User instance, JsonParser parser, DeserializationContext ctxt) throws IOException {
        // Switching on a null string throws NullPointerException, so this must only be called with
        // the parser on a named value. Unknown names return false so the caller skips the value.
        switch (parser.getCurrentName()) {
            case "USER_ID":
                instance.userId = parser.getValueAsString();
                break;
            case "FIRSTNAME":
                instance.firstname = parser.getValueAsString();
                break;
            case "LASTNAME":
                instance.lastname = parser.getValueAsString();
                break;
            case "DISPLAY_NAME":
            case "BLOG_NAME":
                // only the first of the two names is kept
                if (TextUtils.isEmpty(instance.name)) {
                    // An earlier empty or null name counts as absent, so the later of the two keys
                    // replaces it.
                    instance.name = parser.getValueAsString();
                    break;
                }
                // Returning false makes the caller skip the value of the second name key.
                return false;
            case "BIRTHDAY":
                instance.birthday = birthdayDeserializer.deserialize(parser, ctxt);
                break;
            case "SEX":
                instance.gender = parser.getValueAsString();
                break;
            case "USER_PICTURE":
                instance.picture = parser.getValueAsString();
                break;
            case "COUNTRY_NAME":
                instance.country = parser.getValueAsString();
                break;
            case "COUNTRY":
                instance.lang = parser.getValueAsString();
                break;
            case "__TYPE__":
                instance.type = parser.getValueAsString();
                break;
            case "PRIVATE":
                // getValueAsBoolean yields false for null or unconvertible values instead of
                // throwing.
                instance.isPrivate = parser.getValueAsBoolean();
                break;
            case "IS_FOLLOW":
                instance.isFollowing = parser.readValueAs(Boolean.TYPE);
                break;
            case "EMAIL":
                instance.email = parser.getValueAsString();
                break;
            case "ADDRESS":
                instance.address = parser.getValueAsString();
                break;
            case "ZIP":
                instance.zipCode = parser.getValueAsString();
                break;
            case "CITY":
                instance.city = parser.getValueAsString();
                break;
            case "PHONE":
                instance.phone = parser.getValueAsString();
                break;
            case "NB_FOLLOWERS":
                // A missing, null or non-numeric count becomes -1, so -1 means the count is
                // unknown.
                instance.nbFollowers = parser.getValueAsInt(-1);
                break;
            case "NB_FOLLOWINGS":
                instance.nbFollowing = parser.getValueAsInt(-1);
                break;
            // VANITY_URL falls into default, so it is skipped like any unknown key.
            case "VANITY_URL":
            default:
                return false;
        }
        return true;
    }
}
