/*
 * Describes a mode as four functions: a markup filter, a scene-node builder, and enter and exit
 * transitions that return side effects. Hooks left unset fall back to the no-op lambdas below.
 * createBoundEntityFilter builds the set-membership filter used by the default behavior.
 */
package com.ixlebex.av2foundation.state.managers.modemanager

import com.ixlebex.av2foundation.annotations.AnnotationSet
import com.ixlebex.av2foundation.annotations.BoundEntityType
import com.ixlebex.av2foundation.state.GlobalState
import com.ixlebex.av2foundation.state.SideEffect
import com.ixlebex.av2foundation.scene.SceneNode

sealed class ModeBehavior(
    val filterMarkups: (AnnotationSet) -> AnnotationSet,
    val makeSceneNodes: (GlobalState) -> List<SceneNode>? = NoOpMakeSceneNode,
    val onEnter: (GlobalState) -> List<SideEffect> = NoOpModeTransition,
    val onExit: (GlobalState) -> List<SideEffect> = NoOpModeTransition,
)

/**
 * Returning null means the behavior contributes no scene nodes.
 */
val NoOpMakeSceneNode: (GlobalState) -> List<SceneNode>? = { _ -> null }

val NoOpModeTransition: (GlobalState) -> List<SideEffect> = { _ -> emptyList() }

fun createBoundEntityFilter(boundEntityTypes: Set<BoundEntityType?>) = { markups: AnnotationSet ->
    markups.filter { boundEntityTypes.contains(it.boundEntityType) }
}

val defaultEnterModeTransition: (GlobalState) -> List<SideEffect.ClearFilterExemptions> = {
    listOf(SideEffect.ClearFilterExemptions)
}
