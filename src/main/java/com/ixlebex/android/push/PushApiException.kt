/*
 * Checked exception for push API failures, always carrying a non-null message.
 */
package com.ixlebex.android.push

class PushApiException(override val message: String) : Exception(message)
