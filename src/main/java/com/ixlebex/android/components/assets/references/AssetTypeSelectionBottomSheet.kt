/*
 * Shows a bottom sheet that opens fully expanded and offers two choices in Compose. Tapping either
 * choice sends that choice's string value back under KEY_RESULT through setNavigationResult, then
 * closes the sheet. The screen that reads the result uses the same key and compares the string
 * with the values in AssetTypeSelection.
 */
package com.ixlebex.android.components.assets.references

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.core.extensions.setNavigationResult

class AssetTypeSelectionBottomSheet : BottomSheetDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog =
            BottomSheetDialog(requireContext(), theme)
        // The state is set on the behavior before the dialog is returned, so the sheet opens at
        // full height.
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(inflater.context).apply {
            setContent {
                AlloyTheme {
                    AssetTypeSelectionScreen(
                        onAddAssetClicked = remember(this@AssetTypeSelectionBottomSheet) {
                            {
                                // The result is set before dismiss(), so it is written while the
                                // sheet is still showing.
                                setNavigationResult(AssetTypeSelection.Asset.value, KEY_RESULT)
                                dismiss()
                            }
                        },
                        onAddSystemClicked = remember(this@AssetTypeSelectionBottomSheet) {
                            {
                                setNavigationResult(AssetTypeSelection.System.value, KEY_RESULT)
                                dismiss()
                            }
                        }
                    )
                }
            }
        }
    }

    /**
     * As a value class it wraps only the string, and that raw string is what goes into the result.
     */
    @JvmInline
    value class AssetTypeSelection(val value: String) {
        companion object {
            val Asset = AssetTypeSelection("Asset")
            val System = AssetTypeSelection("System")
        }
    }

    companion object {
        const val KEY_RESULT = "AssetTypeSelectionBottomSheetDialogResult"
    }
}
