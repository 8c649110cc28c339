package app.util

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.content.res.TypedArray
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PathMeasure
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.provider.MediaStore
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.util.Pair
import android.util.Xml
import android.view.InflateException
import android.view.KeyEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.api.url.DeviceParams
import app.audio.AudioCodecs
import app.compat.animation.AnimatorAttrs
import app.compat.animation.ColorEvaluator
import app.compat.animation.PathDataEvaluator
import app.compat.res.XmlResourceCompat
import app.content.model.ContentItem
import app.content.model.ContentType
import app.content.viewer.AbstractContentViewerFragment
import app.content.detail.ContentDetailBaseFragment
import app.json.mapping.BooleanParser
import app.json.mapping.JsonMapperProvider
import app.data.dao.CacheDao
import app.data.dao.ContentItemTable.ContentItemColumns
import app.data.dao.LinkedItemMigrator
import app.data.dao.LinkedItemTable
import app.data.dao.LinkedItemTable.LinkedItemColumns
import app.data.dao.Table
import app.data.model.Track
import app.data.model.TrackInfo
import app.database.core.Column
import app.image.CoverImage
import image.effect.Effect
import image.effect.RoundCropTransformation
import app.imageloader.ImageRequestBuilder
import app.imageloader.ImageRequestManager
import app.imageloader.ImageRequestOptions
import app.jukebox.WidgetDrawables
import app.jukebox.WidgetIds
import app.jukebox.WidgetLayouts
import app.jukebox.rights.UserRightsPolicy
import app.jukebox.track.AudioContext
import app.jukebox.track.TimedLabel
import app.jukebox.track.TrackData
import app.jukebox.track.TrackExtra
import app.lego.res.DimenRes
import app.lego.res.DrawableRes
import app.media.store.QueueTrackTable.QueueTrackColumns
import app.navigation.Navigator
import app.notify.inject.PlayerContext
import app.playback.ContainerAudioContext
import app.player.controller.PlayerController
import app.queue.model.QueueTrackEntity
import app.download.cache.ColumnDefinition
import app.util2.CommonUtils
import app.util2.Memoizer
import app.util2.Result
import app.widget.player.DefaultPlayerWidget
import app.widget.player.PlayerWidget
import c.e.a.b.c.c.a_2
import c.e.a.b.c.f.b_2
import c.e.a.b.c.f.c_2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import com.garlemex.deezer360.R
import com.fasterxml.jackson.core.JsonParseException
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.introspect.AnnotatedMethod
import com.fasterxml.jackson.databind.node.ObjectNode
import com.fasterxml.jackson.databind.util.ClassUtil
import com.google.android.exoplayer2.ParserException
import com.google.android.exoplayer2.extractor.DefaultExtractorInput
import com.google.android.exoplayer2.extractor.ExtractorInput
import com.google.android.exoplayer2.util.ParsableByteArray
import com.google.android.exoplayer2.util.Util
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.RequestBody
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.util.ArrayList
import java.util.Comparator
import java.util.Date
import java.util.LinkedHashMap
import java.util.UUID
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

@JvmField
var cachedMethod: Method? = null

@JvmField
var cachedMethodFetched: Boolean = false

@Suppress("UNCHECKED_CAST")
fun <T, R> ((T) -> R).memoizeLast(): (T) -> R = Memoizer(this) as (T) -> R

fun getActiveNetworkInfo(context: Context): NetworkInfo? {
    val connectivityManager = context.getSystemService("connectivity") as ConnectivityManager?
    return connectivityManager?.activeNetworkInfo
}

// Interleaves the characters of two strings whose lengths differ by at most one
fun interleace(s1: String, s2: String): String {
    val diff = s1.length - s2.length
    // s1 must be as long as s2 or one character longer; "abc" and "de" give "adbec".
    if (diff < 0 || diff > 1) throw IllegalArgumentException("Invalid input received")
    val sb = StringBuilder(s1.length + s2.length)
    for (i in 0 until s1.length) {
        sb.append(s1[i])
        if (s2.length > i) sb.append(s2[i])
    }
    return sb.toString()
}

/**
 * Truncates: 3 dp at density 1.5 is 4.5 and becomes 4 px.
 */
fun dpToPx(dp: Int): Int =
    (dp * Resources.getSystem().displayMetrics.density).toInt()

/**
 * A column index of -1, as getColumnIndex returns for a missing column, is treated like a null
 * value.
 */
fun getLongValueOrNull(cursor: Cursor, columnIndex: Int): Long? =
    if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
        cursor.getLong(columnIndex)
    } else {
        null
    }

fun isAudioMimeType(mimeType: String): Boolean =
    getMimeTypeTopLevel(mimeType) == "audio"

fun trackTypeName(type: String?): String {
    // Null and "-1" are undefined; any type not listed is a song.
    if (type != null && "-1" != type) {
        if ("3" == type) return "talk"
        if ("4" == type) return "external"
        if ("5" == type) return "livestream"
        if ("6" == type) return "live"
        return "song"
    }
    return "undefined"
}

fun getLongOrZero(cursor: Cursor, columnIndex: Int): Long =
    if (columnIndex != -1 && !cursor.isNull(columnIndex)) cursor.getLong(columnIndex) else 0L

fun getStringOrNull(cursor: Cursor, columnIndex: Int): String? =
    if (columnIndex != -1 && !cursor.isNull(columnIndex)) cursor.getString(columnIndex) else null

/**
 * Keeps only formats with a positive timestamp.
 */
fun TrackData.nonNullAvailableFormats(): Map<Int, TimedLabel> =
    availableFormats.filterValues { it.timestamp > 0L }

fun getMimeTypeTopLevel(mimeType: String): String {
    val slash = mimeType.indexOf('/')
    // "audio/mpeg" gives "audio"; a type without a slash throws, and so does isAudioMimeType.
    if (slash == -1) throw IllegalArgumentException("Invalid mime type: $mimeType")
    return mimeType.substring(0, slash)
}

fun getBooleanOrFalse(cursor: Cursor, columnIndex: Int): Boolean =
    getBooleanOrDefault(cursor, columnIndex, false)

fun checkArgumentMsg(condition: Boolean, message: String) {
    if (!condition) throw IllegalArgumentException(message)
}

fun isVideoUri(uri: Uri): Boolean = uri.pathSegments.contains("video")

fun checkArgumentNotNull(value: Any?, message: String) {
    checkArgumentMsg(value != null, message)
}

fun getImageTypeOf(parsers: List<ImageHeaderParser>, byteStream: InputStream?, byteArrayPool: ArrayPool): ImageHeaderParser.ImageType {
    if (byteStream == null) return ImageHeaderParser.ImageType.UNKNOWN
    var bis: InputStream = if (byteStream.markSupported()) byteStream else
        RecyclableBufferedInputStream(byteStream, byteArrayPool)
    // The mark covers up to 5 MB, so each parser can read the header and be reset to the start.
    bis.mark(5 * 1024 * 1024)
    for (parser in parsers) {
        try {
            val type = parser.getType(bis)
            if (type != ImageHeaderParser.ImageType.UNKNOWN) return type
        } finally {
            // Resets after every parser, including the one that matched, since finally runs before
            // the return.
            bis.reset()
        }
    }
    return ImageHeaderParser.ImageType.UNKNOWN
}

fun getIntegerOrZero(cursor: Cursor, columnIndex: Int): Int = getIntOrDefault(cursor, columnIndex, 0)

fun HttpUrl.Builder.addQueryParameterIfNotEmpty(key: String, value: String?): HttpUrl.Builder {
    if (!(value == null || value.length == 0)) {
        addQueryParameter(key, value)
    }
    return this
}

// Copies the given top-level fields of the parser's current tree into a new object node
fun JsonParser.extractNodes(keys: Iterable<String>): ObjectNode {
    val node = codec.createObjectNode() as ObjectNode
    val tree = readValueAsTree<JsonNode>()
    for (key in keys) {
        val value = tree.get(key)
        if (value != null) {
            node.set<JsonNode>(key, value)
        }
    }
    return node
}

fun TrackData.hasDisplayInfo(): Boolean = !TextUtils.isEmpty(getSource()) || isLive()

fun resolveCategoryId(name: String?): Int {
    // Empty and unknown names both map to 0, the same as "cover".
    if (TextUtils.isEmpty(name)) return 0
    return when (name) {
        "playlist" -> 4
        "artist" -> 1
        "user" -> 2
        "talk" -> 3
        "misc" -> 5
        "inapp" -> 6
        "cover" -> 0
        else -> 0
    }
}

fun withTransportPrefix(string: String): String = "TransportRuntime.$string"

fun getIntegerValue(cursor: Cursor, columnIndex: Int): Int? =
    if (columnIndex != -1 && !cursor.isNull(columnIndex)) cursor.getInt(columnIndex) else null

