/*
 * Role holds a permission level and converts it to and from rows of the roles table, for use
 * through the content provider. Writing goes through toContentValues, and save hands the result to
 * the app's content resolver. Reading goes through fromCursor, which rebuilds the permission list
 * from its JSON text. toRoleJson and fromJson move a role to and from its JSON form.
 */
package com.ixlebex.android.dmodel

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri

import com.fasterxml.jackson.core.JsonProcessingException
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.io.json.JsonHelper
import com.ixlebex.android.io.json.project.RoleJson

import java.io.IOException

import timber.log.Timber

/**
 * Roles define project permission levels.
 */
data class Role(
    val uid: String,
    val label: String,
    val label_i18n: String?,
    val permissions: List<String>
) : PGDB.Data<Role> {

    override fun getTableName(): String = TABLE

    /**
     * If the permission list cannot be serialized, the error is only logged and the returned
     * values lack a permissions entry.
     */
    override fun toContentValues(): ContentValues = ContentValues().apply {
        put("uid", uid)
        put("label", label)
        put("label_i18n", label_i18n)
        try {
            // permissions are stored as a JSON array string
            put("permissions", JsonHelper.getMapper().writeValueAsString(permissions))
        } catch (e: JsonProcessingException) {
            Timber.i(e)
        }
    }

    override fun getPrimaryKey(): String = "uid"

    /**
     * Returns the uid because getPrimaryKey names the uid column, so this value selects this
     * role's row.
     */
    override fun getMatchValue(): String = uid

    override fun getColumns(): Array<String> = COLUMNS

    /**
     * Jackson's JsonProcessingException extends IOException, so a malformed permissions string
     * makes this return null instead of throwing.
     */
    override fun fromCursor(cursor: Cursor): Role? {
        return try {
            val permissions: List<String> = JsonHelper.getMapper().readValue(
                    cursor.getString(cursor.getColumnIndex("permissions")),
                    JsonHelper.getMapper().typeFactory.constructCollectionType(
                            MutableList::class.java,
                            String::class.java
                    )
            )
            Role(
                    cursor.getString(cursor.getColumnIndex("uid")),
                    cursor.getString(cursor.getColumnIndex("label")),
                    cursor.getString(cursor.getColumnIndex("label_i18n")),
                    permissions
            )
        } catch (e: IOException) {
            Timber.i(e)
            null
        }

    }

    override fun getContentUri(): Uri = CONTENT_URI

    fun toRoleJson() = RoleJson(
            uid,
            label,
            label_i18n,
            permissions
    )

    /**
     * Inserts at CONTENT_URI, where the provider resolves the row through ProviderTableUriMatcher.
     */
    fun save(context: Context) {
        val app = IxleBexApp.getApp(context)
        app.contentResolver.insert(contentUri, toContentValues())
    }

    companion object {
        const val TABLE = "roles"

        @JvmField
        val COLUMNS = arrayOf("uid", "label", "label_i18n", "permissions")

        /**
         * The uid column is UNIQUE and NOT NULL, matching its use as the primary key, and
         * permissions holds the JSON array text.
         */
        const val CREATE_TABLE = "CREATE TABLE IF NOT EXISTS roles (uid TEXT UNIQUE NOT NULL, label TEXT NOT NULL, label_i18n TEXT, permissions TEXT);"

        /*
        * Static Helpers
        */
        @JvmField
        val CONTENT_URI: Uri = ProviderTable.ROLES.getContentUri()

        /**
         * This role has empty strings in every text field and a permission list with one empty
         * string.
         */
        @JvmField
        val EMPTY = Role(
                "",
                "",
                "",
                listOf("")
        )

        /**
         * Throws IOException when the JSON is malformed or does not map to Role's fields.
         */
        @Throws(IOException::class)
        fun fromJson(json: String): Role = JsonHelper.getMapper().readValue(json, Role::class.java)
    }
}
