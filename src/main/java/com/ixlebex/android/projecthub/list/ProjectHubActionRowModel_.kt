package com.ixlebex.android.projecthub.list

import android.view.ViewParent
import androidx.annotation.DrawableRes
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.ixlebex.alloy.widget.AlloyImageView

/**
 * The model that Epoxy's annotation processor generates from [ProjectHubActionRowModel]
 * (@EpoxyModelClass); the build runs no annotation processing, so it is kept here. Like the
 * generated one, it passes its constructor arguments to the model, checks on bind that the model
 * was not changed after it was added, and its id setters return the concrete model so calls can
 * be chained.
 */
open class ProjectHubActionRowModel_(
    title: String,
    @DrawableRes icon: Int,
    tint: AlloyImageView.Tint,
    @DrawableRes navIcon: Int,
    listener: () -> Unit
) : ProjectHubActionRowModel(title, icon, tint, navIcon, listener),
    GeneratedModel<ProjectHubActionRowModel.Holder> {

    override fun createNewHolder(parent: ViewParent): ProjectHubActionRowModel.Holder = ProjectHubActionRowModel.Holder()

    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: ProjectHubActionRowModel.Holder, position: Int) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            position
        )
    }

    override fun handlePostBind(objectToBind: ProjectHubActionRowModel.Holder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun id(id: Long): ProjectHubActionRowModel_ = apply { super.id(id) }

    override fun id(vararg ids: Number?): ProjectHubActionRowModel_ = apply { super.id(*ids) }

    override fun id(key: CharSequence?): ProjectHubActionRowModel_ = apply { super.id(key) }
}
