/*
 * Copies each non-null issue model emitted into one custom field's text input inside a layout,
 * finding that input by the definition's uid string used as a view tag. List fields show the label
 * of the metadata option whose id equals the stored value. Other fields show the stored value
 * passed through parseAndFormatNumberString, controlled by the formatCustomNumericFieldByLocale
 * flag.
 */
package com.ixlebex.android.issues.details.presenters

import android.widget.LinearLayout
import com.ixlebex.alloy.widget.AlloyInputLayoutOutlineWithEditText
import com.ixlebex.android.components.issues.utils.parseAndFormatNumberString
import com.ixlebex.android.domain.issues.IssueModel
import com.ixlebex.pgfoundation.domain.models.issues.customFields.GGIssueCustomFieldDataType
import kotlinx.coroutines.flow.FlowCollector

/**
 * Keeps the text of the custom field view in sync with the value stored in the issue model.
 */
internal class IssueCustomFieldCollector(
  private val view: LinearLayout,
  private val presenter: IssueCustomFieldPresenter
) : FlowCollector<IssueModel?> {
  override suspend fun emit(model: IssueModel?) {
    @Suppress("NAME_SHADOWING")
    val model = model ?: return
    val customFieldView = view.findViewWithTag<AlloyInputLayoutOutlineWithEditText>(
      presenter.customFieldDefinition.uid.uidString
    )
    // findViewWithTag also matches deeper descendants, so the index check limits updates to a
    // direct child of the layout.
    if (customFieldView != null && view.indexOfChild(customFieldView) != -1) {
      if (presenter.customFieldDefinition.fieldType == GGIssueCustomFieldDataType.list) {
        val text = presenter.customFieldDefinition.metadata?.firstOrNull {
          it.id == model.customFields?.get(presenter.customFieldDefinition.uid)?.value
        }?.value
        // Writing only on change keeps identical emissions from resetting the cursor or firing
        // text watchers.
        if (customFieldView.edit.text.toString() != text) {
          customFieldView.edit.setText(text)
        }
      } else {
        val text = model.customFields?.get(presenter.customFieldDefinition.uid)?.value?.parseAndFormatNumberString(
          presenter.featureFlag.formatCustomNumericFieldByLocale
        )
        if (customFieldView.edit.text.toString() != text) {
          customFieldView.edit.setText(text)
        }
      }
    }
  }
}
