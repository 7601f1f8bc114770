/*
 * Binds three bundled font resources to the Medium, SemiBold and Bold weights, so a FontFamily
 * holding them can pick the file that matches a requested weight.
 */
package com.ixlebex.alloy.compose.widget.ui

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import com.ixlebex.android.alloy.compose.R

internal object Artifakt {
    val medium = Font(
        resId = R.font.artifakt_element_medium,
        weight = FontWeight.Medium
    )

    val semiBold = Font(
        resId = R.font.artifakt_element_semi_bold,
        weight = FontWeight.SemiBold
    )

    val bold = Font(
        resId = R.font.artifakt_element_bold,
        weight = FontWeight.Bold
    )
}
