/*
 * Renders one user row in an Epoxy list from an AcsSimpleUserModel. On each bind the model
 * rebuilds the row's view binding, stores it on its Holder, then sets text, visibility and avatar
 * through the Holder's delegated views. A tap on the row reports the user's id through
 * clickListener, while currentUserId decides whether the "you" badge appears.
 */
package com.ixlebex.android.components.users

import android.view.View
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyBadge
import com.ixlebex.alloy.widget.AlloyDivider
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.alloy.widget.avatar.AlloySingleAvatarView
import com.ixlebex.android.components.R
import com.ixlebex.android.components.databinding.AcsUserRowBinding
import com.ixlebex.android.epoxy.KotlinEpoxyVBHolder

abstract class AcsSimpleUserItemModel(
    var item: AcsSimpleUserModel,
    var showSeparator: Boolean,
    var clickListener: (id: String) -> Unit,
    var currentUserId: String) : EpoxyModelWithHolder<AcsSimpleUserItemModel.Holder>() {

    override fun getDefaultLayout(): Int = R.layout.acs_user_row

    override fun bind(holder: Holder) {
        super.bind(holder)
        val components = AcsUserRowBinding.bind(holder.view)
        // The lambda reads item at tap time, so a reassigned item reports its new id.
        components.root.setOnClickListener {
            clickListener.invoke(item.id)
        }
        // Set before any Holder view property below is read, since those properties are delegated
        // from the binding.
        holder.binding = components

        holder.primary.text = item.primary
        holder.secondary.text = item.secondary
        // Null and empty text both hide the line, so a secondary of "" gives GONE.
        holder.secondary.visibility = if (item.secondary?.isNotEmpty() == true) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Only the photo URL and the placeholder are given; the other arguments keep their defaults
        holder.avatar.setAvatarDetails(
            imageUrl = item.userPhotoUrl,
            placeHolder = R.drawable.ic_person
        )
        holder.divider.visibility = if (showSeparator) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Matches on oxygenUid, not id, so the badge depends on a different field from the one
        // that clicks report.
        holder.youBadge.visibility = if (item.oxygenUid == currentUserId) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    class Holder : KotlinEpoxyVBHolder<AcsUserRowBinding>() {
        val avatar: AlloySingleAvatarView by bind { it.avatar }
        val primary: AlloyTextView by bind { it.primary }
        val secondary: AlloyTextView by bind { it.secondary }
        val youBadge: AlloyBadge by bind { it.youBadge }
        val divider: AlloyDivider by bind { it.divider }
    }
}
