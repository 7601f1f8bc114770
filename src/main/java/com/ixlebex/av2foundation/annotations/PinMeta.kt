/*
 * Holds a pin annotation's required fill colour and optional text styling, and serialises them to
 * JSON with snake_case keys set through SerialName. Each update method returns a new copy with one
 * field changed and leaves the receiver untouched.
 */
package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.DEFAULT_JSON_CONFIG
import com.ixlebex.av2foundation.SurfacePoints
import com.ixlebex.av2foundation.helpers.Color
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PinMeta(
    @SerialName("text_fill")
    override val textFill: AnnotationColorJson? = null,
    override val content: String? = null,
    override val fill: AnnotationColorJson,
    @SerialName("font_size")
    override val fontSize: SurfacePoints? = null,
    @SerialName("vertical_align")
    override val verticalAlign: String? = null,
    @SerialName("horizontal_align")
    override val horizontalAlign: String? = null,
    override val wrap: Boolean? = null,
    @SerialName("line_spacing")
    override val lineSpacing: Float? = null,
    @SerialName("text_padding")
    override val textPadding: List<SurfacePoints>? = null
) : Meta, Fill, Text {

    /**
     * The shared DEFAULT_JSON_CONFIG decides the output, including whether null optional fields
     * are written.
     */
    override fun toJson(): String = DEFAULT_JSON_CONFIG.encodeToString(serializer(), this)

    /**
     * Passing null clears the pin's text.
     */
    override fun updateText(text: String?): PinMeta {
        return copy(content = text)
    }

    override fun updateFillColor(color: Color): PinMeta {
        return copy(fill = AnnotationColorJson(color))
    }

    /**
     * Only alpha changes, and fill's other components are kept. updateFillColor instead builds a
     * whole new AnnotationColorJson from the colour.
     */
    override fun updateFillAlpha(alpha: Float): PinMeta {
        val mutableFill = fill.copy(alpha = alpha)
        return copy(fill = mutableFill)
    }

    override fun updateTextSize(size: SurfacePoints): PinMeta {
        return copy(fontSize = size)
    }

    override fun updateTextColor(color: Color): PinMeta {
        return copy(textFill = AnnotationColorJson(color))
    }

    /**
     * The empty companion lets extension functions be declared on PinMeta.Companion.
     */
    companion object
}
