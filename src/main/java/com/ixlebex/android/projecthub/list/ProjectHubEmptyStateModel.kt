/*
 * Renders an AlloyEmptyState inside an Epoxy list, filling its title, description, image and
 * button label from the model's attributes and sending button clicks to listener. bind picks the
 * view's margins by whether a button label is given. Each branch sets both margins, so a recycled
 * view never keeps the spacing from its previous bind.
 */
package com.ixlebex.android.projecthub.list

import android.view.ViewGroup

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyEmptyState
import com.ixlebex.android.core.extensions.px
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.android.projecthub.R

@EpoxyModelClass
abstract class ProjectHubEmptyStateModel(
    @EpoxyAttribute
    var listener: () -> Unit,

    @EpoxyAttribute
    var title: String,

    @EpoxyAttribute
    var description: String
) : EpoxyModelWithHolder<ProjectHubEmptyStateModel.Holder>() {

    @EpoxyAttribute
    var buttonText: String? = null

    @EpoxyAttribute
    var imageResource: Int? = null

    override fun getDefaultLayout() = R.layout.project_hub_empty_state

    override fun bind(holder: Holder) {
        holder.emptyState.buttonClickListener = { listener() }

        // With no label, the text is cleared and the margins become top 20.px and bottom 0. With a
        // label, both margins are 16.px.
        if (buttonText == null) {
            holder.emptyState.buttonText = ""
            // If the layout params are not MarginLayoutParams, the cast gives null and the margins
            // stay unchanged. Assigning the params back makes the view take up the new values.
            val params = (holder.emptyState.layoutParams as? ViewGroup.MarginLayoutParams)
            params?.apply {
                bottomMargin = 0
                topMargin = 20.px
                holder.emptyState.layoutParams = params
            }
        } else {
            holder.emptyState.buttonText = buttonText
            val params = (holder.emptyState.layoutParams as? ViewGroup.MarginLayoutParams)
            params?.apply {
                bottomMargin = 16.px
                topMargin = 16.px
                holder.emptyState.layoutParams = params
            }
        }

        holder.emptyState.titleText = title
        holder.emptyState.descriptionText = description
        holder.emptyState.imageSrc = imageResource
    }

    class Holder : KotlinEpoxyHolder() {
        val emptyState: AlloyEmptyState by bind(R.id.emptyStateView)
    }
}
