/*
 * Renders one FormComment as a thread row showing the avatar, the comment text and a details line
 * that joins the commentor's full name with the creation date and time. Epoxy generates
 * FormCommentItemModel_ from this annotated abstract class. bind attaches the view binding to the
 * holder first, then fills the three views.
 */
package com.ixlebex.android.fieldreports.comments.thread

import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.alloy.widget.avatar.AlloySingleAvatarView
import com.ixlebex.android.R
import com.ixlebex.android.core.extensions.DateTimeExtensions
import com.ixlebex.android.databinding.FormsCommentThreadItemBinding
import com.ixlebex.android.dates.DateConstants
import com.ixlebex.android.epoxy.KotlinEpoxyVBHolder

@Suppress("LeakingThis")
@EpoxyModelClass
abstract class FormCommentItemModel(var formComment: FormComment)
    : EpoxyModelWithHolder<FormCommentItemModel.Holder>() {

    override fun getDefaultLayout(): Int {
        return R.layout.forms_comment_thread_item
    }

    override fun bind(holder: Holder) {
        super.bind(holder)
        // This must come before the avatar, text and details views are touched, because the
        // holder's bind lambdas select them from this binding.
        holder.binding = FormsCommentThreadItemBinding.bind(holder.view)

        holder.avatar.setAvatarDetails(formComment.commentorFirstName,
                                       formComment.commentorLastName,
                                       formComment.commentorImageUrl)

        holder.commentText.text = formComment.commentText

        // Stays null if there is no creation time or parsing yields null. Otherwise the database
        // string is parsed and formatted as " date at time" with the time lowercased. The full
        // name is then prefixed, or nothing if it is null, and leading space is trimmed. With no
        // name this gives "August 16, 2017 at 11:59 am".
        holder.commentDetails.text =
            formComment.commentCreatedAt
                ?.let { createdAt -> DateTimeExtensions.serverDateParser().parse(createdAt.databaseString()) }
                ?.let { commentDate ->
                    // Ex. "August 16, 2017 at 11:59 am"
                    String.format(" %s %s %s",
                                  DateConstants.getBestDateFormat()
                                    .format(commentDate),
                                  holder.context.getString(R.string.at),
                                  DateConstants.getBestTimeFormat(holder.context)
                                    .format(commentDate)
                                    .lowercase()
                    ).let {
                        // "Commentor Name August 16, 2017 at 11:59 am"
                        (formComment.commentorFullName.orEmpty() + it).trimStart()
                    }
                }
    }

    class Holder : KotlinEpoxyVBHolder<FormsCommentThreadItemBinding>() {
        val avatar by bind<AlloySingleAvatarView> { it.avatar }
        val commentText by bind<AlloyTextView> { it.commentText }
        val commentDetails by bind<AlloyTextView> { it.commentDetails }
    }
}
