package com.ixlebex.android.components.activity

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyRecyclerView
import com.ixlebex.android.components.R
import com.ixlebex.android.components.assets.epoxy.ReferencedAssetEpoxyModel
import com.ixlebex.android.components.assets.epoxy.ReferencedAssetEpoxyModel_
import com.ixlebex.android.domain.assets.models.UIAssetListModel
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.domain.references.ReferrerType
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.pgfoundation.activityLog.ActivityLogAttribute

internal abstract class ActivityLogFragment : Fragment() {

    /**
     * Shows added and removed users as a summary line, with an optional expandable list of one row
     * per user.
     */
    abstract class MultipleUserModel(
            var addedUsers: UsersWrapper,
            var removedUsers: UsersWrapper,
            var expanded: Boolean,
            var expandButtonClick: (Boolean) -> Unit
    ) : EpoxyModelWithHolder<MultipleUserModel.Holder>() {

        @field:EpoxyAttribute
        var title: String? = null

        override fun bind(holder: Holder) {
            holder.apply {
                titleTextView.isVisible = title != null
                titleTextView.text = title

                val resources = context.resources
                val addedText =
                        if (addedUsers.users.isNotEmpty()) {
                            // The list size picks the plural form and also fills the format
                            // argument.
                            resources.getQuantityString(R.plurals.activity_log_attribute_items_added,
                                    addedUsers.users.size, addedUsers.users.size)
                        } else {
                            null
                        }

                val removedText =
                        if (removedUsers.users.isNotEmpty()) {
                            resources.getQuantityString(R.plurals.activity_log_attribute_items_removed,
                                    removedUsers.users.size, removedUsers.users.size)
                        } else {
                            null
                        }

                // Both parts are joined only when both lists are non-empty; with both lists empty,
                // contentText is null.
                val contentText =
                        if (addedText != null && removedText != null) {
                            resources.getString(R.string.activity_log_attribute_items_added_and_removed,
                                    addedText, removedText)
                        } else {
                            addedText ?: removedText
                        }

                contentTextView.isVisible = title != null
                contentTextView.text = contentText

                // add the divider decoration only once
                if (usersRecyclerView.itemDecorationCount == 0) {
                    // If the drawable resolves to null, no decoration is added and this check runs
                    // again on the next bind.
                    ResourcesCompat.getDrawable(resources,
                            R.drawable.activity_log_attributes_user_divider,
                            null)?.let {

                        usersRecyclerView.addItemDecoration(DividerItemDecoration(context,
                                DividerItemDecoration.VERTICAL).apply {
                            setDrawable(it)
                        })
                    }
                }

                // The holder can be reused across items, so earlier rows are cleared first; a
                // collapsed item then keeps no stale rows from a previous bind.
                usersRecyclerView.clear()
                usersRecyclerView.isVisible = expanded
                if (expanded) {
                    usersRecyclerView.withModels {
                        addedUsers.users.forEach {
                            // The second argument is false for added users and true for removed
                            // ones; added users are always listed before removed ones.
                            add(`ActivityLogFragment$SingleUserModel_`(it.first, false).apply {
                                newUser(it.second)
                                // Each row's id is the user's oxygenUid, so Epoxy tells rows apart
                                // by user rather than by list position.
                                id((it.first as ActivityLogAttribute.User.UserInfo).userModel.oxygenUid)
                            })
                        }
                        removedUsers.users.forEach {
                            add(`ActivityLogFragment$SingleUserModel_`(it.first, true).apply {
                                newUser(it.second)
                                id((it.first as ActivityLogAttribute.User.UserInfo).userModel.oxygenUid)
                            })
                        }
                    }
                }

                expandButton.setText(
                        if (expanded) R.string.activity_log_attribute_hide
                        else R.string.activity_log_attribute_show)

                expandButton.setOnClickListener {
                    // Only the toggled value is reported and expanded is not changed here, so the
                    // caller has to rebind with the new state before the list or button text
                    // changes.
                    expandButtonClick(!expanded)
                }

                // only if users list is invisible but contentTextView is visible, that means we
                // need extra space below the contentTextView before the expand / hide button.
                buttonMargin.isVisible = usersRecyclerView.isVisible.not() && contentTextView
                    .isVisible
            }
        }

        override fun getDefaultLayout() = R.layout.activity_log_multiple_users_item

        class Holder : KotlinEpoxyHolder() {
            val titleTextView by bind<TextView>(R.id.titleTextView)
            val contentTextView by bind<TextView>(R.id.contentTextView)
            val usersRecyclerView by bind<EpoxyRecyclerView>(R.id.usersRecyclerView)
            val buttonMargin by bind<View>(R.id.buttonMargin)
            val expandButton by bind<TextView>(R.id.expandButton)
        }

        /**
         * Pairs each user's attribute info with the user model that its row shows.
         */
        data class UsersWrapper(val users: List<Pair<ActivityLogAttribute.User.UserInfo, UserModel.Build>>)
    }

    abstract class ReferenceAssetModel(
            var assetReference: UIAssetListModel?,
            var referrerType: ReferrerType,
            var referrerId: String,
            var onReferenceClicked: (UIAssetListModel, ReferrerType, String) -> Unit
    ) : EpoxyModelWithHolder<ReferenceAssetModel.Holder>() {

        @field:EpoxyAttribute
        var title: String? = null

        override fun bind(holder: Holder) {
            holder.apply {
                titleTextView.isVisible = title != null
                titleTextView.text = title

                assetReference?.run {
                    // The asset model is bound straight onto referenceContainer through a holder
                    // built by hand, not through a nested list.
                    val assetHolder = ReferencedAssetEpoxyModel.AssetViewHolder().apply {
                        view = holder.referenceContainer
                        context = holder.referenceContainer.context
                    }
                    ReferencedAssetEpoxyModel_()
                            .asset(this)
                            .clickListener {
                                // Inside run, this is the non-null assetReference, so the click
                                // handler always receives a non-null asset.
                                onReferenceClicked(this, referrerType, referrerId)
                            }
                            .bind(assetHolder, true)

                    referenceContainer.isVisible = true
                    errorTextView.isGone = true

                } ?: run {
                    referenceContainer.isGone = true
                    errorTextView.isVisible = true
                }
            }
        }

        override fun getDefaultLayout() = R.layout.activity_log_reference_asset_item

        class Holder : KotlinEpoxyHolder() {
            val titleTextView by bind<TextView>(R.id.titleTextView)
            val referenceContainer by bind<ViewGroup>(R.id.referenceContainer)
            val errorTextView by bind<TextView>(R.id.errorTextView)
        }
    }
}
