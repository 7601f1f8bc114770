/*
 * Converts between the foundation ProjectType and ProjectMode, pairing BUILD with BUILD and
 * IXLEBEX with IXLEBEX. The reverse direction, toProjectType, cannot throw because every
 * ProjectMode has its own branch.
 */
package com.ixlebex.android.domain.projects

import com.ixlebex.pgfoundation.domain.ProjectType

/**
 * Throws IllegalArgumentException for any ProjectType other than BUILD or IXLEBEX.
 */
fun ProjectType.toProjectMode(): ProjectMode = when (this) {
    ProjectType.BUILD -> ProjectMode.BUILD
    ProjectType.IXLEBEX -> ProjectMode.IXLEBEX
    else -> throw IllegalArgumentException("Unknown project type: $this")
}

fun ProjectMode.toProjectType(): ProjectType = when (this) {
    ProjectMode.BUILD -> ProjectType.BUILD
    ProjectMode.IXLEBEX -> ProjectType.IXLEBEX
}
