/*
 * Renders the scan button's text label in the h2 style and contrast colour.
 */
package com.ixlebex.assets.ui.sections

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.assets.R

/**
 * Scan barcode button text label.
 *
 */
@Composable
fun ScanBarcodeLabel() {
    // Uses the same scan barcode string as the icon's content description, so the label and the
    // icon carry the same wording.
    AlloyText.AlloyTextView(
        text = stringResource(R.string.scan_barcode),
        style = AlloyTextStyle.h2,
        color = AlloyTextColor.contrast
    )
}
