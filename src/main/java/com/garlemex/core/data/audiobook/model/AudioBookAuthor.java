package com.garlemex.core.data.audiobook.model;

import app.audiobook.model.AudioBookAuthorValue;

/**
 * Represents an author of an audio book.
 */
@com.fasterxml.jackson.annotation.JsonIgnoreProperties(ignoreUnknown = true)
public abstract class AudioBookAuthor {
    /**
     * Creates a new instance of {@link AudioBookAuthor} from params.
     * @param id id of the author
     * @param name name of the author
     * @param picture picture of the author
     * @return new instance of {@link AudioBookAuthor}
     */
    @com.fasterxml.jackson.annotation.JsonCreator
    public static AudioBookAuthor create(@com.fasterxml.jackson.annotation.JsonProperty("id") final String id,
                                         @com.fasterxml.jackson.annotation.JsonProperty("name") final String name,
                                         @com.fasterxml.jackson.annotation.JsonProperty("picture") final String picture) {
        // Jackson calls this factory for each author object. A missing id, name or picture arrives
        // as null, and unknown keys are ignored by the class annotation.
        return new AudioBookAuthorValue(id, name, picture);
    }

    /**
     * Returns the id of the author.
     * @return the id of the author
     */
    public abstract String id();

    /**
     * Returns the name of the author.
     * @return the name of the author
     */
    public abstract String name();

    /**
     * Returns the picture of the author.
     * @return the picture of the author
     */
    public abstract String picture();
}
