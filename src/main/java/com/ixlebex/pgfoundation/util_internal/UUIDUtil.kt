@file:JvmName("UUIDUtil")

package com.ixlebex.pgfoundation.util_internal

import java.util.UUID

/**
 * Random UUID as 36 lowercase hyphenated characters.
 */
fun newUUID(): String = UUID.randomUUID().toString()
