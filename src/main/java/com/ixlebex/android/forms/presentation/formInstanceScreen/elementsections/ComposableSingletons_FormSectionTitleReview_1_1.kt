/*
 * Accepts a Boolean and discards it, so any value passed to it is dropped.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.elementsections

internal object ComposableSingletons_FormSectionTitleReview_1_1: Function1<Boolean, Unit> {

	public override fun invoke(value: Boolean) {
	}

}
