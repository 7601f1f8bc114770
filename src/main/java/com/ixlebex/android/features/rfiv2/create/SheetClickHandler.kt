/*
 * Forwards each clicked sheet's string value to the fragment's onSheetClicked handler.
 */
package com.ixlebex.android.features.rfiv2.create

internal class SheetClickHandler(fragment: RfiV2CreateFragment) : (String) -> Unit by fragment::onSheetClicked {}
