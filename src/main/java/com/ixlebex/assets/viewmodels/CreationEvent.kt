/*
 * Closed set of creation events; the object variants carry no data, while the others carry an
 * asset uid, a name with a cursor index, or an optional selected element.
 */
package com.ixlebex.assets.viewmodels

import com.ixlebex.android.core.picker.NestedElement
import com.ixlebex.pgfoundation.AssetUid

sealed class CreationEvent {
    data class OnAssetCreated(val uid: AssetUid) : CreationEvent()
    data class ScanForCustomAttribute(val caName: String, val cursorIndex: Int) : CreationEvent()
    object OpenBarcodeFragment : CreationEvent()
    object OnAssetNameLengthExceeded : CreationEvent()
    /**
     * The selected element defaults to null, so callers may leave it out.
     */
    data class OnCategoryPickerClicked(
            val selectedElement: NestedElement? = null
    ) : CreationEvent()
    data class OnLocationPickerClicked(
            val selectedElement: NestedElement? = null
    ) : CreationEvent()
}
