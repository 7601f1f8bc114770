package com.ixlebex.av2foundation.serialization

import com.ixlebex.av2foundation.DEFAULT_JSON_CONFIG
import kotlinx.serialization.json.Json

/**
 * The Json that scene groups are written with for the renderer.
 */
val ELEPHANT_JSON_CONFIG = Json(DEFAULT_JSON_CONFIG) {}
