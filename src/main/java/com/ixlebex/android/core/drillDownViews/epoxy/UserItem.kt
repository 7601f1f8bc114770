/*
 * Builds one row of a drill-down list of people, companies and roles as an Epoxy model, and bind
 * fills the Holder's views from the model's attributes. The name, the second line and the avatar
 * are each chosen per kind of entry through the three lambdas of visitGoldenGateWith. Badge text,
 * the position of the selection icon, click handling and text colours then follow from the boolean
 * flags. Holder remembers the selection icon's first top constraints so that a recycled row can be
 * put back after a badge moved the icon.
 */
package com.ixlebex.android.core.drillDownViews.epoxy

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyBadge
import com.ixlebex.alloy.widget.avatar.AlloySingleAvatarView
import com.ixlebex.android.core.extensions.toDisplayStringWithUserStatus
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.core.R
import com.ixlebex.pgfoundation.domain.models.user.UserStatus

@EpoxyModelClass
abstract class UserItem(
    @EpoxyAttribute var user: UserModel.Build,
    @EpoxyAttribute var showYouBadge: Boolean,
    @EpoxyAttribute var showResponded: Boolean,
    @EpoxyAttribute var userSelectionAllowed: Boolean,
    @EpoxyAttribute var showSelected: Boolean,
    @EpoxyAttribute var showSeparator: Boolean,
    @EpoxyAttribute var clickHandler: (UserModel.Build, Int) -> Unit
) : EpoxyModelWithHolder<UserItem.Holder>() {

    @EpoxyAttribute var selectedUsersSize: Int? = null
    @EpoxyAttribute var memberCount: Int? = null
    @EpoxyAttribute var usedInRFI = false

    override fun getDefaultLayout() = R.layout.item_users_list_drill_down

    override fun bind(holder: Holder) {
        val resources = holder.view.resources
        // The icon uses INVISIBLE, not GONE, so it keeps its space in the layout; a responded row
        // never shows it, even when selected.
        holder.selectedIcon.visibility = if (showSelected && !showResponded) View.VISIBLE else View.INVISIBLE
        holder.separator.visibility = if (showSeparator) View.VISIBLE else View.GONE
        // Visitors are given in the order: user, company, role
        holder.nameTextView.text = user.visitGoldenGateWith(
            { it.toDisplayStringWithUserStatus(resources) },
            { it.name },
            { it.name }
        )
        // A null memberCount gives an empty string, which hides the second line for company and
        // role entries; a count such as 3 is passed both to pick the plural form and as its format
        // argument.
        val members = memberCount?.let { count ->
            resources.getQuantityString(R.plurals.num_members, count, count)
        }.orEmpty()
        // For a person, the first role wins and the company name is the fallback; trimming makes a
        // name of only spaces count as empty.
        val role = user.visitGoldenGateWith(
            { user ->
                if (user.roles.isNotEmpty()) {
                    return@visitGoldenGateWith user.roles[0].name.trim()
                }
                user.company?.name?.trim().orEmpty()
            },
            { members },
            { members }
        )

        // topPadding takes the place of the missing second line, so exactly one of the two is
        // visible.
        if (role.isNotEmpty()) {
            holder.roleTextView.visibility = View.VISIBLE
            holder.topPadding.visibility = View.GONE
            holder.roleTextView.text = role
        } else {
            holder.roleTextView.visibility = View.GONE
            holder.topPadding.visibility = View.VISIBLE
        }
        user.visitGoldenGateWith(
            {
                holder.userImage.setAvatarDetails(
                    it.firstName,
                    it.lastName,
                    it.photoUrl,
                    R.drawable.ic_person
                )
            },
            { holder.userImage.setAvatarDetails(null, null, null, R.drawable.ic_building) },
            { holder.userImage.setAvatarDetails(null, null, null, R.drawable.ic_people) }
        )
        // Only the User variant can be pending; any other entry gives false.
        val isPending = (user as? UserModel.Build.User)?.status == UserStatus.PENDING
        val showBadge = showResponded || showYouBadge || isPending
        // Precedence is responded, then you, then invited, so a pending user who is also "you"
        // shows the you label.
        holder.userBadge.text = when {
            showResponded -> resources.getString(R.string.responded)
            showYouBadge -> resources.getString(R.string.you)
            isPending -> resources.getString(R.string.invited)
            else -> ""
        }
        holder.userBadge.visibility = if (showBadge) View.VISIBLE else View.INVISIBLE
        // Epoxy reuses holders, so every bind must set the icon's top constraints again.
        val (defaultTopToTop, defaultTopToBottom) = holder.defaultIconTop
        // When a badge and the selection icon both show, the icon is moved below the badge by
        // cloning the container's constraints and applying them again.
        if (showBadge && showSelected) {
            val constraintSet = ConstraintSet().apply {
                clone(holder.containerLayout)
                connect(holder.selectedIcon.id, ConstraintSet.TOP, holder.userBadge.id, ConstraintSet.BOTTOM)
            }
            constraintSet.applyTo(holder.containerLayout)
        } else {
            // Otherwise the cached top constraints are written back, which undoes a move made by
            // an earlier bind on the same view.
            holder.selectedIcon.layoutParams = (holder.selectedIcon.layoutParams as ConstraintLayout.LayoutParams).apply {
                topToTop = defaultTopToTop
                topToBottom = defaultTopToBottom
            }
        }
        if (userSelectionAllowed) {
            holder.containerLayout.setOnClickListener {
                // The handler receives the current selection count, or 0 when selectedUsersSize is
                // null.
                clickHandler(user, selectedUsersSize ?: 0)
            }
            if (usedInRFI) {
                holder.nameTextView.setTextColor(resources.getColor(R.color.text_color_primary, holder.view.context.theme))
                holder.roleTextView.setTextColor(resources.getColor(R.color.text_color_secondary, holder.view.context.theme))
            }
        } else {
            holder.containerLayout.isClickable = false
            if (usedInRFI) {
                holder.nameTextView.setTextColor(resources.getColor(R.color.text_disabled, holder.view.context.theme))
                holder.roleTextView.setTextColor(resources.getColor(R.color.text_disabled, holder.view.context.theme))
            }
        }
    }

    class Holder : KotlinEpoxyHolder() {
        val containerLayout by bind<ConstraintLayout>(R.id.containerLayout)
        val userImage by bind<AlloySingleAvatarView>(R.id.userImage)
        val nameTextView by bind<TextView>(R.id.nameTextView)
        val roleTextView by bind<TextView>(R.id.roleTextView)
        val userBadge by bind<AlloyBadge>(R.id.userBadge)
        val separator by bind<View>(R.id.separator)
        val topPadding by bind<View>(R.id.topPadding)
        val selectedIcon by bind<View>(R.id.selectedIcon)
        /**
         * Being lazy, this captures the constraints on first access, during the first bind and
         * before any change, and returns them from then on.
         */
        val defaultIconTop by lazy {
            (selectedIcon.layoutParams as ConstraintLayout.LayoutParams).let { it.topToTop to it.topToBottom }
        }
    }
}
