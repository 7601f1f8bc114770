/*
 * Shows a bottom sheet with two themed Compose buttons: one jumps to the associated document and
 * one removes the association. Each button sends its event to bottomSheetDialogEvents and then
 * dismisses the sheet, so that property must be set before the sheet is shown.
 */
package com.ixlebex.android.issues.details.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.issues.R
import com.ixlebex.core.R as CoreR

class Issue3DPlacementBottomSheetDialog : BottomSheetDialogFragment(),
    IssuePlacementAssociationBottomSheetDialogEvents {
    /**
     * Declared lateinit with no default, so a click before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var bottomSheetDialogEvents: IssuePlacementDialogEvents

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireActivity()).apply { // alloy:ignore
            setContent {
                AlloyTheme {
                    PlacementBottomSheetContent(
                        firstButtonIconRes = CoreR.drawable.ic_target,
                        firstButtonStringRes = R.string.issue_jump_to_document_association_title,
                        firstButtonOnClick = {
                            bottomSheetDialogEvents.onEvent(IssuePlacementDialogEvents.Event.GoToDocument)
                            dismiss()
                        },
                        secButtonIconRes = CoreR.drawable.ic_trash_can,
                        secButtonStringRes = R.string.issue_remove_document_association_title,
                        secButtonOnClick = {
                            bottomSheetDialogEvents.onEvent(IssuePlacementDialogEvents.Event.RemoveDocument)
                            dismiss()
                        },
                        false
                    )
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The behavior belongs to the sheet container that is the parent of this view. Forcing
        // STATE_EXPANDED opens the sheet fully rather than at its peek height.
        BottomSheetBehavior.from(requireView().parent as View).state = BottomSheetBehavior.STATE_EXPANDED
    }

    companion object {
        /**
         * Fragment tag used when showing this sheet.
         */
        const val DOCUMENT_ASSOCIATION_BOTTOM_SHEET_TAG = "document_association_bottom_sheet"
    }
}
