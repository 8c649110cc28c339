/*
 * Collects small stateless helpers used across the app. Cursor readers treat a missing column
 * (index -1) or SQL NULL as null or a default, and the put*IfSet writers on ContentValues leave
 * out nulls unless told to keep them. Argument and state checks throw on failure. Jackson helpers
 * derive property names and walk arrays, image helpers probe headers with a list of Glide parsers,
 * and ExoPlayer-based readers check WAV, PSSH and Vorbis headers. The shown functions read no
 * shared state, but several build on one another: the case helpers feed the accessor-name
 * functions, and the put*IfSet writers feed fillTrackValues.
 */
@file:JvmMultifileClass
@file:JvmName("AppHelpers")

package app.util

import android.animation.Keyframe
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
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
import android.util.Log
import android.util.Pair
import android.view.KeyEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import app.api.url.RequestParams
import app.json.mapping.BooleanParser
import app.jukebox.track.TrackData
import app.download.cache.ColumnDefinition
import app.util2.StringUtils
import app.util2.Memoizer
import app.util2.Result
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import com.garlemex.deezer360.R
import com.fasterxml.jackson.core.JsonParseException
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.fasterxml.jackson.databind.JsonNode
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
import java.util.Comparator
import java.util.Date
import java.util.UUID

var cachedMethod: Method? = null

var cachedMethodFetched: Boolean = false

/**
 * Hands this function to Memoizer and returns it typed as the same one-argument function; the
 * generic parameters of that cast are unchecked.
 */
@Suppress("UNCHECKED_CAST")
fun <T, R> ((T) -> R).memoizeLast(): (T) -> R = Memoizer(this) as (T) -> R

/**
 * Looks the service up by the literal name "connectivity", the value of
 * Context.CONNECTIVITY_SERVICE, and gives null when the service is absent or no network is active.
 */
fun getActiveNetworkInfo(context: Context): NetworkInfo? {
    val connectivityManager = context.getSystemService("connectivity") as ConnectivityManager?
    return connectivityManager?.activeNetworkInfo
}

// Interleaves the characters of two strings whose lengths differ by at most one
fun interleace(s1: String, s2: String): String {
    // diff must be 0 or 1, so s1 is the equal or the one-longer string; e.g. "ace" and "bd" give
    // "abcde", while "ab" with "abc" throws.
    val diff = s1.length - s2.length
    if (diff < 0 || diff > 1) throw IllegalArgumentException("Invalid input received")
    val sb = StringBuilder(s1.length + s2.length)
    for (i in 0 until s1.length) {
        sb.append(s1[i])
        // When s1 is one longer, the last pass has no s2 character to add.
        if (s2.length > i) sb.append(s2[i])
    }
    return sb.toString()
}

/**
 * Uses the system display density, not the density of a given context, and truncates toward zero;
 * e.g. 3 dp at density 2.625 is 7.875 and gives 7 px.
 */
fun dpToPx(dp: Int): Int =
    (dp * Resources.getSystem().displayMetrics.density).toInt()

/**
 * Index -1 is what Cursor.getColumnIndex returns for an unknown column, so every cursor reader
 * below treats an absent column like SQL NULL.
 */
fun getLongValueOrNull(cursor: Cursor, columnIndex: Int): Long? =
    if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
        cursor.getLong(columnIndex)
    } else {
        null
    }

/**
 * A type with no slash makes getMimeTypeTopLevel throw IllegalArgumentException.
 */
fun isAudioMimeType(mimeType: String): Boolean =
    getMimeTypeTopLevel(mimeType) == "audio"

/**
 * Null and "-1" are undefined, "3" to "6" have their own names, and any other string, such as "0"
 * or "abc", counts as a song.
 */
fun trackTypeName(type: String?): String {
    if (type != null && "-1" != type) {
        if ("3" == type) return "talk"
        if ("4" == type) return "external"
        if ("5" == type) return "livestream"
        if ("6" == type) return "live"
        return "song"
    }
    return "undefined"
}

/**
 * Both an absent column and NULL read as 0, so a stored 0 cannot be told apart from a missing
 * value.
 */
fun getLongOrZero(cursor: Cursor, columnIndex: Int): Long =
    if (columnIndex != -1 && !cursor.isNull(columnIndex)) cursor.getLong(columnIndex) else 0L

fun getStringOrNull(cursor: Cursor, columnIndex: Int): String? =
    if (columnIndex != -1 && !cursor.isNull(columnIndex)) cursor.getString(columnIndex) else null

/**
 * Keeps the part before the first slash, e.g. "audio/mpeg" gives "audio"; a leading slash gives an
 * empty string.
 */