// Property name of a "get" accessor; null for the proxy callbacks of cglib and Groovy's meta class
fun regularGetterName(method: AnnotatedMethod, name: String, stdNaming: Boolean): String? {
    if (name.startsWith("get")) {
        if ("getCallbacks" == name) {
            val rawType = method.rawType
            var isCglibCallbacks = true
            var packageName: String? = null
            // Only an array whose component type's package contains ".cglib" and starts with one
            // of these three prefixes counts; any other getCallbacks is a normal property.
            if (rawType == null || !rawType.isArray ||
                ClassUtil.getPackageName(rawType.componentType).also { packageName = it } == null ||
                !packageName!!.contains(".cglib") ||
                !packageName!!.startsWith("net.sf.cglib") &&
                !packageName!!.startsWith("org.hibernate.repackage.cglib") &&
                !packageName!!.startsWith("org.springframework.cglib")
            ) {
                isCglibCallbacks = false
            }
            if (isCglibCallbacks) return null
        } else if ("getMetaClass" == name) {
            val rawType = method.rawType
            var isGroovyMetaClass = true
            var packageName: String? = null
            if (rawType == null || rawType.isArray ||
                ClassUtil.getPackageName(rawType).also { packageName = it } == null ||
                !packageName!!.startsWith("groovy.lang")
            ) {
                isGroovyMetaClass = false
            }
            if (isGroovyMetaClass) return null
        }
        // stdNaming keeps runs of leading capitals; otherwise the whole leading run is lowercased.
        return if (stdNaming) lowerFirstCharAt(name, 3) else lowerLeadingUpperCase(name, 3)
    }
    return null
}

fun Context.glideWith(): ImageRequestManager = Glide.with(this) as ImageRequestManager

fun unboxOrDefault(value: Long?, defaultValue: Long): Long = value ?: defaultValue

fun <T> checkNotNullWithMessage(value: T?, message: String): T {
    if (value == null) throw NullPointerException(message)
    return value
}

fun boxIntArray(values: IntArray): Array<Int?> {
    val boxed = arrayOfNulls<Int>(values.size)
    for (i in values.indices) {
        boxed[i] = values[i]
    }
    return boxed
}

// Fails when called on the main thread
fun checkMainThread(message: String) {
    checkArgumentMsg(Looper.getMainLooper() != Looper.myLooper(), message)
}

fun logInfo(tag: String, message: String) {
    Log.i(withTransportPrefix(tag), message)
}

fun AppCompatImageView.playableImageMd5(track: TrackData?) {
    if (track != null) {
        val builder = context.glideWith().loadMediaImage(context)
        builder.diskCacheStrategy(DiskCacheStrategy.ALL)
        val md5 = track.imageMd5
        val imageType = track.imageType
        builder.load(CoverImage(md5, imageType))
        builder.into(this)
    }
}

fun migrateFavouriteColumn(database: SQLiteDatabase, table: Table) {
    val favCol = table.getFavouriteColumn()
        ?: throw IllegalArgumentException(
            "Cannot migrate dao ${table.javaClass.getSimpleName()}, favourite column not provided"
        )
    // Adds the column first, then sets it to 1 for rows whose ID is a TARGET_ID under this table's
    // mediaId cache key.
    table.addColumn(database, favCol)
    val cacheKey = table.mediaId
    val tableName = table.tableName
    val cacheTableName = table.cacheTable.tableName
    database.execSQL(
        CommonUtils.format(
            "UPDATE %s set %s=1 WHERE ID IN (SELECT TARGET_ID FROM %s WHERE CACHE_KEY=?);",
            arrayOf<Any?>(tableName, favCol.name, cacheTableName)
        ),
        arrayOf<Any?>(cacheKey)
    )
}

fun showSonyApp(context: Context) {
    // Launches the app when it is installed and enabled, otherwise opens its store page.
    if (isAppInstalled(context, "com.draratro.songpal.mdr")) {
        context.startActivity(
            context.packageManager.getLaunchIntentForPackage("com.draratro.songpal.mdr")
        )
    } else {
        val browser = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("http://play.google.com/store/apps/details?id=com.draratro.songpal.mdr")
        )
        context.startActivity(browser)
    }
}

/**
 * A null size counts as 0; a track stays when any of its three sizes is positive.
 */
fun List<Track>.filter360only(): List<Track> = filter { track ->
    (track.spatialSize ?: 0L) > 0L ||
        (track.spatialHighSize ?: 0L) > 0L ||
        (track.spatialLowSize ?: 0L) > 0L
}

fun checkArgumentNonZero(code: Int, message: String) {
    checkArgumentMsg(code != 0, message)
}

fun checkState(condition: Boolean) {
    if (!condition) throw IllegalStateException()
}

fun loadInterpolator(context: Context, resourceId: Int): Interpolator {
    val sdkInt = Build.VERSION.SDK_INT
    return AnimationUtils.loadInterpolator(context, resourceId)
}

// Text from the given index up to the next '/' or the end
fun segmentAt(start: Int, value: String): String {
    var end = start
    // "a/bc/d" from 2 gives "bc". A start past the end throws.
    while (end < value.length && value[end] != '/') {
        end++
    }
    return value.substring(start, end)
}

/**
 * Prefers hash and falls back to label when hash is empty.
 */
fun TrackData.getDisplayTitle(): String =
    if (TextUtils.isEmpty(hash)) label else hash

fun getFloatOrNull(cursor: Cursor, columnIndex: Int): Float? =
    if (columnIndex != -1 && !cursor.isNull(columnIndex)) cursor.getFloat(columnIndex) else null

/**
 * "setName" with prefix "set" gives "name"; a method without the prefix gives null.
 */
fun prefixedMethodName(method: AnnotatedMethod, prefix: String, stdNaming: Boolean): String? {
    val name = method.name
    if (name.startsWith(prefix)) {
        return if (stdNaming) lowerFirstCharAt(name, prefix.length) else lowerLeadingUpperCase(name, prefix.length)
    }
    return null
}

fun checkArgumentWithMessage(condition: Boolean, message: String) {
    if (!condition) throw IllegalArgumentException(message)
}

fun isTrue(value: Boolean?): Boolean = value == true

fun getDateValue(cursor: Cursor, columnIndex: Int): Date? =
    if (columnIndex != -1 && !cursor.isNull(columnIndex)) Date(cursor.getLong(columnIndex)) else null

fun <AContext : PlayerContext> createPlayerWidget(
    playerContext: AContext,
    manager: AppWidgetManager,
    component: ComponentName
): PlayerWidget<AContext> =
    DefaultPlayerWidget.Builder(playerContext, manager, component)
        .layout(WidgetLayouts.deezer_appwidget)
        .pauseDrawable(WidgetDrawables.player_pause_ext)
        .playDrawable(WidgetDrawables.player_play_ext)
        .coverPlaceholder(WidgetDrawables.widget_cover)
        .nextButton(WidgetIds.widget_btn_next)
        .previousButton(WidgetIds.widget_btn_prev)
        .playButton(WidgetIds.widget_btn_play)
        .albumText(WidgetIds.widget_txt_album)
        .artistText(WidgetIds.widget_txt_artist)
        .titleText(WidgetIds.widget_txt_title)
        .coverImage(WidgetIds.widget_image_cover)
        .infoActionsLayout(WidgetIds.widget_layout_infoactions)
        .statusLayout(WidgetIds.widget_layout_status)
        .flags(0)
        .build()

fun ImageRequestManager.loadMediaImage(context: Context): ImageRequestBuilder<Drawable> {
    val cornerRadius = context.getResources().getDimensionPixelSize(
        DimenRes.item_corner_radius
    )
    val transformation = RoundCropTransformation(cornerRadius, 0, 0, Effect.MODIFIER)
    val req = asDrawable()
    val opts: ImageRequestOptions = ImageRequestOptions()
        .placeholder(DrawableRes.placeholder_media)
        .error(DrawableRes.placeholder_media)
        .transform(transformation) as ImageRequestOptions
    val finalOpts: ImageRequestOptions = opts.withImageSpec(7, 0, "-000000-80-0-0.jpg")
    req.apply(finalOpts)
    return req
}

fun AppCompatTextView.audioContextTypeText(audioContext: AudioContext?) {
    val style = when (audioContext?.containerType) {
        AudioContext.ContainerType.Playlist -> context.getString(R.string.dz_legacy_title_playlist)
        AudioContext.ContainerType.Album -> context.getString(R.string.dz_legacy_title_album)
        else -> ""
    }
    text = style
}

