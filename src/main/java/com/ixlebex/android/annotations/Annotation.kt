/*
 * Defines the abstract base for sheet annotations, which are kept both as a database row and as
 * polymorphic JSON. Jackson picks the concrete subclass from the "type" property, using the name
 * list on the class. toContentValues writes indexed columns plus a "json" column holding the whole
 * serialized object, and fromCursor rebuilds an annotation only from that column through
 * AnnotationFactory. The frame RectF is the shared geometric state: the frame setter, updateFrame,
 * shiftPosition and modifyFrame all change the same rectangle in place. postInit rejects a null
 * frame and replaces a zero initial zoom with 1.
 */
package com.ixlebex.android.annotations

import android.content.ContentValues
import android.database.Cursor
import android.graphics.PointF
import android.graphics.RectF
import android.net.Uri
import android.provider.BaseColumns
import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import com.ixlebex.android.annotations.ControlPoint.BOT
import com.ixlebex.android.annotations.ControlPoint.BOT_LEFT
import com.ixlebex.android.annotations.ControlPoint.BOT_RIGHT
import com.ixlebex.android.annotations.ControlPoint.LEFT
import com.ixlebex.android.annotations.ControlPoint.RIGHT
import com.ixlebex.android.annotations.ControlPoint.TOP
import com.ixlebex.android.annotations.ControlPoint.TOP_LEFT
import com.ixlebex.android.annotations.ControlPoint.TOP_RIGHT
import com.ixlebex.android.dmodel.PGDB
import com.ixlebex.android.dmodel.ProviderTable
import com.ixlebex.android.domain.annotations.AnnotationVisibility
import com.ixlebex.android.domain.helpers.DontCopyPaste
import com.ixlebex.android.io.json.JsonHelper
import com.ixlebex.android.io.json.datetime.DateJson
import com.ixlebex.android.io.json.graphics.FrameRectDeserializer
import com.ixlebex.android.io.json.graphics.FrameRectSerializer
import timber.log.Timber
import java.util.Calendar
import java.util.Collections
import java.util.UUID

/**
 * Each subtype's name here is the value written to and read from "type". Unknown JSON keys are
 * skipped. Getter detection is off, so computed properties such as lock, isPublished and
 * dateCreatedString are not written as JSON keys.
 */
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, use = JsonTypeInfo.Id.NAME, property = "type")
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSubTypes(
        JsonSubTypes.Type(value = Rectangle::class, name = "rect"),
        JsonSubTypes.Type(value = Ellipse::class, name = "ellipse"),
        JsonSubTypes.Type(value = Cloud::class, name = "cloud"),
        JsonSubTypes.Type(value = Line::class, name = "line"),
        JsonSubTypes.Type(value = Arrow::class, name = "arrow"),
        JsonSubTypes.Type(value = Xann::class, name = "x"),
        JsonSubTypes.Type(value = Pen::class, name = "pen"),
        JsonSubTypes.Type(value = Text::class, name = "text"),
        JsonSubTypes.Type(value = Punch::class, name = "stamp"),
        JsonSubTypes.Type(value = PhotoGroup::class, name = "photo"),
        JsonSubTypes.Type(value = Ruler::class, name = "ruler"),
        JsonSubTypes.Type(value = RulerPen::class, name = "ruler_freeform"),
        JsonSubTypes.Type(value = RulerPenArea::class, name = "ruler_pen"),
        JsonSubTypes.Type(value = RectArea::class, name = "area_rect"),
        JsonSubTypes.Type(value = Link::class, name = "link")
)

abstract class Annotation : PGDB.Data<Annotation>, BaseColumns {

    /**
     * Each new instance gets a random UUID string, so the value is unique unless assigned, for
     * example from stored JSON.
     */
    @JsonProperty("uid")
    @DontCopyPaste
    var uid: String = UUID.randomUUID().toString()

    /**
     * The raw JSON lock string. The Kotlin code never reassigns it, so it stays "unlocked" unless
     * supplied from JSON.
     */
    @JsonProperty("lock")
    private val _lock: String = Lock.UNLOCKED.jsonValue

    val lock: Lock
        get() {
            // The lookup is by jsonValue, so "readonly" maps to READONLY. Any unrecognized string,
            // for example "frozen", is treated as READONLY and logged rather than failing.
            var lock = LOCK_MAP[_lock]
            if (lock == null) {
                lock = Lock.READONLY
                Timber.w("Unknown lock type: $_lock")
            }
            return lock
        }

