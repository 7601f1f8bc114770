/*
 * Callback that writes a fixed assigned-to string into the AlloyTextView it is given.
 */
package com.ixlebex.android.acc.submittals.log

import com.ixlebex.alloy.widget.AlloyTextView

internal class AssignedToTextBinder(private val assignedToText: String): (AlloyTextView) -> Unit {
    override fun invoke(textView: AlloyTextView) {
        textView.text = this.assignedToText
    }
}
