/*
 * Renders each form model as a list item built from an Android view-binding layout hosted in
 * Compose. ReferencedForms loops over the list and delegates each entry to ReferencedForm.
 * ReferencedForm inflates the layout and fills in the date, the formDisplayName label, the status
 * text and color, the click handlers and an optional schema title row.
 */
package com.ixlebex.android.components.references.compose.sections

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.core.content.ContextCompat
import com.ixlebex.android.components.R
import com.ixlebex.android.components.databinding.FormReferenceInfoBinding
import com.ixlebex.android.core.forms.Status
import com.ixlebex.android.domain.extensions.utcMillisToLocalDate
import com.ixlebex.android.domain.helpers.LocalDateUtils
import com.ixlebex.android.domain.model.FormModel

@Composable
fun ReferencedForms(
    list: List<FormModel>?,
    onItemClicked: (FormModel) -> Unit,
    onItemLongClicked: (FormModel) -> Unit
) {
    // A null list renders nothing; otherwise items appear in list order, one inflated layout per
    // element.
    list?.forEach {
        ReferencedForm(
            item = it,
            onItemClicked = onItemClicked,
            onItemLongClicked = onItemLongClicked
        )
    }
}

fun formDisplayName(formModel: FormModel, context: Context): String {
    // When formName is null the template type name is used, so the label always has a base name.
    val formName = formModel.formName ?: formModel.templateTypeName
    // A non-null report number selects the numbered string resource; a null one falls back to the
    // form_ref_string_and_new resource.
    return formModel.reportNum?.let { reportNum ->
        context.getString(
            R.string.form_ref_string_and_report_num,
            formName,
            reportNum.toInt()
        )
    } ?: context.getString(
        R.string.form_ref_string_and_new,
        formName
    )
}

@Composable
fun ReferencedForm(
    item: FormModel,
    onItemClicked: (FormModel) -> Unit,
    onItemLongClicked: (FormModel) -> Unit
) {
    // This update block runs again on recomposition, so every view property is set each time,
    // including both visibility branches below.
    AndroidViewBinding(FormReferenceInfoBinding::inflate) {
        val context = root.context
        val dateString = LocalDateUtils.toDisplayString(item.reportDate?.utcMillisToLocalDate())
        date.text = dateString
        formName.text = formDisplayName(item, context)
        val status = Status.statusFrom(item.status)
        formStatus.acsStatusText.text = context.getString(
            Status.displayStringFrom(status, item.isStatusExpansionEnabled)
        )

        // SRC_IN keeps the background drawable's shape and alpha and replaces its color with the
        // status color.
        formStatus.acsStatusColor.background.colorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(context, status.acsDisplayColor()),
            PorterDuff.Mode.SRC_IN
        )
        root.setOnClickListener { onItemClicked(item) }
        root.setOnLongClickListener {
            onItemLongClicked(item)
            // Returning true consumes the long press.
            true
        }
        // The label and divider are shown or hidden together, depending on whether a schema title
        // exists.
        item.schemaTitle?.let {
            formItemLabel.visibility = View.VISIBLE
            formItemLabel.text = it
            titleDivider.visibility = View.VISIBLE
        } ?: run {
            titleDivider.visibility = View.GONE
            formItemLabel.visibility = View.GONE
        }
    }
}
