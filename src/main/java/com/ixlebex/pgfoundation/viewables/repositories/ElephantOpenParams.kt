/*
 * Holds the bubble path and an optional texture path, as returned by getElephantOpenParams.
 */
package com.ixlebex.pgfoundation.viewables.repositories

data class ElephantOpenParams(
    val bubblePath: String,
    val texturePath: String?
)
