@file:JvmMultifileClass
@file:JvmName("AppHelpers")

package app.util

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.PathMeasure
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Message
import android.util.AttributeSet
import android.util.Xml
import android.view.InflateException
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.audio.AudioCodecs
import app.compat.animation.AnimatorAttrs
import app.compat.animation.PathDataEvaluator
import androidx.core.content.res.TypedArrayUtils as XmlResourceCompat
import androidx.core.graphics.PathParser
import androidx.vectordrawable.graphics.drawable.ArgbEvaluator as ColorEvaluator
import app.content.model.ContentItem
import app.content.model.ContentType
import app.data.model.Track
import app.image.MediaImage as CoverImage
import image.effect.Effect
import image.effect.RoundCropTransformation
import app.imageloader.ImageRequestBuilder
import app.imageloader.ImageRequestManager
import app.imageloader.ImageRequestOptions
import app.jukebox.DrawableRes as WidgetDrawables
import app.jukebox.IdRes as WidgetIds
import app.jukebox.LayoutRes as WidgetLayouts
import jukebox.history.SkipHistoryState as UserRightsPolicy
import app.jukebox.track.TrackInfo as AudioContext
import app.jukebox.track.TimedLabel
import app.jukebox.track.TrackData
import app.jukebox.track.TrackExtra
import app.lego.res.DrawableRes
import app.media.store.QueueTrackDao.QueueTrackColumns
import app.notify.inject.PlayerContext
import app.playback.ContainerAudioContext
import app.player.controller.PlayerController
import app.queue.model.QueueTrackEntity
import app.widget.player.PlayerWidget
import app.widget.player.RemoteViewsFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.garlemex.deezer360.R
import java.io.IOException
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 * Keeps only formats with a positive timestamp.
 */
fun TrackData.nonNullAvailableFormats(): Map<Int, TimedLabel> =
    getQualityUrls().filterValues { it.timestamp > 0L }

fun Context.glideWith(): ImageRequestManager = Glide.with(this) as ImageRequestManager

fun AppCompatImageView.playableImageMd5(track: TrackData?) {
    if (track != null) {
        val builder = context.glideWith().loadRoundedCornerImage(context)
        builder.diskCacheStrategy(DiskCacheStrategy.ALL)
        val md5 = track.imageUrl
        val imageType = track.rank
        builder.load(CoverImage(md5, imageType))
        builder.into(this)
    }
}

fun <AContext : PlayerContext> createWidgetViews(
    playerContext: AContext,
    manager: AppWidgetManager,
    component: ComponentName
): RemoteViewsFactory<AContext> =
    PlayerWidget.Builder(playerContext, manager, component)
        .setLayoutId(WidgetLayouts.deezer_appwidget)
        .setPauseButtonDrawableId(WidgetDrawables.player_pause_ext)
        .setPlayButtonDrawableId(WidgetDrawables.player_play_ext)
        .setDefaultCoverId(WidgetDrawables.widget_cover)
        .setNextButtonId(WidgetIds.widget_btn_next)
        .setPrevButtonId(WidgetIds.widget_btn_prev)
        .setPlayPauseButtonId(WidgetIds.widget_btn_play)
        .setAlbumTextViewId(WidgetIds.widget_txt_album)
        .setArtistTextViewId(WidgetIds.widget_txt_artist)
        .setTitleTextViewId(WidgetIds.widget_txt_title)
        .setStopButtonId(WidgetIds.widget_image_cover)
        .setSecondaryTextId(WidgetIds.widget_layout_infoactions)
        .setStatusTextViewId(WidgetIds.widget_layout_status)
        .setWidgetFlags(0)
        .build()

fun ImageRequestManager.loadRoundedCornerImage(context: Context): ImageRequestBuilder<Drawable> {
    val cornerRadius = context.getResources().getDimensionPixelSize(
        R.dimen.item_corner_radius
    )
    val transformation = RoundCropTransformation(cornerRadius, 0, 0, Effect.MODIFIER)
    val req = asDrawable() as ImageRequestBuilder<Drawable>
    val opts: ImageRequestOptions = ImageRequestOptions()
        .placeholder(DrawableRes.placeholder_media)
        .error(DrawableRes.placeholder_media)
        .transform(transformation) as ImageRequestOptions
    val finalOpts: ImageRequestOptions = opts.withResizeKey(7, 0, "-000000-80-0-0.jpg")
    req.apply(finalOpts)
    return req
}

