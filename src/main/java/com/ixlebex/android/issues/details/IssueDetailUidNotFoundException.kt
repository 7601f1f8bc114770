/*
 * Throwable carrying the given message. It extends Throwable directly, not Exception, so catch
 * (Exception) misses it.
 */
package com.ixlebex.android.issues.details

class IssueDetailUidNotFoundException(
    override val message: String
) : Throwable(message)
