package com.ixlebex.alloy.compose.widget.scanner

import android.graphics.Rect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.LifecycleOwner
import com.ixlebex.alloy.widget.scanner.AlloyScannerConfiguration
import com.ixlebex.alloy.widget.scanner.controller.AlloyCameraController

/**
 * The lifecycleOwner parameter only feeds the default camera controller. If a caller passes its
 * own controller, the owner argument has no effect.
 */
object AlloyScanner {
  @Composable
  fun AlloyBarcodeScanner(
    modifier: Modifier = Modifier,
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    cameraController: AlloyCameraController = rememberAlloyCameraController(owner = lifecycleOwner),
    configuration: AlloyScannerConfiguration = remember {
      // The configuration is remembered, so it is built once per composition instead of on every
      // recomposition.
      AlloyScannerConfiguration
        .Builder()
        .build()
    },
    onBarcodeDetected: ((String, Rect) -> String?)? = null,
    onCheckedChanged: ((Boolean) -> Unit)? = null,
  ) {
    // The lifecycle owner is left to the foundation's own default.
    AlloyScannerFoundation.AlloyBarcodeScanner(
      modifier = modifier,
      controller = cameraController,
      configuration = configuration,
      onBarcodeDetected = onBarcodeDetected,
      onCheckedChanged = onCheckedChanged
    )
  }
}
