/*
 * Serializable two-value choice for file downloads.
 */
package com.ixlebex.pgfoundation.downloadOptions

import com.ixlebex.pgfoundation.domain.ProjectType
import kotlinx.serialization.Serializable

@Serializable
 enum class FilesOption {
    ALL,
    NONE;

     companion object {
         /**
          * BUILD projects default to NONE, and every other ProjectType falls through else to ALL.
          */
         fun defaultValue(projectType: ProjectType): FilesOption =
             when (projectType) {
                 ProjectType.BUILD -> NONE
                 else -> ALL
             }
     }
}
