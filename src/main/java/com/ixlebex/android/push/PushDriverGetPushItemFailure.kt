/*
 * Throwable logged as a warning when no push item matches an id.
 */
package com.ixlebex.android.push

class PushDriverGetPushItemFailure(override val message: String) : Throwable(message, null)