    /**
     * Reading this before it has been assigned throws UninitializedPropertyAccessException, and
     * toContentValues reads it.
     */
    @JsonProperty("type")
    lateinit var type: String

    @JsonProperty("project")
    var projectUid: String = ""

    @JsonProperty("sheet")
    @DontCopyPaste
    var sheetUid: String = ""

    @JsonProperty("color")
    var color: String? = null

    @JsonProperty("visibility")
    @DontCopyPaste
    var visibility: String = AnnotationVisibility.PERSONAL.string

    @JsonProperty("user")
    @DontCopyPaste
    var createdByEmail: String = ""

    @JsonProperty("init_zoom")
    var initZoom: Float = 1f

    @JsonProperty("frame")
    @JsonSerialize(using = FrameRectSerializer::class)
    @JsonDeserialize(using = FrameRectDeserializer::class)
    var frame: RectF? = RectF(0f, 0f, 0f, 0f)
        set(value) {
            //  Protects against the other object's RectF from also later updating this
            //  object's RectF.
            if (field == null) {
                // With no current rectangle, the passed RectF object itself is adopted, so later
                // changes by the caller to that object show up here.
                field = value
            } else if (value == null) {
                // Null clears the frame, after which updateFrame, shiftPosition and modifyFrame
                // throw on their non-null assertions.
                field = null
            } else {
                // Copies the four coordinates into the existing RectF instead of keeping the
                // caller's reference.
                updateFrame(value.left, value.top, value.right, value.bottom)
            }
        }

    @JsonProperty("created_at")
    @DontCopyPaste
    var createdAt: DateJson = DateJson(Calendar.getInstance())

    val dateCreatedString: String
        get() = createdAt.formattedDateString

    @JsonProperty("layers")
    @DontCopyPaste
    internal var layers: MutableList<String> = ArrayList()

    /**
     * Starts as the regular draw type and can be changed only from inside the module.
     */
    var drawType = DRAW_TYPE_REGULAR
        internal set

    /**
     * True only when visibility equals the MASTER string. Any other string, including unknown
     * ones, counts as not published.
     */
    open val isPublished: Boolean
        get() = visibility == AnnotationVisibility.MASTER.string

    abstract fun getPluralResource(specifyPublished: Boolean): Int

    open val specificType: String?
        get() = type

    open fun isCopyable(): Boolean {
        return true
    }

    open fun canBatchSelect(): Boolean {
        return true
    }

    open fun canBatchRemove(): Boolean {
        // Published annotations are excluded from batch removal by default.
        return !isPublished
    }

    /**
     * Integrity checks on values such as the frame; a zero initial zoom is
     * replaced by the default value.
     */
    open fun postInit() {
        // A missing frame fails fast here instead of failing later at one of the many frame!!
        // uses.
        if (frame == null) {
            throw NullPointerException("Frame is null!")
        }

        //fix old annotations that have 0 initZoom by using the standard default value
        if (initZoom == 0f) {
            initZoom = 1f
        }
    }

    open fun isValid(): Boolean {
        return true
    }

    //Update frame from external source. Must perform deep copy of the contents.
    open fun updateFrame(frame: RectF) {
        // RectF.set copies the values, so the caller keeps sole ownership of its rectangle. This
        // throws if the frame is null.
        this.frame!!.set(frame)
    }

    //Update frame from external source. Must perform deep copy of the contents.
    open fun updateFrame(left: Float, top: Float, right: Float, bottom: Float) {
        this.frame!!.set(left, top, right, bottom)
    }

    fun togglePublished() {
        // Only two states are produced: master becomes personal, and every other visibility
        // becomes master.
        if (isPublished) {
            visibility = AnnotationVisibility.PERSONAL.string
        } else {
            visibility = AnnotationVisibility.MASTER.string
        }
    }

    override fun getTableName(): String {
        return TABLE
    }

    override fun getPrimaryKey(): String {
        return "uid"
    }

    override fun getColumns(): Array<String> {
        return COLUMNS
    }

    override fun getMatchValue(): String {
        return uid
    }

    override fun getContentUri(): Uri {
        return CONTENT_URI
    }

