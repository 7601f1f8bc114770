/*
 * An Epoxy model for a subtitle row that shows either a string-resource subtitle or a raw text
 * line, with an optional bottom spacer and optional side padding. The caller sets subtitle or
 * subData before binding. bind then shows whichever one is set and hides the other. If both are
 * set, subData wins because its block runs second.
 */
package com.ixlebex.android.projecthub.list

import android.view.View
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.core.extensions.px
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.android.projecthub.R

abstract class ProjectHubSubTitleModel(
    var showSpace: Boolean,
    var addPadding: Boolean = false
) : EpoxyModelWithHolder<ProjectHubSubTitleModel.Holder>() {

    /**
     * Passed to setText as an Int, so it is a string resource id, not text.
     */
    var subtitle: Int? = null
    var subData: String? = null

    override fun getDefaultLayout(): Int = R.layout.project_hub_sub_title

    /**
     * If neither text is set, both views keep whatever visibility a recycled holder had before.
     */
    override fun bind(holder: Holder) {
        subtitle?.let {
            holder.subtitle.setText(it)
            holder.subtitle.setVisibility(View.VISIBLE)
            holder.subData.setVisibility(View.GONE)
        }

        subData?.let {
            holder.subData.setText(it)
            holder.subData.setVisibility(View.VISIBLE)
            holder.subtitle.setVisibility(View.GONE)
        }

        if (showSpace) {
            holder.space.setVisibility(View.VISIBLE)
        } else {
            holder.space.setVisibility(View.GONE)
        }
        if (addPadding) {
            holder.view.setPadding(
                16.px,
                holder.view.paddingTop,
                16.px,
                holder.view.paddingBottom
            )
        } else {
            // The padding is reset to zero so that a recycled view does not keep 16.px sides from
            // an earlier bind, and top and bottom stay untouched.
            holder.view.setPadding(
                0,
                holder.view.paddingTop,
                0,
                holder.view.paddingBottom
            )
        }
    }

    class Holder : KotlinEpoxyHolder() {
        val subtitle by bind<AlloyTextView>(R.id.title)
        val subData by bind<AlloyTextView>(R.id.sub_data)
        val space by bind<View>(R.id.botton_space)
    }
}
