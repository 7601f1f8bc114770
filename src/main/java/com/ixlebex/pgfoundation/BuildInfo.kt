/*
 * Declares the debug switch as a const, so its value is inlined wherever it is read.
 */
package com.ixlebex.pgfoundation

const val IS_DEBUG: Boolean = false
