package com.ixlebex.av2foundation.scene

import kotlinx.serialization.Serializable

/**
 * A class which captures a list of serializable elements which are a part of the same group. It is
 * a DTO class, and nothing more.
 */
@Serializable
public data class ReprojectableSceneCollection(
    val elements: List<ReprojectableSceneElement>
)
