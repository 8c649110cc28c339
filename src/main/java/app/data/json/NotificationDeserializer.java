/*
 * Fills an AppNotification from a JSON object with lower-case keys, reading scalars directly and
 * the date through the injected date deserializer. The structured parts, which are title,
 * subtitle, actors, attachments and actions, are not mapped to objects but kept as their JSON
 * text. Unknown keys return false and are skipped by the inherited loop.
 */
package app.data.json;

import app.data.model.AppNotification;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

/**
 * A deserializer for creating app notification data model objects
 */
public class NotificationDeserializer extends ObjectDeserializer<AppNotification> {
    public JsonDeserializer<Long> dateDeserializer;

    /**
     * Constructs an NotificationDeserializer
     * @param dateDeserializer the date deserializer
     */
    public NotificationDeserializer(JsonDeserializer<Long> dateDeserializer) {
        this.dateDeserializer = dateDeserializer;
    }

    @Override
    public AppNotification createInstance() {
        return new AppNotification();
    }

    @Override
    public boolean readField(AppNotification instance, JsonParser parser, DeserializationContext ctxt) throws IOException {
        switch (parser.getCurrentName()) {
            case "id":
                instance.id = parser.getValueAsString();
                break;
            case "type":
                instance.type = parser.getText();
                break;
            case "read":
                // getBooleanValue accepts only a JSON true or false token and throws for anything
                // else, such as null or the string "true".
                instance.read = parser.getBooleanValue();
                break;
            case "pinned":
                instance.pinned = parser.getBooleanValue();
                break;
            case "dismissed":
                instance.dismissed = parser.getBooleanValue();
                break;
            case "date":
                instance.date = dateDeserializer.deserialize(parser, ctxt);
                break;
            case "title":
                // Reading the tree consumes the whole value, and toString gives back its JSON
                // text, so an object value is stored as a JSON string rather than as a model.
                instance.title = parser.readValueAsTree().toString();
                break;
            case "subtitle":
                instance.subtitle = parser.readValueAsTree().toString();
                break;
            case "actors":
                instance.actors = parser.readValueAsTree().toString();
                break;
            case "attachments":
                instance.attachments = parser.readValueAsTree().toString();
                break;
            case "actions":
                instance.actions = parser.readValueAsTree().toString();
                break;
            case "url":
                instance.url = parser.getValueAsString();
                break;
            case "theme":
                instance.theme = parser.getValueAsString();
                break;
            default:
                return false;
        }
        return true;
    }
}
