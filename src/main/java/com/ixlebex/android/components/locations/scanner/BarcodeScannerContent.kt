/*
 * Lays out a full-screen barcode scanner preview with a top bar drawn over it in a
 * ConstraintLayout, and wires the camera controller, barcode callback and back action to the
 * hosting fragment. The scanner configuration is remembered so it is built once rather than on
 * every recomposition. The fragment's cameraController is assigned on each composition before the
 * scanner reads it back from the fragment. A header or a toolbar is chosen by whether the fragment
 * is in a master-detail split.
 */
package com.ixlebex.android.components.locations.scanner

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.ixlebex.alloy.compose.widget.scanner.rememberAlloyCameraController
import com.ixlebex.alloy.widget.scanner.AlloyScannerConfiguration
import com.ixlebex.android.components.extensions.isMasterDetailSplit
import com.ixlebex.android.components.locations.scanner.compose.LocationsBarcodeScanner
import com.ixlebex.android.components.locations.scanner.compose.ScannerHeader
import com.ixlebex.android.components.locations.scanner.compose.ScannerToolbar

/**
 * A Compose content block that hosts the barcode scanner composables.
 */
internal class BarcodeScannerContent(
    private val fragment: BarcodeScannerDialogFragment
) {

    @Composable
    operator fun invoke() {
        ConstraintLayout {
            // A single topBar reference serves both branches, because only one of the header or
            // toolbar is composed at a time.
            val (barcodeScanner, topBar) = createRefs()
            val config = remember {
                AlloyScannerConfiguration.Builder()
                    .setBarcodeBoundingBoxVisible(true)
                    .setTorchEnabled(true)
                    .build()
            }
            // Read once and passed to whichever top bar is composed.
            val onBackClicked = fragment.onBackClickListener()

            // Stored on the fragment first so the scanner below receives this same controller.
            fragment.cameraController = rememberAlloyCameraController()
            LocationsBarcodeScanner(
                modifier = Modifier.fillMaxSize().constrainAs(barcodeScanner) {
                    fillConstraint()
                },
                cameraController = fragment.cameraController,
                configuration = config,
                onBarcodeDetected = fragment.onBarcodeScanned()
            )

            // The split layout shows a header, the single-pane layout a toolbar
            if (fragment.isMasterDetailSplit()) {
                ScannerHeader(
                    modifier = Modifier.constrainAs(topBar) {
                        headerConstraint()
                    },
                    onBackClick = onBackClicked
                )
            } else {
                ScannerToolbar(
                    modifier = Modifier.constrainAs(topBar) {
                        toolbarConstraint()
                    },
                    onBackClick = onBackClicked
                )
            }
        }
    }
}

/** The scanner preview takes the whole layout. */
private fun ConstrainScope.fillConstraint() {
    // Linking all four edges, with both dimensions set to fillToConstraints, makes the preview
    // span exactly the parent's bounds.
    linkTo(parent.start, parent.top, parent.end, parent.bottom)
    width = Dimension.fillToConstraints
    height = Dimension.fillToConstraints
}

/** The split-layout header sits at the top, across the full width. */
private fun ConstrainScope.headerConstraint() {
    // Only the top edge is anchored, so the height is left at its default and the bar does not
    // stretch down over the preview.
    top.linkTo(parent.top)
    linkTo(parent.start, parent.end)
    width = Dimension.fillToConstraints
}

/** The toolbar sits at the top, across the full width. */
private fun ConstrainScope.toolbarConstraint() {
    // Anchored like the header, so either top bar occupies the same position above the scanner.
    top.linkTo(parent.top)
    linkTo(parent.start, parent.end)
    width = Dimension.fillToConstraints
}
