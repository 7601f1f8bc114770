/*
 * Does nothing when invoked, so the assignee callback it fills has no effect.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.elementsections

internal object ComposableSingletons_FormSectionAssignee_1_1: Function0<Unit> {

	public override fun invoke() {
	}

}
