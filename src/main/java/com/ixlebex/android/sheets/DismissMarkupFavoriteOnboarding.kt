/*
 * Turns dismissing the markup favorite tool onboarding into a callback.
 */
package com.ixlebex.android.sheets

private class DismissMarkupFavoriteOnboarding(private val fragment: AcsSheetFragment): () -> Unit {
    override fun invoke() {
        fragment.preferences.dismissMarkupFavoriteToolOnboarding()
    }
}
