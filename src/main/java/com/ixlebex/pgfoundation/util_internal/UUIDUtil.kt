package com.ixlebex.pgfoundation.util_internal

import com.benasher44.uuid.Uuid
import java.util.UUID

object UUIDUtil {
/**
 * Random UUID as 36 lowercase hyphenated characters.
 */
fun newUUID(): String = UUID.randomUUID().toString()
}

/**
 * Name-based (version 5, SHA-1) UUID of key inside the namespace: the same pair always gives the
 * same UUID.
 */
fun uuid5Of(nameSpaceUUID: Uuid, key: String): Uuid = com.benasher44.uuid.uuid5Of(nameSpaceUUID, key)

@JvmName("uuid5OfNamespace")
fun Uuid.uuid5Of(key: String): Uuid = uuid5Of(this, key)
