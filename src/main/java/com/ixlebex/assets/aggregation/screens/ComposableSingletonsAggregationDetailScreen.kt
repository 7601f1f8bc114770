package com.ixlebex.assets.aggregation.screens

import androidx.compose.runtime.Composable

// Composable content that shows the empty detail state.
internal val emptyDetailContent: @Composable () -> Unit = { EmptyDetail() }
