package com.ixlebex.android.components.activity

import android.content.res.Resources
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyImageView
import com.ixlebex.alloy.widget.avatar.AlloySingleAvatarView
import com.ixlebex.android.components.R
import com.ixlebex.android.components.documents.toApp
import com.ixlebex.android.core.extensions.toDisplayString
import com.ixlebex.android.core.extensions.toDisplayStringWithUserStatus
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.pgfoundation.activityLog.ActivityLogActor
import com.ixlebex.pgfoundation.activityLog.ActivityLogAttribute
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.documents.DocumentCategory

abstract class ActivityLogFragment : Fragment() {
    abstract class SingleAttachmentModel(
        var attachment: ActivityLogAttribute.Attachment.AttachmentInfo,
        var removed: Boolean,
        var clickHandler: (ActivityLogAttribute.Attachment.AttachmentInfo) -> Unit
    ) : EpoxyModelWithHolder<SingleAttachmentModel.Holder>() {

        /**
         * Epoxy reuses holders across models, so every view property touched here is set on every
         * path. Otherwise the state of the previously bound attachment would show through.
         */
        override fun bind(holder: Holder) {
            val iconRes = DocumentCategory.getForFileName(attachment.displayName)
                .toApp().icon

            holder.typeIcon.setBackgroundResource(iconRes)
            // The listener is attached before the status switch on purpose, because the
            // in-progress and permanently failed branches clear it afterwards. Moving this below
            // the switch would make those rows clickable again. A removed attachment keeps this
            // listener.
            holder.containerLayout.setOnClickListener {
                clickHandler(attachment)
            }
            // A removed attachment shows neither the download icon nor the progress view, whatever
            // its status.
            if (removed) {
                holder.stateIcon.visibility = View.GONE
                holder.stateProgress.visibility = View.GONE
            } else {
                when (attachment.downloadStatus) {
                    BinaryDownloadStatus.PENDING,
                    BinaryDownloadStatus.FAILED,
                    BinaryDownloadStatus.CANCELED,
                    BinaryDownloadStatus.MISSING,
                    BinaryDownloadStatus.DISABLED -> {
                        holder.stateIcon.visibility = View.VISIBLE
                        holder.stateProgress.visibility = View.GONE
                        holder.stateIcon.setImageResource(R.drawable.ic_download)
                    }
                    // A null status is treated like a permanent failure: no icon, no progress view
                    // and no click handling.
                    BinaryDownloadStatus.PERMANENTLY_FAILED, null -> {
                        holder.stateIcon.visibility = View.GONE
                        holder.stateProgress.visibility = View.GONE
                        holder.containerLayout.setOnClickListener(null)
                        holder.containerLayout.isClickable = false
                    }
                    BinaryDownloadStatus.DOWNLOADING,
                    BinaryDownloadStatus.POSTPROCESSING -> {
                        holder.stateIcon.visibility = View.GONE
                        holder.stateProgress.visibility = View.VISIBLE
                        holder.containerLayout.setOnClickListener(null)
                        holder.containerLayout.isClickable = false
                    }
                    BinaryDownloadStatus.SUCCESS -> {
                        holder.stateIcon.visibility = View.VISIBLE
                        holder.stateProgress.visibility = View.GONE
                        holder.stateIcon.setImageResource(R.drawable.ic_chevron_right)
                    }
                    else -> {}
                }
            }

            holder.titleTextView.text = attachment.displayName
            holder.titleTextView.isEnabled = !removed
            // Only the strike-through bit changes. Or-ing sets it, and and-ing with its inverse
            // clears it, so other paint flags already on the view are kept.
            holder.titleTextView.paintFlags = if (removed) {
                holder.titleTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                holder.titleTextView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            }
        }

        override fun getDefaultLayout() = R.layout.activity_log_single_attachment_item

        /**
         * Each view is found by these ids, so the default layout must contain all of them.
         */
        class Holder : KotlinEpoxyHolder() {
            val typeIcon by bind<AlloyImageView>(R.id.typeIcon)
            val titleTextView by bind<TextView>(R.id.titleTextView)
            val stateFrame by bind<View>(R.id.stateFrame)
            val stateIcon by bind<ImageView>(R.id.stateIcon)
            val stateProgress by bind<View>(R.id.stateProgress)
            val containerLayout by bind<View>(R.id.containerLayout)
        }
    }

