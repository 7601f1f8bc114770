/*
 * Exception used to log an unexpected user-mapping state, with an optional cause.
 */
package com.ixlebex.android.helpers

class UserAccountMapperException(
  message: String,
  cause: Throwable? = null
) : Exception(message, cause)
