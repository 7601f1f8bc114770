/*
 * Defines an Epoxy model for one selectable user, role or company row. Each bind maps the model's
 * DisplayNameModel onto an avatar, a name, a subtitle and a current-user badge. It also sets a row
 * click that hands that same DisplayNameModel back to the listener supplied at construction.
 */
package com.ixlebex.android.fieldreports.instanceV2.userRoleCompanyDialog

import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.alloy.widget.avatar.AlloySingleAvatarView
import com.ixlebex.android.R
import com.ixlebex.android.databinding.FormAssignableItemModelBinding
import com.ixlebex.android.epoxy.KotlinEpoxyVBHolder
import com.ixlebex.android.fieldreports.instanceV2.DisplayNameModel

@EpoxyModelClass
abstract class FormAssignableItemModel(
    var displayNameModel: DisplayNameModel,
    var clickListener: (model: DisplayNameModel) -> Unit
) : EpoxyModelWithHolder<FormAssignableItemModel.Holder>() {

    override fun getDefaultLayout() : Int {
        return R.layout.form_assignable_item_model
    }

    override fun bind(holder: Holder) {
        super.bind(holder)
        val binding = FormAssignableItemModelBinding.bind(holder.view)
        holder.binding = binding

        // Both null and empty URLs are passed to the avatar view as null, so they arrive the same
        // way.
        val imageUrl = if(displayNameModel.imageUrl.isNullOrEmpty()) null else displayNameModel.imageUrl
        // The placeholder icon depends on the type: a building for companies, people for roles and
        // a person for users.
        val placeholderId = when (displayNameModel.displayType) {
            DisplayNameModel.DisplayType.COMPANY -> R.drawable.ic_building_filled
            DisplayNameModel.DisplayType.ROLE -> R.drawable.ic_people_filled
            DisplayNameModel.DisplayType.USER -> R.drawable.ic_person_filled
        }
        holder.avatarImage.setAvatarDetails(imageUrl = imageUrl, placeHolder = placeholderId)

        holder.name.text = displayNameModel.displayName
        // Companies and roles always show the member count: memberCount is both the quantity that
        // selects the plural form and the number formatted into it. Users show their groupName
        // instead, and the subtitle is visible only when groupName is not blank.
        val (subText, dataSet) = when (displayNameModel.displayType) {
            DisplayNameModel.DisplayType.COMPANY,DisplayNameModel.DisplayType.ROLE,  -> {
                holder.context.resources.getQuantityString(R.plurals.member_count, displayNameModel.memberCount, displayNameModel.memberCount) to true
            }
            // A null groupName yields empty text and hidden visibility, and a whitespace-only
            // groupName is set as the text but still hidden.
            DisplayNameModel.DisplayType.USER -> (displayNameModel.groupName ?: "") to !displayNameModel.groupName.isNullOrBlank()
        }

        holder.subtext.text = subText
        holder.subtext.isVisible = dataSet
        holder.youBox.isVisible = displayNameModel.isCurrentUser
        // Each bind replaces the previous listener, so a recycled row reports the model it
        // currently displays.
        holder.view.setOnClickListener {
            clickListener.invoke(displayNameModel)
        }
    }

    class Holder: KotlinEpoxyVBHolder<FormAssignableItemModelBinding>(){
        val avatarImage : AlloySingleAvatarView by bind { it.avatarImage }
        val name : AlloyTextView by bind { it.name }
        val subtext : AlloyTextView by bind { it.subtext }
        val youBox : AlloyTextView by bind { it.youText }
    }
}
