/*
 * Holds a single composable lambda, stored once in an object, that draws the auto-mirrored
 * back-arrow icon. Its content description is null, so screen readers get no label for it.
 */
package com.ixlebex.assetspt.ui.composables

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable

@Suppress("ClassNaming", "TopLevelPropertyNaming", "MatchingDeclarationName")
object `ComposableSingletons$AssetBulkTitleKt` {
    internal val `lambda-1`: @Composable () -> Unit = {
        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
    }
}
