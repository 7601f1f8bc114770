/*
 * Turns a hidden-files API response into three shapes. The results become domain RfiHiddenFiles
 * entries or RfiHiddenFilesModel rows, both built from the same result fields. The URNs listed in
 * the response's errors become error entities.
 */
package com.ixlebex.pgfoundation.feature.rfis.models.extensions

import com.ixlebex.pgfoundation.RfiHiddenFileErrorUid
import com.ixlebex.pgfoundation.RfiHiddenFileUid
import com.ixlebex.pgfoundation.feature.rfis.models.RfiHiddenFilesModel
import com.ixlebex.pgfoundation.feature.rfis.project.RfiHiddenFiles
import com.ixlebex.pgfoundation.feature.rfis.project.RfiHiddenFilesError
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiHiddenFilesJson

/**
 * Each result's urn becomes lineageUrn, and storageUrn is read from the result's nested version.
 */
internal fun RfiHiddenFilesJson.toHiddenFiles(): List<RfiHiddenFiles> = this.results.map {
    RfiHiddenFiles(
            id = RfiHiddenFileUid(it.id),
            lineageUrn = it.urn,
            name = it.name,
            createUserId = it.createUserId,
            createUserName = it.createUserName,
            tipVersionUrn = it.tipVersionUrn,
            fileName = it.fileName,
            storageUrn = it.version.storageUrn,
            createTime = it.createTime
    )
}
/**
 * A null errors list yields an empty list, so callers never receive null.
 */
internal fun RfiHiddenFilesJson.errorToErrorEntity(): List<RfiHiddenFilesError> = this.errors?.map{
    RfiHiddenFilesError(RfiHiddenFileErrorUid(it.urn))
} ?:  emptyList()
/**
 * The two trailing nulls are passed by position after named arguments, so they fill the
 * constructor's parameters that follow createTime. Reordering that constructor would shift what
 * they set.
 */
internal fun RfiHiddenFilesJson.toHiddenFilesModel() =  this.results.map {
    RfiHiddenFilesModel(
            id = RfiHiddenFileUid(it.id),
            name = it.name,
            createUserId = it.createUserId,
            createUserName = it.createUserName,
            tipVersionUrn = it.tipVersionUrn,
            fileName = it.fileName,
            storageUrn = it.version.storageUrn,
            lineageUrn = it.urn,
            createTime = it.createTime,
            null,
            null
    )
}
