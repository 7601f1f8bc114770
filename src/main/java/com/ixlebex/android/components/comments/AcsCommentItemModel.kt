/*
 * Renders one comment row in an Epoxy list by filling a view-binding holder with the comment text,
 * author name or company, email, time, avatar and divider. When mentions are enabled, the text
 * becomes a SpannableString with one clickable span per mention, and touch handling is set up so
 * the spans receive clicks. Deleted users get a former-user label, secondary name color and no
 * photo. External users show their email in place of name and company.
 */
package com.ixlebex.android.components.comments

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.components.R
import com.ixlebex.android.components.databinding.AcsCommentsUserCommentRowBinding
import com.ixlebex.android.components.mentions.LinkMovementMethodOverride
import com.ixlebex.android.components.mentions.MentionClickableSpan
import com.ixlebex.android.core.extensions.DateTimeExtensions
import com.ixlebex.android.dates.DateConstants
import com.ixlebex.android.domain.model.comments.AcsCommentModel
import com.ixlebex.android.epoxy.KotlinEpoxyVBHolder
import com.ixlebex.pgfoundation.models.mentions.MentionsHelper

@EpoxyModelClass
abstract class AcsCommentItemModel(
    @EpoxyAttribute var item: AcsCommentModel,
    @EpoxyAttribute var showSeparator: Boolean,
    @EpoxyAttribute var enableMentions: Boolean,
    @EpoxyAttribute var mentionClickListener: (MentionsHelper.Mention) -> Unit
) : EpoxyModelWithHolder<AcsCommentItemModel.Holder>() {

    /**
     * DoNotHash keeps this value out of Epoxy's diffing, so a change to it alone does not make
     * Epoxy rebind an existing row.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var currentUserUid: String? = null

    override fun getDefaultLayout(): Int = R.layout.acs_comments_user_comment_row

    private fun setSpannableMentionText(
        currentUserUid: String?,
        context: Context,
        item: AcsCommentModel,
        mentionClickListener: (MentionsHelper.Mention) -> Unit
    ): SpannableString {
        // Spans index into replacedComment, not comment, so each mention's range must fit that
        // text or setSpan throws. For example, start 4 and length 6 cover characters 4 to 9. A
        // mention whose id equals currentUserUid is colored yellow_orange, and any other is
        // charcoal.
        return SpannableString(item.replacedComment).apply {
            item.mentions.forEach { mention ->
                val isCurrentUserMention = mention.id == currentUserUid
                setSpan(
                    MentionClickableSpan(
                        context,
                        null,
                        if (isCurrentUserMention) R.color.yellow_orange_100 else R.color.charcoal_100,
                        isUnderlineText = true,
                        clickHandler = { mentionClickListener.invoke(mention) }
                    ),
                    mention.range.start,
                    mention.range.start + mention.range.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun bind(holder: Holder) {
        super.bind(holder)
        // The row binding is rebuilt from holder.view on each bind, before the holder's view
        // properties are read below.
        holder.binding = AcsCommentsUserCommentRowBinding.bind(holder.view)
        val context = holder.context
        // A null user counts as neither deleted nor external.
        val isDeleted = item.user?.isDeleted == true
        val isExternal = item.user?.isExternal == true

        if (enableMentions) {
            holder.comment.setText(setSpannableMentionText(currentUserUid, holder.context, item, mentionClickListener), TextView.BufferType.SPANNABLE)
            // A transparent highlight hides the color LinkMovementMethod paints behind a pressed
            // span.
            holder.comment.highlightColor = ResourcesCompat.getColor(context.resources, R.color.transparent, context.theme)
            holder.comment.movementMethod = LinkMovementMethod.getInstance()
            holder.comment.setOnTouchListener(LinkMovementMethodOverride())
        } else {
            // Without mentions the raw comment is shown, not replacedComment.
            holder.comment.text = item.comment
        }
        holder.company.text = if (isDeleted) context.resources.getString(R.string.user_name_former_user) else item.user?.companyName
        holder.creator.text = item.user?.userName
        holder.creator.setAlloyTextColor(if (isDeleted) AlloyTextView.TextColor.Secondary else AlloyTextView.TextColor.Primary)
        holder.externalEmail.text = item.user?.email

        // createdAt is preferred, and userCreatedAt is used only when it is null.
        val date = item.createdAt ?: item.userCreatedAt
        val minutesPassed = with(DateTimeExtensions) { date.minutesPassed() }
        // For example, 0 minutes gives the less-than-a-minute text, and 45 gives the plural text
        // with 45. At 60 or more the absolute date and time is shown, formatted from epoch
        // milliseconds. A negative count also falls into the first branch.
        val timeText = when {
            minutesPassed < 1 -> context.resources.getString(R.string.comments_date_less_than_minute)
            minutesPassed < 60 -> context.resources.getQuantityString(R.plurals.comments_date_less_than_hour, minutesPassed, minutesPassed)
            else -> DateConstants.getDateTimeFormat(holder.context).format(date.instant.toEpochMilli())
        }
        // A deleted user's photo URL is never passed on, while the names and fallback drawable
        // still are.
        val photoUrl = if (!isDeleted) item.user?.userPhotoUrl else null
        holder.date.text = timeText
        holder.avatar.setAvatarDetails(item.user?.userFirstName, item.user?.userLastName, photoUrl, R.drawable.ic_person_comment)
        holder.divider.visibility = if (showSeparator) View.VISIBLE else View.GONE
        // For external users the creator and company views are hidden and the email is shown. For
        // all other users, including a null user, it is the reverse.
        holder.creator.visibility = if (!isExternal) View.VISIBLE else View.GONE
        holder.company.visibility = if (!isExternal) View.VISIBLE else View.GONE
        holder.externalEmail.visibility = if (isExternal) View.VISIBLE else View.GONE
    }

    class Holder : KotlinEpoxyVBHolder<AcsCommentsUserCommentRowBinding>() {
        val comment by bind { it.comment }
        val company by bind { it.company }
        val date by bind { it.date }
        val creator by bind { it.creator }
        val externalEmail by bind { it.externalEmail }
        val avatar by bind { it.avatar }
        val divider by bind { it.divider }
    }
}
