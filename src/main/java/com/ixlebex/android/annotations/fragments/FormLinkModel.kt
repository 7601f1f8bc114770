/*
 * Renders one form as a list row by copying the model's attributes into the views of
 * item_form_link_display each time bind runs. The holder resolves most text views by id, while the
 * status colour swatch and status text are found inside the status layout. Every lateinit
 * attribute must be set before bind, or reading it throws.
 */
package com.ixlebex.android.annotations.fragments

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.annotations.R
import com.ixlebex.android.core.forms.Status
import com.ixlebex.android.domain.extensions.utcMillisToLocalDate
import com.ixlebex.android.domain.helpers.LocalDateUtils
import com.ixlebex.android.epoxy.KotlinEpoxyHolder

@EpoxyModelClass
abstract class FormLinkModel : EpoxyModelWithHolder<FormLinkModel.FormLinkHolder>() {

    @EpoxyAttribute lateinit var templateName: String
    @EpoxyAttribute var reportNum: Int? = null
    /**
     * This option turns off Epoxy's requirement that the attribute type implement hashCode. The
     * listener below uses the same option.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.IgnoreRequireHashCode) lateinit var status: Status
    /**
     * Both timestamps are UTC milliseconds, converted to a local date when bound.
     */
    @EpoxyAttribute var formDate: Long? = null
    @EpoxyAttribute var lastUpdated: Long? = null
    @EpoxyAttribute lateinit var lastUpdatedByName: String
    @EpoxyAttribute lateinit var createdByName: String
    @EpoxyAttribute(EpoxyAttribute.Option.IgnoreRequireHashCode) var clickListener: View.OnClickListener? = null

    override fun getDefaultLayout(): Int = R.layout.item_form_link_display

    override fun bind(holder: FormLinkHolder) {
        super.bind(holder)
        holder.statusText.setAlloyTextSize(AlloyTextView.TextSize.Caption)
        holder.formDate.text = LocalDateUtils.toDisplayString(formDate?.utcMillisToLocalDate())
        // With reportNum 12, the name is built from the report-number string, the template name
        // and 12. A null reportNum falls back to the "new" string, which takes only the template
        // name.
        holder.formName.text = reportNum?.let {
            holder.context.getString(
                com.ixlebex.android.components.R.string.form_ref_string_and_report_num,
                templateName,
                it
            )
        } ?: holder.context.getString(com.ixlebex.android.components.R.string.form_ref_string_and_new, templateName)

        // The true flag is passed straight through to Status.displayStringFrom.
        holder.statusText.setText(Status.displayStringFrom(status, true))
        // SRC_IN paints the status colour only where the background drawable is already drawn, so
        // the swatch keeps its shape.
        holder.statusColor.background.colorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(holder.context, status.acsDisplayColor()),
            PorterDuff.Mode.SRC_IN
        )

        holder.lastUpdated.text = LocalDateUtils.toDisplayString(lastUpdated?.utcMillisToLocalDate())
        holder.lastUpdatedBy.text = lastUpdatedByName
        holder.createdBy.text = createdByName

        // Passing null clears a listener left over from an earlier binding of the same view, so a
        // recycled row never fires a stale click.
        holder.view.setOnClickListener(clickListener?.let { View.OnClickListener(it::onClick) })
    }

    class FormLinkHolder : KotlinEpoxyHolder() {
        val formName: AlloyTextView by bind(R.id.linkDescription)
        private val formStatus: LinearLayout by bind(R.id.statusLayout)
        val formDate: AlloyTextView by bind(R.id.formDateText)
        val createdBy: AlloyTextView by bind(R.id.createdByText)
        val lastUpdated: AlloyTextView by bind(R.id.lastUpdatedText)
        val lastUpdatedBy: AlloyTextView by bind(R.id.lastUpdatedByText)

        /**
         * These getters are not cached. Each access runs findViewById on the status layout again.
         */
        val statusColor: View
            get() = formStatus.findViewById(R.id.acsStatusColor)

        val statusText: AlloyTextView
            get() = formStatus.findViewById(R.id.acsStatusText)
    }
}
