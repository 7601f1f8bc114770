/*
 * Byte length of one hash, and of the hash list header slot.
 */
package com.ixlebex.pgfoundation.viewables.models

const val HASH_SIZE = 20
