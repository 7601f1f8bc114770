/*
 * Creates an AlloyCameraController once per composition position and returns the same instance on
 * every recomposition. The remember call has no keys, so a later change of context or owner does
 * not replace it.
 */
@file:JvmName("AlloyScannerKt")

package com.ixlebex.alloy.compose.widget.scanner

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.LifecycleOwner
import com.ixlebex.alloy.widget.scanner.controller.AlloyCameraController

@Composable
fun rememberAlloyCameraController(
  context: Context = LocalContext.current,
  owner: LifecycleOwner = LocalLifecycleOwner.current,
): AlloyCameraController = remember { AlloyCameraController(context, owner) }
