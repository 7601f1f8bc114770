/*
 * Ignores the Boolean it receives and only asserts that it runs on the UI thread.
 */
package com.ixlebex.android.activities

import com.ixlebex.android.domain.helpers.Preconditions

internal object RemoveUiThreadCheck : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        Preconditions.checkUiThread()
    }
}