fun getMimeTypeTopLevel(mimeType: String): String {
    val slash = mimeType.indexOf('/')
    if (slash == -1) throw IllegalArgumentException("Invalid mime type: $mimeType")
    return mimeType.substring(0, slash)
}

fun getBooleanOrFalse(cursor: Cursor, columnIndex: Int): Boolean =
    getBooleanOrDefault(cursor, columnIndex, false)

fun checkArgumentMsg(condition: Boolean, message: String) {
    if (!condition) throw IllegalArgumentException(message)
}

/**
 * Matches only a whole path segment equal to "video", so "/media/video/1" matches but "/videos/1"
 * does not.
 */
fun isVideoUri(uri: Uri): Boolean = uri.pathSegments.contains("video")

/**
 * Throws IllegalArgumentException, unlike checkNotNullWithMessage, which throws
 * NullPointerException.
 */
fun checkArgumentNotNull(value: Any?, message: String) {
    checkArgumentMsg(value != null, message)
}

/**
 * Every parser reads the same marked stream, and the finally block rewinds it before the next
 * parser runs, so each parser sees the header from its first byte; the first answer that is not
 * UNKNOWN wins.
 */
fun getImageTypeOf(parsers: List<ImageHeaderParser>, byteStream: InputStream?, byteArrayPool: ArrayPool): ImageHeaderParser.ImageType {
    if (byteStream == null) return ImageHeaderParser.ImageType.UNKNOWN
    // A stream without mark support is wrapped in a buffered stream whose buffer comes from the
    // pool, because reset is needed between parsers.
    var bis: InputStream = if (byteStream.markSupported()) byteStream else
        RecyclableBufferedInputStream(byteStream, byteArrayPool)
    // The 5 MiB mark limit bounds how far a parser may read while reset still returns to the
    // start.
    bis.mark(5 * 1024 * 1024)
    for (parser in parsers) {
        try {
            val type = parser.getType(bis)
            if (type != ImageHeaderParser.ImageType.UNKNOWN) return type
        } finally {
            bis.reset()
        }
    }
    return ImageHeaderParser.ImageType.UNKNOWN
}

/**
 * Both an absent column and NULL read as 0.
 */
fun getIntegerOrZero(cursor: Cursor, columnIndex: Int): Int = getIntOrDefault(cursor, columnIndex, 0)

/**
 * Skips both null and "", so no key with an empty value is added; the builder is returned for
 * chaining.
 */
fun HttpUrl.Builder.addQueryParameterIfNotEmpty(key: String, value: String?): HttpUrl.Builder {
    if (!(value == null || value.length == 0)) {
        addQueryParameter(key, value)
    }
    return this
}

