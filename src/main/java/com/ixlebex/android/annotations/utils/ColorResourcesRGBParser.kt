/*
 * Maps a status color string to a foundation Color through StatusColors and Android color
 * resources.
 */
package com.ixlebex.android.annotations.utils

import android.content.Context
import com.ixlebex.android.annotations.ext.toFoundationColor
import com.ixlebex.android.core.util.StatusColors
import com.ixlebex.av2foundation.helpers.Color
import com.ixlebex.pgfoundation.models.annotation.AnnotationColorParser
import javax.inject.Inject

class ColorResourcesRGBParser @Inject constructor(
    private val context: Context
) : AnnotationColorParser {

    private fun getColorFromResource(colorResource: Int) = context.getColor(colorResource).toFoundationColor()

    override fun parseADSKColor(adskColor: String): Color {
        // Takes the badge color resource of the parsed status and resolves it through the context;
        // when parseColor returns null, the result is Color(0, 0, 0, 0f).
        return StatusColors.parseColor(adskColor)?.let { getColorFromResource(it.badgeColor.colorRes) }
            ?: Color(0, 0, 0, 0f)
    }
}
