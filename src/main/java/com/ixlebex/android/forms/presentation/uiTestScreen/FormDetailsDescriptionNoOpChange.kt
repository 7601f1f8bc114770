package com.ixlebex.android.forms.presentation.uiTestScreen

/**
 * A stateless object, so every recomposition passes the same callback instance.
 */
internal object FormDetailsDescriptionNoOpChange : (Float) -> Unit {
    override fun invoke(height: Float) {
        // Height changes are not tracked on the test screen.
    }
}
