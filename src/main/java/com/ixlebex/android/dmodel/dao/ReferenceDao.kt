/*
 * Stores and queries rows that link a referrer (project, referrer type and referrer uid) to an
 * asset (asset type and asset uid), and serves them both directly and through
 * PGLegacyReferenceRepository. Writes and one-off checks each build a fresh CrudMapper over
 * AssetReference.EMPTY and run synchronously. The two getReferences overloads go through the
 * inherited streamProvider and return Flowables of lists, with consecutive equal lists dropped.
 * The repository overrides turn domain ReferrerType and ReferenceType values into the legacy
 * AssetReference enums before calling insert, delete and getReferences.
 */
package com.ixlebex.android.dmodel.dao

import com.bugsnag.android.Client
import com.ixlebex.android.annotations.Punch
import com.ixlebex.android.core.getString
import com.ixlebex.android.dmodel.AssetReference
import com.ixlebex.android.dmodel.AssetReference.AssetType
import com.ixlebex.android.dmodel.mapper.CrudMapper
import com.ixlebex.android.dmodel.mapper.FluentContentValues
import com.ixlebex.android.dmodel.mapper.query.BareProjection
import com.ixlebex.android.dmodel.mapper.query.BasicConjunction
import com.ixlebex.android.dmodel.mapper.query.BasicSelection
import com.ixlebex.android.dmodel.mapper.query.Selection
import com.ixlebex.android.dmodel.mapper.query.SqlQuery
import com.ixlebex.android.domain.references.PGLegacyReferenceRepository
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.domain.references.ReferrerType
import com.ixlebex.android.helpers.contentupdates.LiveQueryFactory
import com.ixlebex.pgfoundation.ProjectUid
import android.app.Application
import io.reactivex.Flowable

/**
 * queryFactory and client are only handed to BaseDao; app is kept so each method can build its own
 * CrudMapper.
 */
