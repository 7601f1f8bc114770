/*
 * Renders a list-type custom field as a text input backed by a picker dialog. Each emission
 * refreshes the shown option label and the hint. It enables the input only when the emitted model
 * permits custom attributes, and when enabled installs a click handler that opens a dialog of
 * option labels. Choosing an option, or clearing it, reports back through onListValueChanged with
 * the option's value and id.
 */
package com.ixlebex.android.issues.details.presenters

import android.widget.EditText
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.alloy.widget.AlloyInputLayoutOutlineWithEditText
import com.ixlebex.android.components.issues.utils.setErrorStyle
import com.ixlebex.android.components.issues.utils.setHint
import com.ixlebex.android.core.extensions.setFocusableOnClick
import com.ixlebex.android.core.extensions.setTextIfNotSame
import com.ixlebex.android.domain.issues.IssueModel
import com.ixlebex.android.issues.R
import com.ixlebex.pgfoundation.feature.issues.models.permissions.GGIssueAttribute
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows the selected list option of the issue model and opens the option picker on click.
 */
internal class ListCustomFieldCollector(
  private val presenter: IssueCustomFieldPresenter,
  private val editText: EditText,
  private val inputLayout: AlloyInputLayoutOutlineWithEditText,
  private val layout: AlloyInputLayoutOutlineWithEditText,
  private val canClearCustomListField: Boolean,
  private val onListValueChanged: (value: String, id: String) -> Unit
) : FlowCollector<IssueModel?> {
  override suspend fun emit(model: IssueModel?) {
    // The label is read from presenter.issueModel.value rather than the emitted model, matching
    // the stored option id against metadata ids; no match gives null text.
    val text = presenter.customFieldDefinition.metadata?.firstOrNull {
      it.id ==
        (presenter.issueModel.value)?.customFields?.get(presenter.customFieldDefinition.uid)?.value
    }?.value
    // set the text once, afterwards only when it differs
    if (!presenter.isValueSetOnField) {
      editText.setText(text)
      presenter.isValueSetOnField = true
    } else {
      editText.setTextIfNotSame(text)
    }

    inputLayout.setHint(presenter.customFieldDefinition.title, presenter.isRequiredField)

    // A null model or missing permission list counts as not permitted.
    editText.isEnabled =
      model?.permittedAttributes?.contains(GGIssueAttribute.CUSTOM_ATTRIBUTES) == true
    if (editText.isEnabled) {
      // Without focus the tap goes to the click listener and opens the picker instead of the
      // keyboard.
      editText.isFocusable = false
      editText.setFocusableOnClick()

      // Setting the listener again on later emissions replaces the earlier one, so a tap opens a
      // single picker.
      editText.setOnClickListener {
        MaterialAlertDialogBuilder(layout.context)
          .setTitle(presenter.customFieldDefinition.title)
          .setItems(
            presenter.customFieldDefinition.metadata
              ?.map { it.value }
              ?.toTypedArray()
          ) { _, which ->
            onListValueChanged(
              presenter.customFieldDefinition.metadata?.get(which)?.value ?: "",
              presenter.customFieldDefinition.metadata?.get(which)?.id ?: ""
            )
          }
          .setOnCancelListener { editText.clearFocus() }
          .setOnDismissListener {
            inputLayout.setErrorStyle(isRequiredField = presenter.isRequiredField)
          }
          .apply {
            // The clear button is added only when canClearCustomListField and
            // presenter.shouldShowClearButton() both hold; it reports an empty value and id and
            // empties the input.
            if (canClearCustomListField) {
              if (presenter.shouldShowClearButton()) {
                setNegativeButton(layout.context.getString(R.string.issues_clear)) { _, _ ->
                  onListValueChanged("", "")
                  editText.clearFocus()
                  editText.setText(null)
                }
              }
            }
          }
          .show()
      }
    }
  }
}
