package com.ixlebex.android.domain.exceptions

import com.ixlebex.pgfoundation.ProjectUid

/**
 * An exception thrown when a project uid is not found in the database.
 *
 * @param uid ProjectUid of the project we failed to find
 */
class ProjectNotFoundException(uid: ProjectUid) :
    Exception("Project with uid $uid not found in the database")