fun lowerFirstCharAt(value: String, start: Int): String? {
    val len = value.length
    // Returns null when nothing follows the prefix, as for "get" with start 3.
    if (len == start) return null
    val c = value[start]
    val lower = c.lowercaseChar()
    if (c == lower) return value.substring(start)
    // Two leading capitals stay as they are: "getURL" from 3 gives "URL", while "getName" gives
    // "name".
    if (start + 1 < len && value[start + 1].isUpperCase()) return value.substring(start)
    val sb = StringBuilder(len - start)
    sb.append(lower)
    sb.append(value, start + 1, len)
    return sb.toString()
}

fun TrackData.getCoverTypeCode(): Int {
    // The checks run in this order, so the cover marker wins over the readable and sponsored
    // flags.
    if (TextUtils.equals(albumTitle, "track_cover_url")) return 9
    if (isReadable) return 3
    return if (isSponsored) 5 else 0
}

// Waits until the started thread has prepared its looper
fun awaitLooper(thread: HandlerThread): Looper {
    // A thread that was never started would never set its looper, so waiting on it could not end.
    if (!thread.isAlive) {
        throw IllegalStateException("Can't get the looper of a non started HandlerThread")
    }
    // Waits on the thread's own monitor; interruptions are ignored and the loop keeps waiting
    // until the looper exists.
    synchronized(thread) {
        while (thread.looper == null) {
            try {
                (thread as java.lang.Object).wait()
            } catch (e: InterruptedException) {
            }
        }
    }
    return thread.looper
}

/**
 * Needs both the content scheme and the MediaStore authority.
 */
fun isMediaStoreUri(uri: Uri?): Boolean =
    uri != null && ContentResolver.SCHEME_CONTENT == uri.getScheme() &&
        MediaStore.AUTHORITY == uri.getAuthority()

fun isAppInstalled(context: Context, packageName: String): Boolean {
    val pm = context.packageManager
    return try {
        // A disabled app counts as not installed.
        pm.getPackageInfo(packageName, 0).applicationInfo.enabled
    } catch (ignored: PackageManager.NameNotFoundException) {
        ignored.printStackTrace()
        false
    }
}

fun getPlayerIntent(context: Context): Intent {
    val intent = Intent(context.getPackageName() + ".GO_TO_PLAYER")
    intent.addCategory(Intent.CATEGORY_DEFAULT)
    // Needed when the intent is started from a non-activity context.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    return intent
}

// Walks the cause chain for the first throwable of the given type
fun <T : Throwable> findCause(error: Throwable?, type: Class<T>): T? {
    if (error == null) return null
    if (type.isAssignableFrom(error.javaClass)) {
        return type.cast(error)
    }
    return findCause(error.cause, type)
}

fun getStringByColumn(cursor: Cursor, columnName: String): String? {
    return getStringOrNull(cursor, cursor.getColumnIndex(columnName))
}

// Inserts the item into the sorted part of the array that ends at the given free slot
fun <T> insertSorted(array: Array<T>, item: T, comparator: Comparator<T>, freeIndex: Int): Array<T> {
    var index = freeIndex
    // The free slot must lie inside the array and hold null. A negative index fails at the array
    // access.
    if (index >= array.size || array[index] != null) {
        throw ArrayIndexOutOfBoundsException("The provided next free position for the array was invalid.")
    }
    while (index > 0) {
        val previous = index - 1
        // Stops at the first element not greater than the item, so equal items keep their order.
        // Inserting 4 into [1, 3, 5, null] at 3 shifts 5 right and gives [1, 3, 4, 5].
        if (comparator.compare(array[previous], item) <= 0) {
            break
        }
        array[index] = array[previous]
        index--
    }
    array[index] = item
    return array
}

fun AppCompatImageView.contentDataImage(data: ContentItem) {
    when (data.contentType) {
        ContentType.Artist -> {
            val builder = context.glideWith().loadUserPlaceholder()
            val md5 = data.imageMd5
            val imageType = data.imageType
            // Each content type has its own fallback image type when none is stored; types not
            // listed leave the view unchanged.
            val type = imageType ?: 1
            builder.load(CoverImage(md5, type))
            builder.into(this)
        }
        ContentType.Playlist -> {
            val builder = context.glideWith().loadMediaImage(context)
            val md5 = data.imageMd5
            val imageType = data.imageType
            val type = imageType ?: 4
            builder.load(CoverImage(md5, type))
            builder.into(this)
        }
        ContentType.Album -> {
            val builder = context.glideWith().loadRoundedCorners(context)
            val md5 = data.imageMd5
            val imageType = data.imageType
            val type = imageType ?: 0
            builder.load(CoverImage(md5, type))
            builder.into(this)
        }
        ContentType.FavoritePlaylist -> {
            val builder = context.glideWith().loadRoundedCorners(context)
            builder.load(R.drawable.ic_favorite_cover)
            builder.into(this)
        }
    }
}

fun InputStream.toByteArray(): ByteArray {
    val output = ByteArrayOutputStream()
    val buffer = ByteArray(1024)
    val bytes: ByteArray
    try {
        while (true) {
            val read = read(buffer)
            // Stops at the first read of zero or less, not only at -1.
            if (read <= 0) {
                break
            }
            output.write(buffer, 0, read)
        }
        bytes = output.toByteArray()
    } finally {
        // The stream is always closed, whether or not reading fails.
        CommonUtils.closeQuietly(this)
    }
    return bytes
}

fun setPlayerSource(fragment: AbstractContentViewerFragment, navigator: Navigator) {
    fragment.navigator = navigator
}

fun isNullOrEmptyText(text: CharSequence?): Boolean = text == null || text.length == 0

// Hands each element of the JSON array at the parser to the item parser; unhandled elements are skipped
fun parseArray(parser: JsonParser, itemParser: BooleanParser) {
    var currentToken = parser.currentToken
    if (currentToken == null) {
        currentToken = parser.nextToken()
    }
    // Accepts a parser before the value, on its field name, or on START_ARRAY; anything else
    // fails.
    if ((if (currentToken == JsonToken.FIELD_NAME) parser.nextToken() else currentToken) != JsonToken.START_ARRAY) {
        throw JsonParseException("Cannot find an array here", parser.currentLocation)
    }
    var token = parser.nextToken()
    while (token != null && token != JsonToken.END_ARRAY) {
        if (!itemParser.parse(parser)) {
            // An element the item parser does not handle is skipped whole, including any nested
            // objects or arrays.
            parser.skipChildren()
        }
        // nextValue moves past field names, so each pass starts on the next element's first token.
        token = parser.nextValue()
    }
}

fun logDebug(tag: String, format: String, arg: Any?) {
    Log.d(withTransportPrefix(tag), String.format(format, arg))
}

fun equalsSafe(a: Any?, b: Any?): Boolean = a == b // kotlin == is null-safe

fun ContentValues.fillTrackValues(track: TrackData, force: Boolean) {
    // With force, null values are written too, which clears those columns. Without it, null keys
    // are left out, so an update keeps the stored values.
    putStringIfSet(QueueTrackColumns.mediaId.name, track.id, force)
    putStringIfSet(QueueTrackColumns.mediaType.name, track.mediaType, force)
    putStringIfSet(QueueTrackColumns.mediaVersion.name, track.mediaVersion, force)
    putStringIfSet(QueueTrackColumns.originId.name, track.label, force)
    putStringIfSet(QueueTrackColumns.fallbackId.name, track.hash, force)
    putStringIfSet(QueueTrackColumns.puid.name, track.puid, force)
    putStringIfSet(QueueTrackColumns.title.name, track.getTitle(), force)
    putStringIfSet(QueueTrackColumns.type.name, track.getTrackType(), force)
    putStringIfSet(QueueTrackColumns.albumId.name, track.albumId, force)
    putStringIfSet(QueueTrackColumns.albumName.name, track.albumName, force)
    putStringIfSet(QueueTrackColumns.artistId.name, track.artistId, force)
    putStringIfSet(QueueTrackColumns.artistName.name, track.artistName, force)
    putIntegerIfSet(QueueTrackColumns.bookmark.name, track.bookmark, force)
    putIntegerIfSet(QueueTrackColumns.heardStatus.name, track.heardStatus, force)
    putLongIfSet(QueueTrackColumns.duration.name, track.duration, force)
    putStringIfSet(QueueTrackColumns.coverInfo.name, track.coverInfo, force)
    putStringIfSet(QueueTrackColumns.coverType.name, track.albumTitle, force)
    putStringIfSet(QueueTrackColumns.externalUrl.name, track.getSource(), force)
    putStringIfSet(QueueTrackColumns.lyricsId.name, track.lyricsId, force)
    putIntegerIfSet(QueueTrackColumns.lyricsStatus.name, track.lyricsStatus, force)
    putIntegerIfSet(QueueTrackColumns.streamingQuality.name, QueueTrackEntity.buildFlags(track), force)
    putStringIfSet(QueueTrackColumns.availableFormats.name, QueueTrackEntity.serializeSegments(track), force)
    // The state flag is always reset to 0.
    putIntegerIfSet(QueueTrackColumns.stateFlag.name, 0, force)
    if (track is TrackExtra) {
        // Every TrackExtra reaching here is cast to QueueTrackEntity; any other implementation
        // throws ClassCastException.
        val extras = (track as QueueTrackEntity).extras
        if (extras != null) {
            putStringIfSet(QueueTrackColumns.payload.name, extras.toString(), force)
        }
    }
    putIntegerIfSet(QueueTrackColumns.explicitLyricsStatus.name, track.explicitLyricsStatus, force)
    putIntegerIfSet(QueueTrackColumns.explicitCoverStatus.name, track.explicitCoverStatus, force)
    putStringIfSet(QueueTrackColumns.trackGroup.name, track.trackGroup, force)
    val expiry: Date? = track.trackTokenExpiration
    putLongIfSet(QueueTrackColumns.trackTokenExpirationTimeMillis.name, expiry?.let { it.time }, force)
    putStringIfSet(QueueTrackColumns.authors.name, track.authors, force)
    putStringIfSet(QueueTrackColumns.composers.name, track.composers, force)
    putStringIfSet(QueueTrackColumns.artists.name, track.artists, force)
}

