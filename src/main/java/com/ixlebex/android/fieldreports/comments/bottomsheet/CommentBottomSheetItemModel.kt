package com.ixlebex.android.fieldreports.comments.bottomsheet

import android.view.View
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.R
import com.ixlebex.android.databinding.FormBottomSheetCommentItemBinding
import com.ixlebex.android.epoxy.KotlinEpoxyVBHolder

/**
 * One comment in the comments bottom sheet: who commented on what, the comment text, its date and
 * an unread marker. Tapping the row hands the item to the listener.
 */
abstract class CommentBottomSheetItemModel(
    var item: CommentBottomSheetItem,
    var clickListener: (CommentBottomSheetItem) -> Unit
) : EpoxyModelWithHolder<CommentBottomSheetItemModel.Holder>() {

    override fun getDefaultLayout(): Int = R.layout.form_bottom_sheet_comment_item

    override fun bind(holder: Holder) {
        super.bind(holder)
        // The binding must be set before the delegated views below are read.
        holder.binding = FormBottomSheetCommentItemBinding.bind(holder.view)
        val comment = item
        holder.commentTitle.text = comment.commentTitle
        holder.commentText.text = comment.commentBody
        holder.commentDate.text = comment.createdAtToDateOnly
        holder.unreadMarker.visibility = if (comment.isUnread) View.VISIBLE else View.GONE
        holder.view.setOnClickListener { clickListener(comment) }
    }

    class Holder : KotlinEpoxyVBHolder<FormBottomSheetCommentItemBinding>() {
        val commentTitle: AlloyTextView by bind { it.commentTitle }
        val commentText: AlloyTextView by bind { it.commentText }
        val commentDate: AlloyTextView by bind { it.commentDate }
        val unreadMarker: AlloyTextView by bind { it.unreadMarker }
    }
}
