/*
 * Pairs a list of comment bottom-sheet items with an unread count, and neither field has a
 * default.
 */
package com.ixlebex.android.fieldreports.home.viewmodel

import com.ixlebex.android.fieldreports.comments.bottomsheet.CommentBottomSheetItem

data class BottomSheetCommentsViewModel(
        val listComments: List<CommentBottomSheetItem>,
        val countUnreadComments: Int
)
