/*
 * Forwards each sheet data container straight to the fragment's setData.
 */
package com.ixlebex.android.fragments

private class SheetsFragmentOnStartSetData(private val receiver: SheetsFragment) :
  Function1<SheetsFragment.SheetDataContainer, Unit> by receiver::setData
