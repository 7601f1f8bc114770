package com.ixlebex.av2foundation

import kotlinx.serialization.json.Json

/**
 * The Json that markups, metas and pasted selections are read and written with. Keys that this
 * model does not know are skipped, and default values are written out.
 */
val DEFAULT_JSON_CONFIG = Json {
    ignoreUnknownKeys = true
    encodeDefaults = true
}
