package app.compat.animation

/**
 * The framework attribute arrays the animator inflation in AppHelpers reads; the index of each
 * attribute in its array is the index the reads pass.
 */
object AnimatorAttrs {
    // interpolator, duration, startOffset, repeatCount, repeatMode, valueFrom, valueTo, valueType
    @JvmField
    val ANIMATOR = intArrayOf(16843073, 16843160, 16843198, 16843199, 16843200, 16843486, 16843487, 16843488)

    // ordering
    @JvmField
    val ANIMATOR_SET = intArrayOf(16843490)

    // valueFrom, valueTo, valueType, propertyName
    @JvmField
    val PROPERTY_VALUES_HOLDER = intArrayOf(16843486, 16843487, 16843488, 16843489)

    // value, interpolator, valueType, fraction
    @JvmField
    val KEYFRAME = intArrayOf(16842788, 16843073, 16843488, 16843992)

    // propertyName, pathData, propertyXName, propertyYName
    @JvmField
    val PROPERTY_ANIMATOR = intArrayOf(16843489, 16843781, 16843892, 16843893)
}
