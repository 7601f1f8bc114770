/*
 * Declares an empty internal object that has no members or behavior.
 */
package com.ixlebex.pgfoundation.feature.issues_internal.push.operations

internal object ModifyGGIssueOperationKt
