package com.ixlebex.android.forms.presentation.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.debounce

/**
 * Applies when the caller passes no debounceMillis: a change is reported only after edits pause
 * this long.
 */
private const val DEFAULT_DEBOUNCE_MILLIS = 300L

/**
 * Remembers a value across recompositions. Takes updates and immediately applies them locally,
 * but delegates updates via a debounced listener.
 */
@Composable
internal fun <T> CachedUpdate(
    value: T,
    onValueChanged: (T) -> Unit,
    debounceMillis: Long = DEFAULT_DEBOUNCE_MILLIS,
    content: @Composable (MutableState<T>) -> Unit,
) {
    val cachedValue = remember { mutableStateOf(value) }
    val callerValue = remember { mutableStateOf(value) }
    // A change in the caller's value overwrites local edits with it. That write also reaches
    // the flow, so caller-driven changes are echoed back to onValueChanged.
    if (callerValue.value != value) {
        callerValue.value = value
        cachedValue.value = value
    }

    // Changing either key restarts collection and drops any pending debounced value. A new lambda
    // instance on each recomposition restarts it too.
    LaunchedEffect(onValueChanged, debounceMillis) {
        // Emits the current value on start, so onValueChanged fires once after the first pause
        // even without edits.
        snapshotFlow { cachedValue.value }
            .debounce(debounceMillis)
            .collect {
                onValueChanged(it)
            }
    }

    content(cachedValue)
}
