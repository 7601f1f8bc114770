/*
 * Lets any nullable value become an Optional, giving None for null.
 */
package com.ixlebex.pgfoundation.utility

fun <T : Any> T?.toPgfOptional(): Optional<T> {
    return Optional.of(this)
}
