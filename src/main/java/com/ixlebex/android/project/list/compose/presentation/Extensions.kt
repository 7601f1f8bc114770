/*
 * Exposes an RxJava Observable as Compose state holding a random UUID that is replaced on every
 * emission, so it can serve as a key that changes with each event.
 */
package com.ixlebex.android.project.list.compose.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import io.reactivex.Observable
import java.util.UUID

@Composable
fun <T> Observable<T>.toStatefulKey(): State<UUID> {
    val state = remember { mutableStateOf(UUID.randomUUID()) }
    // The Unit key subscribes once when the composable enters composition, and this block ends
    // that subscription when it leaves.
    DisposableEffect(key1 = Unit) {
        val disposable = subscribe {
            state.value = UUID.randomUUID()
        }
        onDispose {
            disposable.dispose()
        }
    }
    return state
}
