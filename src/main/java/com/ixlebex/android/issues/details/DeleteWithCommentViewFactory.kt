/*
 * Builds a fresh delete dialog fragment on every call, so no dialog instance is shared between
 * uses.
 */
package com.ixlebex.android.issues.details

import com.ixlebex.android.issues.details.dialogs.IssueDetailsDeleteDialogFragment

internal object DeleteWithCommentViewFactory : (() -> IssueDetailsDeleteDialogFragment) {
    override operator fun invoke() = IssueDetailsDeleteDialogFragment()
}
