/*
 * Serializes a color under the single-letter keys r, g, b and a, and converts it back to the
 * foundation Color. Alpha is a Float written through FloatToDoubleSerializer, while the three
 * channels stay plain Ints.
 */
package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.helpers.Color
import com.ixlebex.av2foundation.helpers.transparent
import com.ixlebex.av2foundation.serialization.FloatToDoubleSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AnnotationColorJson(
        @SerialName("a")
        @Serializable(FloatToDoubleSerializer::class)
    val alpha: Float,
    @SerialName("b")
    val blue: Int,
    @SerialName("g")
    val green: Int,
    @SerialName("r")
    val red: Int
) {
    /**
     * With no arguments the color is opaque black: alpha 1 and every channel 0.
     */
    constructor() : this(1F, 0, 0, 0)
    /**
     * Arguments go in by position as alpha, blue, green, red, which is the primary constructor's
     * order and not Color's.
     */
    constructor(color: Color) : this(color.a, color.b, color.g, color.r)

    companion object {
        val transparent = AnnotationColorJson(transparent())
    }

    fun toFoundationColor() = Color(
            r = this.red,
            g = this.green,
            b = this.blue,
            a = this.alpha
    )
}
