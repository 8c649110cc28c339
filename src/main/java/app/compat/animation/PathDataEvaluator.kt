/*
 * Interpolates path node arrays for animators by writing into one cached deep copy of the start
 * nodes, so frames reuse that copy. The copy is rebuilt only when it no longer matches the start
 * value's structure.
 */
package app.compat.animation

import android.animation.TypeEvaluator
import androidx.core.graphics.PathParser

/**
 * Morphs between two path node lists of the same shape, reusing one result list.
 */
class PathDataEvaluator : TypeEvaluator<Array<PathParser.PathDataNode>> {
    private var nodes: Array<PathParser.PathDataNode>? = null

    override fun evaluate(
        fraction: Float,
        startValue: Array<PathParser.PathDataNode>,
        endValue: Array<PathParser.PathDataNode>
    ): Array<PathParser.PathDataNode> {
        if (!PathParser.canMorph(startValue, endValue)) {
            throw IllegalArgumentException("Can't interpolate between two incompatible pathData")
        }
        var result = nodes
        if (result == null || !PathParser.canMorph(result, startValue)) {
            result = PathParser.deepCopyNodes(startValue)
            nodes = result
        }
        for (i in startValue.indices) {
            // Every node is fully overwritten from start and end at the fraction, so old cached
            // values never leak; callers holding the returned array see it change on the next
            // call.
            result!![i].interpolatePathDataNode(startValue[i], endValue[i], fraction)
        }
        return result!!
    }
}
