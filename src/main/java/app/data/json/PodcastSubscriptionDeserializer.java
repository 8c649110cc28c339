/*
 * Reads a user's podcast subscription: the added date comes from DATE_FAVORITE or DATE_ADD, and
 * every other field goes to a PodcastDeserializer. PodcastForUser must therefore be a Podcast
 * subtype.
 */
package app.data.json;

import app.data.model.PodcastForUser;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

public class PodcastSubscriptionDeserializer extends ObjectDeserializer<PodcastForUser> {
    public JsonDeserializer<Long> dateDeserializer;
    public PodcastDeserializer podcastDeserializer;

    public PodcastSubscriptionDeserializer(PodcastDeserializer podcastDeserializer, JsonDeserializer<Long> dateDeserializer) {
        this.podcastDeserializer = podcastDeserializer;
        this.dateDeserializer = dateDeserializer;
    }

    @Override
    public PodcastForUser createInstance() {
        return new PodcastForUser();
    }

    @Override
    public boolean readField(PodcastForUser target, JsonParser p, DeserializationContext ctxt) throws IOException {
        final String name = p.getCurrentName();

        switch (name) {
            case "DATE_FAVORITE":
            // Both keys write addedTime, so if both are present the later one decides.
            case "DATE_ADD":
                target.addedTime = dateDeserializer.deserialize(p, ctxt);
                return true;
            default:
                // Unknown names, together with the delegate's false result, pass straight back to
                // the caller.
                return podcastDeserializer.readField(target, p, ctxt);
        }
    }
}
