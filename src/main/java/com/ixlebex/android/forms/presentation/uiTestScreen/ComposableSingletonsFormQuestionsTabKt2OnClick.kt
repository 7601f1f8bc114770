/*
 * Shared no-argument callback whose invoke does nothing.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

@Suppress("unused", "KotlinLocalVariableNaming", "FunctionName")
internal object ComposableSingletonsFormQuestionsTabKt2OnClick : Function0<Unit> {
    override operator fun invoke() {}
}
