package com.ixlebex.pgfoundation.texteditor.parser

import kotlinx.serialization.json.Json

/**
 * The JSON format of text editor documents. Defaults are written, so every mark keeps its "type"
 * and the root its "doc" type; unknown keys (attributes this editor does not use) are skipped.
 */
val TEXT_EDITOR_JSON: Json = Json {
    ignoreUnknownKeys = true
    encodeDefaults = true
}
