/*
 * Binds a section header whose title comes from a string resource, with an optional see-all button
 * that calls listener. The horizontal padding either becomes 16.px on each side or goes back to
 * the layout's own padding. The holder records that padding the first time it is read.
 */
package com.ixlebex.android.projecthub.list

import android.view.View

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.core.extensions.px
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.android.projecthub.R

@EpoxyModelClass
abstract class ProjectHubSectionHeaderModel(
    @EpoxyAttribute
    var listener: () -> Unit,

    @EpoxyAttribute
    var title: Int,

    @EpoxyAttribute
    var showNavButtton: Boolean = false,

    @EpoxyAttribute
    var addPadding: Boolean = false
) : EpoxyModelWithHolder<ProjectHubSectionHeaderModel.Holder>() {

    override fun getDefaultLayout() = R.layout.project_hub_section_header

    override fun bind(holder: Holder) {
        holder.seeAllButton.setOnClickListener { listener() }
        holder.cardTitle.setText(title)
        holder.seeAllButton.visibility = if (showNavButtton) View.VISIBLE else View.GONE

        // These lazy values are first read here, before any setPadding call, so they capture the
        // layout's original left and right padding. Later binds can then restore it even after an
        // earlier bind applied 16.px.
        val basePaddingLeft = holder.initialPaddingLeft
        val basePaddingRight = holder.initialPaddingRight
        if (addPadding) {
            holder.view.setPadding(16.px, holder.view.paddingTop, 16.px, holder.view.paddingBottom)
        } else {
            holder.view.setPadding(basePaddingLeft, holder.view.paddingTop, basePaddingRight, holder.view.paddingBottom)
        }
    }

    class Holder : KotlinEpoxyHolder() {
        val seeAllButton: AlloyTextView by bind(R.id.see_all_cta)
        val cardTitle: AlloyTextView by bind(R.id.card_title)
        val initialPaddingLeft by lazy { view.paddingLeft }
        val initialPaddingRight by lazy { view.paddingRight }
    }
}
