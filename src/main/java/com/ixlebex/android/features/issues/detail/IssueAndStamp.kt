/*
 * Pairs an issue with its punch stamp, which may be absent.
 */
package com.ixlebex.android.features.issues.detail

import com.ixlebex.android.annotations.Punch
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.features.issues.dmodel.Issue

data class IssueAndStamp(val issue: Issue, val stamp: Optional<Punch>)
