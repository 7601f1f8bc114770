/*
 * Wraps a payload string in an inline value class, so the compiler keeps it apart from JsonBlob
 * and plain strings.
 */
package com.ixlebex.pgfoundation.sync.repositories

@JvmInline
value class Payload(val payload: String)
