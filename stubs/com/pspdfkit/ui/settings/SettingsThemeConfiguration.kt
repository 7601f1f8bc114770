// Stand-in for the PSPDFKit PDF SDK's SettingsThemeConfiguration (not served by Maven Central): the settings
// menu's colors, taken from the context's theme.
package com.pspdfkit.ui.settings

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import androidx.annotation.ColorInt

class SettingsThemeConfiguration(context: Context) {
    @ColorInt
    val background: Int = themeColor(context, android.R.attr.colorBackground, Color.WHITE)

    @ColorInt
    val titleTextColor: Int = themeColor(context, android.R.attr.textColorPrimary, Color.BLACK)

    @ColorInt
    val labelTextColor: Int = themeColor(context, android.R.attr.textColorSecondary, Color.DKGRAY)

    @ColorInt
    val dividerColor: Int = Color.LTGRAY

    private fun themeColor(context: Context, attr: Int, fallback: Int): Int {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(attr, value, true)) return fallback
        return if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
    }
}
