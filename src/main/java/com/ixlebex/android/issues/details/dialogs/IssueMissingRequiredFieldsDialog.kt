/*
 * Shows a dialog that cannot be dismissed and asks whether to complete missing required fields now
 * or later. Each button sends one event to the injected events object. The class is built through
 * constructor injection and bound into the activity-scoped map of fragments keyed by its class, so
 * a fragment factory can create it with its dependency. TAG is the name the dialog is shown under.
 */
package com.ixlebex.android.issues.details.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.events.IssueRequiredFieldsDialogEvents
import com.ixlebex.android.issues.R
import com.squareup.anvil.annotations.ContributesMultibinding
import javax.inject.Inject

@ContributesMultibinding(
    scope = ActivityScope::class,
    boundType = Fragment::class
)
@FragmentKey(IssueMissingRequiredFieldsDialog::class)
class IssueMissingRequiredFieldsDialog @Inject constructor(
    private val missingRequiredFieldsEvents: IssueRequiredFieldsDialogEvents
) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MaterialAlertDialogBuilder(requireActivity())
            .setTitle(getString(R.string.issues_save_draft_title))
            .setMessage(getString(R.string.issues_save_draft_content))
            .setPositiveButton(R.string.issues_save_draft_ok) { _, _ ->
                missingRequiredFieldsEvents.onEvent(IssueRequiredFieldsDialogEvents.MissingRequiredFieldsEvent.CompleteNow)
            }
            .setNegativeButton(R.string.issues_save_draft_cancel) { _, _ ->
                missingRequiredFieldsEvents.onEvent(IssueRequiredFieldsDialogEvents.MissingRequiredFieldsEvent.Later)
            }
            .setCancelable(false)
            .create()
    }

    companion object {
        const val TAG = "MissingRequiredFieldsDialog"
    }
}
