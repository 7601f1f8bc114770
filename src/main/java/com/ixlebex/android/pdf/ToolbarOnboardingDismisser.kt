/*
 * Callback that marks the favourite-tool onboarding as dismissed in the fragment's preferences.
 */
package com.ixlebex.android.pdf

class ToolbarOnboardingDismisser(private val fragment: MarkupsPdfFragment) : () -> Unit {
    override fun invoke() {
        fragment.preferences.dismissMarkupFavoriteToolOnboarding()
    }
}
