package app.data.model;

/**
 * A track of a channel list together with the JSON text of its __PAYLOAD__ node.
 */
public class GroupItemBase extends Track {
    public String payload;
}
