/*
 * Contract for user-level flags: a remote flag name plus its owning project name.
 */
package com.ixlebex.pgfoundation.domain.featureflags

interface UserFeatureFlag {
    val flagName: String
    val projectName: String
}
