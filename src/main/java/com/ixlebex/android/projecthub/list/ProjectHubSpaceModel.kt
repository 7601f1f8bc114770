/*
 * Adds a fixed spacer from the space_project_hub layout to the list. bind does nothing and the
 * holder binds no views, so the layout alone sets its size.
 */
package com.ixlebex.android.projecthub.list

import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.android.projecthub.R

@EpoxyModelClass
abstract class ProjectHubSpaceModel : EpoxyModelWithHolder<ProjectHubSpaceModel.Holder>() {

    override fun getDefaultLayout() = R.layout.space_project_hub

    override fun bind(holder: Holder) = Unit


    class Holder : KotlinEpoxyHolder()
}
