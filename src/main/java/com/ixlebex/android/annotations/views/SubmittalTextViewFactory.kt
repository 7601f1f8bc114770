/*
 * Builds an AlloyTextView with body text size and a single line that ends in an ellipsis when text
 * is too long, and can be passed wherever a Context-to-view function is expected.
 */
package com.ixlebex.android.annotations.views

import android.content.Context
import android.text.TextUtils
import com.ixlebex.alloy.widget.AlloyTextView

internal object SubmittalTextViewFactory : (Context) -> AlloyTextView {
    override fun invoke(context: Context): AlloyTextView =
        AlloyTextView(context).apply {
            setAlloyTextSize(AlloyTextView.TextSize.Body)
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }
}
