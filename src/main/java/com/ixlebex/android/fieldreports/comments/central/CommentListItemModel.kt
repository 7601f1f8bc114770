package com.ixlebex.android.fieldreports.comments.central

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.R
import com.ixlebex.android.databinding.FormCommentListItemModelBinding
import com.ixlebex.android.epoxy.KotlinEpoxyVBHolder

/**
 * One row of the form's comment list: the section or question title, how many comments it has,
 * and a badge while any of them is unread. Tapping the row hands its CommentItem to the listener.
 */
abstract class CommentListItemModel(
    var commentItem: CommentItem,
    var commentClickListener: (CommentItem) -> Unit
) : EpoxyModelWithHolder<CommentListItemModel.Holder>() {

    override fun getDefaultLayout(): Int = R.layout.form_comment_list_item_model

    override fun bind(holder: Holder) {
        super.bind(holder)
        // The binding must be set before the delegated views below are read.
        holder.binding = FormCommentListItemModelBinding.bind(holder.view)
        val item = commentItem
        holder.schemaTitle.text = item.title
        holder.commentCount.text = item.numComments.toString()
        holder.commentIconBadge.visibility = if (item.hasUnread) View.VISIBLE else View.GONE
        holder.rootLayout.setOnClickListener { commentClickListener(item) }
    }

    class Holder : KotlinEpoxyVBHolder<FormCommentListItemModelBinding>() {
        val rootLayout: ConstraintLayout by bind { it.rootLayout }
        val schemaTitle: AlloyTextView by bind { it.schemaTitle }
        val commentCount: AlloyTextView by bind { it.commentCount }
        val commentIconBadge: ImageView by bind { it.commentIconBadge }
    }
}
