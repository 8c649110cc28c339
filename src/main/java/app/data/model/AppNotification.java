package app.data.model;

/**
 * A notification of the user's feed; title, subtitle, actors, attachments and actions are kept as JSON text.
 */
public class AppNotification {
    public String id;
    public String type;
    public String title;
    public String subtitle;
    public String actors;
    public String attachments;
    public String actions;
    public String url;
    public String theme;
    public Long date;
    public Boolean read;
    public Boolean pinned;
    public Boolean dismissed;
}
