/*
 * Turns annotation-asset actions into effects and events for the Mobius loop, and every branch
 * hands back the current state unchanged. The simple actions each queue one effect or event. A
 * save request first marks each annotation as published. It then decides which asset the
 * annotations belong to: an asset the first annotation is already bound to, the asset the drawing
 * started on, or a new asset created from a category. Only the first two log and request the save
 * right away. For a new asset, the save request with the newly-created flag set comes only from
 * the AssetCreated branch.
 */
package com.ixlebex.android.annotations.mobius

import com.ixlebex.android.annotations.boundentity.AnnotationBoundEntityPayload
import com.ixlebex.android.annotations.utils.AssetLocalizationHelper
import com.ixlebex.android.domain.extensions.toAnalyticsMarkupType
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.annotations.PublishStateEdit
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCategoryExtendedModel
import com.ixlebex.pgfoundation.feature.assets.sharedDomain.assetspt.components.definitions.root.AssetMarkupCreationMode

object AnnotationAssetsPTUpdater :
    NextUpdater<AnnotationAssetsMobius.State, AnnotationAssetsMobius.Action, AnnotationAssetsMobius.Effect, AnnotationAssetsMobius.Event> {
    /**
     * Dispatches on the action type. The result is always currentState, so callers see only the
     * queued effects and events.
     */
    override fun Next.Builder<AnnotationAssetsMobius.State, AnnotationAssetsMobius.Effect, AnnotationAssetsMobius.Event>.next(
        action: AnnotationAssetsMobius.Action
    ): AnnotationAssetsMobius.State = when (action) {
        is AnnotationAssetsMobius.Action.HandleSaveAssetAnnotations -> handleSaveAssetAnnotations(
            this,
            currentState,
            action
        )
        is AnnotationAssetsMobius.Action.DuplicateAsset -> {
            // apply returns the builder itself, so reading currentState afterwards returns the
            // state untouched once the effect is queued. The raw assetToCopy value is wrapped in
            // an AssetUid first.
            apply {
                addEffect(
                    AnnotationAssetsMobius.Effect.DuplicateAsset(
                        AssetUid(action.assetToCopy),
                        action.localizationHelper
                    )
                )
            }.currentState
        }
        is AnnotationAssetsMobius.Action.HandleAssetDuplicated -> {
            // Only announces the duplicate's uid and category name as an event; no effect is
            // queued.
            apply {
                addEvent(
                    AnnotationAssetsMobius.Event.AssetDuplicated(
                        action.newAssetUid,
                        action.categoryName
                    )
                )
            }.currentState
        }
        is AnnotationAssetsMobius.Action.AssetCreated -> {
            // Emits the save request with isNewlyCreated set to true, the only place that flag is
            // true.
            apply {
                addEvent(
                    AnnotationAssetsMobius.Event.SaveAssetAnnotationsRequested(
                        action.boundEntityUid,
                        action.annotations,
                        action.payload,
                        true
                    )
                )
            }.currentState
        }
        is AnnotationAssetsMobius.Action.UpdateAssetLocation -> {
            // Forwards uid, location and name unchanged into a single effect.
            apply {
                addEffect(
                    AnnotationAssetsMobius.Effect.SetAssetLocationIfEmpty(
                        action.assetUid,
                        action.location,
                        action.assetName
                    )
                )
            }.currentState
        }
    }

    /**
     * Adds effects and events to the builder passed in and returns currentState. Precondition:
     * action.annotations must not be empty, because first() throws on an empty list.
     */
    private fun handleSaveAssetAnnotations(
        builder: Next.Builder<AnnotationAssetsMobius.State, AnnotationAssetsMobius.Effect, AnnotationAssetsMobius.Event>,
        currentState: AnnotationAssetsMobius.State,
        action: AnnotationAssetsMobius.Action.HandleSaveAssetAnnotations
    ): AnnotationAssetsMobius.State {
        // Each annotation is marked published before anything is saved. toSet drops equal
        // duplicates.
        val publishedAnnotations: Set<PgbsAnnotation> = action.annotations
            .map { annotation ->
                annotation.applyEdit(PublishStateEdit(true))
            }
            .toSet()

        // The bound entity id is read from the first annotation as received, before the publish
        // edit. Only that annotation is checked, not the others.
        val boundEntityId = action.annotations.first()?.boundEntityId

        // Example: with boundEntityId "a1" the pair is ("a1", true). With no id in AssetMode it is
        // (the asset's uid string, or null if any link in that chain is null, true). In
        // AssetCategoryMode it is (the new uid, or null, false).
        val (linkedAssetID, hasPreexistingAsset) =
            if (boundEntityId == null) when (val boundEntityOrigin =
                action.payload.boundEntityOrigin) {
                // Asset mode indicates the annotation was drawn directly on an asset.
                is AssetMarkupCreationMode.AssetMode -> Pair(
                    boundEntityOrigin.asset?.asset?.uid?.uidString,
                    true
                )
                // Category mode indicates the annotation was added from the Create Asset flow by drawing a new annotation.
                is AssetMarkupCreationMode.AssetCategoryMode -> {
                    // Queues a CreateAssetFromCategory effect, unless the category is missing.
                    val assetUid = createAssetFromCategory(
                        builder = builder,
                        categoryMode = boundEntityOrigin,
                        localizationHelper = action.payload.localizationHelper,
                        annotations = publishedAnnotations,
                        payload = action.payload
                    )
                    // false means the asset is new, so the check below emits nothing for this
                    // case.
                    Pair(assetUid?.uidString, false)
                }
            } else {
                // An annotation already bound to an entity counts as an existing asset, whatever
                // the payload origin says.
                Pair(boundEntityId, true)
            }

        // Both conditions are needed: a null id, for example from AssetMode with no asset, drops
        // the request with no log and no save.
        if (hasPreexistingAsset && linkedAssetID != null) {
            builder.addEffect(
                AnnotationAssetsMobius.Effect.LogMarkupCreatedWithExistingAsset(
                    assetId = linkedAssetID,
                    markupType = publishedAnnotations.first().type.toAnalyticsMarkupType(),
                )
            )

            // The log effect is queued before this event, and the event carries the published set
            // rather than the raw list.
            builder.addEvent(
                AnnotationAssetsMobius.Event.SaveAssetAnnotationsRequested(
                    boundEntityUid = linkedAssetID,
                    annotations = publishedAnnotations,
                    payload = action.payload,
                    isNewlyCreated = false
                )
            )
        }

        return currentState
    }

    /**
     * Returns the uid of the asset to be created, or null when the category mode has no category.
     * In that case nothing is added to the builder.
     */
    private fun createAssetFromCategory(
        builder: Next.Builder<AnnotationAssetsMobius.State, AnnotationAssetsMobius.Effect, AnnotationAssetsMobius.Event>,
        categoryMode: AssetMarkupCreationMode.AssetCategoryMode,
        localizationHelper: AssetLocalizationHelper,
        annotations: Set<PgbsAnnotation>,
        payload: AnnotationBoundEntityPayload.AssetAnnotationPayload
    ): AssetUid? {

        val category: GGAssetCategoryExtendedModel = categoryMode.category ?: return null

        // This one uid value goes both into the effect and back to the caller, so the effect and
        // the returned pair refer to the same asset.
        val newAssetUid = AssetUid()

        builder.addEffect(
            AnnotationAssetsMobius.Effect.CreateAssetFromCategory(
                assetUid = newAssetUid,
                categoryExtendedModel = category,
                localizationHelper = localizationHelper,
                markupType = annotations.first().type.toAnalyticsMarkupType(),
                publishedAnnotations = annotations,
                payload = payload
            )
        )

        return newAssetUid
    }
}
