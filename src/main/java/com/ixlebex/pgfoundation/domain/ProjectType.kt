package com.ixlebex.pgfoundation.domain

/**
 * Has only two values, so a `when` over it must cover both.
 */
enum class ProjectType {
    /**
     * Represents a Build project
     */
    BUILD,

    /**
     * Represents a IxleBex project
     */
    IXLEBEX
}
