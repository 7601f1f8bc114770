// Stand-in for io.requery:sqlite-android (not served by the registry): the configuration that
// RequerySQLiteOpenHelperFactory's options change; only the custom extensions list is used here.
package io.requery.android.database.sqlite

class SQLiteDatabaseConfiguration(val path: String?) {
    val customExtensions: MutableList<SQLiteCustomExtension> = mutableListOf()
}
