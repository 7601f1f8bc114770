/*
 * Builds a mode behavior bound to one viewpoint markup, identified by its uid, with an entity
 * filter built from the given bound entity types.
 */
package com.ixlebex.av2foundation.state.managers.modemanager

import com.ixlebex.av2foundation.annotations.BoundEntityType
import com.ixlebex.av2foundation.scene.SceneBuilder
import com.ixlebex.av2foundation.state.SideEffect

/**
 * The first lambda wraps the annotation whose uid matches, or yields null if none does; the second
 * selects that markup and discards every annotation that has no bound entity type.
 */
class ViewpointModeBehavior(private val viewpointMarkupUid: String, boundEntityTypes: Set<BoundEntityType?>) : ModeBehavior(
    createBoundEntityFilter(boundEntityTypes),
    { globalState ->
        globalState.allAnnotations
            .firstOrNull { it.uid == viewpointMarkupUid }
            ?.let { annotation ->
                listOf(SceneBuilder.createMarkupWrapper(annotation, false, globalState.screenContext))
            }
    },
    defaultEnterModeTransition,
    { globalState ->
        listOf(
            SideEffect.Select.ViaMode(viewpointMarkupUid),
            SideEffect.Discard( globalState.allAnnotations.filter {
                // Discard any non bound markups
                it.boundEntityType == null
            }.uids().toList())
        )
    }
)
