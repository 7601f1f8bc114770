/*
 * Renders one mention suggestion row, for a user, company or role, as an Epoxy model. Each bind
 * first creates a view binding from the holder's view and stores it on the holder, before any
 * holder view accessor is used. It then attaches the click handler and fills in the name,
 * secondary text, avatar, divider and current-user badge from the model's fields.
 */
package com.ixlebex.android.components.mentions

import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.android.components.R
import com.ixlebex.android.components.databinding.AcsUserRowBinding
import com.ixlebex.android.components.mentions.AcsMentionSuggestionType.COMPANY
import com.ixlebex.android.components.mentions.AcsMentionSuggestionType.ROLE
import com.ixlebex.android.components.mentions.AcsMentionSuggestionType.USER
import com.ixlebex.android.epoxy.KotlinEpoxyVBHolder

abstract class AcsMentionsItemModel(
    var componentId: Int,
    var item: AcsMentionSuggestionModel,
    var showSeparator: Boolean,
    var clickListener: (Int, AcsMentionSuggestionModel) -> Unit,
    var currentUserId: String
) : EpoxyModelWithHolder<AcsMentionsItemModel.Holder>() {

    override fun getDefaultLayout() = R.layout.acs_user_row

    override fun bind(holder: Holder) {
        super.bind(holder)

        val binding = AcsUserRowBinding.bind(holder.view)
        // The lambda reads componentId and item only when the row is clicked, so it reports
        // whatever values the model holds at that time.
        binding.root.setOnClickListener { clickListener(componentId, item) }
        holder.binding = binding

        holder.primary.text = item.primary

        // Company and role rows show the member count instead of a secondary label
        if (item.type == COMPANY || item.type == ROLE) {
            // For these types, secondary must hold a decimal integer. For example, "3" gives a
            // count of 3, which picks the plural form and fills in the number. Text that is not a
            // number makes toInt throw.
            holder.secondary.text = holder.context.resources.getQuantityString(
                R.plurals.group_membership_count,
                item.secondary.toInt(),
                item.secondary.toInt()
            )
            holder.secondary.isVisible = true
        } else {
            holder.secondary.text = item.secondary
            // Other types hide the secondary line when its text is empty.
            holder.secondary.isVisible = item.secondary.isNotEmpty()
        }

        holder.avatar.setAvatarDetails(
            firstName = item.userFirstName,
            lastName = item.userLastName,
            imageUrl = item.userImageUrl,
            placeHolder = when (item.type) {
                USER -> R.drawable.ic_person
                COMPANY -> R.drawable.ic_building
                ROLE -> R.drawable.ic_people
            }
        )

        holder.divider.isVisible = showSeparator
        // The badge shows only when the suggestion's oxygenUid exactly equals the current user id.
        holder.youBadge.isVisible = item.oxygenUid == currentUserId
    }

    class Holder : KotlinEpoxyVBHolder<AcsUserRowBinding>() {
        val avatar by bind { it.avatar }
        val divider by bind { it.divider }
        val primary by bind { it.primary }
        val secondary by bind { it.secondary }
        val youBadge by bind { it.youBadge }
    }
}
