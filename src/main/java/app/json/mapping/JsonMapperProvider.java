/*
 * Builds the single Jackson ObjectMapper shared through OBJECT_MAPPER, configured once in a static
 * initializer when the class is first used. Three date deserializers are created first and handed
 * to the entity deserializers, and basic entity deserializers are then passed into the composite
 * ones that wrap them. Every deserializer is registered on one SimpleModule keyed by model class.
 * The module is registered only after all entries are added, and the field is assigned last, so
 * readers see the fully configured mapper.
 */
package app.json.mapping;

import app.json2.BooleanDeserializer;
import app.data.json.AdvertisingDataDeserializer;
import app.data.json.AlbumDeserializer;
import app.data.json.AlternatePayloadDeserializer;
import app.data.json.ArtistDeserializer;
import app.data.json.ArtistRoleDeserializer;
import app.data.json.CountryDeserializer;
import app.data.json.DeviceDeserializer;
import app.data.json.DynamicPageDeserializer;
import app.data.json.DynamicPageItemDeserializer;
import app.data.json.EpisodeDeserializer;
import app.data.json.FavoriteAlbumDeserializer;
import app.data.json.FavoriteArtistDeserializer;
import app.data.json.FavoriteDateDeserializer;
import app.data.json.FavoritesDeserializer;
import app.data.json.GenreDeserializer;
import app.data.json.GroupListDeserializer;
import app.data.json.HighlightDeserializer;
import app.data.json.Iso8601LongDeserializer;
import app.data.json.ItemListDeserializer;
import app.data.json.JsonTreeDeserializer;
import app.data.json.LivestreamDeserializer;
import app.data.json.LongDateDeserializer;
import app.data.json.LongDateTimeDeserializer;
import app.data.json.LyricsDeserializer;
import app.data.json.NotificationDeserializer;
import app.data.json.PageHeaderDeserializer;
import app.data.json.PayloadDeserializer;
import app.data.json.PictureDeserializer;
import app.data.json.PlaylistDeserializer;
import app.data.json.PodcastDeserializer;
import app.data.json.PodcastSubscriptionDeserializer;
import app.data.json.ProviderDeserializer;
import app.data.json.RadioDeserializer;
import app.data.json.RelatedLinkDeserializer;
import app.data.json.SectionDeserializer;
import app.data.json.TeamDeserializer;
import app.data.json.TrackDateDeserializer;
import app.data.json.TrackDeserializer;
import app.data.json.TypedItemDeserializer;
import app.data.json.TypedItemListDeserializer;
import app.data.json.UserDeserializer;
import app.data.json.VariationDeserializer;
import app.data.model.AbstractModel;
import app.data.model.Album;
import app.data.model.AlbumForUser;
import app.data.model.AppNotification;
import app.data.model.Artist;
import app.data.model.ArtistForAlbum;
import app.data.model.ArtistForUser;
import app.data.model.ArtistHighlight;
import app.data.model.BaseJsonEntity;
import app.data.model.Device;
import app.data.model.DynamicPageImage;
import app.data.model.Episode;
import app.data.model.EntityUpdater;
import app.data.model.Genre;
import app.data.model.GroupItemBase;
import app.data.model.HomeSection;
import app.data.model.ImageCache;
import app.data.model.ImageRegistry;
import app.data.model.Lyrics;
import app.data.model.PageCacheKey;
import app.data.model.ParcelRecord;
import app.data.model.Playlist;
import app.data.model.Podcast;
import app.data.model.PodcastForUser;
import app.data.model.ResultSet;
import app.data.model.TextHandler;
import app.data.model.ThemeRadio;
import app.data.model.ThemeRadioForUser;
import app.data.model.TimestampedTrackList;
import app.data.model.Track;
import app.data.model.TrackForPlaylist;
import app.data.model.TrackForSmartTrackList;
import app.data.model.TrackForUser;
import app.data.model.TypedItem;
import app.data.model.TypedItemList;
import app.data.model.User;
import app.data.model.UserPlaylist;
import app.model.entity.batch.TrackBatchBuilder;

import com.garlemex.core.coredata.models.DynamicPageItem;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;