class ReferenceDao(
        queryFactory: LiveQueryFactory,
        private val app: Application,
        client: Client
) : BaseDao<AssetReference>(queryFactory, AssetReference.EMPTY, client),
        PGLegacyReferenceRepository {

    @JvmOverloads fun insert(
            projectUid: String, referrerType: AssetReference.ReferrerType, referrerUid: String,
            assetType: AssetType, assetUid: String, shouldRequestAsset: Boolean = false) {
        CrudMapper(app, AssetReference.EMPTY)
                .insert(AssetReference(projectUid, referrerType, referrerUid, assetType,
                        assetUid, shouldRequestAsset))
    }

    fun insert(assetReference: AssetReference) {
        CrudMapper(app, AssetReference.EMPTY).insert(assetReference)
    }

    fun insert(assetReferences: Collection<AssetReference>) {
        CrudMapper(app, AssetReference.EMPTY).bulkInsert(assetReferences)
    }

    /**
     * Sets should_request_asset on every row of the project whose asset uid is in assetUids and
     * leaves other columns untouched. For example, project "p1" with uids ["a", "b"] and true
     * flags the rows for (p1, a) and (p1, b) only.
     */
    fun updateShouldRequestAssetColumn(
            projectUid: String, assetUids: Collection<String>, shouldRequestAsset: Boolean) {
        CrudMapper(app, AssetReference.EMPTY)
                .update(SqlQuery.withWhere(
                        BasicConjunction.and(
                                BasicSelection.`is`("asset_reference_project_uid", projectUid),
                                BasicSelection.isOneOf("asset_reference_asset_uid", assetUids))),
                        FluentContentValues().put("should_request_asset",
                                shouldRequestAsset).contentValues())
    }

    /**
     * Each non-null argument adds one equality condition, and all of them are joined with AND, so
     * a null argument leaves that column unfiltered. For example, delete(projectUid = "p1",
     * assetType = PHOTO) removes every photo reference in p1, whatever the referrer.
     */
    fun delete(projectUid: String? = null, referrerType: AssetReference.ReferrerType? = null,
               referrerUid: String? = null, assetType: AssetType? = null, assetUid: String? = null) {
        val wheres = mutableListOf<Selection>()
        projectUid?.let { wheres.add(BasicSelection.`is`("asset_reference_project_uid", projectUid)) }
        // Enum values are matched by their name string, so renaming an enum constant stops it
        // matching rows already stored.
        referrerType?.let { wheres.add(BasicSelection.`is`("asset_reference_referrer_type", referrerType.name)) }
        referrerUid?.let { wheres.add(BasicSelection.`is`("asset_reference_referrer_uid", referrerUid)) }
        assetType?.let { wheres.add(BasicSelection.`is`("asset_reference_asset_type", assetType.name)) }
        assetUid?.let { wheres.add(BasicSelection.`is`("asset_reference_asset_uid", assetUid)) }
        CrudMapper(app, AssetReference.EMPTY).delete(BasicConjunction.and(wheres))
    }

    /**
     * Matches all five key columns of the given reference; shouldRequestAsset is not part of the
     * match, so a row differing only in that flag is still deleted.
     */
    fun delete(assetReference: AssetReference) {
        CrudMapper(app, AssetReference.EMPTY)
            .delete(SqlQuery.withWhere(
                BasicConjunction.and(
                    BasicSelection.`is`("asset_reference_project_uid", assetReference.projectUid),
                    BasicSelection.`is`("asset_reference_referrer_type", assetReference.referrerType.name),
                    BasicSelection.`is`("asset_reference_referrer_uid", assetReference.referrerUid),
                    BasicSelection.`is`("asset_reference_asset_type", assetReference.assetType.name),
                    BasicSelection.`is`("asset_reference_asset_uid", assetReference.assetUid)
                )
            ))
    }

    /**
     * Uses the same optional-filter pattern as delete, plus the shouldRequestAsset flag. The
     * parameter order puts referrerUid before referrerType, unlike delete, which matters for
     * positional callers such as getReferenceUids.
     */
    fun getReferences(
            projectUid: String? = null,
            referrerUid: String? = null,
            referrerType: AssetReference.ReferrerType? = null,
            assetType: AssetType? = null,
            assetUid: String? = null,
            shouldRequestAsset: Boolean? = null
    ): Flowable<List<AssetReference>> {
        // linkedSetOf keeps the conditions in insertion order.
        val selections = linkedSetOf<Selection>()
        projectUid?.let { selections.add(BasicSelection.`is`("asset_reference_project_uid", projectUid)) }
        referrerType?.let { selections.add(BasicSelection.`is`("asset_reference_referrer_type", referrerType.name)) }
        referrerUid?.let { selections.add(BasicSelection.`is`("asset_reference_referrer_uid", referrerUid)) }
        assetType?.let { selections.add(BasicSelection.`is`("asset_reference_asset_type", assetType.name)) }
        assetUid?.let { selections.add(BasicSelection.`is`("asset_reference_asset_uid", assetUid)) }
        shouldRequestAsset?.let { selections.add(BasicSelection.`is`("should_request_asset", shouldRequestAsset)) }

        // distinctUntilChanged drops an emission equal to the previous list, so subscribers only
        // see results that changed.
        return streamProvider
                .fetchStreamOnQuery(SqlQuery.withWhere(BasicConjunction.and(selections)))
                .flowOfLists()
                .distinctUntilChanged()
    }

    /**
     * All three conditions must hold; referrer types are matched by name against any value in
     * referrerTypes.
     */
    fun getReferences(
        projectUid: String,
        referrerTypes: Collection<AssetReference.ReferrerType>,
        shouldRequestAsset: Boolean
    ): Flowable<List<AssetReference>> {

        return streamProvider
            .fetchStreamOnQuery(SqlQuery.withWhere(
                BasicConjunction.and(

                    BasicSelection.`is`("asset_reference_project_uid", projectUid),
                    BasicSelection.isOneOf("asset_reference_referrer_type", referrerTypes.map { it.name }),
                    BasicSelection.`is`("should_request_asset", shouldRequestAsset)
                )
            ))
            .flowOfLists()
            .distinctUntilChanged()
    }

    /**
     * fetchAll loads every matching row, and the answer is just whether at least one came back.
     */
    fun hasReferences(projectUid: String, assetType: AssetType, assetUid: String): Boolean {
        val crudMapper = CrudMapper(app, AssetReference.EMPTY)
        val cursor = crudMapper.fetchAll(
            crudMapper.query(
                SqlQuery.withWhere(
                    BasicConjunction.and(
                        BasicSelection.`is`("asset_reference_project_uid", projectUid),
                        BasicSelection.`is`("asset_reference_asset_type", assetType.name),
                        BasicSelection.`is`("asset_reference_asset_uid", assetUid)
                    )
                )
            )
        )
        return cursor.size > 0
    }

    /**
     * Matches on asset uid alone, so a reference in any project, with any asset type, counts.
     */
    fun hasReferences(assetUid: String): Boolean {
        val crudMapper = CrudMapper(app, AssetReference.EMPTY)
        val cursor = crudMapper.fetchAll(
            crudMapper.query(SqlQuery.withWhere(BasicSelection.`is`("asset_reference_asset_uid", assetUid)))
        )
        return cursor.size > 0
    }

    /**
     * Takes raw strings that are compared directly with the stored enum names, so callers must
     * pass the exact name, such as "SHEET".
     */
    fun getAllReferrerUids(assetType: String, referrerType: String): Set<String> {
        return CrudMapper(app, AssetReference.EMPTY)
                .query(SqlQuery.withWhere(
                        BasicConjunction.and(
                                BasicSelection.`is`("asset_reference_asset_type", assetType),
                                BasicSelection.`is`("asset_reference_referrer_type", referrerType)))
                        .projection(BareProjection("asset_reference_referrer_uid"))
                )
                .use {
                    // `use` closes the cursor after reading, and the set collapses referrers that
                    // point to several matching assets into one uid.
                    mutableSetOf<String>().apply {
                        while (it.moveToNext()) add(it.getString("asset_reference_referrer_uid"))
                    }
                }
    }

    /**
     * Returns the referrer uids of asset references that point to this sheet, followed by the
     * linked_to values of Punch rows of type "link" on the same sheet. The result is a list, so a
     * uid found in both tables, or several times, appears more than once.
     */
    fun getReferrerAndLinkedToUidsForSheet(sheetUid: String): List<String> {
        val assetReferenceCrudMapper = CrudMapper(app, AssetReference.EMPTY)
        val punchReferenceCrudMapper = CrudMapper(app, Punch.EMPTY)

        // The "SHEET" string is compared with the stored asset type name.
        val assetTypeSelection = BasicSelection.`is`("asset_reference_asset_type", "SHEET")
        val result = mutableListOf<String>()

        assetReferenceCrudMapper.query(
                SqlQuery.withProjection(BareProjection("asset_reference_referrer_uid"))
                        .where(BasicConjunction.and(
                                assetTypeSelection,
                                BasicSelection.`is`("asset_reference_asset_uid", sheetUid)
                                           )
                              )
        ).use {
            while(it.moveToNext()) {
                result.add(it.getString("asset_reference_referrer_uid"))
            }
        }

        // Second table: Punch rows are read with their own mapper, and only their linked_to column
        // is projected.
        punchReferenceCrudMapper.query(
                SqlQuery.withProjection(BareProjection("linked_to"))
                        .where(BasicConjunction.and(
                                BasicSelection.`is`("type", "link"),
                                BasicSelection.`is`("sheet_uid", sheetUid)
                                           )
                              )
        ).use {
            while(it.moveToNext()) {
                result.add(it.getString("linked_to"))
            }
        }

        return result
    }

    /**
     * Positional arguments fill projectUid and then referrerUid; each reference is reduced to its
     * asset uid. A type that maps to AssetType.EMPTY filters on the EMPTY name rather than
     * dropping the filter.
     */
    override fun getReferenceUids(projectUid: ProjectUid, referrerUid: String, type: ReferenceType): Flowable<List<String>> {
        return getReferences(projectUid.uidString, referrerUid, assetType = toAssetType(type))
                .map { references -> references.map { it.assetUid } }
    }

    /**
     * No type filter, so asset uids of every asset type for this referrer are returned.
     */
    override fun getReferenceUids(projectUid: ProjectUid, referrerUid: String): Flowable<List<String>> {
        return getReferences(projectUid.uidString, referrerUid)
                .map { references -> references.map { it.assetUid } }
    }

    /**
     * Uses the insert overload with shouldRequestAsset left at its default, false.
     */
    override fun createReference(projectUid: ProjectUid, referrerType: ReferrerType, referrerUid: String,
                                 referenceType: ReferenceType, referenceUid: String) {
        this.insert(projectUid.uidString, toLegacyReferrerType(referrerType), referrerUid, toAssetType(referenceType), referenceUid)
    }

    /**
     * Every argument is non-null, so all five conditions are applied and only exactly matching
     * rows are removed.
     */
    override fun deleteReference(projectUid: ProjectUid, referrerUid: String, referrerType: ReferrerType,
                                 assetType: ReferenceType, assetUid: String) {
        this.delete(projectUid.uidString, toLegacyReferrerType(referrerType), referrerUid, toAssetType(assetType), assetUid)
    }

    /**
     * Several domain types collapse onto one legacy value, so they cannot be told apart when read
     * back. UNDEFINED, MARKUP and CORRESPONDENCE become EMPTY; FORM and FIELD_REPORT become
     * FIELD_REPORT; ASSET and ASSET_SYSTEM become ASSET. The `when` has no else branch, so a new
     * ReferrerType constant will not compile until it is mapped here.
     */
    private fun toLegacyReferrerType(referrerType: ReferrerType): AssetReference.ReferrerType {
        return when(referrerType) {
            ReferrerType.UNDEFINED,
            ReferrerType.MARKUP,
            ReferrerType.CORRESPONDENCE -> AssetReference.ReferrerType.EMPTY

            ReferrerType.FORM,
            ReferrerType.FIELD_REPORT -> AssetReference.ReferrerType.FIELD_REPORT

            ReferrerType.FIELD_REPORT_ITEM,
            ReferrerType.FORM_ITEM -> AssetReference.ReferrerType.FIELD_REPORT_ITEM

            ReferrerType.RFI -> AssetReference.ReferrerType.RFI
            ReferrerType.MEETING -> AssetReference.ReferrerType.MEETING
            ReferrerType.MEETING_ITEM -> AssetReference.ReferrerType.MEETING_ITEM
            ReferrerType.SCHEDULE_ACTIVITY -> AssetReference.ReferrerType.SCHEDULE_ACTIVITY
            ReferrerType.PLAN_TASK -> AssetReference.ReferrerType.PLAN_TASK
            // The domain ISSUE is stored as ACS_ISSUE.
            ReferrerType.ISSUE -> AssetReference.ReferrerType.ACS_ISSUE
            ReferrerType.ASSET -> AssetReference.ReferrerType.ASSET
            ReferrerType.ASSET_SYSTEM -> AssetReference.ReferrerType.ASSET
            ReferrerType.PHOTO -> AssetReference.ReferrerType.PHOTO
            ReferrerType.ACS_SUBMITTAL -> AssetReference.ReferrerType.ACS_SUBMITTAL
        }
    }

    /**
     * Only four reference types have their own asset type, and ISSUE is stored as TASK. Every
     * other value, including any added later, falls to EMPTY without a compile error.
     */
    private fun toAssetType(referenceType: ReferenceType): AssetType {
        return when(referenceType) {
            ReferenceType.PHOTO -> AssetType.PHOTO
            ReferenceType.ISSUE -> AssetType.TASK
            ReferenceType.SNAPSHOT -> AssetType.SNAPSHOT
            ReferenceType.DOCUMENT -> AssetType.DOCUMENT
            else -> AssetType.EMPTY
        }
    }
}
