/*
 * Exception that only wraps a required non-null cause and exposes it as its cause.
 */
package com.ixlebex.android.exceptions

class BrdManagerException(override val cause: Throwable) : Exception(cause)
