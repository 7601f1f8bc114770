/*
 * Text sink: casts the receiver to AlloyTextView and sets each received CharSequence as its text.
 */
package com.ixlebex.android.fieldreports.home.formList

import com.ixlebex.alloy.widget.AlloyTextView

internal class FormListFragmentHandleMobiusObservations14(
    private val receiver: Any
) : Function1<CharSequence, Unit> {
    override fun invoke(text: CharSequence) = (receiver as AlloyTextView).setText(text)
}
