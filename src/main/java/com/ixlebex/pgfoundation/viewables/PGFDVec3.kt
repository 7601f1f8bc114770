package com.ixlebex.pgfoundation.viewables

/**
 * A scene position in double precision (model coordinates plus the model's global offset), as
 * PGFMarkupPin carries it; the app converts it to its renderer's vector (x, y, z).
 */
data class PGFDVec3(val x: Double, val y: Double, val z: Double)
