/*
 * Draws the barcode icon for the scan button, tinted white and described for accessibility by the
 * scan barcode string.
 */
package com.ixlebex.assets.ui.sections

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.image.AlloyTint
import com.ixlebex.assets.R

/**
 * Scan barcode button icon.
 *
 */
@Composable
fun ScanBarcodeIcon() {
    // The description comes from resources, so it follows the current locale.
    val contentDescription = stringResource(id = R.string.scan_barcode)
    AlloyImage.AlloyIconView(
        iconResId = R.drawable.ic_qr_barcode,
        tint = AlloyTint.white,
        contentDescription = contentDescription
    )
}
