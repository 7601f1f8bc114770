/*
 * Models an RGB color with float alpha that can be serialized, parsed from hex strings and
 * converted to the annotation color form.
 */
package com.ixlebex.av2foundation.helpers

import com.ixlebex.av2foundation.annotations.AnnotationColorJson
import com.ixlebex.av2foundation.serialization.FloatToDoubleSerializer
import kotlinx.serialization.Serializable

@Serializable
public data class Color(
    val r: Int,
    val g: Int,
    val b: Int,
    @Serializable(with = FloatToDoubleSerializer::class)
    val a: Float
) {
    fun updateAlpha(a: Float): Color {
        return this.copy(a = a)
    }

    /**
     * Ignores alpha, so colors with the same RGB match at any transparency.
     */
    fun equalsWithoutAlpha(other: Color): Boolean {
        return this.r == other.r && this.g == other.g && this.b == other.b
    }

    fun toAnnotationColorJson(): AnnotationColorJson {
        return AnnotationColorJson(
            alpha = this.a,
            blue = this.b,
            green = this.g,
            red = this.r
        )
    }

    companion object {
        /**
         * Accepts only "#RRGGBB" or "#RRGGBBAA"; other lengths or a missing leading # give null,
         * while non-hex digits make toInt throw.
         */
        operator fun invoke(hexString: String): Color? {
            if ((hexString.length == 7) || (hexString.length == 9)) {
                if (hexString[0] == '#') {
                    return Color(
                        r = hexString.substring(1, 3).toInt(16),
                        g = hexString.substring(3, 5).toInt(16),
                        b = hexString.substring(5, 7).toInt(16),
                        a = if (hexString.length == 9) {
                            // The alpha byte is scaled to 0..1 and rounded to two decimals: hex 80
                            // is 128, and 128/255*100 is about 50.2, which rounds to 0.5.
                            kotlin.math.round(
                                hexString.substring(7, 9).toInt(16).toFloat() / 255f * 100f
                            ) / 100f
                        } else {
                            // The six-digit form is fully opaque.
                            1f
                        },
                    )
                }
            }
            return null
        }
    }
}
