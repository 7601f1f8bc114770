/*
 * Shows a bottom sheet that lets the user pick between referencing an existing form and creating a
 * new one. The dialog opens fully expanded. Each option sends its choice two ways: through the
 * relay and as a navigation result stored under KEY_RESULT. It then dismisses itself.
 */
package com.ixlebex.android.components.forms

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.components.R
import com.ixlebex.android.core.extensions.setNavigationResult

class FormReferenceBottomSheetDialog : BottomSheetDialogFragment() {
    /**
     * A PublishRelay does not replay values, so only subscribers attached before a tap receive
     * that choice.
     */
    val relay: PublishRelay<FormReferenceSelection> = PublishRelay.create()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        // The state is set before the dialog is returned, so the sheet opens expanded instead of
        // collapsed.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.form_reference_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<LinearLayout>(R.id.select_existing_form).setOnClickListener {
            relay.accept(FormReferenceSelection.Existing)
            // Receivers of the navigation result must read it using this same KEY_RESULT key.
            setNavigationResult(FormReferenceSelection.Existing, KEY_RESULT)
            dismiss()
        }

        view.findViewById<LinearLayout>(R.id.create_a_new_form).setOnClickListener {
            relay.accept(FormReferenceSelection.New)
            setNavigationResult(FormReferenceSelection.New, KEY_RESULT)
            dismiss()
        }
    }

    enum class FormReferenceSelection {
        Existing,
        New
    }

    companion object {
        /**
         * Key shared by the sender and readers of the selection result.
         */
        const val KEY_RESULT = "FormReferenceBottomSheetDialogResult"
    }
}
