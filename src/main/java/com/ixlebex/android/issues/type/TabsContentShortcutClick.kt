/*
 * Wraps a shortcut-click callback as a function object that forwards each IssueTypeDisplay to it
 * unchanged.
 */
package com.ixlebex.android.issues.type

import com.ixlebex.android.components.issues.models.IssueTypeDisplay

internal class TabsContentShortcutClick(private val onShortcutClicked: (IssueTypeDisplay) -> Unit) : (IssueTypeDisplay) -> Unit {
    override fun invoke(it: IssueTypeDisplay) = onShortcutClicked(it)
}
