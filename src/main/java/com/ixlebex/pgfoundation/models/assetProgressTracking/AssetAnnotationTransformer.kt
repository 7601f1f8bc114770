/*
 * Recolors annotations bound to assets using the status color of the asset they point at, and
 * decides which annotation actions the current user may take. transform returns null for any
 * annotation not bound to an asset. Otherwise it looks up the asset by the annotation's bound id,
 * parses the asset's status color and forces its alpha to 0.5. It then applies that color as fill
 * and border, or as border only. Permissions are read from the repository lazily and once, on the
 * first check of an action other than VIEW.
 */
package com.ixlebex.pgfoundation.models.assetProgressTracking

import com.ixlebex.av2foundation.annotations.BoundEntityType
import com.ixlebex.av2foundation.annotations.MetaEdit
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.helpers.Color
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.info
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetDetailModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetPermissionsModel
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetPermissionsRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetStatusRepository
import com.ixlebex.pgfoundation.models.annotation.AnnotationColorParser
import com.ixlebex.pgfoundation.models.annotation.FeatureBoundAnnotationTransformer
import com.ixlebex.pgfoundation.models.annotation.FeatureBoundTransformationContext
import com.ixlebex.pgfoundation.models.annotation.permissions.AnnotationAction

/**
 * This alpha replaces whatever alpha the parsed status color carries, so every recolored
 * annotation is half translucent.
 */
private const val HALF_TRANSLUCENT_ALPHA = 0.5f

internal class AssetAnnotationTransformer(
    private val assetStatusRepository: AssetStatusRepository,
    private val assetRepository: AssetRepository,
    private val annotationColorParser: AnnotationColorParser,
    permissionsRepository: AssetPermissionsRepository
) : FeatureBoundAnnotationTransformer {

    /**
     * Fetched at most once, because Kotlin's lazy caches the result. If the repository returns
     * null, every action except VIEW is denied.
     */
    private val permissionsModel: GGAssetPermissionsModel? by lazy {
        Logging.info(tag = "Assets Annotation Transformer", message = "Fetching Assets permissions model ")
        permissionsRepository.getPermissions()
    }

    override fun canPerform(action: AnnotationAction, annotation: PgbsAnnotation): Boolean {
        return when(action) {
            AnnotationAction.VIEW -> true
            AnnotationAction.EDIT -> permissionsModel?.canUpdateAssetMarkups == true
            AnnotationAction.DELETE -> permissionsModel?.canDeleteAssetMarkups == true
            // PUBLISH depends on the right to create assets, not on a markup permission.
            AnnotationAction.PUBLISH -> permissionsModel?.canCreateAssets == true
            AnnotationAction.MOVE -> permissionsModel?.canUpdateAssetMarkups == true
            AnnotationAction.RESIZE -> permissionsModel?.canUpdateAssetMarkups == true
        }
    }

    /**
     * Delegates with an empty context. The two-argument overload does not read the context.
     */
    override fun transform(annotation: PgbsAnnotation): PgbsAnnotation? =
            transform(annotation, FeatureBoundTransformationContext.emptyContext())

    override fun transform(annotation: PgbsAnnotation, context: FeatureBoundTransformationContext): PgbsAnnotation? {
        if (annotation.boundEntityType != BoundEntityType.ASSET) {
            return null
        }

        // When the bound id is null, no lookup is made and assetModel stays null.
        val assetModel: GGAssetDetailModel? = annotation.boundEntityId?.let { uuid ->
            assetRepository.ggForUid(AssetUid(uuid)).maybe()
        }

        // A missing asset, status or color falls back to an empty string, which is still handed to
        // the parser.
        val statusColor = assetModel?.status?.color ?: ""
        val color = annotationColorParser
                .parseADSKColor(statusColor)
                .copy(a = HALF_TRANSLUCENT_ALPHA)

        return updateAnnotationColor(annotation, color)
    }

    /**
     * Fill is checked first, so an annotation supporting both gets fill and border set to the same
     * color. Stroke-only annotations get the border only. Anything else yields null, which
     * transform passes on to its caller.
     */
    private fun updateAnnotationColor(annotation: PgbsAnnotation, color: Color) =
        when {
            annotation.supportsFill -> {
                annotation
                        .applyEdit(MetaEdit.FillColor(color))
                        .applyEdit(MetaEdit.BorderColor(color))

            }
            annotation.supportsStroke -> {
                annotation
                        .applyEdit(MetaEdit.BorderColor(color))
            }
            else -> {
                null
            }
        }

}
