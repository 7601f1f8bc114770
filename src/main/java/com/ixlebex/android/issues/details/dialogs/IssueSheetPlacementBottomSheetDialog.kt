/*
 * Shows a bottom sheet with two actions for an issue's sheet link. Each click sends GoToSheet or
 * RemoveSheet through bottomSheetDialogEvents and then dismisses the sheet. onStart forces the
 * sheet fully open.
 */
package com.ixlebex.android.issues.details.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixlebex.android.issues.R

class IssueSheetPlacementBottomSheetDialog : BottomSheetDialogFragment(),
    IssuePlacementAssociationBottomSheetDialogEvents {

    companion object {
        const val SHEET_ASSOCIATION_BOTTOM_SHEET_TAG = "sheet_association_bottom_sheet"
    }

    /**
     * Must be assigned before either row is clicked, or the lateinit read throws.
     */
    override lateinit var bottomSheetDialogEvents: IssuePlacementDialogEvents

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.issue_sheet_association_bottom_sheet,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<LinearLayout>(R.id.jump_to_sheet).setOnClickListener {
            // The event is sent before dismiss(), so subscribers react while the sheet is still
            // attached.
            bottomSheetDialogEvents.onEvent(IssuePlacementDialogEvents.Event.GoToSheet)
            dismiss()
        }

        view.findViewById<LinearLayout>(R.id.remove_sheet_association).setOnClickListener {
            bottomSheetDialogEvents.onEvent(IssuePlacementDialogEvents.Event.RemoveSheet)
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // The inflated layout's parent is the container that BottomSheetBehavior controls. Setting
        // STATE_EXPANDED here opens the whole sheet at once instead of its collapsed peek height.
        val bottomSheet = requireView().parent as View
        BottomSheetBehavior.from(bottomSheet).state =
            BottomSheetBehavior.STATE_EXPANDED
    }
}
