package com.ixlebex.android.domain.references

import com.ixlebex.pgfoundation.ProjectUid
import io.reactivex.Flowable

/**
 * Relationship links operations
 */
interface PGLegacyReferenceRepository {

    /**
     * Establishes the link between entities:
     * the referrer gets a link to the referenced entity
     */
    fun createReference(
        projectUid: ProjectUid,
        referrerType: ReferrerType,
        referrerUid: String,
        referenceType: ReferenceType,
        referenceUid: String
    )

    /**
     * Gets all links for the parent entity.
     * Returns a list of the referenced uids
     */
    fun getReferenceUids(
        projectUid: ProjectUid,
        referrerUid: String
    ): Flowable<List<String>>

    /**
     * Gets all links of the given type for the parent entity.
     * Returns a list of the referenced uids
     */
    fun getReferenceUids(
        projectUid: ProjectUid,
        referrerUid: String,
        type: ReferenceType
    ): Flowable<List<String>>

    /**
     * Deletes reference between two entities
     */
    fun deleteReference(
        projectUid: ProjectUid,
        referrerUid: String,
        referrerType: ReferrerType,
        assetType: ReferenceType,
        assetUid: String
    )
}
