/*
 * Shows an issue's type as a read-only field inside a given LinearLayout and lets the user pick a
 * new type from a dialog. bindView inflates the field once. While the lifecycle owner is at least
 * STARTED, it collects the issue flow and refreshes the field's hint, text and enabled state for
 * each non-null issue. When editing is allowed, a tap opens a dialog built from the current list
 * of available types and the issue's status. A chosen type goes to the callback and is written
 * into the field.
 */
package com.ixlebex.android.issues.details.presenters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ixlebex.alloy.widget.AlloyInputLayoutOutlineWithEditText
import com.ixlebex.android.components.issues.models.IssueTypeDisplay
import com.ixlebex.android.core.extensions.setFocusableOnClick
import com.ixlebex.android.domain.issues.IssueModel
import com.ixlebex.android.extensions.hideKeyboard
import com.ixlebex.android.issues.R
import com.ixlebex.android.issues.details.dialogs.IssueTypesDialog
import com.ixlebex.android.issues.details.dialogs.showSearchDialog
import com.ixlebex.pgfoundation.feature.issues.models.permissions.GGIssueAttribute
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Editing is turned off whenever typeUid is non-null, whatever the issue's permissions;
 * isTypeSearchEnabled is passed straight to the dialog.
 */
class IssueTypePresenter(
    private val issueModel: Flow<IssueModel?>,
    private val issueTypesAvailable: StateFlow<List<IssueTypeDisplay>>,
    private val isTypeSearchEnabled: Boolean = false,
    private val typeUid: String? = null,
    private val onTypeSelected: (IssueTypeDisplay) -> Unit,
) : IssueBaseFieldPresenter() {

    override fun bindView(
        lifecycleOwner: LifecycleOwner,
        view: LinearLayout,
        savedInstanceState: Bundle?,
    ) {
        super.bindView(lifecycleOwner, view, savedInstanceState)

        val field = LayoutInflater.from(view.context)
            .inflate(R.layout.layout_issue_field_type, view, false) as AlloyInputLayoutOutlineWithEditText
        // The view is added once per bindView call, and later emissions only update it, so calling
        // bindView twice on the same layout would show two fields.
        view.addView(field)
        lifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the owner drops below STARTED and restarts from scratch
            // when it returns, so the field is set again on each restart.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                issueModel.collect { issue ->
                    if (issue == null) {
                        // A null emission leaves the field as it was last set.
                        return@collect
                    }

                    with(field) {
                        hint = view.context.getString(R.string.issues_type)
                        // With no input type, typing gives no text; the value changes only through
                        // the dialog.
                        edit.inputType = EditorInfo.TYPE_NULL
                        edit.setText(issue.type?.name)
                        // The type is editable only when permitted and not preset
                        edit.isEnabled =
                            issue.permittedAttributes.contains(GGIssueAttribute.ISSUE_TYPE) && typeUid == null
                        if (edit.isEnabled) {
                            // Each enabled emission makes a new dialog and replaces the click
                            // listener, so a tap uses the latest issue's status.
                            val dialog =
                                IssueTypesDialog(edit.context, isTypeSearchEnabled)
                            edit.isFocusable = false
                            edit.setFocusableOnClick()

                            edit.setOnClickListener {
                                dialog
                                    .build(
                                        originalObjects = issueTypesAvailable.value,
                                        issueStatus = issue.status,
                                        onTypeSelected = { selectedType ->
                                            edit.hideKeyboard()
                                            selectedType.let { type ->
                                                onTypeSelected(type)
                                                // The text is set right away; the next issue
                                                // emission overwrites it with that issue's type.
                                                edit.setText(type.name)
                                            }
                                        },
                                        onCancel = {
                                            edit.hideKeyboard()
                                        }
                                    ).showSearchDialog()
                            }
                        }
                    }
                }
            }
        }
    }
}
