/*
 * Shows a welcome banner whose text view gets userName as its whole text. bind does nothing else,
 * so the name appears exactly as passed, with no prefix or formatting added here.
 */
package com.ixlebex.android.projecthub.list

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.android.projecthub.R

@EpoxyModelClass
abstract class ProjectHubListBannerModel (
    @EpoxyAttribute
    var userName: String
) : EpoxyModelWithHolder<ProjectHubListBannerModel.Holder>() {
    override fun getDefaultLayout() = R.layout.project_hub_banner

    override fun bind(holder: Holder) {
        holder.welcomeText.setText(userName)
    }

    class Holder : KotlinEpoxyHolder() {
        val welcomeText: AlloyTextView by bind(R.id.welcomeView)
    }
}
