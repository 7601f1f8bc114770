/*
 * Shows a bottom sheet that asks which placement type to use for an issue, either a sheet or a
 * document, with one Compose button for each. A click sends SelectSheet or SelectDocument to
 * bottomSheetDialogEvents before dismissing, so the listener must be assigned before the sheet
 * appears. onStart then expands the sheet fully.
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

class IssueChoosePlacementTypeBottomSheetDialog : BottomSheetDialogFragment(),
    IssuePlacementAssociationBottomSheetDialogEvents {
    /**
     * Declared lateinit, so it must be set before any button is clicked or the access throws.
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
                        firstButtonIconRes = CoreR.drawable.ic_sheet,
                        firstButtonStringRes = R.string.issue_selcet_placement_type_sheet,
                        firstButtonOnClick = {
                            bottomSheetDialogEvents.onEvent(IssuePlacementDialogEvents.Event.SelectSheet)
                            dismiss()
                        },
                        secButtonIconRes = CoreR.drawable.ic_document_empty,
                        secButtonStringRes = R.string.issue_selcet_placement_type_document,
                        secButtonOnClick = {
                            bottomSheetDialogEvents.onEvent(IssuePlacementDialogEvents.Event.SelectDocument)
                            dismiss()
                        }
                    )
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The parent of this view carries the bottom sheet behavior. Setting it to expanded skips
        // the collapsed peek state.
        BottomSheetBehavior.from(requireView().parent as View).state = BottomSheetBehavior.STATE_EXPANDED
    }

    companion object {
        /**
         * Fragment tag used when showing this sheet.
         */
        const val CHOOSE_PLACEMENT_TYPE_BOTTOM_SHEET_TAG = "choose_placement_type_bottom_sheet_tag"
    }
}
