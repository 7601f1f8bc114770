/*
 * Draws a barcode scanner by handing its arguments to AlloyScannerFoundation.AlloyBarcodeScanner
 * and filling in defaults for anything the caller leaves out. The default camera controller is
 * remembered and tied to lifecycleOwner, so lifecycleOwner matters only when no controller is
 * passed in. Detection and checked-state callbacks pass straight through, and null means no
 * listener.
 */
package com.ixlebex.alloy.compose.widget.scanner

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.LifecycleOwner
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.ixlebex.alloy.widget.scanner.AlloyScannerConfiguration
import com.ixlebex.alloy.widget.scanner.ScannerResult.BarcodeResult
import com.ixlebex.alloy.widget.scanner.controller.AlloyCameraController

object AlloyScanner {
  @OptIn(ExperimentalPermissionsApi::class)
  @Composable
  fun AlloyBarcodeScanner(
    modifier: Modifier = Modifier,
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    cameraController: AlloyCameraController = rememberAlloyCameraController(owner = lifecycleOwner),
    configuration: AlloyScannerConfiguration = remember {
      // The remember call has no keys, so this default configuration is built once per composition
      // position and reused on every recomposition.
      AlloyScannerConfiguration
        .Builder()
        .build()
    },
    onBarcodeDetected: ((BarcodeResult, Boolean) -> Unit)? = null,
    onCheckedChanged: ((Boolean) -> Unit)? = null,
  ) {
    // The lifecycle owner is left to the foundation's own default.
    AlloyScannerFoundation.AlloyBarcodeScanner(
      modifier = modifier,
      cameraController = cameraController,
      configuration = configuration,
      onBarcodeDetected = onBarcodeDetected,
      onCheckedChanged = onCheckedChanged
    )
  }
}
