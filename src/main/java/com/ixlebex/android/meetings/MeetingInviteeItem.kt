/*
 * Epoxy model for one invitee row, whose bind fills the name, company, avatar and attendance from
 * the invitee. canEdit chooses between an editable checkbox and a read-only attended indicator. A
 * tap sends the invitee and the toggled attendance to clickHandler. The model leaves invitee
 * unchanged, so the next bound model supplies the new state.
 */
package com.ixlebex.android.meetings

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyCheckBox
import com.ixlebex.alloy.widget.avatar.AlloySingleAvatarView
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.android.meetings.MeetingInviteeListMobius.MeetingInvitee

@EpoxyModelClass
abstract class MeetingInviteeItem(
    var invitee: MeetingInvitee,
    var canEdit: Boolean,
    var showSeparator: Boolean,
    var clickHandler: (MeetingInvitee, Boolean) -> Unit
) : EpoxyModelWithHolder<MeetingInviteeItem.Holder>() {

    override fun getDefaultLayout() = R.layout.item_meeting_invitee

    override fun bind(holder: Holder) {
        super.bind(holder)

        val resources = holder.view.resources

        // Former members show a fixed label instead of their name, and non-members get their name
        // wrapped in the non-member string.
        holder.name.text = when {
            invitee.isFormerMember -> resources.getString(R.string.meeting_former_member)
            invitee.isMember -> invitee.fullName
            else -> resources.getString(R.string.meeting_non_member, invitee.fullName)
        }

        val company = invitee.company

        // A null or blank company hides the line; text is set only when shown, so a recycled view
        // keeps old text while hidden.
        val hasCompany = company != null && !company.isBlank()
        holder.company.isVisible = hasCompany
        if (hasCompany) {
            holder.company.text = invitee.company
        }

        holder.avatar.setAvatarDetails(
            firstName = invitee.firstName,
            lastName = invitee.lastName,
            imageUrl = invitee.photoUrl)

        holder.checkbox.isVisible = canEdit
        if (canEdit) {
            holder.attendedIndicator.isVisible = false
            holder.checkbox.isChecked = invitee.attended
            // A former member's attendance is shown but cannot be toggled.
            holder.checkbox.isEnabled = !invitee.isFormerMember
            holder.checkbox.setOnClickListener {
                // Sends the inverse of the current value; for example, attended = false sends
                // true.
                clickHandler.invoke(invitee, !invitee.attended)
            }
        } else {
            holder.attendedIndicator.isVisible = invitee.attended
        }

        holder.separator.isVisible = showSeparator
    }

    class Holder : KotlinEpoxyHolder() {
        val avatar: AlloySingleAvatarView by bind(R.id.userAvatarImageView)
        val name: TextView by bind(R.id.nameTextView)
        val company: TextView by bind(R.id.companyTextView)
        val attendedIndicator: View by bind(R.id.checkButton)
        val checkbox: AlloyCheckBox by bind(R.id.checkbox)
        val separator: View by bind(R.id.separator)
    }
}
