/*
 * Holds nullable start and end color strings plus an integer rotation, for outside and inner.
 */
package phantom.camera.pixel.editor.portrait.entities

data class ColorData(
    val startColorOutside: String?,
    val endColorOutside: String?,
    val rotateOutside:Int,
    val startColorInner: String?,
    val endColorInner: String?,
    val rotateInner:Int,
)
