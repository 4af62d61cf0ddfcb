/*
 * Pairs a nullable name with an integer image; data class equality compares both.
 */
package phantom.camera.pixel.editor.portrait.entities

data class ImageColor(
    val name:String?,
    val image:Int
)
