/*
 * Holds fixed dp sizes for the package screens, including a 768dp width named as the split-screen
 * threshold.
 */
package com.ixlebex.android.files.packages.compose

import androidx.compose.ui.unit.dp

internal object PackageDimens {
    val sectionSpacing = 28.dp
    val topBarSpacing = 80.dp
    val topBarHeight = 60.dp
    val searchBarSpacing = 10.dp
    val dividerWidth = 17.dp

    val emptySpacing = 20.dp

    val thresholdSplitScreen = 768.dp
}
