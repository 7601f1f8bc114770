/*
 * Base presenter for issue fields that bind to a LinearLayout. Subclasses override the empty setup
 * hooks. The isRequiredField flag drives the shared validation, trimming and clear-button
 * visibility.
 */
package com.ixlebex.android.issues.details.presenters

import android.widget.LinearLayout

import androidx.lifecycle.Lifecycle

import com.ixlebex.alloy.widget.AlloyInputLayoutOutlineWithEditText
import com.ixlebex.android.domain.BasePresenter
import com.ixlebex.android.domain.issues.IssueModel

abstract class IssueBaseFieldPresenter : BasePresenter<LinearLayout>() {

  open var isRequiredField = false

  open fun setUpViewsOnIssueModelChanges(issue: IssueModel) {}

  /**
   * Removes the presenter as a lifecycle observer before clearing disposables and calling
   * onDestroy, so no further lifecycle callbacks reach it during teardown.
   */
  open fun onDestroyView(lifecycle: Lifecycle) {
    lifecycle.removeObserver(this)
    disposables.clear()
    onDestroy()
  }

  open fun setUpInputLayout(lifecycle: Lifecycle) {}

  open fun setUpInputLayout(
    lifecycle: Lifecycle,
    inputLayout: AlloyInputLayoutOutlineWithEditText
  ) {}

  open fun setUpViewsOnIssueModelChanges(
    inputLayout: AlloyInputLayoutOutlineWithEditText,
    issue: IssueModel
  ) {}

  open fun isFieldValueValid(newValue: String): Boolean {
    return !(isRequiredField && newValue.trim().isEmpty())
  }

  /**
   * For a required field, input "  " keeps the old value: "abc" stays "abc" and null becomes "".
   * Otherwise the trimmed input is returned.
   */
  open fun validateAndFormatFieldValue(newValue: String, oldValue: String?): String {
    val trimmed = newValue.trim()
    return if (isRequiredField && trimmed.isEmpty()) {
      oldValue ?: ""
    } else {
      trimmed
    }
  }

  open fun shouldShowClearButton(): Boolean {
    return !isRequiredField
  }
}
