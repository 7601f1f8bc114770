/*
 * Draws one saved signature as a clickable row whose background shows whether it is checked. The
 * row hosts a SignatureView created through AndroidView and filling the row. Taps and long presses
 * on the row go to the caller's callbacks, and the checked color comes from the theme lookup
 * below.
 */
package com.pspdfkit.internal.ui.dialog.signatures.composables

import android.content.Context
import androidx.annotation.ColorInt
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.pspdfkit.R
import com.pspdfkit.internal.ui.dialog.signatures.SignatureView
import com.pspdfkit.internal.utilities.ThemeUtils
import com.pspdfkit.signatures.Signature

/**
 * Renders signature as rectangular view. Checks it if selected.
 */
@Composable
internal fun SignatureListItem(
    signature: Signature,
    onSignatureClick: (() -> Unit),
    onSignatureLongClick: (() -> Unit),
    isChecked: Boolean,
    modifier: Modifier
) {
    // Resolved from the current context on each recomposition, before the isChecked branch, so it
    // is computed even when the row is unchecked.
    val checkedBackgroundColor = Color(getCheckedBackgroundColor(LocalContext.current))

    Row(
        modifier = modifier
            .combinedClickable(
                onLongClick = onSignatureLongClick,
                onClick = onSignatureClick
            )
            .background(
                if (!isChecked) {
                    Color.Transparent
                } else {
                    checkedBackgroundColor
                }
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The signature is rendered as an Android view hosted in AndroidView.
        AndroidView(
            factory = {
                SignatureView(it).apply {
                    id = R.id.pspdf__signature_view
                    // Runs only in the factory, so the view keeps the signature it was created
                    // with even if this composable is later called with a different one.
                    setSignature(signature)
                }
            },
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
        )
    }
}

/**
 * Looks up the selected-item background attribute in the theme and passes the translucent color
 * resource as the default.
 */
@ColorInt
private fun getCheckedBackgroundColor(context: Context) = ThemeUtils.getThemeColor(
    context,
    R.attr.pspdf__signatureListSelectedItemBackground,
    R.color.pspdf__color_translucent
)
