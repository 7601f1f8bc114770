package com.ixlebex.pgfoundation.sync.project

import com.ixlebex.pgfoundation.domain.ProjectType

internal fun ProjectType.tracerTag(): String {
    // Exhaustive when, so a new ProjectType does not compile until it gets a tag.
    return when (this) {
        ProjectType.BUILD -> "build"
        ProjectType.IXLEBEX -> "ixlebex"
    }
}
