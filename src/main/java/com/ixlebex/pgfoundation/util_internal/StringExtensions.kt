/*
 * Removes quotes only when both ends have one, so "abc" becomes abc.
 */
package com.ixlebex.pgfoundation.util_internal

val String.withoutQuotes: String get() = removeSurrounding("\"")
