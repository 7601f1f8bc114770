/*
 * Pairs an owner id with a revision; equality and hashing use both values.
 */
package com.ixlebex.pgfoundation.network.models

data class BinaryOwnerAndRevision(
    val ownerUid: String,
    val revision: Long
)
