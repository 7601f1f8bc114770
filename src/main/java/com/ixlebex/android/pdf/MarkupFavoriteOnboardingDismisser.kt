/*
 * Records in the fragment's preferences that the markup favorite tool onboarding is dismissed.
 */
package com.ixlebex.android.pdf

internal class MarkupFavoriteOnboardingDismisser(
  private val fragment: MarkupsFileViewerFragment
) : () -> Unit {
  override fun invoke() = fragment.preferences.dismissMarkupFavoriteToolOnboarding()
}
