/*
 * Keeps the JSON key names for BIM API payloads in one nested object, so every caller shares the
 * same strings.
 */
package com.ixlebex.android.bim

internal object Constants {
    object JsonApi {
        const val MODEL_ARCHIVE_URI = "model_archive_uri"
        const val DATA = "data"
        /**
         * Keys for paging: a token to resume from and a flag for further data.
         */
        const val NEXT_SYNC_TOKEN = "next_sync_token"
        const val MORE_DATA = "more_data"
        const val PROJECT_UID = "project_uid"
        const val UID = "uid"
        const val CREATED_AT = "created_at"
        const val STATUS = "status"
        const val MAPPING = "mapping"
        const val SHEET_UID = "sheet_uid"
        const val F2D_UID = "f2d_uid"
        const val COMPRESSED_SIZE = "compressed_size"
        const val UNCOMPRESSED_SIZE = "uncompressed_size"
    }
}
