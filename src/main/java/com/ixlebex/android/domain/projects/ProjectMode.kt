/*
 * The two modes a project can have, BUILD and IXLEBEX.
 */
package com.ixlebex.android.domain.projects

enum class ProjectMode {
    BUILD,
    IXLEBEX
}
