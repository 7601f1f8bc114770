/*
 * Single side effect requesting a systems fetch, with the coroutine scope and dispatcher the work
 * runs on.
 */
package com.ixlebex.assets.references.systems

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

sealed interface AssetSystemsReferencePickerEffect {
  data class FetchSystemsList(
    val viewModelScope: CoroutineScope,
    val backgroundDispatcher: CoroutineDispatcher
  ): AssetSystemsReferencePickerEffect
}
