package com.ixlebex.android.annotations.views

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Object holder that contains the lambdas to be used within the LinkList component.
 */
internal object ComposableSingletonsLinksList {
    // Loading row shown as a list item
    val lambda1: @Composable LazyItemScope.(Int) -> Unit = {
        LoadingRowItem()
    }
    // Progress indicator centered inside a row item box
    val lambda2: @Composable BoxScope.() -> Unit = {
        CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
    }
}