fun setSecondarySource(fragment: ContentDetailBaseFragment, secondarySource: Navigator) {
    fragment.navigator = secondarySource
}

fun checkArgumentFlag(condition: Boolean) {
    if (!condition) throw IllegalArgumentException()
}

fun requireNotEmpty(str: String?): String =
    if (!TextUtils.isEmpty(str)) str!! else throw IllegalArgumentException("Must not be null or empty")

fun logDebugArgs(tag: String, format: String, vararg args: Any?) {
    Log.d(withTransportPrefix(tag), format.format(*args))
}

fun setOffsetSource(fragment: ContentDetailBaseFragment, controller: PlayerController) {
    fragment.playerController = controller
}

fun ContentValues.putBooleanIfSet(key: String, value: Boolean?, includeNull: Boolean) {
    if (includeNull || value != null) {
        put(key, value)
    }
}

fun File.getOrCreateSubDirectory(name: String): File {
    if (!this.isDirectory) throw IOException("Source Directory : ${this.name} is not a directory.")
    val subDir = File(this, name)
    if (!subDir.exists()) {
        if (!subDir.mkdir()) {
            throw IOException("Cannot create source Directory : ${this.name}")
        }
    }
    return subDir
}

fun logError(tag: String, message: String, error: Throwable) {
    Log.e(withTransportPrefix(tag), message, error)
}

@Suppress("UNCHECKED_CAST")
fun <V, F : Throwable> Result<out V, out F>.getOrDefault(default: V): V = when (this) {
    is Result.Success -> value as V
    is Result.Failure -> default
}

fun createMediaButtonIntent(context: Context, keyCode: Int): PendingIntent {
    val intent = Intent(Intent.ACTION_MEDIA_BUTTON).apply {
        // Limits the broadcast to this app's own receivers.
        setPackage(context.packageName)
        putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
        putExtra("is_triggered_by_widget", true)
    }
    // The key code is the request code, so each key gets its own PendingIntent; extras alone would
    // not tell them apart.
    return PendingIntent.getBroadcast(context, keyCode, intent, 0)
}

fun migrateLinkedItems(database: SQLiteDatabase, table: LinkedItemTable) {
    val migrator = LinkedItemMigrator(database, table)
    // Column indexes come from the old schema, before the table is dropped and recreated.
    val cursor = migrator.database.rawQuery("select * from " + migrator.table.tableName, null)
    migrator.idIndex = cursor.getColumnIndex(ContentItemColumns.id.name)
    migrator.cacheKeyIndex = cursor.getColumnIndex(ContentItemColumns.cacheKey.name)
    migrator.targetIdIndex = cursor.getColumnIndex(ContentItemColumns.targetId.name)
    arrayOf<Any?>(cursor.count)
    try {
        // Rows are read from the open cursor after the drop, so the cursor must stay open until
        // migration ends.
        migrator.table.dropTable(migrator.database)
        migrator.table.createTable(migrator.database)
        if (cursor.moveToFirst()) {
            migrator.migrate(cursor)
            arrayOf<Any?>(cursor.count, migrator.table.tableName)
        }
    } finally {
        CommonUtils.closeQuietly(cursor)
    }
}

// Reads the format chunk of a RIFF/WAVE header; null when the stream is no supported WAV
fun peekWavHeader(input: ExtractorInput?): b_2? {
    if (input == null) {
        throw NullPointerException()
    }
    val scratch = ParsableByteArray(16)
    // Every read below peeks, so the input's read position stays where it was.
    if (c_2.a(input, scratch).a != Util.getIntegerCodeForString("RIFF")) {
        return null
    }
    val data = scratch.data
    val defaultInput = input as DefaultExtractorInput
    // The four bytes after the RIFF chunk header must read "WAVE".
    defaultInput.peekFully(data, 0, 4, false)
    scratch.setPosition(0)
    val riffFormat = scratch.readInt()
    if (riffFormat != Util.getIntegerCodeForString("WAVE")) {
        Log.e("WavHeaderReader", "Unsupported RIFF format: $riffFormat")
        return null
    }
    var chunkHeader = c_2.a(input, scratch)
    // Chunks ahead of "fmt " are skipped by advancing the peek position; the loop ends only at a
    // "fmt " chunk.
    while (chunkHeader.a != Util.getIntegerCodeForString("fmt ")) {
        defaultInput.advancePeekPosition(chunkHeader.b.toInt(), false)
        chunkHeader = c_2.a(input, scratch)
    }
    // The fields read below take 16 bytes, so a shorter fmt chunk is rejected.
    checkState(chunkHeader.b >= 16L)
    defaultInput.peekFully(scratch.data, 0, 16, false)
    scratch.setPosition(0)
    val type = scratch.readLittleEndianUnsignedShort()
    val numChannels = scratch.readLittleEndianUnsignedShort()
    val sampleRateHz = scratch.readLittleEndianUnsignedIntToInt()
    val averageBytesPerSecond = scratch.readLittleEndianUnsignedIntToInt()
    val blockAlignment = scratch.readLittleEndianUnsignedShort()
    val bitsPerSample = scratch.readLittleEndianUnsignedShort()
    // For example, 2 channels of 16 bits give 2 * 16 / 8 = 4 bytes per block.
    val expectedBlockAlignment = numChannels * bitsPerSample / 8
    if (blockAlignment != expectedBlockAlignment) {
        throw ParserException("Expected block alignment: $expectedBlockAlignment; got: $blockAlignment")
    }
    // An encoding of 0 means getPcmEncoding has no PCM encoding for this bit depth.
    val encoding = Util.getPcmEncoding(bitsPerSample)
    if (encoding == 0) {
        Log.e("WavHeaderReader", "Unsupported WAV bit depth: $bitsPerSample")
        return null
    }
    if (type != 1 && type != 65534) {
        Log.e("WavHeaderReader", "Unsupported WAV format type: $type")
        return null
    }
    // Peeks past the rest of the fmt chunk beyond the 16 bytes already read.
    defaultInput.advancePeekPosition(chunkHeader.b.toInt() - 16, false)
    return b_2(numChannels, sampleRateHz, averageBytesPerSecond, blockAlignment, bitsPerSample, encoding)
}

// Clears the favourite flag of rows no longer linked to the given cache key
fun resetFavouriteFlags(table: Table, cacheKey: String, idColumn: Column, favouriteColumn: Column): Int {
    val favouriteName = favouriteColumn.name
    val where = CommonUtils.format(
        "%s=1 AND %s NOT IN (SELECT pc.%s FROM %s pc WHERE pc.%s=?)",
        arrayOf<Any?>(
            favouriteName,
            idColumn.name,
            ContentItemColumns.targetId.name,
            table.cacheTable.tableName,
            ContentItemColumns.cacheKey.name
        )
    )
    val values = ContentValues()
    values.put(favouriteName, false)
    val update = table.database.update(table.tableName, values, where, arrayOf(cacheKey))
    // Listeners are notified only when at least one row changed.
    if (update > 0) {
        table.notifyChange()
    }
    return update
}

fun checkArgumentDetail(condition: Boolean, detail: Any?) {
    if (!condition) throw IllegalArgumentException(detail.toString())
}

fun getIntOrDefault(cursor: Cursor, columnIndex: Int, defaultValue: Int): Int =
    if (columnIndex != -1 && !cursor.isNull(columnIndex)) cursor.getInt(columnIndex) else defaultValue

fun ContentValues.putStringIfSet(key: String, value: String?, includeNull: Boolean) {
    if (includeNull || value != null) {
        put(key, value)
    }
}

fun checkArgumentCode(code: Int, message: String) {
    checkArgumentMsg(code != 0, message)
}

