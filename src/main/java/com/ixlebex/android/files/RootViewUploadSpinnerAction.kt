/*
 * Opens the upload record list with its loading spinner shown, through the file Mobius loop.
 */
package com.ixlebex.android.files

internal class RootViewUploadSpinnerAction(
  private val mobius: FileMobius,
) : () -> Unit {
  override fun invoke() {
    mobius.action(Action.DisplayUploadFileRecordList(show = true, showLoadingSpinner = true))
  }
}
