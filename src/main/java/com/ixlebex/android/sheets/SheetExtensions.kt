/*
 * Converts between the data-model Sheet and SearchFilterSheetRecord and the domain sheet models,
 * and builds ResourceFetcher arguments for a viewable's thumbnail, source and PDF. The
 * record-to-domain mapping carries only the query, sheet, match count and title and description
 * flags. The domain-to-record mapping carries every field and sorts the tags.
 */
package com.ixlebex.android.sheets

import android.content.Context
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.ResourceFetcher
import com.ixlebex.android.components.documents.AlphanumericComparator
import com.ixlebex.android.dmodel.SearchFilterSheetRecord
import com.ixlebex.android.dmodel.Sheet
import com.ixlebex.android.domain.sheets.model.SearchFilterSheetModel
import com.ixlebex.android.domain.sheets.model.SheetChipDisplayModel
import com.ixlebex.android.domain.sheets.model.SheetViewable
import com.ixlebex.android.io.filesystem.ResourceFetcherArgsFactory

fun Sheet.toSheetChipDisplayModel(): SheetChipDisplayModel =
    SheetChipDisplayModel(uid, name)

fun Collection<Sheet>.toSheetChipDisplayModels(): List<SheetChipDisplayModel> =
    map { it.toSheetChipDisplayModel() }

/**
 * Recent state, markup counts, discipline and tags are not passed, so Impl's own constructor
 * values apply for them.
 */
fun SearchFilterSheetRecord.toDomain(): SearchFilterSheetModel.Impl = SearchFilterSheetModel.Impl(
    queryString = queryString,
    sheet = sheet,
    contentMatchCount = contentMatchCount,
    hasTitleMatch = hasTitleMatch,
    hasDescriptionMatch = hasDescriptionMatch
)

fun Collection<SearchFilterSheetRecord>.toDomain(): List<SearchFilterSheetModel> = map { it.toDomain() }

/**
 * Tags are copied in the order set by AlphanumericComparator rather than the model's order. For
 * example, a record built from a model and mapped back gets its tags sorted.
 */
fun SearchFilterSheetModel.toApp(): SearchFilterSheetRecord = SearchFilterSheetRecord(
    queryString = queryString,
    sheet = sheet,
    contentMatchCount = contentMatchCount,
    hasTitleMatch = hasTitleMatch,
    hasDescriptionMatch = hasDescriptionMatch,
    isRecent = isRecent,
    personalMarkupCount = personalMarkupCount,
    publishedMarkupCount = publishedMarkupCount,
    assetMarkupsCount = assetMarkupsCount,
    disciplineName = disciplineName,
    disciplineDesignator = disciplineDesignator,
    tags = tags.sortedWith(AlphanumericComparator())
)

fun Collection<SearchFilterSheetModel>.toApp() = map { it.toApp() }

/**
 * Width and height are truncated toward zero, so 1700.9 becomes 1700. A null pugUrl becomes an
 * empty string, and hasDocuments is always false (the viewable does not say).
 */
fun SheetViewable.toDModelSheet(): Sheet {
    // Each uid wrapper is flattened to its uidString.
    return Sheet(
        uid = uid.uidString,
        projectUid = projectUid.uidString,
        historySetUid = historySetUid.uidString,
        versionSetUid = versionSetUid.uidString,
        name = name,
        description = description,
        versionName = versionName,
        width = actualSize.width.toInt(),
        height = actualSize.height.toInt(),
        pugUrl = pugUrl.orEmpty(),
        createdAt = createdAt,
        updatedAt = updatedAt,
        hasDocuments = false
    )
}

/**
 * The thumbnail and source arguments need the app instance taken from the context. The PDF
 * arguments below do not.
 */
fun SheetViewable.getThumbResourceFetcherArgs(context: Context): ResourceFetcher.Args =
    ResourceFetcherArgsFactory.createSheetThumbArgs(IxleBexApp.getApp(context), sheetResourceArgsModel)

fun SheetViewable.getSourceResourceFetcherArgs(context: Context): ResourceFetcher.Args =
    ResourceFetcherArgsFactory.createSheetArgs(IxleBexApp.getApp(context), sheetResourceArgsModel)

fun SheetViewable.getPdfResourceFetcherArgs(): ResourceFetcher.Args? {
    // When couldDownloadPdf is false, the result is null, so callers must handle a sheet with no
    // PDF.
    return if (couldDownloadPdf) {
        ResourceFetcherArgsFactory.createSheetPdfArgs(sheetResourceArgsModel)
    } else {
        null
    }
}
