/*
 * Groups the optional reference info of each kind, and every field defaults to null. Equality of
 * the whole falls back to ReferenceInfo's list-and-count comparison.
 */
package com.ixlebex.android.fieldreports.instanceV2

data class ReferenceData(
    val photoReferenceData: PhotoReferenceInfo? = null,
    val taskReferenceData:  TaskReferenceInfo? = null,
    val documentReferenceData:  DocumentReferenceInfo? = null,
    val snapshotReferenceInfo: SnapshotReferenceInfo? = null,
    val issueReferenceInfo: IssueReferenceInfo? = null,
    val assetReferenceInfo: AssetReferenceInfo? = null,
)
