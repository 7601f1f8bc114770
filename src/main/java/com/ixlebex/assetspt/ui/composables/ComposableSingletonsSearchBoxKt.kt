package com.ixlebex.assetspt.ui.composables

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.ixlebex.assetspt.R

@Suppress("ClassNaming", "TopLevelPropertyNaming", "MatchingDeclarationName")
object `ComposableSingletons$SearchBoxKt` {
    /**
     * Draws the magnifying-glass drawable, labelled with the menu_search string for accessibility.
     * It is kept as one stored composable lambda so every caller shares the same instance.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        Image(painter = painterResource(R.drawable.ic_magnifying_glass), contentDescription = stringResource(id = R.string.menu_search))
    }
}
