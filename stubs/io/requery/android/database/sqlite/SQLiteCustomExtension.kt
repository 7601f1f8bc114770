// Stand-in for io.requery:sqlite-android (not served by the registry): names a loadable SQLite
// extension (library path and entry point).
package io.requery.android.database.sqlite

class SQLiteCustomExtension(
    @JvmField val path: String,
    @JvmField val entryPoint: String,
)
