/*
 * Declares how annotation transformers are registered and looked up by bound entity type, and
 * lists the built-in kinds. Each Transformers value knows its BoundEntityType. It builds its
 * transformer from repositories taken from the project and global object repositories, plus a
 * color parser. An implementation's register takes a list of these kinds. getTransformer then
 * returns a transformer for any given annotation.
 */
package com.ixlebex.pgfoundation.models.annotation

import com.ixlebex.av2foundation.annotations.BoundEntityType
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.pgfoundation.feature.repositories.GlobalObjectRepository
import com.ixlebex.pgfoundation.models.annotation.permissions.AnnotationPermissionsProvider
import com.ixlebex.pgfoundation.models.assetProgressTracking.AssetAnnotationTransformer
import com.ixlebex.pgfoundation.models.issues.IssueAnnotationTransformer
import com.ixlebex.pgfoundation.models.location.LocationAnnotationTransformer
import com.ixlebex.pgfoundation.models.progressTracking.ProgressTrackingAnnotationTransformer
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository

interface FeatureBoundAnnotationTransformerProvider {

    val permissionsProvider: AnnotationPermissionsProvider

    fun register(transformerTypes: List<Transformers>)

    fun registerTransformer(
        transformer: FeatureBoundAnnotationTransformer,
        type: BoundEntityType
    )

    /**
     * The return type is non-null, so implementations must give a fallback for annotations whose
     * type has no registered transformer.
     */
    fun getTransformer(
        annotation: PgbsAnnotation
    ): FeatureBoundAnnotationTransformer

    enum class Transformers {
        ISSUE,
        PROGRESS_TRACKING,
        LOCATION,
        ASSET;

        /**
         * @param projectObjectRepository needed for Location annotations, Issue annotations, Progress Tracking
         * annotations, and Assets Annotations
         * @param globalObjectRepository needed for Issue annotations and Progress Tracking annotations
         * @param colorParser needed for Assets Annotations
         */
        fun transformer(
            projectObjectRepository: ProjectObjectRepository,
            globalObjectRepository: GlobalObjectRepository,
            colorParser: AnnotationColorParser,
        ): FeatureBoundAnnotationTransformer = when (this) {
            // Issue transformers read the issue repository from the project side and the current
            // user store from the global side.
            ISSUE -> IssueAnnotationTransformer(
                projectObjectRepository.ggIssueRepository,
                globalObjectRepository.currentUserStore
            )
            PROGRESS_TRACKING -> ProgressTrackingAnnotationTransformer(
                projectObjectRepository.ptObjectProgressRepository,
                projectObjectRepository.ptProgressPermissionRepository,
                globalObjectRepository.currentUserRepository
            )
            LOCATION -> LocationAnnotationTransformer(
                projectObjectRepository.locationRepository,
                projectObjectRepository.locationDocumentRepository,
                projectObjectRepository.sheetRepository
            )
            // ASSET is the only kind that uses colorParser; the other three ignore it.
            ASSET -> AssetAnnotationTransformer(
                projectObjectRepository.assetStatusRepository,
                projectObjectRepository.assetRepository,
                colorParser,
                projectObjectRepository.assetPermissionsRepository
            )
        }

        /**
         * Maps each kind one to one onto the BoundEntityType of the same name, which is the
         * annotation type that kind handles.
         */
        val entityType: BoundEntityType
            get() = when (this) {
                ISSUE -> BoundEntityType.ISSUE
                PROGRESS_TRACKING -> BoundEntityType.PROGRESS_TRACKING
                LOCATION -> BoundEntityType.LOCATION
                ASSET -> BoundEntityType.ASSET
            }

        /**
         * allCases returns entries in declaration order, ISSUE through ASSET, so a caller gets
         * every kind at once.
         */
        companion object {
            /**
             * Get a list of all transformers
             *
             * @return list of all transformers
             */
            fun allCases(): List<Transformers> = entries
        }
    }

}
