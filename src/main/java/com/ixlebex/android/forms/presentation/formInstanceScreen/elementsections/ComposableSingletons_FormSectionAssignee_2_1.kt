/*
 * An empty callback taking no arguments; running it changes nothing.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.elementsections

internal object ComposableSingletons_FormSectionAssignee_2_1: Function0<Unit> {

	public override fun invoke() {
	}

}
