/*
 * Binds one row of an Epoxy list that shows a user, role or company as a possible section
 * assignee. bind first creates the view binding from the holder's view and stores it on the
 * holder, then fills the avatar, name, subtext, "you" badge and check mark from displayNameModel
 * and checkMarkVisible. A tap on the row passes the bound displayNameModel to clickListener.
 */
package com.ixlebex.android.fieldreports.instanceV2.sectionAssigneeDialog

import android.view.View
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyBadge
import com.ixlebex.alloy.widget.AlloyImageView
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.alloy.widget.avatar.AlloySingleAvatarView
import com.ixlebex.android.R
import com.ixlebex.android.databinding.FormReassignableItemModelBinding
import com.ixlebex.android.epoxy.KotlinEpoxyVBHolder
import com.ixlebex.android.fieldreports.instanceV2.DisplayNameModel
import com.ixlebex.android.fieldreports.instanceV2.DisplayNameModel.DisplayType.COMPANY
import com.ixlebex.android.fieldreports.instanceV2.DisplayNameModel.DisplayType.ROLE
import com.ixlebex.android.fieldreports.instanceV2.DisplayNameModel.DisplayType.USER

abstract class SectionAssigneeItemModel(
    var displayNameModel: DisplayNameModel,
    var checkMarkVisible: Boolean,
    var clickListener: (DisplayNameModel) -> Unit
): EpoxyModelWithHolder<SectionAssigneeItemModel.Holder>() {

    override fun getDefaultLayout(): Int {
        return R.layout.form_reassignable_item_model
    }

    override fun bind(holder: Holder) {
        super.bind(holder)
        // Stored before any holder field is read, because those fields are looked up from this
        // binding through the bind delegates.
        val binding = FormReassignableItemModelBinding.bind(holder.view)
        holder.binding = binding

        holder.avatarImage.setAvatarDetails(
            imageUrl = if (displayNameModel.imageUrl.isNullOrEmpty()) {
                null
            } else {
                displayNameModel.imageUrl
            },
            placeHolder = when (displayNameModel.displayType) {
                USER -> R.drawable.ic_person_filled
                ROLE -> R.drawable.ic_people_filled
                COMPANY -> R.drawable.ic_building_filled
            }
        )

        holder.name.text = displayNameModel.displayName

        // A USER row shows its group name only when it is not blank. COMPANY and ROLE rows always
        // show the member count, which serves as both plural quantity and format argument, so a
        // count of 3 picks the plural form and fills in 3.
        val (subText, subTextVisible) = when (displayNameModel.displayType) {
            USER -> Pair(displayNameModel.groupName.orEmpty(), !displayNameModel.groupName.isNullOrBlank())
            COMPANY, ROLE -> {
                Pair(
                    holder.context.resources.getQuantityString(R.plurals.member_count, displayNameModel.memberCount, displayNameModel.memberCount),
                    true
                )
            }
        }

        holder.subtext.text = subText
        holder.subtext.visibility = if (subTextVisible) View.VISIBLE else View.GONE

        holder.youBox.visibility = when(displayNameModel.isCurrentUser) {
            true -> View.VISIBLE
            false -> View.GONE
        }

        // The listener is set again on every bind, so it captures the displayNameModel current at
        // that bind.
        holder.view.setOnClickListener {
            clickListener.invoke(displayNameModel)
        }

        holder.checkMark.visibility = when(checkMarkVisible) {
            true -> View.VISIBLE
            false -> View.GONE
        }

    }

    /**
     * Each field is a view taken from the binding that bind stored.
     */
    class Holder: KotlinEpoxyVBHolder<FormReassignableItemModelBinding>() {
        val avatarImage: AlloySingleAvatarView by bind { it.avatarImage }
        val name: AlloyTextView by bind { it.name }
        val youBox: AlloyBadge by bind { it.youText }
        val subtext: AlloyTextView by bind { it.subtext }
        val checkMark: AlloyImageView by bind { it.checkMark }
    }
}
