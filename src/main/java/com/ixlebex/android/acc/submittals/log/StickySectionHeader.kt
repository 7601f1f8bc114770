/*
 * Composable that draws a section name as a large Alloy section header inside a lazy list item.
 */
package com.ixlebex.android.acc.submittals.log

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.ixlebex.alloy.compose.widget.section.AlloySection

/**
 * Compose to show section name
 */
@Composable
internal fun LazyItemScope.StickySectionHeader(sectionName: String) {
    AlloySection.AlloySectionHeaderLarge(sectionName)
}
