/*
 * Derives the outcome of a bulk edit from a BulkState by comparing each current field with
 * initialAssetsState. Single values become the new value or null, maps are filtered down to
 * changed entries, and reference lists are split into additions and removals. A second extension
 * counts how many distinct status groups the current selection spans, using a private helper that
 * counts distinct statuses among assets.
 */
package com.ixlebex.assets.bulk.extensions

import com.ixlebex.android.domain.assets.models.UIAssetListModel
import com.ixlebex.assets.bulk.mobius.BulkChangesCounter
import com.ixlebex.assets.bulk.mobius.BulkState
import kotlin.collections.eachCount

internal fun BulkState.getBulkChanges(): BulkChangesCounter {
    // An unchanged field maps to null or to an empty collection, so callers only see the edits
    // that were made.
    val descriptionChange = if (currentDescription != initialAssetsState.description) currentDescription else null
    val categoryChange = if (currentCategory != initialAssetsState.category) currentCategory else null
    // Status and location are compared by uid, so a different object with the same uid counts as
    // unchanged.
    val statusChange = if (currentStatus?.uid != initialAssetsState.status?.uid) currentStatus else null
    // This flag is kept apart from locationChange because a null locationChange also covers the
    // case where a location was cleared to null.
    val anyLocationChanged = currentLocation?.uid != initialAssetsState.location?.uid
    val locationChange = if (anyLocationChanged) currentLocation else null
    // An asset with no original status always counts as changed, because its uid string is
    // compared against null.
    val statusChanges = currentStatuses?.filter { (asset, status) ->
        val originalStatus = initialAssetsState.statuses?.get(asset.uid)
        status.uid.uidString != originalStatus?.uidString
    }

    // An entry is kept only if its key is in changedCustomAttributes and its value differs from
    // the initial one.
    val customAttributeChanges =
        customAttributesWithValues?.filter { entry ->
            entry.key in changedCustomAttributes && entry.value != initialAssetsState.customAttributes?.get(entry.key)
        } ?: emptyMap()
    val documentAdditions = selectedAssetDocumentReferences?.filter { document ->
        document.lineageUrn !in initialAssetsState.documentReferences
    }?.mapNotNull { document ->
        document.lineageUrn
    } ?: emptyList()
    val issueAdditions = selectedAssetIssueReferences?.filter { issue ->
        issue.uid.uidString !in initialAssetsState.issueReferences
    }?.map { issue ->
        issue.uid.uidString
    } ?: emptyList()
    val sheetAdditions = selectedAssetSheetReferences?.filter { sheet ->
        sheet.historySetUid !in initialAssetsState.sheetReferences
    }?.map { sheet ->
        sheet.historySetUid
    } ?: emptyList()
    // If the selection is null, every initial document reference is reported as removed.
    val documentRemovals =
        initialAssetsState.documentReferences.filter { id ->
            id !in (selectedAssetDocumentReferences?.map { it.lineageUrn } ?: emptyList())
        }
    val issueRemovals =
        initialAssetsState.issueReferences.filter { id ->
            id !in (selectedAssetIssueReferences?.map { it.uid.uidString } ?: emptyList())
        }
    val sheetRemovals =
        initialAssetsState.sheetReferences.filter { id ->
            id !in (selectedAssetSheetReferences?.map { it.historySetUid } ?: emptyList())
        }

    return BulkChangesCounter(
        assetsCount = assets.size,
        newCategory = categoryChange,
        newDescription = descriptionChange,
        newStatus = statusChange,
        newStatuses = statusChanges,
        newLocation = locationChange,
        hasNewLocation = anyLocationChanged,
        newCustomAttributes = customAttributeChanges,
        newDocumentRefs = documentAdditions,
        newIssueRefs = issueAdditions,
        newSheetRefs = sheetAdditions,
        removedDocumentRefs = documentRemovals,
        removedIssueRefs = issueRemovals,
        removedSheetRefs = sheetRemovals
    )
}

/**
 * This will strategically give us a number of different statuses that will describe how
 * many groups of "different" the current selector state is.
 */
internal fun BulkState.getStatusSelectionCount(): Int {
    // The local copy lets the null check smart-cast the property.
    val currentStatuses = currentStatuses
    return if (currentStatuses.isNullOrEmpty()) {
        assets.getDifferentStatusCount()
    } else {
        // Each distinct statusStepSetId among the explicitly chosen statuses counts as one group,
        // and assets without a chosen status add their distinct existing statuses. For example,
        // two chosen statuses sharing one step set plus one untouched asset give 1 + 1 = 2.
        val groupedCurrentStatuses = currentStatuses.values.groupBy { status ->
            status.statusStepSetId
        }.size
        val changedAssets = assets.filterNot { asset ->
            asset.uid in currentStatuses.map { status -> status.key.uid }
        }
        groupedCurrentStatuses + changedAssets.getDifferentStatusCount()
    }
}

private fun List<UIAssetListModel>.getDifferentStatusCount(): Int =
    mapNotNull { it.status }.groupingBy { it }.eachCount().size