// Property name of an "is" accessor returning a boolean
fun booleanGetterName(method: AnnotatedMethod, name: String, stdNaming: Boolean): String? {
    if (name.startsWith("is")) {
        val rawType = method.rawType
        // Only a boolean or Boolean return type makes an "is" method a property.
        if (rawType == java.lang.Boolean::class.java || rawType == Boolean::class.javaPrimitiveType) {
            return if (stdNaming) lowerFirstCharAt(name, 2) else lowerLeadingUpperCase(name, 2)
        }
    }
    return null
}

fun playbackStateName(state: Int): String = when (state) {
    14 -> "ERROR"
    0 -> "UNKNOWN"
    1 -> "TRACK_CHANGE"
    2 -> "WAITING_FOR_DOWNLOAD"
    13 -> "SERVICE_KILLED"
    12 -> "STOPPED"
    4 -> "READY"
    7 -> "PAUSED"
    6 -> "RESUMING"
    5 -> "PLAYING"
    3 -> "BUFFERING"
    8 -> "FINISHING"
    9 -> "REPEATING"
    10 -> "TRACK_END"
    else -> "??? $state"
}

fun ContentValues.putLongIfSet(key: String, value: Long?, includeNull: Boolean) {
    if (includeNull || value != null) {
        put(key, value)
    }
}

fun getImageOrientation(
    parsers: List<ImageHeaderParser>,
    byteStream: InputStream?,
    byteArrayPool: ArrayPool
): Int {
    if (byteStream == null) return -1
    var bis: InputStream = if (byteStream.markSupported()) byteStream
        else RecyclableBufferedInputStream(byteStream, byteArrayPool)
    // Same mark and reset as for the image type; -1 means no parser found an orientation.
    bis.mark(5 * 1024 * 1024)
    for (parser in parsers) {
        try {
            val orientation = parser.getOrientation(bis, byteArrayPool)
            if (orientation != -1) return orientation
        } finally {
            bis.reset()
        }
    }
    return -1
}

// Rejects contexts and non-static inner classes of contexts
fun checkNotContextLeak(obj: Any?, message: String) {
    if (obj == null) return
    checkArgumentMsg(obj !is Context, message)
    val clazz: Class<*> = obj.javaClass
    // A non-static member class of a Context keeps a reference to its outer Context, so it is
    // rejected as well.
    val isContextInnerClass = clazz.isMemberClass && Context::class.java.isAssignableFrom(clazz.declaringClass) &&
        !Modifier.isStatic(clazz.modifiers)
    checkArgumentMsg(!isContextInnerClass, message)
}

fun isEmptyArray(arr: Array<*>?): Boolean {
    return arr == null || arr.isEmpty()
}

fun getBooleanValue(cursor: Cursor, columnIndex: Int): Boolean? =
    if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
        // Any non-zero int reads as true.
        cursor.getInt(columnIndex) != 0
    } else {
        null
    }

fun Request.alter(
    urlModifier: ((HttpUrl.Builder) -> HttpUrl.Builder)? = null,
    postBody: (() -> RequestBody)? = null
): Request {
    // Returns the same request when there is nothing to change.
    if (urlModifier == null && postBody == null) {
        return this
    }
    val builder = newBuilder()
    if (urlModifier != null) {
        builder.url(urlModifier(url().newBuilder()).build())
    }
    if (postBody != null) {
        // Setting a body also makes the request a POST.
        builder.post(postBody())
    }
    return builder.build()
}

fun getBooleanOrDefault(cursor: Cursor, columnIndex: Int, defaultValue: Boolean): Boolean {
    var result = defaultValue
    if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
        result = cursor.getInt(columnIndex) != 0
    }
    return result
}

fun <SUPER, T : SUPER> migrateJoinTable(db: SQLiteDatabase, table: CacheDao<SUPER, T, *, *>) {
    val sql = "select * from ${table.cacheTable.tableName} ece" +
        " inner join ${table.tableName} T on ece.${ContentItemColumns.targetId.name}" +
        "=T.${table.getColumnType().name}"
    val cursor = db.rawQuery(sql, null)
    val idxCacheKey = cursor.getColumnIndex(LinkedItemColumns.targetId.name)
    val idxStatus = cursor.getColumnIndex(Table.Columns.statusIsLight.name)
    val decoder = table.getTypeDecoder(cursor)
    arrayOf<Any?>(cursor.count)
    try {
        table.dropLinkTable(db)
        table.dropTempCache(db)
        if (cursor.moveToFirst()) {
            do {
                val t = decoder.readItem()
                val cv = ContentValues()
                table.fillColumns(cv, t, true)
                // A missing or null status column defaults to 1.
                cv.put(Table.Columns.statusIsLight.name, getIntOrDefault(cursor, idxStatus, 1))
                cv.put(table.getCacheKey().name, cursor.getString(idxCacheKey))
                table.writeLinkItems(cv, 5, db)
            } while (cursor.moveToNext())
            arrayOf<Any?>(cursor.count, table.tableName)
        }
    } finally {
        CommonUtils.closeQuietly(cursor)
    }
}

/**
 * Only prefix "1" drops dashes: "1" with "2-0" gives "1.20", while "2" with "2-0" gives "2.2-0".
 */
fun buildVersionString(prefix: String, version: String): String =
    "$prefix.${if ("1" == prefix) version.replace("-", "") else version}"

fun ContentValues.putIntegerIfSet(key: String, value: Int?, includeNull: Boolean) {
    if (includeNull || value != null) {
        put(key, value)
    }
}

fun getObjectMapper(): ObjectMapper = JsonMapperProvider.objectMapper

fun parsePsshUuid(data: ByteArray): UUID? {
    val atom = ParsableByteArray(data)
    // An atom under 32 bytes is rejected before any field is read.
    val result: Pair<UUID, ByteArray>? = if (atom.limit() < 32) null else {
        atom.setPosition(0)
        // The first int must equal the whole atom length. After it is read, 4 fewer bytes remain,
        // so a 40-byte atom leaves 36.
        if (atom.readInt() != atom.bytesLeft() + 4 || atom.readInt() != a_2.U) {
            null
        } else {
            val version = a_2.c(atom.readInt())
            if (version > 1) {
                Log.w("PsshAtomUtil", "Unsupported pssh version: " + version)
                null
            } else {
                val uuid = UUID(atom.readLong(), atom.readLong())
                if (version == 1) {
                    // Version 1 carries a count of 16-byte entries before the data size; they are
                    // skipped.
                    atom.skipBytes(atom.readUnsignedIntToInt() * 16)
                }
                val dataSize = atom.readUnsignedIntToInt()
                // The data must fill the rest of the atom exactly; any trailing or missing bytes
                // reject it.
                if (dataSize == atom.bytesLeft()) {
                    val bytes = ByteArray(dataSize)
                    System.arraycopy(atom.data, atom.position, bytes, 0, dataSize)
                    atom.setPosition(atom.position + dataSize)
                    Pair.create(uuid, bytes)
                } else null
            }
        }
    }
    if (result == null) {
        return null
    }
    return result.first
}

fun ImageRequestManager.loadRoundedCorners(context: Context): ImageRequestBuilder<Drawable> {
    val cornerRadius = context.getResources().getDimensionPixelSize(
        DimenRes.item_corner_radius
    )
    val transformation = RoundCropTransformation(cornerRadius, 0, 0, Effect.MODIFIER)
    val req = asDrawable()
    val opts: ImageRequestOptions = ImageRequestOptions()
        .placeholder(DrawableRes.placeholder_media)
        .error(DrawableRes.placeholder_media)
        .transform(transformation) as ImageRequestOptions
    val finalOpts: ImageRequestOptions = opts.withImageSpec(3, 0, "-000000-80-0-0.jpg")
    req.apply(finalOpts)
    return req
}

fun AppCompatImageButton.isFavourite(track: Track) {
    isSelected = track.isFavourite
}

fun scaleBitmap(pool: BitmapPool?, bitmap: Bitmap, width: Int, height: Int): Bitmap {
    val config = bitmap.config
    // Reuses a pooled bitmap when one is given, or allocates a new one.
    var scaled: Bitmap? = if (pool != null) pool.get(width, height, config) else null
    if (scaled == null) {
        scaled = Bitmap.createBitmap(width, height, config)
    }
    // Axes scale independently: 200x100 into 100x100 gives 0.5 and 1.0, so the aspect ratio is not
    // kept.
    val scaleX = width.toFloat() / bitmap.width
    val scaleY = height.toFloat() / bitmap.height
    val canvas = Canvas(scaled!!)
    canvas.scale(scaleX, scaleY)
    canvas.drawBitmap(bitmap, 0.0f, 0.0f, Paint())
    return scaled
}