fun AppCompatTextView.setAudioContextTypeText(audioContext: AudioContext?) {
    val style = when (audioContext?.getContainerType()) {
        AudioContext.ContainerType.Playlist -> context.getString(R.string.dz_legacy_title_playlist)
        AudioContext.ContainerType.Album -> context.getString(R.string.dz_legacy_title_album)
        else -> ""
    }
    text = style
}

fun AppCompatImageView.loadContentDataImage(data: ContentItem) {
    // The subtitle carries the image md5 and the count its image type.
    when (data.getType()) {
        ContentType.Artist -> {
            val builder = context.glideWith().loadUserPlaceholder()
            val md5 = data.getSubtitle()
            val imageType = data.getCount()
            // Each content type has its own fallback image type when none is stored; types not
            // listed leave the view unchanged.
            val type = imageType ?: 1
            builder.load(CoverImage(md5, type))
            builder.into(this)
        }
        ContentType.Playlist -> {
            val builder = context.glideWith().loadRoundedCornerImage(context)
            val md5 = data.getSubtitle()
            val imageType = data.getCount()
            val type = imageType ?: 4
            builder.load(CoverImage(md5, type))
            builder.into(this)
        }
        ContentType.Album -> {
            val builder = context.glideWith().loadRoundedCorners(context)
            val md5 = data.getSubtitle()
            val imageType = data.getCount()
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

fun ImageRequestManager.loadRoundedCorners(context: Context): ImageRequestBuilder<Drawable> {
    val cornerRadius = context.getResources().getDimensionPixelSize(
        R.dimen.item_corner_radius
    )
    val transformation = RoundCropTransformation(cornerRadius, 0, 0, Effect.MODIFIER)
    val req = asDrawable() as ImageRequestBuilder<Drawable>
    val opts: ImageRequestOptions = ImageRequestOptions()
        .placeholder(DrawableRes.placeholder_media)
        .error(DrawableRes.placeholder_media)
        .transform(transformation) as ImageRequestOptions
    val finalOpts: ImageRequestOptions = opts.withResizeKey(3, 0, "-000000-80-0-0.jpg")
    req.apply(finalOpts)
    return req
}

// A track's loved flag is isAvailable(), the one TrackDao stores in its favourite column.
fun AppCompatImageButton.setFavouriteState(track: Track) {
    isSelected = track.isAvailable()
}

fun ImageRequestManager.loadUserPlaceholder(): ImageRequestBuilder<Drawable> {
    val req = asDrawable() as ImageRequestBuilder<Drawable>
    val opts: ImageRequestOptions = ImageRequestOptions()
        .placeholder(DrawableRes.placeholder_user)
        .error(DrawableRes.placeholder_user)
        .transform(CircleCrop()) as ImageRequestOptions
    req.apply(opts.withResizeKey(3, 0, "-000000-80-0-0.jpg"))
    return req
}

fun AppCompatTextView.setAudioContextTitle(audioContext: AudioContext?) {
    text = if (audioContext is ContainerAudioContext) {
        audioContext.containerTitle
    } else {
        ""
    }
}

fun AppCompatImageView.set360Visibility(track: Track) {
    val has360 = (track.filesizeMp4Ra2 ?: 0L) > 0L ||
        (track.filesizeMp4Ra3 ?: 0L) > 0L ||
        (track.filesizeMp4Ra1 ?: 0L) > 0L
    visibility = if (!has360) View.GONE else View.VISIBLE
}

fun AppCompatImageView.set360VisibilityByEncoding(playableTrack: TrackData) {
    val formats = playableTrack.nonNullAvailableFormats()
    val spatialFormats = LinkedHashMap<Int, TimedLabel>()
    for ((encoding, format) in formats) {
        // Visible only when at least one available format falls in category 3.
        if (AudioCodecs.codecCategory(encoding) == 3) {
            spatialFormats[encoding] = format
        }
    }
    visibility = if (spatialFormats.size <= 0) View.GONE else View.VISIBLE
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
        val fromNodes = PathParser.createNodesFromPathData(fromString)
        val toNodes = PathParser.createNodesFromPathData(toString)
        // Path data needs both ends to morph. With only one end present, the holder gets that
        // single value.
        if (fromNodes != null || toNodes != null) {
            if (fromNodes != null) {
                val evaluator = PathDataEvaluator()
                if (toNodes != null) {
                    // Path morphing needs matching node lists; a mismatch fails inflation.
                    if (!PathParser.canMorph(fromNodes, toNodes)) {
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
        val evaluator = if (type == 3) ColorEvaluator.getInstance() else null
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
            val path = PathParser.createPathFromPathData(pathData)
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
