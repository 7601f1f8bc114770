/*
 * Epoxy header row with two modes chosen by allTemplateTitle. In all-templates mode it shows a
 * fixed string and a visible arrow, and the row is tappable. Otherwise it formats title into a
 * category header string and the row has no click handler.
 */
package com.ixlebex.android.fieldreports.references.forms.templates

import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.R
import com.ixlebex.android.epoxy.KotlinEpoxyHolder

@EpoxyModelClass
abstract class TitleModel(
        var title: String,
        var allTemplateTitle: Boolean,
        var shouldRotateArrow: Boolean,
        var listener: TemplateSelectionListener
) : EpoxyModelWithHolder<TitleModel.Holder>() {

    override fun getDefaultLayout(): Int = R.layout.form_reference_template_title

    override fun bind(holder: Holder) {
        // In all-templates mode title is not used; the fixed string replaces it.
        holder.title.text = if (allTemplateTitle)
            holder.context.getString(R.string.select_a_template_all_templates)
        else
            holder.context.getString(R.string.select_a_template_asset_category_header, title)

        holder.rightArrow.visibility = if (allTemplateTitle) View.VISIBLE else View.GONE

        if (allTemplateTitle) {
            holder.root.setOnClickListener {
                listener.allTemplateClicked()
            }
            // The arrow is turned 90 degrees when shouldRotateArrow is true. Otherwise it is set
            // back to 0, so a recycled view does not keep an earlier rotation.
            holder.rightArrow.rotation = if (shouldRotateArrow) 90f else 0f
        } else {
            // Clearing the handler stops a view reused from an all-templates row from still
            // calling allTemplateClicked.
            holder.root.setOnClickListener(null)
        }
    }

    class Holder : KotlinEpoxyHolder() {
        val title: AlloyTextView by bind(R.id.title)
        val rightArrow: ImageView by bind(R.id.right_arrow)
        val root: ConstraintLayout by bind(R.id.root)
    }
}