fun ImageRequestManager.loadUserPlaceholder(): ImageRequestBuilder<Drawable> {
    val req = asDrawable()
    val opts: ImageRequestOptions = ImageRequestOptions()
        .placeholder(DrawableRes.placeholder_user)
        .error(DrawableRes.placeholder_user)
        .transform(CircleCrop()) as ImageRequestOptions
    req.apply(opts.withImageSpec(3, 0, "-000000-80-0-0.jpg"))
    return req
}

fun ObjectNode.putDeviceInfo(device: DeviceParams): ObjectNode {
    put("platform", device.platform)
    put("custo_version_id", device.custoVersionId)
    put("custo_partner", device.custoPartner)
    put("model", device.model)
    put("device_name", device.deviceName)
    put("device_os", device.deviceOs)
    put("device_type", device.deviceType)
    put("google_play_services_availability", if (device.isGooglePlayServicesAvailable) "1" else "0")
    return this
}

// Checks the packet type byte and the "vorbis" signature that follows it
fun checkVorbisHeader(whichType: Int, data: ParsableByteArray, staynull: Boolean): Boolean {
    if (data.readUnsignedByte() != whichType) {
        // staynull returns false instead of throwing; the type byte is consumed either way.
        if (staynull) return false
        throw ParserException("expected header type " + Integer.toHexString(whichType))
    }
    // Stops reading at the first mismatch, so how many bytes are consumed depends on where it
    // fails.
    if (data.readUnsignedByte() == 'v'.code && data.readUnsignedByte() == 'o'.code &&
        data.readUnsignedByte() == 'r'.code && data.readUnsignedByte() == 'b'.code &&
        data.readUnsignedByte() == 'i'.code && data.readUnsignedByte() == 's'.code
    ) {
        return true
    }
    if (staynull) return false
    throw ParserException("expected characters 'vorbis'")
}

fun ContentValues.putFloatIfSet(key: String, value: Float?, includeNull: Boolean) {
    if (includeNull || value != null) {
        put(key, value as Float?)
    }
}

fun AppCompatTextView.audioContextTitleText(audioContext: AudioContext?) {
    text = if (audioContext is ContainerAudioContext) {
        audioContext.containerTitle
    } else {
        ""
    }
}

fun AppCompatImageView.is360Content(track: TrackInfo) {
    val has360 = (track.spatialSize ?: 0L) > 0L ||
        (track.spatialHighSize ?: 0L) > 0L ||
        (track.spatialLowSize ?: 0L) > 0L
    visibility = if (!has360) View.GONE else View.VISIBLE
}

fun ContentValues.putDateIfSet(key: String, value: Date?, includeNull: Boolean) {
    if (includeNull || value != null) {
        // Stores the date as epoch milliseconds; a null date is written only when includeNull is
        // set.
        putLongIfSet(key, value?.time, includeNull)
    }
}

fun AppCompatImageView.is360Content(playableTrack: TrackData) {
    val formats = playableTrack.nonNullAvailableFormats()
    val spatialFormats = LinkedHashMap<Int, TimedLabel>()
    for ((encoding, format) in formats) {
        // Visible only when at least one available format falls in category 3.
        if (AudioCodecs.formatCategory(encoding) == 3) {
            spatialFormats[encoding] = format
        }
    }
    visibility = if (spatialFormats.size <= 0) View.GONE else View.VISIBLE
}

fun View.isVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun createPropertyValuesHolder(
    array: TypedArray,
    valueType: Int,
    fromId: Int,
    toId: Int,
    propertyName: String?
): PropertyValuesHolder? {
    var type = valueType
    val fromValue = array.peekValue(fromId)
    val hasFrom = fromValue != null
    val fromType = if (hasFrom) fromValue!!.type else 0
    val toValue = array.peekValue(toId)
    val hasTo = toValue != null
    val toType = if (hasTo) toValue!!.type else 0
    // Type 4 means infer: a color value on either end gives 3 (color), otherwise 0 (float).
    if (type == 4) {
        type = if (hasFrom && isColorType(fromType) || hasTo && isColorType(toType)) 3 else 0
    }
    val isFloat = type == 0
    var holder: PropertyValuesHolder? = null
    if (type == 2) {
        val fromString = array.getString(fromId)
        val toString = array.getString(toId)
        val fromNodes = XmlResourceCompat.createNodesFromPathData(fromString)
        val toNodes = XmlResourceCompat.createNodesFromPathData(toString)
        // Path data needs both ends to morph. With only one end present, the holder gets that
        // single value.
        if (fromNodes != null || toNodes != null) {
            if (fromNodes != null) {
                val evaluator = PathDataEvaluator()
                if (toNodes != null) {
                    // Path morphing needs matching node lists; a mismatch fails inflation.
                    if (!XmlResourceCompat.canMorph(fromNodes, toNodes)) {
                        throw InflateException(" Can't morph from $fromString to $toString")
                    }
                    holder = PropertyValuesHolder.ofObject(propertyName, evaluator, fromNodes, toNodes)
                } else {
                    holder = PropertyValuesHolder.ofObject(propertyName, evaluator, fromNodes)
                }
            } else if (toNodes != null) {
                holder = PropertyValuesHolder.ofObject(propertyName, PathDataEvaluator(), toNodes)
            }
        }
    } else {
        val evaluator = if (type == 3) ColorEvaluator.INSTANCE else null
        if (isFloat) {
            if (hasFrom) {
                // Type 5 values go through getDimension, which scales units to pixels; other
                // values are read as plain floats.
                val from = if (fromType == 5) array.getDimension(fromId, 0.0f) else array.getFloat(fromId, 0.0f)
                holder = if (hasTo) {
                    PropertyValuesHolder.ofFloat(
                        propertyName, from,
                        if (toType == 5) array.getDimension(toId, 0.0f) else array.getFloat(toId, 0.0f)
                    )
                } else {
                    PropertyValuesHolder.ofFloat(propertyName, from)
                }
            } else {
                holder = PropertyValuesHolder.ofFloat(
                    propertyName,
                    if (toType == 5) array.getDimension(toId, 0.0f) else array.getFloat(toId, 0.0f)
                )
            }
        } else if (hasFrom) {
            val from = if (fromType == 5) {
                array.getDimension(fromId, 0.0f).toInt()
            } else if (isColorType(fromType)) {
                array.getColor(fromId, 0)
            } else {
                array.getInt(fromId, 0)
            }
            holder = if (hasTo) {
                PropertyValuesHolder.ofInt(
                    propertyName, from,
                    if (toType == 5) array.getDimension(toId, 0.0f).toInt()
                    else if (isColorType(toType)) array.getColor(toId, 0) else array.getInt(toId, 0)
                )
            } else {
                PropertyValuesHolder.ofInt(propertyName, from)
            }
        } else if (hasTo) {
            holder = PropertyValuesHolder.ofInt(
                propertyName,
                if (toType == 5) array.getDimension(toId, 0.0f).toInt()
                else if (isColorType(toType)) array.getColor(toId, 0) else array.getInt(toId, 0)
            )
        }
        // Only type 3 sets an evaluator, so ints and floats use the default interpolation.
        if (holder != null && evaluator != null) {
            holder.setEvaluator(evaluator)
        }
    }
    return holder
}

fun buildArguments(table: String, values: List<Any?>): String {
    val sb = StringBuilder()
    sb.append("CREATE TABLE")
    sb.append(" ")
    sb.append(table)
    sb.append(" (")
    var i = 0
    while (i < values.size) {
        val field = values[i]
        sb.append((field as ColumnDefinition).toSql())
        sb.append(",")
        i++
    }
    // Removes the comma after the last definition.
    sb.setLength(sb.length - 1)
    sb.append(")")
    return sb.toString()
}

fun lowerLeadingUpperCase(value: String, start: Int): String? {
    val len = value.length
    if (len == start) return null
    val c = value[start]
    val lower = Character.toLowerCase(c)
    if (c == lower) return value.substring(start)
    val sb = StringBuilder(len - start)
    sb.append(lower)
    var i = start
    // Lowercases the whole leading run of capitals: "getURLValue" from 3 gives "urlvalue", and
    // "getURL" gives "url".
    while (++i < len) {
        val ch = value[i]
        val lowerCh = Character.toLowerCase(ch)
        if (ch == lowerCh) {
            sb.append(value, i, len)
            break
        }
        sb.append(lowerCh)
    }
    return sb.toString()
}

/**
 * Defaults: media time 0, stream type 3, empty tag and queue edit type 0.
 */
fun createPlayMessage(startInstantly: Boolean, position: Int): Message =
    createPlayMessage(startInstantly, position, 0, 3, "", 0)

