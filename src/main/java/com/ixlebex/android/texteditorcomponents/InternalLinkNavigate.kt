/*
 * Callback forwarding each invocation to the rich text state's link navigation handler.
 */
package com.ixlebex.android.texteditorcomponents

import com.ixlebex.android.texteditorcomponents.state.RichTextState

class InternalLinkNavigate(
    private val state: RichTextState
) : () -> Unit {
    override fun invoke() = state.onLinkNavigate()
}
