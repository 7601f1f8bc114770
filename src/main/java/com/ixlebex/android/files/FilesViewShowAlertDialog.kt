/*
 * Two-argument function that forwards the error flag and message unchanged to displayAlertDialog.
 */
package com.ixlebex.android.files

class FilesViewShowAlertDialog(private val dependencies: Dependencies) :
  Function2<Boolean, String, Unit> {
  override fun invoke(isError: Boolean, message: String) {
    dependencies.displayAlertDialog(isError, message)
  }
}
