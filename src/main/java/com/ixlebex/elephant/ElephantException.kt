/*
 * A Throwable carrying a message, an optional cause and the invalidatesElephantContext flag, and
 * data-class equality compares all three.
 */
package com.ixlebex.elephant

data class ElephantException(
  override val message: String,
  val invalidatesElephantContext : Boolean,
  override val cause: Throwable? = null
) : Throwable(message, cause)
