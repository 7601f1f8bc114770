/*
 * Compose pieces for the barcode scanner screen: a camera scanner that passes detected barcodes to
 * its caller, and two alternative headers that offer a back action. ScannerToolbar puts a white
 * back-arrow icon and the title into a Topbar. ScannerHeader draws a 56dp bar with a centred title
 * and a flat text button. None of these hold state of their own; the caller owns the camera
 * controller, the configuration and what happens on back.
 */
package com.ixlebex.android.components.locations.scanner.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.ixlebex.alloy.compose.widget.button.AlloyButton
import com.ixlebex.alloy.compose.widget.scanner.AlloyScanner
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.widget.scanner.AlloyScannerConfiguration
import com.ixlebex.alloy.widget.scanner.controller.AlloyCameraController
import com.ixlebex.android.components.R
import com.ixlebex.android.components.locations.lbs.core.compose.Topbar

/**
 * Forwards the raw barcode text and the ordinal of its BarcodeType for every barcode AlloyScanner
 * reports, repeats included, without filtering.
 */
@Composable
fun LocationsBarcodeScanner(modifier: Modifier,
                            cameraController: AlloyCameraController,
                            configuration: AlloyScannerConfiguration,
                            onBarcodeDetected: (barcode: String, type: Int) -> Unit) {
    // AlloyScanner's second callback argument is dropped. Passing the type as an ordinal makes the
    // Int depend on the declaration order of the enum's constants, so reordering them changes the
    // values callers receive.
    AlloyScanner.AlloyBarcodeScanner(
        modifier = modifier,
        cameraController = cameraController,
        configuration = configuration,
        onBarcodeDetected = { result, _ -> onBarcodeDetected(result.content, result.type.ordinal) }
    )
}

/**
 * The back icon's content description reuses the cancel button string, so screen readers announce
 * the same label that ScannerHeader shows on its button.
 */
@Composable
fun ScannerToolbar(modifier: Modifier = Modifier, onBackClick: () -> Unit) {
    Topbar(
        modifier = modifier,
        navigationIcon = {
            IconButton(
                onClick = onBackClick,
                content = {
                    Icon(
                        imageVector = Icons.Default.ArrowBack,
                        contentDescription = stringResource(R.string.barcode_scanner_dialog_cancel_button),
                        tint = Color.White
                    )
                }
            )
        },
        title = {
            AlloyText.AlloyTextView(
                text = stringResource(R.string.barcode_scanner_title),
            )
        },
    )

}

@Composable
fun ScannerHeader(modifier: Modifier = Modifier, onBackClick: () -> Unit) {
    // CenterStart stacks both children at the start edge and centres them vertically within the
    // 56dp height, so the button sits at the left of the bar.
    Box(
        modifier = modifier
            .height(56.dp)
            .background(AlloyTheme.colors.background),
        contentAlignment = Alignment.CenterStart
    ) {
        // fillMaxWidth together with TextAlign.Center centres the title across the whole bar,
        // whatever the button's width.
        AlloyText.AlloyTextView(
            text = stringResource(R.string.barcode_scanner_title),
            modifier = Modifier.fillMaxWidth(),
            style = AlloyTextStyle.h2,
            textAlign = TextAlign.Center,
        )
        // Declared after the title, so it is drawn on top of the full-width text and receives
        // touches at the start edge.
        AlloyButton.AlloyButtonFlat(
            text = stringResource(R.string.barcode_scanner_dialog_cancel_button),
            onClick = onBackClick,
        )
    }
}
