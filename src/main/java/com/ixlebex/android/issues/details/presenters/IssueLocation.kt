/*
 * Holds an optional issue together with a required location display value, with no behaviour of
 * its own.
 */
package com.ixlebex.android.issues.details.presenters

import com.ixlebex.android.domain.issues.IssueModel
import com.ixlebex.android.issues.details.IssueDetailsViewModel

/**
 * Only the issue may be null; the location is always supplied.
 */
class IssueLocation(val issue: IssueModel?,
                     val location: IssueDetailsViewModel.IssueLocationDisplay)