    override fun toContentValues(): ContentValues {
        val cv = ContentValues()
        cv.put("uid", uid)
        cv.put("project_uid", projectUid)
        // A null color is stored as "#FF0000" in the column only; the JSON column still carries
        // null.
        cv.put("color", color ?: "#FF0000")
        cv.put("sheet_uid", sheetUid)
        cv.put("visibility", visibility)
        // If serialization fails, toJSON returns an empty string, so the row is written with empty
        // json rather than the write being aborted.
        cv.put("json", toJSON())
        cv.put("created_by", createdByEmail)
        cv.put("type", type)
        cv.put("lock", _lock)
        return cv
    }

    override fun fromCursor(cursor: Cursor): Annotation {
        // Only the "json" column is read; the receiver's own fields play no part. Either assertion
        // throws if the column is null or the factory returns null.
        val json = cursor.getString(cursor.getColumnIndex("json"))
        return AnnotationFactory.fromJson(json!!)!!
    }

    open fun toJSON(): String {
        return toJSON(JsonHelper.getMapper())
    }

    private fun toJSON(mapper: ObjectMapper): String {
        return try {
            // Serializes the runtime subclass, so its subtype-specific fields and the type name
            // are included.
            mapper.writeValueAsString(this)!!
        } catch (e: JsonProcessingException) {
            Timber.i(e, "Failed to convert (%s) annotation (%s) to JSON", type, uid)
            ""
        }
    }

    open fun shiftPosition(deltaX: Float, deltaY: Float) {
        // The deltas are subtracted, so a positive delta moves the frame left or up. For example,
        // left 10 and right 20 with deltaX 4 become 6 and 16.
        frame!!.left -= deltaX
        frame!!.right -= deltaX
        frame!!.top -= deltaY
        frame!!.bottom -= deltaY
    }

    /**
     * Modifies a frame given the old point and the new point
     * Input: point
     * A control point on the existing frame
     * Input: newPoint
     * The new location the point moved to
     * Output: activePoint;
     * The control point on the frame after the move. If there was no
     * transition, this is the input point.
     */
    open fun modifyFrame(point: ControlPoint, newPoint: PointF): ControlPoint {
        // Dragging a handle past the opposite edge swaps which edge it controls: that edge takes
        // the opposite edge's old value, and the opposite edge takes the new coordinate. This
        // keeps left <= right and top <= bottom, and the returned handle names the new role. For
        // example, frame (0,0,10,10) with TOP_LEFT moved to (15,5) gives hflip, so left=10 and
        // right=15. With no vflip, top=5. The result is (10,5,15,10) and TOP_RIGHT. Reaching the
        // edge exactly (>= or <=) also counts as crossing.
        var point = point
        when (point) {
            TOP_LEFT -> {
                val vflip = newPoint.y >= frame!!.bottom
                var hflip = newPoint.x >= frame!!.right
                if (hflip) {
                    frame!!.left = frame!!.right
                    frame!!.right = newPoint.x
                    point = TOP_RIGHT
                } else {
                    frame!!.left = newPoint.x
                }
                if (vflip) {
                    frame!!.top = frame!!.bottom
                    frame!!.bottom = newPoint.y
                    point = BOT_LEFT
                } else {
                    frame!!.top = newPoint.y
                }
                // Both flags are already computed, so the non-short-circuit and is enough.
                // Crossing both edges moves the handle to the diagonal opposite corner, overriding
                // the single-axis result set just above.
                if (hflip and vflip) {
                    point = BOT_RIGHT
                }
            }
            TOP -> {
                if (newPoint.y >= frame!!.bottom) {
                    frame!!.top = frame!!.bottom
                    frame!!.bottom = newPoint.y
                    point = BOT
                } else {
                    frame!!.top = newPoint.y
                }
            }
            TOP_RIGHT -> {
                val vflip = newPoint.y >= frame!!.bottom
                var hflip = newPoint.x <= frame!!.left
                if (hflip) {
                    frame!!.right = frame!!.left
                    frame!!.left = newPoint.x
                    point = TOP_LEFT
                } else {
                    frame!!.right = newPoint.x
                }
                if (vflip) {
                    frame!!.top = frame!!.bottom
                    frame!!.bottom = newPoint.y
                    point = BOT_RIGHT
                } else {
                    frame!!.top = newPoint.y
                }
                if (hflip and vflip) {
                    point = BOT_LEFT
                }
            }
            RIGHT -> {
                if (newPoint.x <= frame!!.left) {
                    frame!!.right = frame!!.left
                    frame!!.left = newPoint.x
                    point = LEFT
                } else {
                    frame!!.right = newPoint.x
                }
            }
            BOT_RIGHT -> {
                val vflip = newPoint.y <= frame!!.top
                var hflip = newPoint.x <= frame!!.left
                if (hflip) {
                    frame!!.right = frame!!.left
                    frame!!.left = newPoint.x
                    point = BOT_LEFT
                } else {
                    frame!!.right = newPoint.x
                }
                if (vflip) {
                    frame!!.bottom = frame!!.top
                    frame!!.top = newPoint.y
                    point = TOP_RIGHT
                } else {
                    frame!!.bottom = newPoint.y
                }
                if (hflip and vflip) {
                    point = TOP_LEFT
                }
            }
            BOT -> {
                if (newPoint.y <= frame!!.top) {
                    frame!!.bottom = frame!!.top
                    frame!!.top = newPoint.y
                    point = TOP
                } else {
                    frame!!.bottom = newPoint.y
                }
            }
            BOT_LEFT -> {
                val vflip = newPoint.y <= frame!!.top
                var hflip = newPoint.x >= frame!!.right
                if (hflip) {
                    frame!!.left = frame!!.right
                    frame!!.right = newPoint.x
                    point = BOT_RIGHT
                } else {
                    frame!!.left = newPoint.x
                }
                if (vflip) {
                    frame!!.bottom = frame!!.top
                    frame!!.top = newPoint.y
                    point = TOP_LEFT
                } else {
                    frame!!.bottom = newPoint.y
                }
                if (hflip and vflip) {
                    point = TOP_RIGHT
                }
            }
            LEFT -> {
                if (newPoint.x >= frame!!.right) {
                    frame!!.left = frame!!.right
                    frame!!.right = newPoint.x
                    point = RIGHT
                } else {
                    frame!!.left = newPoint.x
                }
            }
            else -> {
            }//do nothing
        }
        // Control points not listed in the when leave the frame untouched and are returned
        // unchanged.
        return point
    }

