/*
 * Displays one form reference as an Epoxy list row, filling a holder's views from the FormModel
 * held by the model. The date, title, status label, status colour and optional schema title are
 * all written on each bind, and the click listener receives the bound form. Callers outside
 * Epoxy's default bind can use the two-argument overload to drop the row's padding for an
 * activity-log layout. The holder looks the status views up inside the formStatus container rather
 * than binding them directly.
 */
package com.ixlebex.android.components.forms

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.components.R
import com.ixlebex.android.core.forms.Status
import com.ixlebex.android.domain.extensions.utcMillisToLocalDate
import com.ixlebex.android.domain.helpers.LocalDateUtils
import com.ixlebex.android.domain.model.FormModel
import com.ixlebex.android.epoxy.KotlinEpoxyHolder

abstract class FormReferenceModel(
    var formModel: FormModel,
    var clickListener: (formModel: FormModel) -> Unit
) : EpoxyModelWithHolder<FormReferenceModel.Holder>() {

    override fun getDefaultLayout(): Int = R.layout.form_reference_info

    /**
     * Epoxy's normal bind always uses the list layout, keeping the layout's own padding.
     */
    override fun bind(holder: Holder) {
        bind(holder, false)
    }

    fun bind(holder: Holder, forActivityLog: Boolean) {
        holder.apply {
            formModel.let {
                date.text =
                    LocalDateUtils.toDisplayString(it.reportDate?.utcMillisToLocalDate())

                // When formName is null, templateTypeName is used as the title.
                val formName = it.formName
                    ?: it.templateTypeName

                // A saved form shows its number, for example name plus reportNum 12.0 becomes 12
                // via toInt(), while a form with no reportNum gets the "new" wording instead.
                holder.formName.text = it.reportNum?.let { reportNum ->
                    holder.context.getString(R.string.form_ref_string_and_report_num, formName, reportNum.toInt())
                } ?: holder.context.getString(R.string.form_ref_string_and_new, formName)

                Status.statusFrom(formModel.status).let { status ->
                    holder.statusText.text = holder.context.getString(Status.displayStringFrom(status, it.isStatusExpansionEnabled))
                    // SRC_IN repaints the status background's existing shape in the status colour.
                    holder.statusColor.background.colorFilter =
                        PorterDuffColorFilter(
                            ContextCompat.getColor(
                                holder.context,
                                status.acsDisplayColor()
                            ), PorterDuff.Mode.SRC_IN
                        )
                }

                // reports the form model this view was bound with
                holder.view.setOnClickListener { _ ->
                    clickListener.invoke(it)
                }

                // Both branches set visibility because a recycled holder may still show a previous
                // row's schema title and divider.
                if (it.schemaTitle != null) {
                    holder.schemaTitle.text = it.schemaTitle
                    holder.schemaTitle.visibility = View.VISIBLE
                    holder.schemaTitleDivider.visibility = View.VISIBLE

                } else {
                    holder.schemaTitle.visibility = View.GONE
                    holder.schemaTitleDivider.visibility = View.GONE
                }

                // Padding is only cleared here and is never restored when forActivityLog is false.
                if (forActivityLog) {
                    holder.formReferenceLayout.setPadding(0, 0, 0, 0)
                }
            }
        }
    }

    class Holder: KotlinEpoxyHolder() {
        val formName by bind<AlloyTextView>(R.id.formName)
        val date by bind<AlloyTextView>(R.id.date)
        private val formStatus by bind<LinearLayout>(R.id.formStatus)
        /**
         * Each access runs findViewById inside formStatus, because these ids are looked up within
         * that container rather than bound like the other views.
         */
        val statusColor: View
            get() { return formStatus.findViewById(R.id.acsStatusColor) }
        val statusText: AlloyTextView
            get() { return formStatus.findViewById(R.id.acsStatusText) }
        val schemaTitleDivider by bind<View>(R.id.titleDivider)
        val schemaTitle by bind<AlloyTextView>(R.id.formItemLabel)
        val formReferenceLayout by bind<ViewGroup>(R.id.formReferenceLayout)
    }
}
