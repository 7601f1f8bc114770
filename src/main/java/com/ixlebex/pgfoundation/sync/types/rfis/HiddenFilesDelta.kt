package com.ixlebex.pgfoundation.sync.types.rfis

import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository

/**
 * Returns the difference between the hidden files persisted on the device
 * and the hidden files from the relationship documents delta:
 * the larger set minus the smaller one.
 */
internal class HiddenFilesDelta(
    private val repository: ProjectObjectRepository
) {
    fun delta(): Set<String> {
        //This is what we know peristed on device
        val hiddenFiles = getSavedHiddenFiles(repository)
        //Get the updated list from Sheets RD.
        val updatedHiddenFiles = getRelationshipDocumentsDelta(repository)
        // Items only in the smaller set are dropped. For example, device {a,b} and updated {b,c}
        // give {c}, while device {a,b,c} and updated {a} give {b,c}.
        return when {
            updatedHiddenFiles.size >= hiddenFiles.size -> {
                updatedHiddenFiles.minus(hiddenFiles)
            }
            else -> hiddenFiles.minus(updatedHiddenFiles)
        }
    }
}
