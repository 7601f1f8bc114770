/*
 * Acts as a no-argument click callback that shows a short "Section title edit clicked" Toast,
 * using the Context captured at construction.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import android.content.Context
import android.widget.Toast

@Suppress("unused", "KotlinLocalVariableNaming", "FunctionName")
internal class ComposableSingletonsFormQuestionsTabKt15ContentOnClick(
    private val currentContext: Context
) : Function0<Unit> {
    override operator fun invoke() {
        Toast.makeText(currentContext, "Section title edit clicked", Toast.LENGTH_SHORT).show()
    }
}
