/*
 * A composable tab decoration that draws a beta badge only on the packages tab and only while
 * showPackageBeta is true; other tabs draw nothing.
 */
package com.ixlebex.android.files.packages.compose

import androidx.compose.runtime.Composable
import com.ixlebex.android.files.packages.mobius.TabPageIndex

internal class TabPageBetaBadge(
    private val showPackageBeta: Boolean
) : @Composable (Int) -> Unit {
    @Composable
    override fun invoke(
        index: Int
    ) {
        if (index == TabPageIndex.PACKAGES.ordinal && showPackageBeta) {
            BetaBadge()
        }
    }
}
