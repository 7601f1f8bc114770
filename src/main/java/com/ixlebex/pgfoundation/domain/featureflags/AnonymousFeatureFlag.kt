package com.ixlebex.pgfoundation.domain.featureflags

/**
 * The enums below implement this, each fixing one projectName for all entries.
 */
interface AnonymousFeatureFlag {
    /** The name of the flag */
    val flagName: String

    /** The project name */
    val projectName: String
}
