package app.model.parsers;

import app.data.model.BaseJsonEntity;
import app.data.model.JsonEntity;
import app.dynamicpage.model.RecentlyPlayedList;
import app.request2.Transformer;
import app.util.AppHelpers;

import java.io.IOException;

/**
 * Transformer that parses a JsonEntity's json into a RecentlyPlayedList with the shared mapper
 * from AppHelpers. It returns null rather than failing when the input is null, when the JSON is
 * absent or zero-length, and when the JSON cannot be parsed.
 */
public final class JsonEntityParser implements Transformer {

    @Override
    public Object transform(Object data) {
        RecentlyPlayedList recentlyPlayedList;

        if (data == null) {
            recentlyPlayedList = null;
        } else {
            boolean isNullOrEmpty;
            // data must be a JsonEntity. Any other BaseJsonEntity subtype throws a
            // ClassCastException at the json reads below.
            BaseJsonEntity abstractEntity = (BaseJsonEntity) data;

            // A null or zero-length json string skips parsing and yields null.
            if (((JsonEntity) abstractEntity).json != null && ((JsonEntity) abstractEntity).json.length() != 0) {
                isNullOrEmpty = false;
            } else {
                isNullOrEmpty = true;
            }

            if (!isNullOrEmpty) {
                try {
                    recentlyPlayedList = (RecentlyPlayedList) AppHelpers.getObjectMapper().readValue(((JsonEntity) abstractEntity).json, RecentlyPlayedList.class);
                } catch (IOException e) {
                    Object[] args = new Object[1];

                    args[0] = ((JsonEntity) abstractEntity).json;
                    recentlyPlayedList = null;
                }
            } else {
                recentlyPlayedList = null;
            }
        }

        return recentlyPlayedList;
    }
}