public class JsonMapperProvider {
    /**
     * Shared by all callers; Java completes class initialization before other threads can read a
     * static final field, so publishing it needs no extra synchronization. Reconfiguring it would
     * affect every user.
     */
    public static final ObjectMapper OBJECT_MAPPER;

    static {
        // Passing null for the factory, serializer provider and deserialization context lets
        // Jackson create its defaults for each.
        ObjectMapper objectMapper = new ObjectMapper(null, null, null);
        // Properties explicitly marked as ignored for a type are skipped rather than failing the
        // whole read.
        objectMapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false);
        // The three date readers are shared. The long-date one goes to most plain entities; the
        // date-time one goes to playlists, episodes, devices and the favourite or subscription
        // wrappers; the ISO-8601 one goes only to notifications.
        LongDateDeserializer dateDeserializer = new LongDateDeserializer();
        LongDateTimeDeserializer dateTimeDeserializer = new LongDateTimeDeserializer();
        Iso8601LongDeserializer iso8601DateDeserializer = new Iso8601LongDeserializer();
        // Base deserializers are built before the composite ones below because those take them as
        // constructor arguments; moving a composite above its base would use an unassigned local
        // and fail to compile.
        PlaylistDeserializer playlistDeserializer = new PlaylistDeserializer(dateTimeDeserializer);
        AlbumDeserializer albumDeserializer = new AlbumDeserializer(dateDeserializer);
        ArtistDeserializer artistDeserializer = new ArtistDeserializer(dateDeserializer);
        TrackDeserializer trackDeserializer = new TrackDeserializer(dateDeserializer);
        GroupListDeserializer groupListDeserializer = new GroupListDeserializer(dateDeserializer);
        PodcastDeserializer podcastDeserializer = new PodcastDeserializer(dateDeserializer);
        EpisodeDeserializer episodeDeserializer = new EpisodeDeserializer(dateTimeDeserializer);
        LyricsDeserializer lyricsDeserializer = new LyricsDeserializer();
        RadioDeserializer radioDeserializer = new RadioDeserializer();
        GenreDeserializer genreDeserializer = new GenreDeserializer();
        UserDeserializer userDeserializer = new UserDeserializer(dateDeserializer);
        NotificationDeserializer notificationDeserializer = new NotificationDeserializer(iso8601DateDeserializer);
        TypedItemDeserializer typedItemDeserializer = new TypedItemDeserializer();
        TypedItemListDeserializer typedItemListDeserializer = new TypedItemListDeserializer();
        ItemListDeserializer itemListDeserializer = new ItemListDeserializer();
        JsonTreeDeserializer entityDeserializer = new JsonTreeDeserializer();
        // Variable names here do not always match the class they hold; only the addDeserializer
        // calls below decide which model type each instance serves.
        FavoritesDeserializer userPlaylistDeserializer = new FavoritesDeserializer(playlistDeserializer, dateTimeDeserializer);
        FavoriteDateDeserializer trackForUserDeserializer = new FavoriteDateDeserializer(dateDeserializer);
        VariationDeserializer variationDeserializer = new VariationDeserializer(dateDeserializer);
        AlternatePayloadDeserializer groupItemBaseDeserializer = new AlternatePayloadDeserializer(dateDeserializer);
        // Shares the albumDeserializer instance registered for Album; the same sharing holds for
        // the artist, playlist, podcast and radio deserializers.
        FavoriteAlbumDeserializer albumForUserDeserializer = new FavoriteAlbumDeserializer(albumDeserializer, dateTimeDeserializer);
        FavoriteArtistDeserializer artistForUserDeserializer = new FavoriteArtistDeserializer(artistDeserializer, dateTimeDeserializer);
        ArtistRoleDeserializer artistRoleDeserializer = new ArtistRoleDeserializer(artistDeserializer);
        PodcastSubscriptionDeserializer subscribedPodcastDeserializer = new PodcastSubscriptionDeserializer(podcastDeserializer, dateTimeDeserializer);
        TrackDateDeserializer followedThemeRadioDeserializer = new TrackDateDeserializer(radioDeserializer, dateTimeDeserializer);
        HighlightDeserializer highlightDeserializer = new HighlightDeserializer();
        PayloadDeserializer payloadDeserializer = new PayloadDeserializer(dateDeserializer);
        // SimpleModule looks deserializers up by exact class, so a subclass of a model gets no
        // entry unless it is added itself; adding the same class twice keeps only the later one.
        SimpleModule module = new SimpleModule();
        // Each call binds one model class to the deserializer Jackson uses whenever that exact
        // class is requested, so readValue(json, Playlist.class) goes to playlistDeserializer.
        module.addDeserializer(Playlist.class, playlistDeserializer);
        module.addDeserializer(UserPlaylist.class, userPlaylistDeserializer);
        module.addDeserializer(Track.class, trackDeserializer);
        module.addDeserializer(TrackForUser.class, trackForUserDeserializer);
        module.addDeserializer(TrackForPlaylist.class, variationDeserializer);
        module.addDeserializer(GroupItemBase.class, groupItemBaseDeserializer);
        module.addDeserializer(TrackForSmartTrackList.class, payloadDeserializer);
        module.addDeserializer(Album.class, albumDeserializer);
        module.addDeserializer(AlbumForUser.class, albumForUserDeserializer);
        module.addDeserializer(Artist.class, artistDeserializer);
        module.addDeserializer(ArtistForUser.class, artistForUserDeserializer);
        module.addDeserializer(ArtistForAlbum.class, artistRoleDeserializer);
        module.addDeserializer(ArtistHighlight.class, highlightDeserializer);
        module.addDeserializer(User.class, userDeserializer);
        module.addDeserializer(Podcast.class, podcastDeserializer);
        module.addDeserializer(PodcastForUser.class, subscribedPodcastDeserializer);
        module.addDeserializer(Episode.class, episodeDeserializer);
        module.addDeserializer(Lyrics.class, lyricsDeserializer);
        module.addDeserializer(ThemeRadio.class, radioDeserializer);
        module.addDeserializer(ThemeRadioForUser.class, followedThemeRadioDeserializer);
        module.addDeserializer(Genre.class, genreDeserializer);
        // Deserializers built inline in these calls serve only their one registration.
        module.addDeserializer(Device.class, new DeviceDeserializer(dateTimeDeserializer));
        module.addDeserializer(ParcelRecord.class, new CountryDeserializer());
        // Registered for AbstractModel only, so it applies when AbstractModel itself is the
        // requested type, not to its subclasses.
        module.addDeserializer(AbstractModel.class, new LivestreamDeserializer());
        module.addDeserializer(AppNotification.class, notificationDeserializer);
        module.addDeserializer(TypedItem.class, typedItemDeserializer);
        module.addDeserializer(TypedItemList.class, typedItemListDeserializer);
        module.addDeserializer(TimestampedTrackList.class, itemListDeserializer);
        module.addDeserializer(BaseJsonEntity.class, entityDeserializer);
        module.addDeserializer(TrackBatchBuilder.class, groupListDeserializer);
        module.addDeserializer(ResultSet.class, new DynamicPageDeserializer());
        module.addDeserializer(HomeSection.class, new SectionDeserializer());
        module.addDeserializer(DynamicPageItem.class, new DynamicPageItemDeserializer());
        module.addDeserializer(DynamicPageImage.class, new PictureDeserializer());
        module.addDeserializer(EntityUpdater.class, new TeamDeserializer());
        module.addDeserializer(PageCacheKey.class, new RelatedLinkDeserializer());
        module.addDeserializer(ImageRegistry.class, new ProviderDeserializer());
        module.addDeserializer(TextHandler.class, new AdvertisingDataDeserializer());
        module.addDeserializer(ImageCache.class, new PageHeaderDeserializer());
        // One BooleanDeserializer instance serves both the primitive and the boxed Boolean type,
        // so every boolean property is read through it.
        BooleanDeserializer booleanDeserializer = new BooleanDeserializer();
        module.addDeserializer(Boolean.TYPE, booleanDeserializer);
        module.addDeserializer(Boolean.class, booleanDeserializer);
        module.addDeserializer(boolean.class, booleanDeserializer);
        // Registered after the last addDeserializer, so setup sees every entry.
        objectMapper.registerModule(module);
        // Assigned last, so the field only ever holds the mapper in its final configuration.
        OBJECT_MAPPER = objectMapper;
    }

}
