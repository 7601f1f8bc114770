/*
 * Epoxy model for a row with one flat image button that runs the supplied listener when tapped.
 * Each bind sets the button's icon padding and click handler.
 */
package com.ixlebex.android.projecthub.list

import android.annotation.SuppressLint
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyButtonFlatImage
import com.ixlebex.android.core.extensions.px
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.android.projecthub.R

@EpoxyModelClass
abstract class ProjectHubActionButtonRowModel(
        var listener: () -> Unit
) : EpoxyModelWithHolder<ProjectHubActionButtonRowModel.Holder>() {

    override fun getDefaultLayout(): Int = R.layout.project_hub_action_button_row

    @SuppressLint("SetTextI18n")
    override fun bind(holder: Holder) {
        holder.button.setIconPadding(8.px)
        // The lambda reads the listener property when clicked, so if the model's listener is
        // reassigned, the new one is what runs.
        holder.button.setOnClickListener {
            listener.invoke()
        }
    }

    class Holder : KotlinEpoxyHolder() {
        val button by bind<AlloyButtonFlatImage>(R.id.button)
    }
}
