/*
 * Hides the fragment's issues toast container; a null container leaves nothing to hide.
 */
package com.ixlebex.android.pdf

import android.view.View

internal class IssueToastHider(
  private val fragment: MarkupsFileViewerFragment
) : () -> Unit {
  override fun invoke() {
    fragment.issuesToastContainer?.visibility = View.GONE
  }
}
