/*
 * Contract for project-level flags: a remote flag name plus the project it belongs to.
 */
package com.ixlebex.pgfoundation.domain.featureflags

interface ProjectFeatureFlag {
    val flagName: String
    val projectName: String
}
