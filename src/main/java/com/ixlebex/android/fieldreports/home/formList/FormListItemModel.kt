/*
 * An Epoxy model draws one row of a form list from a FormListItemData and a size label. preBind
 * attaches a view binding to the holder before bind runs, and bind then reads every view through
 * that holder. bind fills the texts and status tint, hides the optional rows, and routes a row tap
 * to formClickListener with the whole data object.
 */
package com.ixlebex.android.fieldreports.home.formList

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.R
import com.ixlebex.android.core.forms.Status
import com.ixlebex.android.databinding.FormListItemModelBinding
import com.ixlebex.android.domain.extensions.utcMillisToLocalDate
import com.ixlebex.android.domain.helpers.LocalDateUtils
import com.ixlebex.android.domain.issues.fullName
import com.ixlebex.android.epoxy.KotlinEpoxyVBHolder

abstract class FormListItemModel(
    var formListItemData: FormListItemData,
    var formClickListener: (FormListItemData) -> Unit,
    var formSizeInfo: String,
) : EpoxyModelWithHolder<FormListItemModel.Holder>() {

    override fun getDefaultLayout(): Int = R.layout.form_list_item_model

    /**
     * Runs before bind, so the binding is set before any Holder view property reads from it.
     */
    override fun preBind(holder: Holder, previouslyBoundModel: EpoxyModel<*>?) {
        val binding = FormListItemModelBinding.bind(holder.view)
        holder.binding = binding
    }

    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.rootLayout.setOnClickListener {
            formClickListener(formListItemData)
        }
        // A null reportNum shows the new_word string; otherwise the number goes through toInt
        // before being formatted, e.g. 12 gives report_number formatted with 12.
        holder.reportNum.text = formListItemData.reportNum?.let {
            holder.context.getString(R.string.report_number, it.toInt())
        } ?: holder.context.getString(R.string.new_word)
        // The form's own name wins; templateTypeName is shown only when formName is null.
        holder.titleText.text = holder.context.getString(R.string.dash_title, formListItemData.formName ?: formListItemData.templateTypeName)
        // reportDate is converted from UTC milliseconds to a local date; a null date passes null
        // through to toDisplayString.
        holder.date.text = LocalDateUtils.toDisplayString(formListItemData.reportDate?.utcMillisToLocalDate())
        holder.statusText.setText(Status.displayStringFrom(formListItemData.status, formListItemData.isStatusExpansionEnabled))
        // SRC_IN keeps the background drawable's shape and replaces its colour with the status
        // colour.
        holder.statusColor.background.colorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(holder.context, formListItemData.status.acsDisplayColor()),
            PorterDuff.Mode.SRC_IN
        )
        holder.updatedBy.text = formListItemData.updatedByName
        holder.description.text = formListItemData.title

        holder.location.text = formListItemData.location?.fullName()
        // Visibility is set in both directions because a reused row may still hold the state of a
        // previous item.
        holder.description.visibility = if (!formListItemData.title.isNullOrEmpty()) View.VISIBLE else View.GONE
        holder.location.visibility = if (formListItemData.location != null) View.VISIBLE else View.GONE
        holder.formSize.text = formSizeInfo
        // An empty formSizeInfo hides the size label.
        holder.formSize.visibility = if (formSizeInfo.isNotEmpty()) View.VISIBLE else View.GONE
    }

    class Holder : KotlinEpoxyVBHolder<FormListItemModelBinding>() {
        val rootLayout: ConstraintLayout by bind { it.rootLayout }
        val reportNum: AlloyTextView by bind { it.reportNum }
        val titleText: AlloyTextView by bind { it.title }
        val date: AlloyTextView by bind { it.date }
        val statusColor: View by bind { it.formStatus.acsStatusColor }
        val statusText: AlloyTextView by bind { it.formStatus.acsStatusText }
        val updatedBy: AlloyTextView by bind { it.formUpdatedBy }
        val description: AlloyTextView by bind { it.formDescription }
        val location: AlloyTextView by bind { it.location }
        val formSize: AlloyTextView by bind { it.txtLargeData }
    }
}