    /**
     * jsonValue is the string stored both in JSON and in the "lock" column.
     */
    enum class Lock(val jsonValue: String) {
        UNLOCKED("unlocked"),
        READONLY("readonly");
    }

    fun getLayers(): List<String> {
        // Returns a copy, so callers cannot change the stored list through the result.
        return ArrayList(layers)
    }

    fun setLayers(layers: MutableList<String>) {
        // Stores the caller's list by reference, so later changes the caller makes to it also
        // change this annotation's layers.
        this.layers = layers
    }

    fun addLayer(layer: String) {
        layers.add(layer)
    }

    fun removeLayer(layer: String) {
        // Removes only the first matching entry; a string that is absent leaves the list
        // unchanged.
        layers.remove(layer)
    }

    companion object {
        const val TABLE = "annotations"
        private const val DRAW_TYPE_REGULAR = "draw_type_regular"
        const val DRAW_TYPE_POINTS = "draw_type_point"
        const val DRAW_TYPE_PEN = "draw_type_pen"
        const val DRAW_TYPE_TEXT = "draw_type_text"

        const val VISIBILITY_MASTER = "master"
        const val VISIBILITY_PERSONAL = "user"

        @JvmField
        val CONTENT_URI: Uri = ProviderTable.ANNOTATIONS.contentUri

        const val IS_NEW = "is_new"

        /**
         * Maps each Lock's jsonValue to its constant, for the lock getter's lookup.
         */
        private val LOCK_MAP: Map<String, Lock>

        init {
            val map = HashMap<String, Lock>()
            for (lock in Lock.entries) {
                map[lock.jsonValue] = lock
            }
            // Wrapped as unmodifiable so the shared lookup cannot be altered after the companion
            // object is initialized.
            LOCK_MAP = Collections.unmodifiableMap(map)
        }

        @JvmField
        val COLUMNS = arrayOf(
                "uid",
                "sheet_uid",
                "project_uid",
                "visibility",
                "color",
                "json",
                "created_by",
                "type",
                "issue_uid",
                "string",
                "lock",
                "linked_to",
                "mode"
        )
    }
}
