/*
 * Provides two loading spinners: a full-screen one centred in all available space, and a
 * full-width, padded one sized to sit after content that has already loaded.
 */
package com.ixlebex.android.components.assets.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.ixlebex.alloy.compose.widget.ui.Dimens

/**
 * Fills the whole parent, so the spinner ends up in its middle.
 */
@Composable
internal fun InitialLoader() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

/**
 * Takes only the spinner's height plus spacingM padding on every side.
 */
@Composable
internal fun LoadingMoreLoader() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.spacingM),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator()
    }
}
