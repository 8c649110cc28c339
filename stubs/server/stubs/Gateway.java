package stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Local replacement for the music API gateway ({@code /1.0/gateway.php?method=...}), part of {@link StubServer}.
 * It answers in the envelope the app parses, {@code {"error":[],"results":...}}, or with an error object
 * ({@code PARAMETER_ERROR} for a missing parameter, {@code REQUEST_ERROR: "no result"} for an unknown id,
 * {@code NEED_API_AUTH_REQUIRED} for an unknown session, {@code NEED_USER_AUTH_REQUIRED} for a user call without
 * a signed-in user, {@code PERMISSION_ERROR} for someone else's playlist, {@code USER_AUTH_ERROR} for a wrong
 * password). Its catalogue and users come from stubs/data; favourites are kept per user and changed for real, and
 * listen logs are recorded (they also make the user's recently played).
 *
 * <p>Sign-in is a plain stand-in: it opens a session and names the user, and hands out no licence (the user's
 * PREMIUM carries none), so the app's licence check refuses the user as its code says.
 */
final class Gateway {

    private static final ObjectMapper JSON = new ObjectMapper();

    private final Map<String, ObjectNode> artists = new LinkedHashMap<>();
    private final Map<String, ObjectNode> albums = new LinkedHashMap<>();
    private final Map<String, ObjectNode> tracks = new LinkedHashMap<>();
    private final Map<String, ObjectNode> playlists = new LinkedHashMap<>();
    /** Songs of each playlist, with the time each was added. */
    private final Map<String, Map<String, String>> playlistSongs = new HashMap<>();
    private final Map<String, ObjectNode> users = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> favoriteAlbums = new HashMap<>();
    private final Map<String, Map<String, String>> favoritePlaylists = new HashMap<>();
    private final Map<String, List<JsonNode>> recentlyPlayed = new HashMap<>();
    private final ObjectNode page;
    /** Auth tokens handed out by mobile_auth, and open sessions with their user ("" before sign-in). */
    private final Map<String, Boolean> tokens = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final List<String> listens;
    private final SecureRandom random = new SecureRandom();

    Gateway(File data, List<String> listens) throws IOException {
        this.listens = listens;
        JsonNode catalog = JSON.readTree(new File(data, "catalog.json"));
        for (JsonNode artist : catalog.get("artists")) {
            ObjectNode copy = ((ObjectNode) artist).deepCopy().put("__TYPE__", "artist");
            artists.put(artist.get("ART_ID").asText(), copy);
        }
        for (JsonNode album : catalog.get("albums")) {
            ObjectNode copy = ((ObjectNode) album).deepCopy();
            ArrayNode albumTracks = (ArrayNode) copy.remove("tracks");
            ObjectNode artist = artists.get(copy.get("ART_ID").asText());
            copy.put("ART_NAME", artist.get("ART_NAME").asText()).put("ART_PICTURE", artist.get("ART_PICTURE").asText())
                    .put("NUMBER_TRACK", albumTracks.size()).put("__TYPE__", "album");
            copy.putArray("ARTISTS").add(credit(artist));
            albums.put(copy.get("ALB_ID").asText(), copy);
            int position = 0;
            for (JsonNode track : albumTracks) {
                ObjectNode song = ((ObjectNode) track).deepCopy();
                boolean reality = copy.get("FLAGS").toString().contains("\"ra360\"");
                song.put("ALB_ID", copy.get("ALB_ID").asText()).put("ALB_TITLE", copy.get("ALB_TITLE").asText())
                        .put("ALB_PICTURE", copy.get("ALB_PICTURE").asText()).put("ART_ID", artist.get("ART_ID").asText())
                        .put("ART_NAME", artist.get("ART_NAME").asText()).put("DISK_NUMBER", "1")
                        .put("TRACK_NUMBER", String.valueOf(++position)).put("MEDIA_VERSION", "1").put("VERSION", "")
                        .put("ISRC", "ZZ0000" + song.get("SNG_ID").asText()).put("RANK_SNG", "100000").put("STATUS", 0)
                        .put("S_MOD", 0).put("S_PREMIUM", 0).put("FILESIZE_MP3_128", "3400000")
                        .put("FILESIZE_MP3_320", "8500000").put("FILESIZE_MP4_RA3", reality ? "9000000" : "0")
                        .put("DATE_START", copy.get("DIGITAL_RELEASE_DATE").asText())
                        .put("DATE_START_PREMIUM", copy.get("DIGITAL_RELEASE_DATE").asText()).put("__TYPE__", "song");
                song.putArray("ARTISTS").add(credit(artist));
                // the app reads each right as the day it starts (yyyy-MM-dd)
                String released = copy.get("DIGITAL_RELEASE_DATE").asText();
                song.putObject("RIGHTS").put("STREAM_SUB", released).put("STREAM_ADS", released).put("DOWNLOAD_ALC", released);
                song.putObject("EXPLICIT_TRACK_CONTENT").put("EXPLICIT_LYRICS_STATUS", 0).put("EXPLICIT_COVER_STATUS", 0);
                tracks.put(song.get("SNG_ID").asText(), song);
            }
        }
        for (JsonNode playlist : catalog.get("playlists")) {
            ObjectNode copy = ((ObjectNode) playlist).deepCopy();
            Map<String, String> songs = new LinkedHashMap<>();
            for (JsonNode song : copy.remove("songs")) {
                songs.put(song.asText(), copy.get("DATE_MOD").asText());
            }
            addPlaylist(copy, songs);
        }
        for (JsonNode user : JSON.readTree(new File(data, "users.json")).get("users")) {
            String userId = user.get("USER_ID").asText();
            users.put(userId, (ObjectNode) user);
            Map<String, String> loved = new LinkedHashMap<>();
            for (JsonNode song : user.get("loved")) {
                loved.put(song.asText(), now());
            }
            ObjectNode lovedPlaylist = JSON.createObjectNode().put("PLAYLIST_ID", user.get("LOVED_PLAYLIST_ID").asText())
                    .put("TITLE", "Loved tracks").put("DESCRIPTION", "").put("PLAYLIST_PICTURE", "").put("PICTURE_TYPE", "playlist")
                    .put("STATUS", 1).put("TYPE", "4").put("PARENT_USER_ID", userId).put("NB_FAN", 0)
                    .put("DATE_CREATE", "2020-01-01 00:00:00").put("DATE_MOD", now());
            addPlaylist(lovedPlaylist, loved);
            favoriteAlbums.put(userId, dated(user.get("albums")));
            favoritePlaylists.put(userId, dated(user.get("playlists")));
            recentlyPlayed.put(userId, new ArrayList<>());
            if (!user.get("SID").asText().isEmpty()) {
                sessions.put(user.get("SID").asText(), userId);
            }
        }
        page = (ObjectNode) JSON.readTree(new File(data, "pages/channels_home_sony360.json"));
        page.remove("_comment");
        for (JsonNode section : page.get("sections")) {
            for (JsonNode item : section.get("items")) {
                fillPageItem((ObjectNode) item);
            }
        }
    }

    void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            int equals = pair.indexOf('=');
            query.put(decode(equals < 0 ? pair : pair.substring(0, equals)), equals < 0 ? "" : decode(pair.substring(equals + 1)));
        }
        byte[] body = exchange.getRequestBody().readAllBytes();
        JsonNode params = body.length > 0 ? JSON.readTree(body)
                : query.containsKey("gateway_input") ? JSON.readTree(query.get("gateway_input")) : JSON.createObjectNode();
        JsonNode reply;
        synchronized (this) {
            reply = answer(query.getOrDefault("method", ""), query, params);
        }
        byte[] bytes = JSON.writeValueAsBytes(reply);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonNode answer(String method, Map<String, String> query, JsonNode params) {
        try {
            switch (method) {
                case "mobile_auth":
                    String token = hex(32);
                    tokens.put(token, true);
                    return results(JSON.createObjectNode().put("TOKEN", token).put("TOKEN_EXPIRE", 3600));
                case "api_checkToken":
                    if (!tokens.containsKey(query.getOrDefault("auth_token", ""))) {
                        return error("PARAMETER_ERROR", "auth_token");
                    }
                    String sid = hex(20);
                    sessions.put(sid, "");
                    return results(JSON.valueToTree(sid));
                default:
            }
            String sid = query.get("sid");
            if (sid == null || !sessions.containsKey(sid)) {
                return error("NEED_API_AUTH_REQUIRED", "Invalid CSRF token");
            }
            String userId = sessions.get(sid);
            switch (method) {
                case "mobile_userAuth":
                    return signIn(sid, user("EMAIL", text(params, "mail")), "password", text(params, "password"));
                case "mobile_userAutolog":
                    return signIn(sid, users.get(text(params, "ACCOUNT_ID")), "ARL", text(params, "arl"));
                case "app_page_get":
                    if (text(params, "page").equals("channels/home/sony360")) {
                        return results(page);
                    }
                    for (JsonNode section : page.get("sections")) {
                        if (!section.get("target").asText().isEmpty() && section.get("target").asText().equals(text(params, "page"))) {
                            ObjectNode sectionPage = page.deepCopy();
                            sectionPage.put("title", section.get("title").asText()).putArray("sections").add(section);
                            return results(sectionPage);
                        }
                    }
                    throw new NoResult();
                case "mobile.artistByFlag":
                    ArrayNode flagged = JSON.createArrayNode();
                    String flag = text(params, "FLAG");
                    for (ObjectNode artist : artists.values()) {
                        if (albums.values().stream().anyMatch(album -> album.get("ART_ID").equals(artist.get("ART_ID"))
                                && album.get("FLAGS").toString().contains('"' + flag + '"'))) {
                            flagged.add(artist(artist));
                        }
                    }
                    return results(list(flagged));
                case "artist.getData":
                    return results(artist(find(artists, text(params, "ART_ID"))));
                case "mobile.pageArtistSections":
                    ObjectNode artist = find(artists, text(params, "ART_ID"));
                    JsonNode discography = params.path("SECTIONS").path(0).path("DISCOGRAPHY");
                    int count = discography.path("count").asInt(100);
                    ArrayNode discs = JSON.createArrayNode();
                    albums.values().stream().filter(album -> album.get("ART_ID").equals(artist.get("ART_ID")))
                            .sorted(Comparator.comparing(album -> album.get("ALB_TITLE").asText()))
                            .limit(count).forEach(discs::add);
                    ArrayNode sections = JSON.createArrayNode();
                    sections.addObject().set("DISCOGRAPHY", list(discs));
                    return results(sections);
                case "album.getData":
                    return results(find(albums, text(params, "ALB_ID")));
                case "mobile.pageAlbum":
                    ObjectNode album = find(albums, text(params, "ALB_ID"));
                    ArrayNode songs = JSON.createArrayNode();
                    tracks.values().stream().filter(track -> track.get("ALB_ID").equals(album.get("ALB_ID"))).forEach(songs::add);
                    ObjectNode albumPage = JSON.createObjectNode();
                    albumPage.set("DATA", album);
                    albumPage.set("SONGS", list(songs));
                    return results(albumPage);
                case "playlist_getData":
                    return results(playlist(readablePlaylist(text(params, "PLAYLIST_ID"), userId)));
                case "playlist_getSongs":
                    String playlistId = readablePlaylist(text(params, "PLAYLIST_ID"), userId).get("PLAYLIST_ID").asText();
                    return results(songs(playlistId, params.path("START").asInt(0), params.path("NB").asInt(1000)));
                case "log.listen":
                    listen(userId, params);
                    return results(JSON.valueToTree("ok"));
                case "log.batch_listen":
                    for (JsonNode event : params.path("array")) {
                        listen(userId, event);
                    }
                    return results(JSON.valueToTree(true));
                default:
            }
            if (userId.isEmpty()) {
                return error("NEED_USER_AUTH_REQUIRED", "no user signed in");
            }
            switch (method) {
                case "mobile.pageUser":
                    ObjectNode userPage = JSON.createObjectNode();
                    ArrayNode recent = userPage.putArray("RECENTLY_PLAYED_V2");
                    for (JsonNode item : recentlyPlayed.get(userId)) {
                        recent.addObject().set("data", item);
                    }
                    ObjectNode user = users.get(userId);
                    userPage.putObject("USER").put("USER_ID", userId).put("BLOG_NAME", user.get("BLOG_NAME").asText());
                    return results(userPage);
                case "album.getFavorites":
                    return results(favorites(favoriteAlbums.get(otherUser(params, userId)), albums, "DATE_FAVORITE"));
                case "playlist.getFavorites":
                    return results(favorites(favoritePlaylists.get(otherUser(params, userId)), playlists, "DATE_FAVORITE"));
                case "mobile_addFavoriteAlbumAndGetFavorites":
                case "mobile_deleteFavoriteAlbumAndGetFavorites":
                    String albumId = find(albums, text(params, "ALB_ID")).get("ALB_ID").asText();
                    Map<String, String> liked = favoriteAlbums.get(userId);
                    boolean adding = method.startsWith("mobile_add");
                    if (adding) {
                        liked.putIfAbsent(albumId, now());
                    } else {
                        liked.remove(albumId);
                    }
                    ObjectNode albumsReply = JSON.createObjectNode().put(adding ? "ADD_STATUS" : "DEL_STATUS", true);
                    albumsReply.set("ALBUMS", favorites(liked, albums, "DATE_ADD"));
                    return results(albumsReply);
                case "playlist_addFavorite":
                    String parent = text(params, "parent_playlist_id");
                    find(playlists, parent);
                    favoritePlaylists.get(userId).putIfAbsent(parent, now());
                    return results(JSON.valueToTree(true));
                case "playlist_deleteFavorite":
                    favoritePlaylists.get(userId).remove(find(playlists, text(params, "playlist_id")).get("PLAYLIST_ID").asText());
                    return results(JSON.valueToTree(true));
                case "mobile_addSongsAndGetSongs":
                case "mobile_deleteSongsAndGetSongs":
                    return changeSongs(userId, params, method.startsWith("mobile_add"));
                default:
                    return error("REQUEST_ERROR", "unknown method " + method);
            }
        } catch (MissingParameter e) {
            return error("PARAMETER_ERROR", e.getMessage());
        } catch (NoResult e) {
            return error("REQUEST_ERROR", "no result");
        } catch (NotAllowed e) {
            return error("PERMISSION_ERROR", "not allowed");
        }
    }

    /** Signs the session's user in when the secret matches; the user's PREMIUM carries no licence. */
    private JsonNode signIn(String sid, ObjectNode user, String secretKey, String secret) {
        if (user == null || secret.isEmpty() || !user.get(secretKey).asText().equals(secret)) {
            return error("USER_AUTH_ERROR", "wrong credentials");
        }
        String userId = user.get("USER_ID").asText();
        sessions.put(sid, userId);
        ObjectNode reply = JSON.createObjectNode().put("USER_ID", userId).put("BLOG_NAME", user.get("BLOG_NAME").asText())
                .put("EMAIL", user.get("EMAIL").asText()).put("ARL", user.get("ARL").asText()).put("DESCRIPTION", "")
                .put("USER_PICTURE", "").put("DEVICE_ALREADY_LINKED", true).put("DEFAULT_PLAYLIST_ID", user.get("LOVED_PLAYLIST_ID").asText());
        reply.putObject("PREMIUM").put("RANDOM", "");
        return results(reply);
    }

    private JsonNode changeSongs(String userId, JsonNode params, boolean adding) {
        String playlistId = text(params, "PLAYLIST_ID");
        ObjectNode playlist = find(playlists, playlistId);
        if (!playlist.get("PARENT_USER_ID").asText().equals(userId)) {
            throw new NotAllowed();
        }
        if (params.path("SONGS").size() == 0) {
            throw new MissingParameter("SONGS");
        }
        Map<String, String> songs = playlistSongs.get(playlistId);
        ObjectNode reply = JSON.createObjectNode();
        String failure = null;
        for (JsonNode song : params.path("SONGS")) {
            String songId = song.path(0).asText(song.asText());
            find(tracks, songId);
            if (adding && songs.containsKey(songId)) {
                failure = "ERROR_DATA_EXISTS";
            } else if (adding) {
                songs.put(songId, now());
            } else {
                songs.remove(songId);
            }
        }
        playlist.put("DATE_MOD", now());
        // the status (and its error) before SONGS: the app reads them in that order
        if (adding) {
            reply.put("ADD_STATUS", failure == null);
            if (failure != null) {
                reply.put("ADD_ERROR", failure);
            }
        } else {
            reply.put("DELETE_STATUS", true);
        }
        reply.set("SONGS", songs(playlistId, 0, params.path("NB").asInt(1000)));
        return results(reply);
    }

    /** Records a listen event; the track's album leads the user's recently played. */
    private void listen(String userId, JsonNode event) {
        listens.add(event.toString());
        ObjectNode track = tracks.get(event.path("params").path("media").path("id").asText());
        List<JsonNode> recent = recentlyPlayed.get(userId);
        if (track != null && recent != null) {
            ObjectNode album = albums.get(track.get("ALB_ID").asText());
            recent.removeIf(item -> item.get("ALB_ID").equals(album.get("ALB_ID")));
            recent.add(0, album);
        }
    }

    private void addPlaylist(ObjectNode playlist, Map<String, String> songs) {
        ObjectNode owner = users.get(playlist.get("PARENT_USER_ID").asText());
        playlist.put("PARENT_USERNAME", owner == null ? "Editor" : owner.get("BLOG_NAME").asText())
                .put("PARENT_USER_PICTURE", "").put("__TYPE__", "playlist");
        playlists.put(playlist.get("PLAYLIST_ID").asText(), playlist);
        playlistSongs.put(playlist.get("PLAYLIST_ID").asText(), songs);
    }

    private ObjectNode readablePlaylist(String playlistId, String userId) {
        ObjectNode playlist = find(playlists, playlistId);
        if (playlist.get("STATUS").asInt() == 1 && !playlist.get("PARENT_USER_ID").asText().equals(userId)) {
            throw new NotAllowed();
        }
        return playlist;
    }

    private ObjectNode playlist(ObjectNode playlist) {
        Map<String, String> songs = playlistSongs.get(playlist.get("PLAYLIST_ID").asText());
        return playlist.deepCopy().put("NB_SONG", songs.size()).put("CHECKSUM", checksum(songs.keySet()));
    }

    private ObjectNode songs(String playlistId, int start, int count) {
        Map<String, String> songs = playlistSongs.get(playlistId);
        ArrayNode data = JSON.createArrayNode();
        songs.entrySet().stream().skip(start).limit(count)
                .forEach(song -> data.add(tracks.get(song.getKey()).deepCopy().put("DATE_ADD", song.getValue())));
        return list(data).put("checksum", checksum(songs.keySet()));
    }

    private ObjectNode artist(ObjectNode artist) {
        long albumCount = albums.values().stream().filter(album -> album.get("ART_ID").equals(artist.get("ART_ID"))).count();
        return artist.deepCopy().put("NB_ALBUM", albumCount);
    }

    private ObjectNode favorites(Map<String, String> ids, Map<String, ObjectNode> items, String dateField) {
        ArrayNode data = JSON.createArrayNode();
        for (Map.Entry<String, String> id : ids.entrySet()) {
            ObjectNode item = items == playlists ? playlist(items.get(id.getKey())) : items.get(id.getKey()).deepCopy();
            data.add(item.put(dateField, id.getValue()));
        }
        return list(data).put("checksum", checksum(ids.keySet()));
    }

    private String otherUser(JsonNode params, String userId) {
        String asked = params.path("user_id").asText(params.path("USER_ID").asText(userId));
        if (!users.containsKey(asked)) {
            throw new NoResult();
        }
        return asked;
    }

    private void fillPageItem(ObjectNode item) {
        String id = item.get("id").asText();
        ObjectNode data = item.putObject("data");
        String picture;
        if (item.get("type").asText().equals("album")) {
            ObjectNode album = albums.get(id);
            data.put("ALB_ID", id).put("ALB_TITLE", album.get("ALB_TITLE").asText()).put("ART_NAME", album.get("ART_NAME").asText());
            item.put("title", album.get("ALB_TITLE").asText()).put("subtitle", album.get("ART_NAME").asText())
                    .put("target", "/album/" + id);
            picture = album.get("ALB_PICTURE").asText();
        } else {
            ObjectNode playlist = playlist(playlists.get(id));
            data.put("PLAYLIST_ID", id).put("TITLE", playlist.get("TITLE").asText()).put("NB_SONG", playlist.get("NB_SONG").asInt());
            item.put("title", playlist.get("TITLE").asText()).put("subtitle", playlist.get("NB_SONG").asInt() + " tracks")
                    .put("target", "/playlist/" + id);
            picture = playlist.get("PLAYLIST_PICTURE").asText();
        }
        item.putArray("pictures").addObject().put("md5", picture).put("type", item.get("type").asText().equals("album") ? "cover" : "playlist");
    }

    private ObjectNode user(String field, String value) {
        for (ObjectNode user : users.values()) {
            if (user.get(field).asText().equalsIgnoreCase(value)) {
                return user;
            }
        }
        return null;
    }

    private static ObjectNode credit(ObjectNode artist) {
        return JSON.createObjectNode().put("ART_ID", artist.get("ART_ID").asText()).put("ART_NAME", artist.get("ART_NAME").asText())
                .put("ART_PICTURE", artist.get("ART_PICTURE").asText()).put("ROLE_ID", "0").put("RANK", "0").put("ARTIST_IS_DUMMY", false);
    }

    private static ObjectNode list(ArrayNode data) {
        ObjectNode list = JSON.createObjectNode();
        list.set("data", data);
        return list.put("total", data.size());
    }

    private static <T extends JsonNode> T find(Map<String, T> items, String id) {
        T item = items.get(id);
        if (item == null) {
            throw new NoResult();
        }
        return item;
    }

    /** A parameter, by its name in any case; a missing or empty one is a parameter error. */
    private static String text(JsonNode params, String name) {
        for (Iterator<String> names = params.fieldNames(); names.hasNext(); ) {
            String field = names.next();
            if (field.equalsIgnoreCase(name) && !params.get(field).asText().isEmpty()) {
                return params.get(field).asText();
            }
        }
        throw new MissingParameter(name);
    }

    private static Map<String, String> dated(JsonNode ids) {
        Map<String, String> dated = new LinkedHashMap<>();
        for (JsonNode id : ids) {
            dated.put(id.asText(), now());
        }
        return dated;
    }

    private static ObjectNode results(JsonNode results) {
        ObjectNode reply = JSON.createObjectNode();
        reply.putArray("error");
        reply.set("results", results);
        return reply;
    }

    private static ObjectNode error(String key, String message) {
        ObjectNode reply = JSON.createObjectNode();
        reply.putObject("error").put(key, message);
        reply.putArray("results");
        return reply;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String checksum(Iterable<String> ids) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            for (String id : ids) {
                md5.update((id + ",").getBytes(StandardCharsets.UTF_8));
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : md5.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String hex(int bytes) {
        byte[] value = new byte[bytes];
        random.nextBytes(value);
        StringBuilder hex = new StringBuilder();
        for (byte b : value) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static String decode(String value) {
        return URLDecoder.decode(value, StandardCharsets.UTF_8);
    }

    private static final class MissingParameter extends RuntimeException {
        MissingParameter(String name) {
            super(name);
        }
    }

    private static final class NoResult extends RuntimeException {
    }

    private static final class NotAllowed extends RuntimeException {
    }
}
