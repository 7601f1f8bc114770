/*
 * Builds a local Sheet and its tag rows from one wire sheet, deriving the aia key and sort key
 * from the tag list.
 */
package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.pgfoundation.VersionSetUid
import com.ixlebex.pgfoundation.feature.sheets.project.Sheet
import com.ixlebex.pgfoundation.feature.sheets.project.SheetTag
import com.ixlebex.pgfoundation.wire_internal.models.sheets.SheetJson

fun SheetJson.toSheet() : Sheet {
    // aiaKeyAndSortKey returns a pair computed from the tags, and the pair is destructured into
    // the two key fields.
    val (aiaKey, aiaSortKey) =  SheetJson.aiaKeyAndSortKey(tags)

    // A null title becomes an empty string, and versionSet.uid is wrapped in VersionSetUid.
    // pdfSizeInPoints is always null for a sheet built here.
    return  Sheet(
        uid             = uid,
        name            = name,
        naturalSortName = naturalSortName,
        title           = title    ?: "",
        isCurrent       = isCurrent,
        thumbnailUrn    = thumbnailUrn,
        thumbnailSize   = thumbnailSize,
        pugUrn          = pugUrn,
        pugSize         = pugSize,
        createdAt       = createdAt,
        createdBy       = createdBy,
        createdByName   = createdByName,
        updatedAt       = updatedAt,
        updatedBy       = updatedBy,
        updatedByName   = updatedByName,
        versionSetUid   = VersionSetUid(versionSet.uid),
        sheetHistoryUid = sheetHistoryUid,
        aiaKey          = aiaKey,
        aiaSortKey      = aiaSortKey,
        pdfSizeInPoints = null,
        paperSizeInInches = paperSizeInInches,
        sheetCollectionUid = sheetCollectionUid,
        disciplineDesignator = disciplineDesignator
    )

}

/**
 * Makes one SheetTag per label, each tied to this sheet's uid. No tags gives an empty list, and a
 * repeated label gives repeated tags.
 */
fun SheetJson.toTags() = tags.map { SheetTag(sheetUid = uid, label = it) }
