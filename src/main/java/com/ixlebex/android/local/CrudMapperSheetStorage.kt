/*
 * Local sync storage for sheets: plain rows go through a CrudMapper delegate, and companion
 * helpers build content provider batches that keep each sheet's tags and attachment asset
 * references in step. Inserting first deletes the project's tags for all incoming sheets, then
 * adds one tag row per tag and one asset reference per attachment. Deleting removes the tags and
 * the matching asset references. Both batches run through applyBatch against the same authority.
 */
package com.ixlebex.android.local

import android.content.ContentProviderOperation
import android.content.ContentProviderOperation.newDelete
import android.content.ContentProviderOperation.newInsert
import android.content.ContentResolver
import android.content.Context
import com.ixlebex.android.dmodel.AssetReference
import com.ixlebex.android.dmodel.CacheHelper
import com.ixlebex.android.dmodel.Tag
import com.ixlebex.android.dmodel.mapper.query.BasicConjunction
import com.ixlebex.android.dmodel.mapper.query.BasicSelection
import com.ixlebex.android.domain.sheets.model.Sheet
import com.ixlebex.android.domain.sync.LocalSyncStorage
import com.ixlebex.android.parsers.json.sync.toApp

class CrudMapperSheetStorage(context: Context, private val contentResolver: ContentResolver) :
    LocalSyncStorage<Sheet> {
    override val maxChunk = 800
    override val delegate =
        CrudMapperStorageDelegate<Sheet, com.ixlebex.android.dmodel.Sheet>(context,
                                                                            com.ixlebex.android.dmodel.Sheet.EMPTY,
                                                                            Sheet::toApp)

    /**
     * Returns the number of batch results, which is one per operation built, not the number of
     * sheets.
     */
    override fun insertAssociatedResources(projectUid: String, inserted: List<Sheet>): Int {
        val results = contentResolver.applyBatch(
            "com.ixlebex.android.dmodel.IxleBexContentProvider",
            makeInsertOperations(projectUid, inserted)
        )
        return results.size
    }

    override fun deleteAssociatedResources(projectUid: String, uids: List<String>): Int {
        val results = contentResolver.applyBatch(
            "com.ixlebex.android.dmodel.IxleBexContentProvider",
            makeDeleteOperations(projectUid, uids)
        )
        return results.size
    }

    companion object {
        /**
         * The delete comes first, so re-syncing a sheet replaces its tags instead of duplicating
         * them. Example: one sheet with 2 tags and 1 attachment gives 1 delete, 2 tag inserts and
         * 1 reference insert, so 4 operations.
         */
        fun makeInsertOperations(projectUid: String, sheets: List<Sheet>): ArrayList<ContentProviderOperation> {
            val sheetUids = sheets.map { it.uid }

            // delete old tags before we insert new tags
            val ops = makeDeleteSheetTagsOperations(projectUid, sheetUids)
            sheets.forEach { sheet ->
                val appSheet = sheet.toApp()
                // Caches the converted sheet as a side effect while the operations are being
                // built, before the batch is applied.
                CacheHelper.cacheSheet(appSheet)

                sheet.tags.forEach { tag ->
                    ops += newInsert(Tag.CONTENT_URI).withValues(
                        Tag(
                            appSheet,
                            tag
                        ).toContentValues()
                    ).build()
                }

                // Each attachment uid yields one reference row with referrer type DOCUMENT and
                // asset type SHEET, tied to the sheet uid and matching the columns that
                // makeDeleteOperations filters on.
                sheet.attachments.forEach { attachmentUid ->
                    ops += newInsert(AssetReference.CONTENT_URI).withValues(
                        AssetReference(
                            projectUid,
                            AssetReference.ReferrerType.DOCUMENT,
                            attachmentUid,
                            AssetReference.AssetType.SHEET,
                            sheet.uid
                        ).toContentValues()
                    ).build()
                }
            }
            return ops
        }

        /**
         * Builds a single delete limited to the given sheet uids within one project, so tags that
         * belong to other projects are left alone.
         */
        private fun makeDeleteSheetTagsOperations(
            projectUid: String,
            sheetUids: List<String>
        ): ArrayList<ContentProviderOperation> {
            val ops = ArrayList<ContentProviderOperation>()
            BasicConjunction.and(
                BasicSelection.isOneOf("sheet_uid", sheetUids),
                BasicSelection.`is`("project_uid", projectUid)
            ).let { conditions ->
                ops += newDelete(Tag.EMPTY.contentUri).withSelection(
                    conditions.query(),
                    conditions.args()
                ).build()
            }
            return ops
        }

        /**
         * Returns two operations: the tag delete, then a delete of asset references filtered by
         * project, DOCUMENT referrer, SHEET asset type and the given uids.
         */
        fun makeDeleteOperations(projectUid: String, sheetUids: List<String>): ArrayList<ContentProviderOperation> {
            // delete the sheets' tags, then their document asset references
            val ops = makeDeleteSheetTagsOperations(projectUid, sheetUids)
            BasicConjunction.and(
                BasicSelection.`is`("asset_reference_project_uid", projectUid),
                BasicSelection.`is`(
                    "asset_reference_referrer_type",
                    AssetReference.ReferrerType.DOCUMENT.name
                ),
                BasicSelection.`is`("asset_reference_asset_type", AssetReference.AssetType.SHEET.name),
                BasicSelection.isOneOf("asset_reference_asset_uid", sheetUids)
            ).let { conditions ->
                ops += newDelete(AssetReference.CONTENT_URI).withSelection(
                    conditions.query(),
                    conditions.args()
                ).build()
            }
            return ops
        }
    }
}
