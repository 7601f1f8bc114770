/*
 * Copies a RfiHiddenFilesModel field by field into RfiHiddenFiles.
 */
package com.ixlebex.pgfoundation.feature.rfis.models

import com.ixlebex.pgfoundation.feature.rfis.project.RfiHiddenFiles

fun RfiHiddenFilesModel.toSqlClass() : RfiHiddenFiles {
    // relativeFilePath and type are not passed, so the result does not carry them over from this
    // model.
    return RfiHiddenFiles(
        id = id,
        lineageUrn = lineageUrn,
        name = name,
     createUserId = createUserId,
     createUserName = createUserName,
     tipVersionUrn = tipVersionUrn,
     fileName = fileName,
     storageUrn = storageUrn,
     createTime = createTime
    )
}
