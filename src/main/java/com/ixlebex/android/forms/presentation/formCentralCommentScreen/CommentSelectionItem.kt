/*
 * Lays out a single comment-list row from plain values: the caller passes the title, an unread
 * flag and a count. Nothing here reacts to taps, so any click handling has to come in through
 * modifier.
 */
package com.ixlebex.android.forms.presentation.formCentralCommentScreen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.R

/**
 * One row of the comment selection list: the section or question title, then the comment icon
 * (with the unread indication drawn over it, as in the form's top bar) and the comment count.
 */
@Composable
fun CommentSelectionItem(
    title: String,
    isUnreadComments: Boolean,
    commentCount: Int,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first, so any size or click modifiers it carries wrap outside
    // this padding.
    Row(
        modifier = modifier.padding(horizontal = Dimens.spacingM, vertical = Dimens.spacingS),
        horizontalArrangement = Arrangement.spacedBy(Dimens.spacingXS),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1 lets the title take all the width the icon and count leave, which keeps those
        // two pinned to the end of the row.
        AlloyText.AlloyTextView(
            text = title,
            style = AlloyTextStyle.body,
            modifier = Modifier.weight(1f)
        )
        // Centring both images in one box keeps the indication image aligned with the base icon
        // whatever their sizes.
        Box(contentAlignment = Alignment.Center) {
            Image(
                painter = painterResource(R.drawable.acc_form_ic_comment),
                contentDescription = null
            )
            if (isUnreadComments) {
                Image(
                    painter = painterResource(R.drawable.acc_form_ic_comment_with_indication),
                    contentDescription = null
                )
            }
        }
        // The count is shown as plain digits, zero included.
        AlloyText.AlloyTextView(
            text = commentCount.toString(),
            style = AlloyTextStyle.body
        )
    }
}