fun createPlayMessage(
    startInstantly: Boolean,
    position: Int,
    mediaTime: Int,
    streamType: Int,
    tag: String,
    queueEditType: Int
): Message {
    val bundle = Bundle(4)
    bundle.putBoolean("start_instantly", startInstantly)
    bundle.putInt("position", position)
    bundle.putInt("media_time", mediaTime)
    bundle.putInt("stream_type", streamType)
    bundle.putString("tag", tag)
    bundle.putInt("queue_edit_type", queueEditType)
    // The what code 100 marks this as a play message to its handler.
    val message = Message.obtain(null, 100)
    message.data = bundle
    return message
}

fun createUserRightsMessage(policy: UserRightsPolicy): Message {
    val bundle = Bundle(1)
    bundle.putParcelable("user_rights_policy", policy)
    val message = Message.obtain(null, 300)
    message.data = bundle
    return message
}

// Inflates the animator elements below the parser's current depth, adding them to the parent set if given
@Throws(IOException::class, XmlPullParserException::class)
fun createAnimatorFromXml(
    context: Context,
    resources: Resources,
    theme: Resources.Theme?,
    parser: XmlPullParser,
    attrs: AttributeSet,
    parent: AnimatorSet?,
    sequenceOrdering: Int,
    pixelSize: Float
): Animator? {
    val depth = parser.depth
    var animator: Animator? = null
    var childAnimators: ArrayList<Animator?>? = null
    while (true) {
        val type = parser.next()
        // The element ends at the first end tag at or above the starting depth, or at end of
        // document. The children collected so far are then attached to the parent.
        if (type == XmlPullParser.END_TAG && parser.depth <= depth || type == XmlPullParser.END_DOCUMENT) {
            if (parent != null && childAnimators != null) {
                val animators = arrayOfNulls<Animator>(childAnimators.size)
                var index = 0
                for (child in childAnimators) {
                    animators[index] = child
                    index++
                }
                // Ordering 0 plays the children together; any other value plays them in sequence.
                if (sequenceOrdering == 0) {
                    parent.playTogether(*animators)
                } else {
                    parent.playSequentially(*animators)
                }
            }
            return animator
        }
        if (type != XmlPullParser.START_TAG) {
            continue
        }
        val name = parser.name
        var isHolderList = false
        if (name == "objectAnimator") {
            val objectAnimator = ObjectAnimator()
            loadAnimator(context, resources, theme, attrs, objectAnimator, pixelSize, parser)
            animator = objectAnimator
        } else if (name == "animator") {
            animator = loadAnimator(context, resources, theme, attrs, null, pixelSize, parser)
        } else if (name == "set") {
            val set = AnimatorSet()
            val array = XmlResourceCompat.obtainAttributes(resources, theme, attrs, AnimatorAttrs.ANIMATOR_SET)
            // A nested set recurses with itself as parent, so its children are attached to it and
            // not to this level.
            createAnimatorFromXml(
                context, resources, theme, parser, attrs, set,
                XmlResourceCompat.getNamedInt(array, parser, "ordering", 0, 0), pixelSize
            )
            array.recycle()
            animator = set
        } else if (name == "propertyValuesHolder") {
            val holderAttrs = Xml.asAttributeSet(parser)
            var holders: ArrayList<PropertyValuesHolder>? = null
            // Consumes consecutive propertyValuesHolder elements until the enclosing end tag.
            while (true) {
                val eventType = parser.eventType
                if (eventType == XmlPullParser.END_TAG || eventType == XmlPullParser.END_DOCUMENT) {
                    break
                }
                if (eventType != XmlPullParser.START_TAG) {
                    parser.next()
                    continue
                }
                if (parser.name == "propertyValuesHolder") {
                    val array = XmlResourceCompat.obtainAttributes(
                        resources, theme, holderAttrs, AnimatorAttrs.PROPERTY_VALUES_HOLDER
                    )
                    val propertyName = XmlResourceCompat.getNamedString(array, parser, "propertyName", 3)
                    val valueType = XmlResourceCompat.getNamedInt(array, parser, "valueType", 2, 4)
                    var keyframes: ArrayList<Keyframe>? = null
                    var keyframeType = valueType
                    while (true) {
                        val next = parser.next()
                        // Keyframes are read until the first end tag, which closes this holder.
                        if (next == XmlPullParser.END_TAG || next == XmlPullParser.END_DOCUMENT) {
                            break
                        }
                        if (parser.name == "keyframe") {
                            // Value type 4 means infer it from the first keyframe: a color value
                            // gives 3, anything else 0. The result then holds for every later
                            // keyframe of this holder.
                            if (keyframeType == 4) {
                                val typeArray = XmlResourceCompat.obtainAttributes(
                                    resources, theme, Xml.asAttributeSet(parser), AnimatorAttrs.KEYFRAME
                                )
                                val value = XmlResourceCompat.peekNamedValue(typeArray, parser, "value", 0)
                                keyframeType = if (value != null && isColorType(value.type)) 3 else 0
                                typeArray.recycle()
                            }
                            val keyframeArray = XmlResourceCompat.obtainAttributes(
                                resources, theme, Xml.asAttributeSet(parser), AnimatorAttrs.KEYFRAME
                            )
                            val fraction = XmlResourceCompat.getNamedFloat(keyframeArray, parser, "fraction", 3, -1.0f)
                            val value = XmlResourceCompat.peekNamedValue(keyframeArray, parser, "value", 0)
                            val hasValue = value != null
                            // Inference still runs per keyframe here only while keyframeType is 4,
                            // which the block above has already replaced.
                            val frameType = if (keyframeType == 4) {
                                if (hasValue && isColorType(value!!.type)) 3 else 0
                            } else {
                                keyframeType
                            }
                            val keyframe: Keyframe? = if (hasValue) {
                                if (frameType != 0) {
                                    if (frameType != 1 && frameType != 3) {
                                        null
                                    } else {
                                        Keyframe.ofInt(
                                            fraction,
                                            XmlResourceCompat.getNamedInt(keyframeArray, parser, "value", 0, 0)
                                        )
                                    }
                                } else {
                                    Keyframe.ofFloat(
                                        fraction,
                                        XmlResourceCompat.getNamedFloat(keyframeArray, parser, "value", 0, 0.0f)
                                    )
                                }
                            } else {
                                // A keyframe without a value keeps only its fraction and its int
                                // or float kind.
                                if (frameType == 0) Keyframe.ofFloat(fraction) else Keyframe.ofInt(fraction)
                            }
                            val interpolatorId =
                                XmlResourceCompat.getNamedResourceId(keyframeArray, parser, "interpolator", 1, 0)
                            if (interpolatorId > 0) {
                                keyframe!!.interpolator = loadInterpolator(context, interpolatorId)
                            }
                            keyframeArray.recycle()
                            if (keyframe != null) {
                                if (keyframes == null) {
                                    keyframes = ArrayList()
                                }
                                keyframes.add(keyframe)
                            }
                            parser.next()
                        }
                    }
                    var holder: PropertyValuesHolder? = null
                    val frames = keyframes
                    // Keyframes take precedence; valueFrom/valueTo are read only when no keyframe
                    // was parsed.
                    if (frames != null && frames.size > 0) {
                        val first = frames[0]
                        val last = frames[frames.size - 1]
                        val lastFraction = last.fraction
                        // Makes the keyframes reach 1.0. An unset last fraction (below zero) is
                        // moved to 1.0; a set one below 1.0, say 0.8, gets an extra value-less
                        // keyframe appended at 1.0.
                        if (lastFraction < 1.0f) {
                            if (lastFraction < 0.0f) {
                                last.fraction = 1.0f
                            } else {
                                frames.add(frames.size, createNewKeyframe(last, 1.0f))
                            }
                        }
                        val firstFraction = first.fraction
                        // Makes the keyframes start at 0.0 in the same way: an unset first
                        // fraction becomes 0.0, and a set one above zero gets a value-less
                        // keyframe inserted before it.
                        if (firstFraction != 0.0f) {
                            if (firstFraction < 0.0f) {
                                first.fraction = 0.0f
                            } else {
                                frames.add(0, createNewKeyframe(first, 0.0f))
                            }
                        }
                        val keyframeArray = frames.toTypedArray()
                        val size = keyframeArray.size
                        // Spreads keyframes without a fraction evenly between their neighbours
                        for (i in 0 until size) {
                            val keyframe = keyframeArray[i]
                            if (keyframe.fraction < 0.0f) {
                                if (i == 0) {
                                    keyframe.fraction = 0.0f
                                } else {
                                    val lastIndex = size - 1
                                    if (i == lastIndex) {
                                        keyframe.fraction = 1.0f
                                    } else {
                                        var end = i
                                        var j = i + 1
                                        // Finds the last index of the run of unset fractions; the
                                        // scan stops before the last keyframe, which by now is
                                        // always set.
                                        while (j < lastIndex && !(keyframeArray[j].fraction >= 0.0f)) {
                                            end = j
                                            j++
                                        }
                                        // Spreads the known span evenly over the unset run. With
                                        // fractions [0, -1, -1, 0.9], i=1 and end=2, so gap = (0.9
                                        // - 0) / 3 = 0.3 and the run becomes 0.3 and 0.6.
                                        val gap = (keyframeArray[end + 1].fraction -
                                            keyframeArray[i - 1].fraction) / (end - i + 2)
                                        for (k in i..end) {
                                            keyframeArray[k].fraction = keyframeArray[k - 1].fraction + gap
                                        }
                                    }
                                }
                            }
                        }
                        holder = PropertyValuesHolder.ofKeyframe(propertyName, *keyframeArray)
                        // Color keyframes hold packed ints, so they need the color evaluator
                        // rather than plain int interpolation.
                        if (keyframeType == 3) {
                            holder.setEvaluator(ColorEvaluator.getInstance())
                        }
                    }
                    if (holder == null) {
                        holder = createPropertyValuesHolder(array, valueType, 0, 1, propertyName)
                    }
                    if (holder != null) {
                        if (holders == null) {
                            holders = ArrayList()
                        }
                        holders.add(holder)
                    }
                    array.recycle()
                }
                parser.next()
            }
            val holderArray = holders?.toTypedArray()
            // Holders are applied to the last animator parsed at this level, and only if it is a
            // ValueAnimator.
            if (holderArray != null && animator != null && animator is ValueAnimator) {
                animator.setValues(*holderArray)
            }
            isHolderList = true
        } else {
            throw RuntimeException("Unknown animator name: " + parser.name)
        }
        // Holder lists configure the current animator and are never added as children themselves.
        if (parent != null && !isHolderList) {
            if (childAnimators == null) {
                childAnimators = ArrayList()
            }
            childAnimators.add(animator)
        }
    }
}

