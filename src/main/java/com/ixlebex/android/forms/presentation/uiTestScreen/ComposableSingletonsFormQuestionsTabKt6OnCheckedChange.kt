/*
 * One-argument callback that writes each Boolean it receives into the given MutableState, so a
 * checked-change becomes the new state value.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.runtime.MutableState

@Suppress("unused", "KotlinLocalVariableNaming", "FunctionName")
internal class ComposableSingletonsFormQuestionsTabKt6OnCheckedChange(
    private val isChecked: MutableState<Boolean>
) : Function1<Boolean, Unit> {
    override operator fun invoke(it: Boolean) {
        isChecked.value = it
    }
}
