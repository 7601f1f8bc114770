/*
 * A suspend effect body that, when run, copies the network flag captured at construction into
 * atEnd. The coroutine scope argument is not used.
 */
package com.ixlebex.android.features.more

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope

internal class MoreScreenRowAtEndNetworkEffect(
    private val networkState: Boolean,
    private val atEnd: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        atEnd.value = networkState
    }
}
