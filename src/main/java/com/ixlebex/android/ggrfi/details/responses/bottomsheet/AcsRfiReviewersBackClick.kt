/*
 * Each invocation of this function object calls onBackClick once.
 */
package com.ixlebex.android.ggrfi.details.responses.bottomsheet

internal class AcsRfiReviewersBackClick(
  private val onBackClick: () -> Unit
) : () -> Unit {

  override fun invoke() {
    onBackClick()
  }
}
