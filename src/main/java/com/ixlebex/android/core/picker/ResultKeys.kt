/*
 * Holds the string keys under which picker screens return their results.
 */
package com.ixlebex.android.core.picker

object ResultKeys {

	const val PhotoReferencePicker = "PhotoReferencePickerResult"

	const val BottomSheetMenuPicker = "BottomSheetMenuPickerResult"
}
