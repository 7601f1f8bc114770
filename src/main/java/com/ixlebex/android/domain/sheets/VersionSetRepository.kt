/*
 * Turns foundation version-set aggregates into maps emitted as Flowables, keyed by version name or
 * by uid string. The foundation repository is fetched through the provider on every call rather
 * than held. Only the count query checks the project mode, resolved per call from the project uid;
 * the two version-model queries always read the foundation repository.
 */
package com.ixlebex.android.domain.sheets

import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SheetCollectionUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.feature.sheets.repositories.VersionSetRepository as FoundationVersionSetRepository
import com.ixlebex.pgfoundation.flowableList

import io.reactivex.Flowable

class VersionSetRepository(
    private val getProjectMode: (projectUid: ProjectUid) -> ProjectMode,
    private val versionSetRepositoryProvider: () -> FoundationVersionSetRepository,
    private val pgVersionSetRepository: PGVersionSetRepository? = null,
) {
    data class VersionSetModel(
        val versionName: String,
        val issuanceDate: AbsoluteDateTime,
    )

    /**
     * In BUILD mode each aggregate name maps to its sheet count widened to Long, and a later
     * aggregate with the same name replaces an earlier one. Example: ("A",3),("B",5) gives {A=3,
     * B=5}; an empty list gives an empty map.
     */
    fun versionSetCountsByProjectUid(
        projectUid: ProjectUid
    ): Flowable<Map<String, Long>> = when (getProjectMode.invoke(projectUid)) {
        ProjectMode.BUILD -> versionSetRepositoryProvider.invoke()
            .getVersionSetAggregates().flowableList().map { versionSetModel ->
                var result: Map<String, Long> = mapOf()
                versionSetModel.forEach {
                    result = result.plus(it.name to it.sheetCount.toLong())
                }
                result
            }
        /**
         * IXLEBEX mode needs pgVersionSetRepository to have been supplied; left at its null
         * default, this throws NullPointerException.
         */
        ProjectMode.IXLEBEX -> pgVersionSetRepository!!.versionSetCountsByProjectUid(projectUid)
    }

    /**
     * Keyed by uid string, so version sets sharing a name stay separate; takes no project uid, so
     * mode is not consulted.
     */
    fun versionSetUpdateDate(): Flowable<Map<String, VersionSetModel>> =
        versionSetRepositoryProvider.invoke()
            .getVersionSetAggregates().flowableList().map { versionSetPreview ->
                var result: Map<String, VersionSetModel> = mapOf()
                versionSetPreview.forEach {
                    result =
                        result.plus(it.uid.uidString to VersionSetModel(it.name, it.issuanceDate))
                }
                result
            }

    /**
     * The string is wrapped as a SheetCollectionUid; the map has the same shape as
     * versionSetUpdateDate but covers only that collection.
     */
    fun versionSetWithCollecitonId(collectionUid: String): Flowable<Map<String, VersionSetModel>> =
        versionSetRepositoryProvider.invoke()
            .getVersionSetAggregatesInCollection(SheetCollectionUid(collectionUid)).flowableList().map { versionSetPreview ->
                var result: Map<String, VersionSetModel> = mapOf()
                versionSetPreview.forEach {
                    result =
                        result.plus(it.uid.uidString to VersionSetModel(it.name, it.issuanceDate))
                }
                result
            }
}
