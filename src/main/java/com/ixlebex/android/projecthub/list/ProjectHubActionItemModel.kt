/*
 * Epoxy model for one action item that shows an icon and a text and runs the listener when
 * holder.view is tapped. The Holder looks up the icon and text views by id in
 * project_hub_item_action, and bind copies the model's values into them on each bind.
 */
package com.ixlebex.android.projecthub.list

import android.annotation.SuppressLint
import androidx.annotation.DrawableRes
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyImageView
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.android.projecthub.R

@EpoxyModelClass
abstract class ProjectHubActionItemModel(
        @DrawableRes
        var icon: Int,
        var text: String,
        var listener: () -> Unit
) : EpoxyModelWithHolder<ProjectHubActionItemModel.Holder>() {

    override fun getDefaultLayout(): Int = R.layout.project_hub_item_action

    @SuppressLint("SetTextI18n")
    override fun bind(holder: ProjectHubActionItemModel.Holder) {
        holder.textItem.text = text
        // icon must be a drawable resource id, as its annotation requires; setImageResource loads
        // it on each bind.
        holder.icon.setImageResource(icon)
        holder.view.setOnClickListener { listener.invoke() }
    }

    class Holder : KotlinEpoxyHolder() {
        val icon by bind<AlloyImageView>(R.id.icon)
        val textItem by bind<AlloyTextView>(R.id.text)
    }
}
