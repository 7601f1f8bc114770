/*
 * Throwable logged as a warning when deleting a push item removes no rows.
 */
package com.ixlebex.android.push

class PushDriverDeletePushItemFailure(override val message: String?) : Throwable(message)
