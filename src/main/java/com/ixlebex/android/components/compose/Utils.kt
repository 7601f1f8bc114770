/*
 * Turns an RxJava Relay or a coroutine Flow into Compose State that keeps its latest value across
 * recreation through rememberSaveable. The subscription or collection is keyed on the receiver, so
 * it restarts when the receiver changes and stops when the caller leaves composition.
 */
package com.ixlebex.android.components.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import com.jakewharton.rxrelay2.Relay
import kotlinx.coroutines.flow.Flow

@Composable
fun <T : Any> Relay<T>.subscribeAsSaveable(initialValue: T): State<T> {
    // initialValue is read only on first composition; after restoration, the saved value is used
    // instead.
    val state = rememberSaveable { mutableStateOf(initialValue) }
    DisposableEffect(this) {
        val disposable = subscribe { state.value = it }
        onDispose {
            disposable.dispose()
        }
    }
    return state
}

@Composable
fun <T : Any> Flow<T>.collectAsSaveable(initialValue: T): State<T> {
    val state = rememberSaveable { mutableStateOf(initialValue) }
    LaunchedEffect(this) {
        collect { state.value = it }
    }
    return state
}
