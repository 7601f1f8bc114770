package com.ixlebex.av2foundation.scene

import com.ixlebex.av2foundation.geometry.Vector3
import kotlinx.serialization.Serializable

/**
 * A representation of some element in the scene from a translation-invariant perspective.
 * Markups attached to a location in space are represented by their location and glyph shape.
 */
@Serializable
data class ReprojectableSceneElement(val location: Vector3, val sceneGroup2d: SceneGroup)
