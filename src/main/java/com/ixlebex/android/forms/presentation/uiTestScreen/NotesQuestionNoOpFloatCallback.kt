/*
 * A float callback that ignores every call it gets.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

internal object NotesQuestionNoOpFloatCallback : (Float) -> Unit {
    override fun invoke(value: Float) { }
}
