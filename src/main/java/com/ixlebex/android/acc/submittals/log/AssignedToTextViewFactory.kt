/*
 * Builds a single-line AlloyTextView with the primary text colour and body text size, used to show
 * the assigned-to text.
 */
package com.ixlebex.android.acc.submittals.log

import android.content.Context
import android.text.TextUtils

import com.ixlebex.alloy.widget.AlloyTextView

internal object AssignedToTextViewFactory: (Context) -> AlloyTextView {
    override fun invoke(context: Context): AlloyTextView =
        AlloyTextView(context).apply {
            setAlloyTextColor(AlloyTextView.TextColor.Primary)
            setAlloyTextSize(AlloyTextView.TextSize.Body)
            maxLines = 1
            // Long text is cut in the middle, so both its start and its end stay visible.
            ellipsize = TextUtils.TruncateAt.MIDDLE
        }
}
