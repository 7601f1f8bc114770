// Stand-in for the PSPDFKit PDF SDK's OutlineViewThemeConfiguration (not served by Maven Central): the outline
// list's colors and icons, with only the members the project reads.
package com.pspdfkit.internal.configuration.theming

import android.content.Context
import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

internal class OutlineViewThemeConfiguration(val context: Context) {
    @ColorInt
    val backgroundColor: Int = Color.WHITE

    @ColorInt
    val bookmarksDeleteBackgroundColor: Int = Color.RED

    @DrawableRes
    val annotationsDeleteIcon: Int = android.R.drawable.ic_menu_delete
}
