/*
 * Function object that hides the upload list by calling displayUploadList(false).
 */
package com.ixlebex.android.files

class FilesViewHideUploadList(private val dependencies: Dependencies) : Function0<Unit> {
  override fun invoke() {
    dependencies.displayUploadList(false)
  }
}
