package com.ixlebex.pgfoundation.models.annotation

import com.ixlebex.av2foundation.annotations.BoundEntityType
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.feature.repositories.GlobalObjectRepository
import com.ixlebex.pgfoundation.models.annotation.permissions.AnnotationPermissionsProvider
import com.ixlebex.pgfoundation.models.annotation.permissions.BasicAnnotationPermissionsProvider
import com.ixlebex.pgfoundation.models.annotation.permissions.PermissionsAnnotationTransformer
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository

/**
 * This only serves as a default registration for transformers and can be utilized/extended however you see fit.
 *
 * @param globalObjectRepository required for Issue Annotations
 * @param projectObjectRepository required for Location Annotations, Issue Annotations, and Assets Annotations
 * @param currentUserPGId used for annotation permissions
 * @param currentDocumentId used for annotation permissions
 * @param annotationColorParser required for Assets Annotations
 * @param transformerTypes list of transformer types and entity type supported
 */
class FeatureBoundAnnotationTransformerProviderImpl(
    private val globalObjectRepository: GlobalObjectRepository,
    private val projectObjectRepository: ProjectObjectRepository,
    val currentUserPGId: String?,
    val currentDocumentId: DocumentUid?,
    val annotationColorParser: AnnotationColorParser,
    transformerTypes: List<FeatureBoundAnnotationTransformerProvider.Transformers>
    = FeatureBoundAnnotationTransformerProvider.Transformers.allCases()
) : FeatureBoundAnnotationTransformerProvider {
    /**
     * One transformer per entity type; registering a type again replaces the earlier transformer.
     */
    private val transformers = mutableMapOf<BoundEntityType, FeatureBoundAnnotationTransformer>()
    /**
     * This transformer handles permissions for all remaining boundEntityTypes and vanilla annotations, and should be
     * placed on all annotations by default.
     */
    private val defaultTransformer by lazy {
        // Built only when the first annotation without a registered transformer arrives, then
        // reused for every such annotation.
        PermissionsAnnotationTransformer(
            permissionsProvider = BasicAnnotationPermissionsProvider(
                globalRepository = globalObjectRepository,
                projectRepository = projectObjectRepository,
                currentUserPGId = currentUserPGId,
                documentUid = currentDocumentId
            )
        )
    }

    /**
     * The getter builds a new provider on every access, unlike defaultTransformer, which is built
     * once.
     */
    override val permissionsProvider: AnnotationPermissionsProvider
        get() = BasicAnnotationPermissionsProvider(
            globalRepository = globalObjectRepository,
            projectRepository = projectObjectRepository,
            currentUserPGId = currentUserPGId,
            documentUid = currentDocumentId
        )

    /**
     * Initializers and init blocks run in source order, so the transformers map must stay declared
     * above this block or register would write to an uninitialized map.
     */
    init {
        register(transformerTypes = transformerTypes)
    }

    override fun register(
        transformerTypes: List<FeatureBoundAnnotationTransformerProvider.Transformers>
    ) {
        transformerTypes.forEach {
            // A type that appears twice in the list ends up with the transformer from its last
            // occurrence.
            registerTransformer(
                transformer = it.transformer(
                    projectObjectRepository,
                    globalObjectRepository,
                    annotationColorParser
                ),
                type = it.entityType
            )
        }
    }

    override fun registerTransformer(
        transformer: FeatureBoundAnnotationTransformer,
        type: BoundEntityType
    ) {
        transformers[type] = transformer
    }

    override fun getTransformer(annotation: PgbsAnnotation): FeatureBoundAnnotationTransformer {
        // A null boundEntityType and an unregistered type both fall back to the default. For
        // example, with only ISSUE registered, a LOCATION annotation gets defaultTransformer.
        annotation.boundEntityType?.let {
            return transformers[it] ?: defaultTransformer
        } ?: return defaultTransformer
    }
}
