package unnamed

import app.cash.sqldelight.ColumnAdapter
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

/**
 * Stores a list of strings as one JSON array (the columns default to '[]'), through the plain
 * default Json instance rather than the shared PG_JSON configuration that ListStringAdapter uses.
 */
object ListPlainStringAdapter : ColumnAdapter<List<String>, String> {
    override fun decode(databaseValue: String): List<String> =
        Json.decodeFromString(serializer<List<String>>(), databaseValue)

    override fun encode(value: List<String>): String =
        Json.encodeToString(serializer<List<String>>(), value)
}
