/*
 * Epoxy model for a tappable row with a title, a tinted icon and a second icon taken from the
 * button_navigation view. bind fills all three views from the model's fields and sets one click
 * listener on holder.view. Both icon fields are drawable resource ids.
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
abstract class ProjectHubActionRowModel(
        var title: String,
        @DrawableRes
        var icon: Int,
        var tint: AlloyImageView.Tint,
        @DrawableRes
        var navIcon: Int,
        var listener: () -> Unit
) : EpoxyModelWithHolder<ProjectHubActionRowModel.Holder>() {

    override fun getDefaultLayout(): Int = R.layout.project_hub_action_row

    @SuppressLint("SetTextI18n")
    override fun bind(holder: ProjectHubActionRowModel.Holder) {
        holder.title.text = title
        holder.icon.setImageResource(icon)
        // The tint is applied after the image is set, so it styles the drawable that was just
        // loaded; navIcon gets no tint in this method.
        holder.icon.setAlloyTint(tint)
        holder.navIcon.setImageResource(navIcon)
        // Setting the listener on each bind means the current model's listener replaces any
        // listener left on the view from an earlier bind.
        holder.view.setOnClickListener { listener.invoke() }
    }

    class Holder : KotlinEpoxyHolder() {
        val title by bind<AlloyTextView>(R.id.title)
        val icon by bind<AlloyImageView>(R.id.icon)
        val navIcon by bind<AlloyImageView>(R.id.button_navigation)
    }
}
