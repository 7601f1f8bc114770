/*
 * Wraps a JSON string in an inline value class, so the compiler keeps it apart from other strings.
 */
package com.ixlebex.pgfoundation.sync.repositories

@JvmInline
value class JsonBlob(val json: String)
