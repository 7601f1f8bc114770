package com.ixlebex.pgfoundation.attachments_internal.push.requests.forms

import com.ixlebex.pgfoundation.attachments_internal.model.ProjectBinaryFileData

/**
 * Gives the local path of a project binary file (name, type, owner), or null when it has none.
 */
typealias ProjectBinaryFileStringProvider = (projectBinaryFileData: ProjectBinaryFileData) -> String?
