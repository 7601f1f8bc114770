/*
 * Holds the basic fields of an annotation together with its full JSON text, so that it can be
 * written as a row of the annotations table. Jackson builds it through the nested Deserializer.
 * The Deserializer buffers the whole object, copies the known fields into an immutable Builder one
 * field at a time, and then re-serializes the buffer as the stored json column. The class only
 * writes rows: toContentValues supplies the row and fromCursor refuses to load one.
 */
package com.ixlebex.android.dmodel

import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.text.TextUtils
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.util.TokenBuffer
import com.ixlebex.android.annotations.Annotation
import com.ixlebex.android.io.json.JsonHelper
import java.io.IOException

/**
 * A simplified annotation only containing basic fields.
 */
@JsonDeserialize(using = BareAnnotation.Deserializer::class)
class BareAnnotation(
        @param:JsonProperty("uid") val uid: String,
        @param:JsonProperty("project") val projectUid: String,
        @param:JsonProperty("color") val color: String?,
        @param:JsonProperty("sheet") val sheetUid: String,
        @param:JsonProperty("visibility") val visibility: String,
        @param:JsonProperty("user") val createdBy: String?,
        @param:JsonProperty("type") val type: String,
        @param:JsonProperty("punch") val issueUid: String?,
        @param:JsonProperty("string") val stringContents: String?,
        @param:JsonProperty("layers") val layers: List<String>,
        @param:JsonProperty("mode") val mode: String?,
        @field:JsonIgnore val data: String,
        @param:JsonProperty("to") val to: String?
) : PGDB.Data<BareAnnotation> {

    override fun getTableName(): String {
        return "annotations"
    }

    override fun toContentValues(): ContentValues {
        val cv = ContentValues()
        cv.put("uid", uid)
        cv.put("project_uid", projectUid)
        // An empty or null color is stored as a fixed default string, so the color column is never
        // blank; the color property itself keeps its parsed value.
        cv.put("color", if (TextUtils.isEmpty(color)) "#FF0000" else color)
        cv.put("sheet_uid", sheetUid)
        cv.put("visibility", visibility)
        cv.put("created_by", createdBy)
        cv.put("type", type)
        // The json column receives the whole re-serialized source object, including fields this
        // class does not model.
        cv.put("json", data)
        cv.put("issue_uid", issueUid)
        cv.put("string", stringContents)
        // The to value goes into linked_to, and layers has no column in this row.
        cv.put("linked_to", to)
        cv.put("mode", mode)
        return cv
    }

    override fun getPrimaryKey(): String {
        return "uid"
    }

    override fun getMatchValue(): String {
        return uid
    }

    override fun getColumns(): Array<String> {
        return Annotation.COLUMNS
    }

    /**
     * Loading from a cursor always throws, so instances come only from JSON.
     */
    override fun fromCursor(cursor: Cursor): BareAnnotation {
        throw IllegalStateException("Do not load from DB")
    }

    override fun getContentUri(): Uri {
        return Annotation.CONTENT_URI
    }

    /**
     * kotlin data class which needs to be copied to build the BareAnnotation instance
     * after parsing it
     */
    private data class Builder(
            val uid: String? = null,
            val projectUid: String? = null,
            val color: String? = null,
            val sheetUid: String? = null,
            val visibility: String? = null,
            val createdBy: String? = null,
            val type: String? = null,
            val data: String? = null,
            val issueUid: String? = null,
            val stringContents: String? = null,
            val layers: List<String> = emptyList(),
            val to: String? = null,
            val mode: String? = null
    ) {
        /**
         * The !! assertions make uid, project, sheet, visibility and type required, so an object
         * lacking any of them throws NullPointerException here, while color, user, punch, string,
         * mode and to may be absent.
         */
        fun build(): BareAnnotation {
            return BareAnnotation(uid = uid!!,
                    projectUid = projectUid!!,
                    color = color,
                    sheetUid = sheetUid!!,
                    visibility = visibility!!,
                    createdBy = createdBy,
                    type = type!!,
                    issueUid = issueUid,
                    stringContents = stringContents,
                    layers = layers,
                    mode = mode,
                    data = data!!,
                    to = to
            )
        }
    }

    /**
     * Reads the basic fields of the annotation and also keeps the whole
     * json string of the annotation, which is stored in the db.
     */
    class Deserializer : JsonDeserializer<BareAnnotation>() {

        @Throws(IOException::class)
        override fun deserialize(jp: JsonParser, ctxt: DeserializationContext): BareAnnotation {
            // The object is first copied into a TokenBuffer so it can be replayed once to pick out
            // fields and once more to produce the stored JSON string.
            val tb = jp.readValueAs(TokenBuffer::class.java)
            val parser = tb.asParser()
            var data = Builder()
            // The replay parser's first token is START_OBJECT, which fails the FIELD_NAME check
            // and is passed over, and the loop stops at the object's own END_OBJECT because nested
            // values are consumed or skipped inside the loop.
            while (JsonToken.END_OBJECT != parser.nextToken()!!) {
                val fieldName = parser.currentName
                val token = parser.currentToken
                if (fieldName != null && JsonToken.FIELD_NAME == token) {
                    parser.nextToken()
                    // Both user and created_by set createdBy, so the later one wins: with user a
                    // followed by created_by b, the result is b; unrecognised fields have their
                    // nested content skipped.
                    when (fieldName) {
                        "uid" -> data = data.copy(uid = parser.valueAsString)
                        "project" -> data = data.copy(projectUid = parser.valueAsString)
                        "color" -> data = data.copy(color = parser.valueAsString)
                        "sheet" -> data = data.copy(sheetUid = parser.valueAsString)
                        "visibility" -> data = data.copy(visibility = parser.valueAsString)
                        "user" -> data = data.copy(createdBy = parser.valueAsString)
                        "created_by" -> data = data.copy(createdBy = parser.valueAsString)
                        "type" -> data = data.copy(type = parser.valueAsString)
                        "punch" -> data = data.copy(issueUid = parser.valueAsString)
                        "string" -> data = data.copy(stringContents = parser.valueAsString)
                        "layers" -> {
                            // readValueAs consumes the whole array, so the next nextToken call
                            // moves on to the following field.
                            val layerList = parser.readValueAs<ArrayList<String>>(
                                    object : TypeReference<ArrayList<String>>() {})
                            data = data.copy(layers = layerList)
                        }
                        "mode" -> data = data.copy(mode = parser.valueAsString)
                        "to" -> data = data.copy(to = parser.valueAsString)
                        else -> parser.skipChildren()
                    }
                }
            }
            tb.close()
            parser.close()

            // Writing the buffer replays every buffered token, so data holds the complete original
            // object and not just the extracted fields.
            data = data.copy(data = JsonHelper.getMapper().writer().writeValueAsString(tb))
            return data.build()
        }
    }
}