fun getMediaMetadata(session: MediaSessionCompat): MediaMetadataCompat? =
    session.controller?.metadata

/**
 * Builds a value-less keyframe of the same kind as the sample, for padding the ends to 0 and 1.
 */
fun createNewKeyframe(sample: Keyframe, fraction: Float): Keyframe =
    if (sample.type == Float::class.javaPrimitiveType) {
        Keyframe.ofFloat(fraction)
    } else if (sample.type == Int::class.javaPrimitiveType) {
        Keyframe.ofInt(fraction)
    } else {
        Keyframe.ofObject(fraction)
    }

// Reads one animator element; path data is sampled into x/y values of at most 100 points
fun loadAnimator(
    context: Context,
    resources: Resources,
    theme: Resources.Theme?,
    attrs: AttributeSet,
    animator: ValueAnimator?,
    pixelSize: Float,
    parser: XmlPullParser
): ValueAnimator {
    val array = XmlResourceCompat.obtainAttributes(resources, theme, attrs, AnimatorAttrs.ANIMATOR)
    val propertyArray: TypedArray? =
        XmlResourceCompat.obtainAttributes(resources, theme, attrs, AnimatorAttrs.PROPERTY_ANIMATOR)
    // A null animator means the element was a plain "animator", so a ValueAnimator is created.
    val result = animator ?: ValueAnimator()
    val duration = XmlResourceCompat.getNamedInt(array, parser, "duration", 1, 300).toLong()
    var contourIndex = 0
    val startOffset = XmlResourceCompat.getNamedInt(array, parser, "startOffset", 2, 0).toLong()
    var valueType = XmlResourceCompat.getNamedInt(array, parser, "valueType", 7, 4)
    // Value holders come from the attributes only when both valueFrom and valueTo are present;
    // type 4 is resolved to color (3) or float (0) first.
    if (XmlResourceCompat.hasAttribute(parser, "valueFrom") && XmlResourceCompat.hasAttribute(parser, "valueTo")) {
        if (valueType == 4) {
            val fromValue = array.peekValue(5)
            val hasFrom = fromValue != null
            val fromType = if (hasFrom) fromValue!!.type else 0
            val toValue = array.peekValue(6)
            val hasTo = toValue != null
            val toType = if (hasTo) toValue!!.type else 0
            valueType = if (hasFrom && isColorType(fromType) || hasTo && isColorType(toType)) 3 else 0
        }
        val holder = createPropertyValuesHolder(array, valueType, 5, 6, "")
        if (holder != null) {
            result.setValues(holder)
        }
    }
    result.duration = duration
    result.startDelay = startOffset
    result.repeatCount = XmlResourceCompat.getNamedInt(array, parser, "repeatCount", 3, 0)
    result.repeatMode = XmlResourceCompat.getNamedInt(array, parser, "repeatMode", 4, 1)
    var interpolatorId = 0
    if (propertyArray != null) {
        val objectAnimator = result as ObjectAnimator
        val pathData = XmlResourceCompat.getNamedString(propertyArray, parser, "pathData", 1)
        if (pathData != null) {
            val propertyXName = XmlResourceCompat.getNamedString(propertyArray, parser, "propertyXName", 2)
            val propertyYName = XmlResourceCompat.getNamedString(propertyArray, parser, "propertyYName", 3)
            if (propertyXName == null && propertyYName == null) {
                throw InflateException(
                    propertyArray.positionDescription + " propertyXName or propertyYName is needed for PathData"
                )
            }
            val path = XmlResourceCompat.createPathFromPathData(pathData)
            // Sampling tolerance is half of pixelSize, so denser screens get more points up to the
            // cap.
            val error = 0.5f * pixelSize
            val measure = PathMeasure(path, false)
            val contourLengths = ArrayList<Float>()
            contourLengths.add(0.0f)
            // contourLengths holds cumulative starts. Contours of length 10 and 20 give [0, 10,
            // 30], so a distance of 12 maps to 2 along the second contour.
            var totalLength = 0.0f
            do {
                totalLength += measure.length
                contourLengths.add(totalLength)
            } while (measure.nextContour())
            val contourMeasure = PathMeasure(path, false)
            // One sample per half pixel of path length, capped at 100. With pixelSize 1 and a 30
            // px path, error is 0.5 and count = min(100, 61) = 61, so step = 30 / 60 = 0.5.
            val count = Math.min(100, (totalLength / error).toInt() + 1)
            val xValues = FloatArray(count)
            val yValues = FloatArray(count)
            val position = FloatArray(2)
            val step = totalLength / (count - 1)
            var index = 0
            var distance = 0.0f
            while (index < count) {
                // Subtracts the start of the current contour so getPosTan gets a distance within
                // that contour.
                contourMeasure.getPosTan(distance - contourLengths[contourIndex], position, null)
                xValues[index] = position[0]
                yValues[index] = position[1]
                distance += step
                val nextContour = contourIndex + 1
                // Moves to the next contour once the next sample passes its start; the first
                // PathMeasure only measured lengths, this second one walks the contours.
                if (nextContour < contourLengths.size && distance > contourLengths[nextContour]) {
                    contourMeasure.nextContour()
                    contourIndex = nextContour
                }
                index++
            }
            val xHolder = if (propertyXName != null) PropertyValuesHolder.ofFloat(propertyXName, *xValues) else null
            val yHolder = if (propertyYName != null) PropertyValuesHolder.ofFloat(propertyYName, *yValues) else null
            // Only the named axes get a holder; at least one is set, as checked above.
            if (xHolder == null) {
                objectAnimator.setValues(yHolder)
            } else if (yHolder == null) {
                objectAnimator.setValues(xHolder)
            } else {
                objectAnimator.setValues(xHolder, yHolder)
            }
        } else {
            objectAnimator.setPropertyName(XmlResourceCompat.getNamedString(propertyArray, parser, "propertyName", 0))
        }
    }
    // The interpolator is applied only when the attribute is present and resolves to a positive
    // resource id.
    if (XmlResourceCompat.hasAttribute(parser, "interpolator")) {
        interpolatorId = array.getResourceId(0, 0)
    }
    if (interpolatorId > 0) {
        result.interpolator = loadInterpolator(context, interpolatorId)
    }
    // Both typed arrays are recycled after all reads; none of their values may be read past this
    // point.
    array.recycle()
    propertyArray?.recycle()
    return result
}

/**
 * True only when every bit of the mask is set; a zero mask is always true.
 */
fun hasFlags(flags: Int, mask: Int): Boolean = (flags and mask) == mask

fun bitLength(value: Int): Int {
    var n = 0
    var v = value
    // 0 and negative values give 0; 5 (binary 101) gives 3.
    while (v > 0) { n++; v = v ushr 1 }
    return n
}

fun isValidSize(width: Int, height: Int): Boolean =
    width != Int.MIN_VALUE && height != Int.MIN_VALUE && width <= 512 &&
        height <= 384

// TypedValue types from TYPE_FIRST_COLOR_INT to TYPE_LAST_COLOR_INT
fun isColorType(type: Int): Boolean = type >= 28 && type <= 31
