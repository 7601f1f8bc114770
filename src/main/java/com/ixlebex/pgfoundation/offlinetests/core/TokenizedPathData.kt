/*
 * Holds the path with UUIDs replaced by tokens, plus each original UUID's token.
 */
package com.ixlebex.pgfoundation.offlinetests.core

data class TokenizedPathData(
    val tokenizedPath: String,
    val extractedUids: Map<String, String>
)
