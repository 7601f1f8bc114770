package com.ixlebex.pgfoundation.util_internal

import kotlinx.serialization.json.Json

/**
 * The one Json instance for stored columns, sync payloads and server responses. Keys the models
 * do not declare are skipped, so newer server fields do not fail a decode.
 */
val PG_JSON: Json = Json {
    ignoreUnknownKeys = true
}
