/*
 * Makes inert spans for every type key and target id, so mentions keep their span styling but
 * clicking them does nothing.
 */
package com.ixlebex.android.comments.mention

import android.content.Context
import android.text.style.ClickableSpan
import com.ixlebex.android.components.mentions.MentionClickableSpan

class EditableMentionLinkSpanFactory(private val context: Context) : MentionLinkSpanFactory() {
    override fun getMentionClickableSpan(typeString: String, targetId: String): ClickableSpan {
        return MentionClickableSpan(context, clickHandler = { })
    }
}