    abstract class SingleUserModel(
        var newUserInfo: ActivityLogAttribute.User.UserInfo,
        var newUserRemoved: Boolean
    ) : EpoxyModelWithHolder<SingleUserModel.Holder>() {
        var title: String? = null
            set(value) {
                field = value
            }
        var oldUserInfo: ActivityLogAttribute.User.UserInfo? = null
            set(value) {
                field = value
            }
        var newUser: UserModel.Build? = null
        var oldUser: UserModel.Build? = null

        /**
         * Title, old user and new user are all optional or replaceable per bind, so visibility is
         * recomputed each time rather than left from a recycled holder.
         */
        override fun bind(holder: Holder) {
            holder.titleTextView.visibility =
                if (title != null) View.VISIBLE else View.GONE
            holder.titleTextView.text = title
            val resources = holder.context.resources
            // Old-user views are filled only when an old user exists. Otherwise the container and
            // arrow are hidden below, so any stale text in them is never visible.
            oldUserInfo?.also {
                displayUser(
                    holder.oldUserAvatarImageView, holder.oldUserTextView, it, oldUser, resources
                )
            }
            displayUser(
                holder.newUserAvatarImageView,
                holder.newUserTextView,
                newUserInfo,
                newUser,
                resources
            )

            // Only the new user gets the removed styling; the old-user row is never struck
            // through.
            holder.newUserTextView.isEnabled = !newUserRemoved
            holder.newUserTextView.paintFlags = if (newUserRemoved) {
                holder.newUserTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                holder.newUserTextView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            }

            holder.oldUserContainer.visibility =
                if (oldUserInfo == null) View.GONE else View.VISIBLE
            holder.arrowImage.visibility = if (oldUserInfo == null) View.GONE else View.VISIBLE
        }

        override fun getDefaultLayout() = R.layout.activity_log_single_user_item

        private fun displayUser(
            avatarView: AlloySingleAvatarView,
            nameView: TextView,
            userInfo: ActivityLogAttribute.User.UserInfo,
            userModel: UserModel.Build?,
            resources: Resources
        ) {
            // Each cast yields null when the model is absent or of a different kind. The branch
            // then falls back to the name recorded on the log entry itself.
            when (userInfo.userModel.type) {
                ActivityLogActor.ActorType.USER -> {
                    val user = userModel as? UserModel.Build.User
                    avatarView.setAvatarDetails(
                        user?.firstName ?: userInfo.userModel.name,
                        user?.lastName,
                        user?.photoUrl
                    )

                    // Without a matching user model, the logged name is shown through the
                    // former-user template.
                    val name =
                        user?.toDisplayStringWithUserStatus(resources) ?: resources
                            .getString(
                                R.string.user_name_former_user_template,
                                userInfo.userModel.name
                            )
                    nameView.text = emphasizeName(name, userInfo, resources)
                }
                ActivityLogActor.ActorType.COMPANY -> {
                    val company = userModel as? UserModel.Build.Company
                    avatarView.setAvatarDetails(
                        company?.name ?: resources
                            .getString(
                                R.string.user_name_former_user_template,
                                userInfo.userModel.name
                            ),
                        null,
                        null,
                        R.drawable.ic_building_filled,
                        true
                    )

                    // An empty company name falls back to the generic "former company" label
                    val name = (
                        company?.name ?: resources
                            .getString(
                                R.string.user_name_former_user_template,
                                userInfo.userModel.name
                            )
                        ).ifEmpty { resources.getString(R.string.former_company) }
                    nameView.text = emphasizeName(name, userInfo, resources)
                }
                ActivityLogActor.ActorType.ROLE -> {
                    val role = userModel as? UserModel.Build.Role
                    avatarView.setAvatarDetails(
                        role?.name ?: resources
                            .getString(
                                R.string.user_name_former_user_template,
                                userInfo.userModel.name
                            ),
                        null,
                        null,
                        R.drawable.ic_people,
                        true
                    )

                    // The role label uses a separate former-role string, unlike the avatar above,
                    // which uses the former-user template.
                    val name =
                        role?.toDisplayString(resources) ?: resources
                            .getString(R.string.former_role_with_name, userInfo.userModel.name)
                    nameView.text = emphasizeName(name, userInfo, resources)
                }
                else -> {}
            }
        }

        private fun emphasizeName(
            name: String,
            userInfo: ActivityLogAttribute.User.UserInfo,
            resources: Resources
        ): CharSequence {
            // The span covers only index 0, so just the asterisk is coloured. For example, "Site
            // Admin" becomes "* Site Admin" with red on character 0 alone. Inclusive-exclusive
            // means text inserted at the start would take the colour too.
            return if (userInfo.hasEmphasised) {
                SpannableStringBuilder("* $name").apply {
                    setSpan(
                        ForegroundColorSpan(
                            resources.getColor(
                                R.color.red_500,
                                null
                            )
                        ),
                        0,
                        1,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            } else {
                name
            }
        }

        /**
         * These ids must all exist in the single-user layout, including the old-user views that
         * may stay hidden.
         */
        class Holder : KotlinEpoxyHolder() {
            val titleTextView by bind<TextView>(R.id.titleTextView)
            val oldUserContainer by bind<View>(R.id.oldUserContainer)
            val oldUserAvatarImageView by bind<AlloySingleAvatarView>(R.id.oldUserAvatarImageView)
            val oldUserTextView by bind<TextView>(R.id.oldUserTextView)
            val newUserAvatarImageView by bind<AlloySingleAvatarView>(R.id.newUserAvatarImageView)
            val newUserTextView by bind<TextView>(R.id.newUserTextView)
            val arrowImage by bind<ImageView>(R.id.arrowImage)
        }
    }
}
