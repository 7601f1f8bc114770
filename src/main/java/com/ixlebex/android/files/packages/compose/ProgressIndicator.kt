/*
 * Shows one indeterminate circular spinner in the middle of the space its parent gives it,
 * coloured with the theme's secondary colour.
 */
package com.ixlebex.android.files.packages.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.ixlebex.alloy.compose.widget.ui.AlloyTheme

@Composable
fun ProgressIndicator() {
    // Filling all available space lets the centred arrangement and alignment place the spinner in
    // the middle instead of the top-left.
    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally) {
        // No progress value is passed, so the indicator spins indefinitely.
        CircularProgressIndicator(
            modifier = Modifier
                .size(52.dp),
            color = AlloyTheme.colors.secondary,
            strokeWidth = 4.dp,
        )
    }
}
