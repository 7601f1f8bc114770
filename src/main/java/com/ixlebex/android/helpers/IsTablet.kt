/*
 * Reports whether the screen counts as a tablet by comparing its width in dp with an
 * orientation-specific minimum read from integer resources.
 */
package com.ixlebex.android.helpers

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.integerResource
import com.ixlebex.android.R

@Composable
fun isTablet(): Boolean {
    val portraitWidth = integerResource(id = R.integer.tablet_portrait_min_width_dp)
    val landscapeWidth = integerResource(id = R.integer.tablet_landscape_min_width_dp)

    val config = LocalConfiguration.current
    // Every orientation other than portrait uses the landscape threshold; the comparison is
    // strict, so a width equal to the threshold is not a tablet.
    return if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
        config.screenWidthDp > portraitWidth
    } else {
        config.screenWidthDp > landscapeWidth
    }
}
