/*
 * Wraps a Compose MutableState so callers can show or hide bottom content through a plain
 * (Boolean) -> Unit callback.
 */
package com.ixlebex.android.texteditorcomponents

import androidx.compose.runtime.MutableState

internal class BottomContentVisibilitySetter(
    private val isBottomContentVisible: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        isBottomContentVisible.value = visible
    }
}
