/*
 * Turns a JSON array of tracks into a TrackBatchBuilder whose groups hold runs of consecutive
 * tracks with the same GROUP value. Each call builds its own item deserializer and collector, so
 * the current-group state never carries over between arrays. The collector is passed to
 * AppHelpers.parseArray to be called with the parser. It reads each track with a track
 * deserializer that also knows the GROUP key.
 */
package app.data.json;

import app.json.mapping.BooleanParser;

import app.data.model.GroupItemBase;

import app.model.entity.batch.TrackBatchBuilder;
import app.model.entity.batch.TrackGroup;
import app.model.entity.batch.TrackGroupData;

import app.util.AppHelpers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.util.LinkedList;

public class GroupListDeserializer extends JsonDeserializer<TrackBatchBuilder<GroupItemBase>> {

    public final JsonDeserializer<Long> dateDeserializer;

    public GroupListDeserializer(JsonDeserializer<Long> dateDeserializer) {
        this.dateDeserializer = dateDeserializer;
    }

    @Override
    public TrackBatchBuilder<GroupItemBase> deserialize(JsonParser parser, DeserializationContext ctxt) throws IOException {
        TrackBatchBuilder<GroupItemBase> result = new TrackBatchBuilder<>();
        GroupItemDeserializer groupItemDeserializer = new GroupItemDeserializer(dateDeserializer);
        GroupCollector collector = new GroupCollector(ctxt, groupItemDeserializer, result);

        AppHelpers.parseArray(parser, collector);

        return result;
    }

    /**
     * A holder for a track with a group identifier
     */
    private static class GroupItem extends GroupItemBase {
        /**
         * A track with no GROUP key keeps -1, so a run of ungrouped tracks lands in one group with
         * that id.
         */
        public Integer groupId = -1;
    }

    private static class GroupItemDeserializer extends TrackDeserializer<GroupItem> {
        public GroupItemDeserializer(JsonDeserializer<Long> dateDeserializer) {
            super(dateDeserializer);
        }

        @Override
        public boolean readField(GroupItem instance, JsonParser parser, DeserializationContext ctxt) throws IOException {
            String fieldName = parser.getCurrentName();
            switch (fieldName) {
                case "GROUP":
                    // A value that cannot be read as an integer falls back to
                    // TrackGroup.NO_GROUP_ID.
                    instance.groupId = parser.getValueAsInt(TrackGroup.NO_GROUP_ID);
                    break;
            }
            // GROUP is still offered to the track deserializer, and its result alone decides
            // whether the value is skipped.
            return super.readField(instance, parser, ctxt);
        }

        @Override
        public GroupItem createInstance() {
            return new GroupItem();
        }
    }

    /**
     * Collects consecutive tracks sharing a group identifier into one group
     */
    private static class GroupCollector implements BooleanParser {
        public final DeserializationContext ctxt;
        public final GroupItemDeserializer groupItemDeserializer;
        public final TrackBatchBuilder<GroupItemBase> groupList;
        public TrackGroupData<GroupItemBase> currentGroup = null;

        public GroupCollector(DeserializationContext ctxt, GroupItemDeserializer groupItemDeserializer,
                              TrackBatchBuilder<GroupItemBase> groupList) {
            this.ctxt = ctxt;
            this.groupItemDeserializer = groupItemDeserializer;
            this.groupList = groupList;
        }

        @Override
        public boolean readBoolean(JsonParser parser) throws IOException {
            GroupItem item = groupItemDeserializer.deserialize(parser, ctxt);

            // A new group starts whenever the id differs from the previous item's: ids 1, 1, 2, 1
            // give three groups, [1, 1], [2] and [1], because equal ids that are not adjacent are
            // not merged.
            if (currentGroup != null && currentGroup.groupId.equals(item.groupId)) {
                currentGroup.tracks.add(item);
            } else {
                currentGroup = new TrackGroupData<>(item.groupId, new LinkedList<>());
                currentGroup.tracks.add(item);
                // The group is appended once, when it is opened; later items are added to its list
                // in place.
                groupList.mGroups.add(currentGroup);
            }
            return true;
        }
    }
}