// Copies the given top-level fields of the parser's current tree into a new object node
fun JsonParser.extractNodes(keys: Iterable<String>): ObjectNode {
    // Reads the whole current value as a tree, which moves the parser past it, then copies only
    // the listed keys. Keys missing from the tree are left out, while a key holding JSON null is
    // copied as a null node.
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

/**
 * Unknown, null and empty names all fall back to 0, which is also the code for "cover".
 */
fun resolveCategoryId(name: String?): Int {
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

/**
 * Every tag passed to logInfo, logDebug, logDebugArgs and logError goes through this prefix.
 */
fun withTransportPrefix(string: String): String = "TransportRuntime.$string"

fun getIntegerValue(cursor: Cursor, columnIndex: Int): Int? =
    if (columnIndex != -1 && !cursor.isNull(columnIndex)) cursor.getInt(columnIndex) else null

// Property name of a "get" accessor; null for the proxy callbacks of cglib and Groovy's meta class
fun regularGetterName(method: AnnotatedMethod, name: String, stdNaming: Boolean): String? {
    // Names without "get" give null. Otherwise the text after the three-letter prefix becomes the
    // property name, e.g. "getUserName" gives "userName" in either naming mode.
    if (name.startsWith("get")) {
        if ("getCallbacks" == name) {
            val rawType = method.rawType
            var isCglibCallbacks = true
            var packageName: String? = null
            // The callbacks getter is dropped only when it returns an array whose component class
            // sits in a package containing ".cglib" and starting with one of the three cglib
            // roots. If any step fails, the flag is cleared and the name is handled as an ordinary
            // getter.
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
            // The meta class getter is dropped only when it returns a non-array class from a
            // package starting with "groovy.lang".
            if (rawType == null || rawType.isArray ||
                ClassUtil.getPackageName(rawType).also { packageName = it } == null ||
                !packageName!!.startsWith("groovy.lang")
            ) {
                isGroovyMetaClass = false
            }
            if (isGroovyMetaClass) return null
        }
        // stdNaming lowers only the first letter and keeps acronyms, so "getURL" gives "URL"; the
        // other mode lowers the whole leading capital run and gives "url". A bare "get" gives
        // null.
        return if (stdNaming) lowerFirstCharAt(name, 3) else lowerLeadingUpperCase(name, 3)
    }
    return null
}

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
    // Compares the main looper with the caller's looper; a thread without a looper has null here
    // and passes, so any background thread is accepted.
    checkArgumentMsg(Looper.getMainLooper() != Looper.myLooper(), message)
}

fun logInfo(tag: String, message: String) {
    Log.i(withTransportPrefix(tag), message)
}

/**
 * Opens the companion app when it is installed and enabled; otherwise opens its store page through
 * ACTION_VIEW.
 */
fun showSonyApp(context: Context) {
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

fun checkArgumentNonZero(code: Int, message: String) {
    checkArgumentMsg(code != 0, message)
}

/**
 * Throws with no message; peekWavHeader uses it to check the size of the fmt chunk.
 */
fun checkState(condition: Boolean) {
    if (!condition) throw IllegalStateException()
}

fun loadInterpolator(context: Context, resourceId: Int): Interpolator {
    val sdkInt = Build.VERSION.SDK_INT
    // AnimationUtils throws Resources.NotFoundException when the id does not name an interpolator
    // resource.
    return AnimationUtils.loadInterpolator(context, resourceId)
}

// Text from the given index up to the next '/' or the end
fun segmentAt(start: Int, value: String): String {
    // E.g. start 1 in "/abc/def" gives "abc". A start that points at '/' or equals the length
    // gives an empty string.
    var end = start
    while (end < value.length && value[end] != '/') {
        end++
    }
    return value.substring(start, end)
}

/**
 * Prefers hash and falls back to label when hash is null or empty.
 */
fun TrackData.getDisplayTitle(): String =
    if (TextUtils.isEmpty(hash)) label else hash

fun getFloatOrNull(cursor: Cursor, columnIndex: Int): Float? =
    if (columnIndex != -1 && !cursor.isNull(columnIndex)) cursor.getFloat(columnIndex) else null

/**
 * Takes the method's own name rather than a passed one. E.g. prefix "with" on "withName" gives
 * "name", and a name equal to the prefix gives null.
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

/**
 * The column holds epoch milliseconds, the same form putDateIfSet writes.
 */
fun getDateValue(cursor: Cursor, columnIndex: Int): Date? =
    if (columnIndex != -1 && !cursor.isNull(columnIndex)) Date(cursor.getLong(columnIndex)) else null

fun lowerFirstCharAt(value: String, start: Int): String? {
    val len = value.length
    // Nothing follows the prefix, so there is no property name.
    if (len == start) return null
    val c = value[start]
    val lower = c.lowercaseChar()
    // A character that is already lowercase leaves the rest unchanged from start.
    if (c == lower) return value.substring(start)
    // Two leading capitals are taken as an acronym and left untouched, e.g. "URL" stays "URL"
    // while "Name" becomes "name".
    if (start + 1 < len && value[start + 1].isUpperCase()) return value.substring(start)
    val sb = StringBuilder(len - start)
    sb.append(lower)
    sb.append(value, start + 1, len)
    return sb.toString()
}

fun TrackData.getCoverTypeCode(): Int {
    // The checks run in order: the albumTitle marker beats readable, and readable beats sponsored;
    // e.g. a readable sponsored track gives 3, and a track with none of these gives 0.
    if (TextUtils.equals(albumTitle, "track_cover_url")) return 9
    if (isReadable) return 3
    return if (isSponsored) 5 else 0
}

// Waits until the started thread has prepared its looper
fun awaitLooper(thread: HandlerThread): Looper {
    // A thread that has not been started can never set its looper, so waiting on it would never
    // end.
    if (!thread.isAlive) {
        throw IllegalStateException("Can't get the looper of a non started HandlerThread")
    }
    // Holds the thread's own monitor, which HandlerThread.run notifies after creating its looper,
    // so the wakeup cannot slip in between the null check and wait.
    synchronized(thread) {
        while (thread.looper == null) {
            // An interrupt is swallowed and the loop waits again, so the call returns only once
            // the looper exists.
            try {
                (thread as java.lang.Object).wait()
            } catch (e: InterruptedException) {
            }
        }
    }
    return thread.looper
}

/**
 * Only content URIs whose authority is MediaStore.AUTHORITY ("media") pass; a file URI to the same
 * media does not.
 */
fun isMediaStoreUri(uri: Uri?): Boolean =
    uri != null && ContentResolver.SCHEME_CONTENT == uri.getScheme() &&
        MediaStore.AUTHORITY == uri.getAuthority()

/**
 * Returns the enabled flag of the installed package, so an installed but disabled app counts as
 * not installed. A missing package prints its stack trace and gives false.
 */
fun isAppInstalled(context: Context, packageName: String): Boolean {
    val pm = context.packageManager
    return try {
        pm.getPackageInfo(packageName, 0).applicationInfo!!.enabled
    } catch (ignored: PackageManager.NameNotFoundException) {
        ignored.printStackTrace()
        false
    }
}

fun getPlayerIntent(context: Context): Intent {
    // The action is the package name followed by ".GO_TO_PLAYER". NEW_TASK lets it start from a
    // context that is not an activity.
    val intent = Intent(context.getPackageName() + ".GO_TO_PLAYER")
    intent.addCategory(Intent.CATEGORY_DEFAULT)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    return intent
}

// Walks the cause chain for the first throwable of the given type
fun <T : Throwable> findCause(error: Throwable?, type: Class<T>): T? {
    if (error == null) return null
    // The error itself is checked before its causes, so a matching top-level error is returned;
    // the recursion ends at a null cause.
    if (type.isAssignableFrom(error.javaClass)) {
        return type.cast(error)
    }
    return findCause(error.cause, type)
}

/**
 * An unknown column name gives index -1 and therefore null.
 */
fun getStringByColumn(cursor: Cursor, columnName: String): String? {
    return getStringOrNull(cursor, cursor.getColumnIndex(columnName))
}

// Inserts the item into the sorted part of the array that ends at the given free slot
fun <T> insertSorted(array: Array<T>, item: T, comparator: Comparator<T>, freeIndex: Int): Array<T> {
    var index = freeIndex
    // freeIndex must lie inside the array and point at a null slot, the first one after the sorted
    // run.
    if (index >= array.size || array[index] != null) {
        throw ArrayIndexOutOfBoundsException("The provided next free position for the array was invalid.")
    }
    // Shifts each larger element one slot right until it meets one that is not greater. Stopping
    // on <= keeps equal elements ahead of the new item. E.g. [1, 3, 5, null] with 4 at free index
    // 3 moves 5 to slot 3 and puts 4 in slot 2, giving [1, 3, 4, 5].
    while (index > 0) {
        val previous = index - 1
        if (comparator.compare(array[previous], item) <= 0) {
            break
        }
        array[index] = array[previous]
        index--
    }
    array[index] = item
    return array
}

fun InputStream.toByteArray(): ByteArray {
    val output = ByteArrayOutputStream()
    val buffer = ByteArray(1024)
    val bytes: ByteArray
    try {
        while (true) {
            val read = read(buffer)
            // read returns -1 at the end of the stream; a count of 0 also ends the loop.
            if (read <= 0) {
                break
            }
            output.write(buffer, 0, read)
        }
        bytes = output.toByteArray()
    } finally {
        // The stream is closed even when reading throws, so the caller cannot reuse it afterwards.
        StringUtils.closeQuietly(this)
    }
    return bytes
}

fun isNullOrEmptyText(text: CharSequence?): Boolean = text == null || text.length == 0

// Hands each element of the JSON array at the parser to the item parser; unhandled elements are skipped
fun parseArray(parser: JsonParser, itemParser: BooleanParser) {
    var currentToken = parser.currentToken
    // Accepts a parser placed before the value, on a field name, or on the array start: a null
    // current token is advanced once, and a field name is stepped over to its value.
    if (currentToken == null) {
        currentToken = parser.nextToken()
    }
    if ((if (currentToken == JsonToken.FIELD_NAME) parser.nextToken() else currentToken) != JsonToken.START_ARRAY) {
        throw JsonParseException("Cannot find an array here", parser.currentLocation)
    }
    // Moves to the first element; an empty array stops at END_ARRAY at once.
    var token = parser.nextToken()
    while (token != null && token != JsonToken.END_ARRAY) {
        // When the item parser answers false, the element's children are skipped so the next step
        // lands on the next element; skipChildren leaves a scalar as it is.
        if (!itemParser.readBoolean(parser)) {
            parser.skipChildren()
        }
        // nextValue steps over field names and lands on the next element or END_ARRAY; a null
        // token at the end of input also stops the loop.
        token = parser.nextValue()
    }
}

fun logDebug(tag: String, format: String, arg: Any?) {
    // The message is formatted before Log.d is called, so the formatting cost is paid even when
    // debug output is filtered.
    Log.d(withTransportPrefix(tag), String.format(format, arg))
}

fun equalsSafe(a: Any?, b: Any?): Boolean = a == b // kotlin == is null-safe

fun checkArgumentFlag(condition: Boolean) {
    if (!condition) throw IllegalArgumentException()
}

/**
 * TextUtils.isEmpty covers both null and "", so the !! cannot fail.
 */
fun requireNotEmpty(str: String?): String =
    if (!TextUtils.isEmpty(str)) str!! else throw IllegalArgumentException("Must not be null or empty")

fun logDebugArgs(tag: String, format: String, vararg args: Any?) {
    Log.d(withTransportPrefix(tag), format.format(*args))
}

fun ContentValues.putBooleanIfSet(key: String, value: Boolean?, includeNull: Boolean) {
    // With includeNull true, a null is written as an explicit NULL, which clears the column on
    // update. With false the key is left out and the column keeps its value. The other put*IfSet
    // writers follow the same rule.
    if (includeNull || value != null) {
        put(key, value)
    }
}

@Throws(IOException::class)
fun File.getOrCreateSubDirectory(name: String): File {
    if (!this.isDirectory) throw IOException("Source Directory : ${this.name} is not a directory.")
    val subDir = File(this, name)
    // Any existing entry of that name is returned without further checks; only a missing one is
    // created, and mkdir creates just one level.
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

/**
 * Gives the success value, or the given default for any failure; the error itself is dropped.
 */
@Suppress("UNCHECKED_CAST")
fun <V, F : Throwable> Result<out V, out F>.getOrDefault(default: V): V = when (this) {
    is Result.Success -> value as V
    is Result.Failure -> default
}

fun createMediaButtonIntent(context: Context, keyCode: Int): PendingIntent {
    // The key code doubles as the request code, so each key gets its own PendingIntent rather than
    // all keys sharing one. Only a key-down event is sent, and setPackage limits receivers to this
    // app.
    val intent = Intent(Intent.ACTION_MEDIA_BUTTON).apply {
        setPackage(context.packageName)
        putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
        putExtra("is_triggered_by_widget", true)
    }
    return PendingIntent.getBroadcast(context, keyCode, intent, 0)
}

// Reads the format chunk of a RIFF/WAVE header; null when the stream is no supported WAV
fun peekWavHeader(input: ExtractorInput?): WavHeader? {
    if (input == null) {
        throw NullPointerException()
    }
    // One 16-byte scratch buffer serves the 8-byte chunk headers, the 4-byte form type and the
    // 16-byte fmt body.
    val scratch = ParsableByteArray(16)
    // Only peeks and never reads, so the input's read position is unchanged when this returns.
    if (peekChunkHeader(input, scratch).first != Util.getIntegerCodeForString("RIFF")) {
        return null
    }
    val data = scratch.data
    // The cast throws ClassCastException for any other ExtractorInput implementation.
    val defaultInput = input as DefaultExtractorInput
    // Peeks the four-byte form type that follows the RIFF chunk header.
    defaultInput.peekFully(data, 0, 4, false)
    scratch.setPosition(0)
    val riffFormat = scratch.readInt()
    if (riffFormat != Util.getIntegerCodeForString("WAVE")) {
        Log.e("WavHeaderReader", "Unsupported RIFF format: $riffFormat")
        return null
    }
    var chunkHeader = peekChunkHeader(input, scratch)
    // Skips each chunk before "fmt " by its declared size, e.g. a 26-byte LIST chunk moves the
    // peek position 26 bytes past its 8-byte header. Running out of input makes peekFully throw
    // EOFException.
    while (chunkHeader.first != Util.getIntegerCodeForString("fmt ")) {
        defaultInput.advancePeekPosition(chunkHeader.second.toInt(), false)
        chunkHeader = peekChunkHeader(input, scratch)
    }
    // The fmt body must hold at least the 16 bytes read below; a shorter one throws
    // IllegalStateException.
    checkState(chunkHeader.second >= 16L)
    defaultInput.peekFully(scratch.data, 0, 16, false)
    scratch.setPosition(0)
    val type = scratch.readLittleEndianUnsignedShort()
    val numChannels = scratch.readLittleEndianUnsignedShort()
    val sampleRateHz = scratch.readLittleEndianUnsignedIntToInt()
    val averageBytesPerSecond = scratch.readLittleEndianUnsignedIntToInt()
    val blockAlignment = scratch.readLittleEndianUnsignedShort()
    val bitsPerSample = scratch.readLittleEndianUnsignedShort()
    // E.g. 2 channels of 16-bit samples need 2 * 16 / 8 = 4 bytes per block. A different stored
    // value throws ParserException instead of returning null.
    val expectedBlockAlignment = numChannels * bitsPerSample / 8
    if (blockAlignment != expectedBlockAlignment) {
        throw ParserException("Expected block alignment: $expectedBlockAlignment; got: $blockAlignment")
    }
    val encoding = Util.getPcmEncoding(bitsPerSample)
    // 0 marks a bit depth that has no PCM encoding.
    if (encoding == 0) {
        Log.e("WavHeaderReader", "Unsupported WAV bit depth: $bitsPerSample")
        return null
    }
    // Type 1 is plain PCM and 65534 (0xFFFE) is WAVE_FORMAT_EXTENSIBLE; every other format type is
    // refused.
    if (type != 1 && type != 65534) {
        Log.e("WavHeaderReader", "Unsupported WAV format type: $type")
        return null
    }
    // Moves past any fmt bytes beyond the first 16, e.g. 2 more in an 18-byte chunk, so the next
    // peek starts at the following chunk.
    defaultInput.advancePeekPosition(chunkHeader.second.toInt() - 16, false)
    return WavHeader(numChannels, sampleRateHz, averageBytesPerSecond, blockAlignment, bitsPerSample, encoding)
}

// ExoPlayer 2's WavHeader and WavHeaderReader.ChunkHeader are package-private: the header fields and
// the chunk id and size are kept here.
class WavHeader(
    val numChannels: Int,
    val sampleRateHz: Int,
    val averageBytesPerSecond: Int,
    val blockAlignment: Int,
    val bitsPerSample: Int,
    val encoding: Int
)

/**
 * The chunk id is read big-endian so it compares with getIntegerCodeForString, while the size is
 * read little-endian as RIFF stores it; first holds the id and second the size.
 */
private fun peekChunkHeader(input: ExtractorInput, scratch: ParsableByteArray): Pair<Int, Long> {
    input.peekFully(scratch.data, 0, 8)
    scratch.setPosition(0)
    return Pair.create(scratch.readInt(), scratch.readLittleEndianUnsignedInt())
}

fun checkArgumentDetail(condition: Boolean, detail: Any?) {
    // A null detail becomes the message "null" through Kotlin's Any?.toString.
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
    // Only a boxed or primitive boolean return type qualifies, e.g. "isActive" returning boolean
    // gives "active", while the same name returning String gives null.
    if (name.startsWith("is")) {
        val rawType = method.rawType
        if (rawType == java.lang.Boolean::class.java || rawType == Boolean::class.javaPrimitiveType) {
            return if (stdNaming) lowerFirstCharAt(name, 2) else lowerLeadingUpperCase(name, 2)
        }
    }
    return null
}

/**
 * Codes not listed, such as 11, come back as "??? 11".
 */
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
    // Same probing as getImageTypeOf, but -1 stands for an unknown orientation and each parser
    // also gets the pool.
    if (byteStream == null) return -1
    var bis: InputStream = if (byteStream.markSupported()) byteStream
        else RecyclableBufferedInputStream(byteStream, byteArrayPool)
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
    // A null object passes.
    if (obj == null) return
    checkArgumentMsg(obj !is Context, message)
    val clazz: Class<*> = obj.javaClass
    // A non-static member class of a Context subclass, such as an inner class of an Activity,
    // holds its outer context and is rejected like the context itself. Static nested, anonymous
    // and local classes are not rejected by this check.
    val isContextInnerClass = clazz.isMemberClass && Context::class.java.isAssignableFrom(clazz.declaringClass) &&
        !Modifier.isStatic(clazz.modifiers)
    checkArgumentMsg(!isContextInnerClass, message)
}

fun isEmptyArray(arr: Array<*>?): Boolean {
    return arr == null || arr.isEmpty()
}

fun getBooleanValue(cursor: Cursor, columnIndex: Int): Boolean? =
    if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
        // Any non-zero stored integer reads as true, e.g. 2 and -1 both give true.
        cursor.getInt(columnIndex) != 0
    } else {
        null
    }

fun Request.alter(
    urlModifier: ((HttpUrl.Builder) -> HttpUrl.Builder)? = null,
    postBody: (() -> RequestBody)? = null
): Request {
    // With neither change the same request object is returned.
    if (urlModifier == null && postBody == null) {
        return this
    }
    val builder = newBuilder()
    if (urlModifier != null) {
        // The modifier receives a builder seeded with the current URL, so it only needs to add to
        // it.
        builder.url(urlModifier(url().newBuilder()).build())
    }
    if (postBody != null) {
        // Setting a body also switches the method to POST.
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

fun buildVersionString(prefix: String, version: String): String =
    "$prefix.${if ("1" == prefix) version.replace("-", "") else version}"

fun ContentValues.putIntegerIfSet(key: String, value: Int?, includeNull: Boolean) {
    if (includeNull || value != null) {
        put(key, value)
    }
}

fun parsePsshUuid(data: ByteArray): UUID? {
    val atom = ParsableByteArray(data)
    // A pssh box needs at least 32 bytes: an 8-byte header, 4 bytes of version and flags, a
    // 16-byte system id and a 4-byte data size.
    val result: Pair<UUID, ByteArray>? = if (atom.limit() < 32) null else {
        atom.setPosition(0)
        // The first int is the box size and must cover the whole array (bytesLeft after reading
        // it, plus its own 4 bytes); the next int must be the "pssh" type.
        if (atom.readInt() != atom.bytesLeft() + 4 || atom.readInt() != Util.getIntegerCodeForString("pssh")) {
            null
        } else {
            // The top byte of the full-box word is the version.
            val version = (atom.readInt() shr 24) and 0xFF
            if (version > 1) {
                Log.w("PsshAtomUtil", "Unsupported pssh version: " + version)
                null
            } else {
                val uuid = UUID(atom.readLong(), atom.readLong())
                if (version == 1) {
                    // Version 1 carries a key id count followed by that many 16-byte key ids,
                    // which are skipped.
                    atom.skipBytes(atom.readUnsignedIntToInt() * 16)
                }
                val dataSize = atom.readUnsignedIntToInt()
                // The data must fill the rest of the array exactly; otherwise the box counts as
                // malformed and gives null.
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
    // Only the system id UUID is returned; the copied data goes unused.
    return result.first
}

fun scaleBitmap(pool: BitmapPool?, bitmap: Bitmap, width: Int, height: Int): Bitmap {
    val config = bitmap.config!!
    // Takes a pooled bitmap of the target size and config when the pool has one, and creates a new
    // one otherwise.
    var scaled: Bitmap? = if (pool != null) pool.get(width, height, config) else null
    if (scaled == null) {
        scaled = Bitmap.createBitmap(width, height, config)
    }
    val scaleX = width.toFloat() / bitmap.width
    val scaleY = height.toFloat() / bitmap.height
    val canvas = Canvas(scaled!!)
    // Scales by the width and height ratios so the whole source fills the target, e.g. 200x100
    // into 100x100 gives 0.5 and 1.0 and squashes the width.
    canvas.scale(scaleX, scaleY)
    canvas.drawBitmap(bitmap, 0.0f, 0.0f, Paint())
    return scaled
}

fun ObjectNode.putDeviceInfo(device: RequestParams): ObjectNode {
    put("platform", device.platform)
    put("custo_version_id", device.custoVersionId)
    put("custo_partner", device.custoPartner)
    put("model", device.model)
    put("device_name", device.deviceName)
    put("device_os", device.deviceOsName)
    put("device_type", device.deviceTypeName)
    // The availability flag is written as the string "1" or "0", not as a JSON boolean; the node
    // is returned for chaining.
    put("google_play_services_availability", if (device.isGooglePlayServicesAvailable) "1" else "0")
    return this
}

// Checks the packet type byte and the "vorbis" signature that follows it
fun checkVorbisHeader(whichType: Int, data: ParsableByteArray, staynull: Boolean): Boolean {
    // With staynull true a mismatch returns false; with false it throws ParserException.
    if (data.readUnsignedByte() != whichType) {
        if (staynull) return false
        throw ParserException("expected header type " + Integer.toHexString(whichType))
    }
    // The && chain stops at the first wrong letter, so after a failure the read position depends
    // on how many bytes matched; on success it sits 7 bytes further on, past the type and
    // "vorbis".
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

fun ContentValues.putDateIfSet(key: String, value: Date?, includeNull: Boolean) {
    if (includeNull || value != null) {
        // Stores epoch milliseconds through putLongIfSet. A null date gets here only when
        // includeNull is true, so it is written as an explicit NULL.
        putLongIfSet(key, value?.time, includeNull)
    }
}

fun View.isVisible(visible: Boolean) {
    // A hidden view gets GONE and so also gives up its layout space; INVISIBLE is never used.
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * Every element must be a ColumnDefinition or the cast throws ClassCastException. E.g. table "t"
 * with two columns gives "CREATE TABLE t (a,b)", where a and b are their toSql texts.
 */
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
    // Removes the comma after the last column.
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
    // Lowers each following character until the first one that is already lowercase, then copies
    // the rest unchanged. E.g. "URLPath" from 0 gives "urlpath"; a digit also stops the lowering.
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
 * Defaults: media time 0, stream type 3, an empty tag and queue edit type 0.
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
    // 4 is only the initial capacity; the bundle grows to hold all six entries.
    val bundle = Bundle(4)
    bundle.putBoolean("start_instantly", startInstantly)
    bundle.putInt("position", position)
    bundle.putInt("media_time", mediaTime)
    bundle.putInt("stream_type", streamType)
    bundle.putString("tag", tag)
    bundle.putInt("queue_edit_type", queueEditType)
    // The message has what 100 and no target, so it must go through a Handler or Messenger rather
    // than sendToTarget.
    val message = Message.obtain(null, 100)
    message.data = bundle
    return message
}

fun getMediaMetadata(session: MediaSessionCompat): MediaMetadataCompat? =
    session.controller?.metadata

/**
 * Makes an empty keyframe at the new fraction whose value type matches the sample: float, int, or
 * object for any other type. The sample's value is not carried over.
 */
fun createNewKeyframe(sample: Keyframe, fraction: Float): Keyframe =
    if (sample.type == Float::class.javaPrimitiveType) {
        Keyframe.ofFloat(fraction)
    } else if (sample.type == Int::class.javaPrimitiveType) {
        Keyframe.ofInt(fraction)
    } else {
        Keyframe.ofObject(fraction)
    }

/**
 * True only when every bit of mask is set in flags, e.g. 0b1011 with mask 0b0011 gives true and
 * with 0b0101 gives false; a zero mask always gives true.
 */
fun hasFlags(flags: Int, mask: Int): Boolean = (flags and mask) == mask

/**
 * Counts bit positions up to the highest set bit, e.g. 5 (101) gives 3. Zero and every negative
 * value give 0, because the loop needs v > 0.
 */
fun bitLength(value: Int): Int {
    var n = 0
    var v = value
    while (v > 0) { n++; v = v ushr 1 }
    return n
}

/**
 * A dimension equal to Int.MIN_VALUE fails. Otherwise only the upper bounds of 512 by 384 apply,
 * so other negative sizes pass.
 */
fun isValidSize(width: Int, height: Int): Boolean =
    width != Int.MIN_VALUE && height != Int.MIN_VALUE && width <= 512 &&
        height <= 384

// TypedValue types from TYPE_FIRST_COLOR_INT to TYPE_LAST_COLOR_INT
fun isColorType(type: Int): Boolean = type >= 28 && type <= 31

/**
 * The long in the column, or null for a column the cursor lacks (index -1) or a null value.
 */
fun getLongOrNull(cursor: Cursor, index: Int): Long? =
    if (index < 0 || cursor.isNull(index)) null else cursor.getLong(index)

fun ContentValues.fillTrackValues(track: TrackData, force: Boolean) {
    // force acts as includeNull for every column, so with force false only set fields are written
    // and an update leaves the other columns unchanged. Note the column pairs: label goes to
    // originId, hash to fallbackId, fileName to mediaVersion and albumTitle to coverType.
    putStringIfSet(app.media.store.QueueTrackDao.QueueTrackColumns.mediaId.name, track.id, force)
    putStringIfSet(app.media.store.QueueTrackDao.QueueTrackColumns.originId.name, track.label, force)
    putStringIfSet(app.media.store.QueueTrackDao.QueueTrackColumns.fallbackId.name, track.hash, force)
    putStringIfSet(app.media.store.QueueTrackDao.QueueTrackColumns.mediaVersion.name, track.fileName, force)
    putStringIfSet(app.media.store.QueueTrackDao.QueueTrackColumns.title.name, track.getTitle(), force)
    putStringIfSet(app.media.store.QueueTrackDao.QueueTrackColumns.type.name, track.getTrackType(), force)
    putStringIfSet(app.media.store.QueueTrackDao.QueueTrackColumns.albumId.name, track.albumId, force)
    putStringIfSet(app.media.store.QueueTrackDao.QueueTrackColumns.artistId.name, track.artistId, force)
    putStringIfSet(app.media.store.QueueTrackDao.QueueTrackColumns.artistName.name, track.artistName, force)
    putLongIfSet(app.media.store.QueueTrackDao.QueueTrackColumns.duration.name, track.duration, force)
    putStringIfSet(app.media.store.QueueTrackDao.QueueTrackColumns.coverType.name, track.albumTitle, force)
    putStringIfSet(app.media.store.QueueTrackDao.QueueTrackColumns.externalUrl.name, track.getSource(), force)
    putStringIfSet(app.media.store.QueueTrackDao.QueueTrackColumns.lyricsId.name, track.lyricsId, force)
    // Options and available formats are derived by QueueTrackEntity from the whole track rather
    // than read from one field.
    putIntegerIfSet(app.media.store.QueueTrackDao.QueueTrackColumns.options.name, app.queue.model.QueueTrackEntity.buildFlags(track), force)
    putStringIfSet(app.media.store.QueueTrackDao.QueueTrackColumns.availableFormats.name, app.queue.model.QueueTrackEntity.serializeSegments(track), force)
    // The payload is written only for a TrackExtra that is also a QueueTrackEntity; any other
    // TrackExtra makes the cast throw ClassCastException. Null extras leave the column out even
    // when force is true.
    if (track is app.jukebox.track.TrackExtra) {
        val extras = (track as app.queue.model.QueueTrackEntity).extras
        if (extras != null) {
            putStringIfSet(app.media.store.QueueTrackDao.QueueTrackColumns.payload.name, extras.toString(), force)
        }
    }
}
