/*
 * Bottom sheet whose Compose content offers two actions on a document placement: going to the
 * document or removing the association. Each button sends its event through
 * bottomSheetDialogEvents and then dismisses the sheet, so the caller must assign that property
 * before the user taps. onStart forces the sheet fully open, so both buttons are shown at once.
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

internal class IssuePdfPlacementBottomSheetDialog :
    BottomSheetDialogFragment(), IssuePlacementAssociationBottomSheetDialogEvents {

    override lateinit var bottomSheetDialogEvents: IssuePlacementDialogEvents

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireActivity()).apply {
            setContent {
                AlloyTheme {
                    PlacementBottomSheetContent(
                        firstButtonIconRes = com.ixlebex.core.R.drawable.ic_target,
                        firstButtonStringRes = com.ixlebex.android.issues.R.string.issue_jump_to_document_association_title,
                        firstButtonOnClick = {
                            bottomSheetDialogEvents.onEvent(IssuePlacementDialogEvents.Event.GoToDocument)
                            dismiss()
                        },
                        secButtonIconRes = com.ixlebex.core.R.drawable.ic_trash_can,
                        secButtonStringRes = com.ixlebex.android.issues.R.string.issue_remove_document_association_title,
                        secButtonOnClick = {
                            bottomSheetDialogEvents.onEvent(IssuePlacementDialogEvents.Event.RemoveDocument)
                            dismiss()
                        }
                    )
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The parent of the fragment view is the sheet container that holds the behavior. The view
        // is inside the dialog by onStart, which is why the expansion is done here and not in
        // onCreateView.
        val behavior = BottomSheetBehavior.from(requireView().parent as View)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    companion object {
        const val DOCUMENT_ASSOCIATION_BOTTOM_SHEET_TAG = "document_association_bottom_sheet"
    }
}
