/*
 * Epoxy model for one drill-down list row that shows an IxleBex user, built through its generated
 * PGUserItem_ subclass. On bind it fills the avatar, optional company, name, selection checkmark
 * and you badge from its attributes and wires the row click. The Holder binds its views by id from
 * the layout this model returns.
 */
package com.ixlebex.android.core.drillDownViews.epoxy

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.alloy.widget.avatar.AlloySingleAvatarView
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.core.R
import android.widget.ImageView

@EpoxyModelClass
abstract class PGUserItem(
    @EpoxyAttribute var user: UserModel.IxleBex,
    @EpoxyAttribute var showSelected: Boolean,
    @EpoxyAttribute var showYouBadge: Boolean,
    @EpoxyAttribute var clickHandler: (UserModel.IxleBex) -> Unit
) : EpoxyModelWithHolder<PGUserItem.Holder>() {

    override fun getDefaultLayout(): Int = R.layout.item_pg_users_list_drill_down

    override fun bind(holder: Holder) {
        super.bind(holder)

        // Only the first callback sets the avatar and company; the second is empty, so in that
        // case those views keep whatever they showed before.
        user.visitIxleBexWith({
            holder.userAvatar.setAvatarDetails(
                firstName = it.firstName,
                lastName = it.lastName,
                imageUrl = it.photoThumbUrl?.takeIf { url -> url.isNotEmpty() }
            )
            // The company text is set and shown only for a non-null, non-empty name; apply returns
            // that string, so null or "" give false and hide the view without touching its text.
            holder.userCompany.isVisible = it.companyName?.takeIf { name -> name.isNotEmpty() }?.apply {
                holder.userCompany.text = this
            } != null
        }, {})

        holder.userName.text = user.formattedName
        holder.selectedCheckmark.isVisible = showSelected
        holder.youText.isVisible = showYouBadge
        // The listener is set again on every bind, so a recycled row reports the user it now
        // shows.
        holder.root.setOnClickListener { clickHandler(user) }
    }

    class Holder : KotlinEpoxyHolder() {
        val userAvatar by bind<AlloySingleAvatarView>(R.id.user_avatar)
        val userCompany by bind<AlloyTextView>(R.id.user_company)
        val userName by bind<AlloyTextView>(R.id.user_name)
        val selectedCheckmark by bind<ImageView>(R.id.selected_checkmark)
        val youText by bind<AlloyTextView>(R.id.you_text)
        val root by bind<ConstraintLayout>(R.id.root)
    }

}
