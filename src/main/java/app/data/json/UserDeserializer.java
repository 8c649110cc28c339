/*
 * Fills a User from one JSON object, mapping identity, profile, contact and follower keys onto its
 * fields and reading BIRTHDAY through the injected birthday deserializer. DISPLAY_NAME and
 * BLOG_NAME compete for one name field, and the first non-empty one read is kept. VANITY_URL and
 * any other unknown key return false, so the inherited loop skips their values.
 */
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
        switch (parser.getCurrentName()) {
            case "USER_ID":
                instance.mId = parser.getValueAsString();
                break;
            case "FIRSTNAME":
                instance.mFirstname = parser.getValueAsString();
                break;
            case "LASTNAME":
                instance.mLastname = parser.getValueAsString();
                break;
            case "DISPLAY_NAME":
            case "BLOG_NAME":
                // only the first of the two names is kept
                if (TextUtils.isEmpty(instance.mName)) {
                    instance.mName = parser.getValueAsString();
                    break;
                }
                // Returning false here makes the loop skip the second name's value.
                return false;
            case "BIRTHDAY":
                instance.mBirthday = birthdayDeserializer.deserialize(parser, ctxt);
                break;
            case "SEX":
                instance.mGender = parser.getValueAsString();
                break;
            case "USER_PICTURE":
                instance.mPicture = parser.getValueAsString();
                break;
            case "COUNTRY_NAME":
                instance.mCountry = parser.getValueAsString();
                break;
            case "COUNTRY":
                // COUNTRY fills mLang, while COUNTRY_NAME fills mCountry.
                instance.mLang = parser.getValueAsString();
                break;
            case "__TYPE__":
                instance.mType = parser.getValueAsString();
                break;
            case "PRIVATE":
                // getValueAsBoolean yields false when the value cannot be converted, such as null
                // or an object.
                instance.mIsPrivate = parser.getValueAsBoolean();
                break;
            case "IS_FOLLOW":
                instance.mIsAFollowing = parser.readValueAs(Boolean.TYPE);
                break;
            case "EMAIL":
                instance.mEmail = parser.getValueAsString();
                break;
            case "ADDRESS":
                instance.mAddress = parser.getValueAsString();
                break;
            case "ZIP":
                instance.mZipCode = parser.getValueAsString();
                break;
            case "CITY":
                instance.mCity = parser.getValueAsString();
                break;
            case "PHONE":
                instance.mPhone = parser.getValueAsString();
                break;
            case "NB_FOLLOWERS":
                // Follower counts fall back to -1 when the value cannot be converted, which keeps
                // that case apart from a real count of 0.
                instance.mNbFollowers = parser.getValueAsInt(-1);
                break;
            case "NB_FOLLOWINGS":
                instance.mNbFollowing = parser.getValueAsInt(-1);
                break;
            // VANITY_URL is listed only to fall into default, so it is skipped like an unknown
            // key.
            case "VANITY_URL":
            default:
                return false;
        }
        return true;
    }
}
