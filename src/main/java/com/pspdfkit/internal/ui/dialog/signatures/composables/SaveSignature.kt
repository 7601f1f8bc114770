/*
 * Shows a save-signature chip that fades in and out with isSaveChipVisible and reports toggles to
 * the caller. The chip is a classic Android view created once through AndroidView and keeps its
 * own selected flag; each click flips that flag and passes the new value to
 * onSignatureSaveStateChange.
 */
package com.pspdfkit.internal.ui.dialog.signatures.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.pspdfkit.R
import com.pspdfkit.internal.ui.dialog.signatures.SaveSignatureChip

/**
 * Renders save signature chip. Updates state when chip clicked.
 */
@Composable
internal fun SaveSignature(
    isSaveChipVisible: Boolean,
    isSaveChipSelected: Boolean,
    onSignatureSaveStateChange: (Boolean) -> Unit,
    modifier: Modifier,
) {
    AnimatedVisibility(visible = isSaveChipVisible, modifier = modifier) {
        Box {
            AndroidView(
                factory = {
                    SaveSignatureChip(it).apply {
                        setText(it.getString(R.string.pspdf__electronic_signature_save_signature))
                        // Read only when the view is created, since the factory runs once and no
                        // update block is given.
                        isSelected = isSaveChipSelected
                        setOnClickListener {
                            // Manually toggle the isSelected flag and report the new state.
                            isSelected = !isSelected
                            onSignatureSaveStateChange(isSelected)
                        }
                    }
                }
            )
        }
    }
}
