/*
 * Callback that accepts an issue model and does nothing with it.
 */
package com.ixlebex.android.components.references.compose

import com.ixlebex.android.domain.issues.IssueModel

internal object IssueModelIgnore : (IssueModel) -> Unit {
    override operator fun invoke(it: IssueModel) {}
}
