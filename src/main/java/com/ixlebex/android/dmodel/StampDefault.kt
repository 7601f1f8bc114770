/*
 * Models a per-project default stamp, with a uid, project uid, title, optional acronym and
 * optional position, and moves it between a content provider, Parcels and JSON. create, update and
 * delete each write through the context's content resolver first. Each then hands the same object
 * to the application's pushItemFactory, so every local change is followed by a push-item call.
 * Rows are identified by the pair of uid and project uid, which is why the single-key accessors
 * throw. fromCursor and the Parcel Creator both rebuild instances and keep position nullable.
 */
package com.ixlebex.android.dmodel

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.dmodel.mapper.CrudMapper
import com.ixlebex.android.dmodel.mapper.query.BasicConjunction
import com.ixlebex.android.dmodel.mapper.query.BasicSelection
import com.ixlebex.android.dmodel.mapper.query.SqlQuery

import java.util.UUID

@JsonIgnoreProperties(ignoreUnknown = true)
data class StampDefault(
        val projectUid: String,
        val uid: String = UUID.randomUUID().toString(),
        val title: String,
        val acronym: String? = null,
        val position: Int? = null
) : PGDB.Data<StampDefault>, Parcelable
{
    override fun getTableName(): String {
        return TABLE
    }

    override fun toContentValues(): ContentValues {
        val values = ContentValues()
        values.put("uid", uid)
        values.put("project_uid", projectUid)
        values.put("title", title)
        // A null acronym is stored as an empty string to satisfy the NOT NULL constraint on
        // acronym in CREATE_TABLE, so fromCursor reads it back as "" rather than null.
        values.put("acronym", acronym ?: "")
        // A null position is stored as SQL NULL, which the INTEGER column allows.
        values.put("position", position)
        return values
    }

    // Rows have no single key: they are matched on project_uid plus uid (see CREATE_INDICES), so
    // any generic path that asks for one key fails for this type.
    override fun getPrimaryKey(): String {
        throw UnsupportedOperationException("Compound key table")
    }

    override fun getMatchValue(): String {
        throw UnsupportedOperationException("Compound key table")
    }

    override fun getColumns(): Array<String> {
        return COLUMNS
    }

    // Columns are looked up by name, so the cursor must contain every name in COLUMNS; the
    // receiver's own fields are never read, so any instance, EMPTY included, can act as the
    // factory.
    override fun fromCursor(cursor: Cursor): StampDefault {
        val projectUid = cursor.getString(cursor.getColumnIndex("project_uid"))
        val uid = cursor.getString(cursor.getColumnIndex("uid"))
        val title = cursor.getString(cursor.getColumnIndex("title"))
        val acronym = cursor.getString(cursor.getColumnIndex("acronym"))
        // getInt returns a primitive, so a NULL column is checked first and read as null.
        val positionIndex = cursor.getColumnIndex("position")
        val position = if (cursor.isNull(positionIndex)) null else cursor.getInt(positionIndex)
        return StampDefault(projectUid, uid, title, acronym, position)
    }

    override fun getContentUri(): Uri {
        return CONTENT_URI
    }

    // Inserts the row and then queues the new stamp default for its project; the cast requires the
    // application context to be an IxleBexApp.
    fun create(context: Context) {
        context.contentResolver.insert(contentUri, toContentValues())
        val pushItemFactory = (context.applicationContext as IxleBexApp).pushItemFactory
        pushItemFactory.addStampDefault(this, projectUid)
    }

    fun update(context: Context) {
        // Matching both uid and project_uid, the pair covered by the unique index, limits the
        // rewrite to at most one row, and all current field values are written.
        val where = BasicConjunction.and(
                BasicSelection.`is`("uid", uid),
                BasicSelection.`is`("project_uid", projectUid))
        context.contentResolver.update(contentUri, toContentValues(), where.query(), where.args())

        val pushItemFactory = (context.applicationContext as IxleBexApp).pushItemFactory
        pushItemFactory.updateStampDefault(this, projectUid)
    }

    fun delete(context: Context) {
        val app = context.applicationContext as IxleBexApp
        // First removes rows, through a CrudMapper built on StampDefaultsLastUsed.EMPTY, whose
        // stamp_default_uid and project_uid match this stamp default; then it deletes the stamp
        // default row itself and queues the deletion for push.
        var mapper = CrudMapper(context, StampDefaultsLastUsed.EMPTY)
        mapper.delete(SqlQuery.withWhere(
                BasicConjunction.and(
                        BasicSelection.`is`("stamp_default_uid", uid),
                        BasicSelection.`is`("project_uid", projectUid))))

        val where = BasicConjunction.and(BasicSelection.`is`("uid", uid),
                BasicSelection.`is`("project_uid", projectUid))
        context.contentResolver.delete(contentUri, where.query(), where.args())

        val pushItemFactory = app.pushItemFactory
        pushItemFactory.deleteStampDefault(this, projectUid)
    }

    override fun describeContents(): Int {
        return 0
    }

    // The write order must match the read order in Creator.createFromParcel exactly: four strings,
    // then the position flag and optional value.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(projectUid)
        dest.writeString(uid)
        dest.writeString(title)
        dest.writeString(acronym)
        // position is written as a presence flag, followed by the value when present
        if (position == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(position)
        }
    }

    class Creator : Parcelable.Creator<StampDefault> {
        override fun createFromParcel(source: Parcel): StampDefault {
            // projectUid, uid and title are asserted non-null, so a null string in any of those
            // slots throws. For position, a flag of 0 gives null and any other flag reads the next
            // int: flag 1 followed by 3 gives position 3.
            return StampDefault(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString(),
                    if (source.readInt() == 0) null else source.readInt()
            )
        }

        override fun newArray(size: Int): Array<StampDefault?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        const val TABLE = "stamp_defaults"

        @JvmField val CREATOR: Parcelable.Creator<StampDefault> = StampDefault.Creator()

        /**
         * Placeholder with empty strings and position -1; getTableName, getColumns, getContentUri
         * and fromCursor ignore its fields, so it can serve as their receiver.
         */
        @JvmField val EMPTY: StampDefault = StampDefault("", "", "", null, -1)

        private val CONTENT_URI = ProviderTable.STAMP_DEFAULTS.contentUri
        private val COLUMNS = arrayOf(
                "uid",
                "project_uid",
                "title",
                "acronym",
                "position")

        /**
         * Positional arguments reuse %2$s for uid, both as this table's column and as the
         * referenced column in projects. So project_uid references projects(uid), and rows are
         * deleted along with their project.
         */
        @JvmField val CREATE_TABLE = String.format("CREATE TABLE IF NOT EXISTS %1\$s (" +
                "%2\$s TEXT NOT NULL, " +
                "%3\$s TEXT NOT NULL REFERENCES %4\$s (%2\$s) ON DELETE CASCADE ON UPDATE NO ACTION, " +
                "%5\$s TEXT NOT NULL," +
                "%6\$s TEXT NOT NULL," +
                "%7\$s INTEGER" +
                ");",
                TABLE,
                "uid",
                "project_uid",
                "projects",
                "title",
                "acronym",
                "position"
        )

        /**
         * This unique index on (project_uid, uid) is the compound key that update and delete match
         * on; uid on its own is not declared unique.
         */
        @JvmField val CREATE_INDICES = arrayOf(
                String.format("CREATE UNIQUE INDEX IF NOT EXISTS idx_%1\$s_%2\$s_%3\$s ON %1\$s (%2\$s, %3\$s);",
                TABLE,
                "project_uid",
                "uid"))
    }
}
