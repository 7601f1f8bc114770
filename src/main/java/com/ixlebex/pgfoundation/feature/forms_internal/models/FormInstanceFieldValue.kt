/*
 * Models the fields of a form instance as a sealed family of single-value wrappers, and builds a
 * list of them from JSON text. Each subclass holds one nullable value and has a serial name equal
 * to one of the JsonKeys strings, so polymorphic serialization of the sealed class tags each
 * wrapper with its field key. FromJsonObject walks the top-level entries of the parsed object,
 * picks a subclass by key and decodes the entry with that subclass's serializer. Keys it does not
 * recognize are dropped. Date and date-time values go through ISO 8601 serializers chosen per
 * property.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.models

import com.ixlebex.pgfoundation.FormFileUid
import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.FormNativeFormUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateSerializer
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.forms.models.FormAssigneeType
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject

/**
 * Every subclass wraps exactly one nullable value and adds no other state, so a field is
 * identified only by which subclass carries it.
 */
@Serializable
sealed class FormInstanceFieldValue {
    /**
     * The property type is written with its full package path because, inside this sealed class,
     * the bare name FormTemplateUid resolves to this nested wrapper rather than to the identifier
     * type.
     */
    @Serializable
    @SerialName("formTemplateUid")
    class FormTemplateUid(
        val value: com.ixlebex.pgfoundation.FormTemplateUid?
    ) : FormInstanceFieldValue()

    @Serializable
    @SerialName("layoutId")
    class LayoutUid(val value: FormLayoutUid?) : FormInstanceFieldValue()

    @Serializable
    @SerialName("name")
    class FormName(val value: String?) : FormInstanceFieldValue()

    @Serializable
    @SerialName("status")
    class Status(val value: FormInstanceStatus?) : FormInstanceFieldValue()

    @Serializable
    @SerialName("formNum")
    class FormNum(val value: Long?) : FormInstanceFieldValue()

    /**
     * RelativeDate fields (formDate, dueDate) use the date-only ISO 8601 serializer, while the
     * AbsoluteDateTime fields use the date-time one; changing a property's type means changing its
     * serializer to match.
     */
    @Serializable
    @SerialName("formDate")
    class FormDate(
        @Serializable(ISO8601DateSerializer::class) val value: RelativeDate?
    ) : FormInstanceFieldValue()

    @Serializable
    @SerialName("lastFetchedAt")
    class LastFetchedAt(
        @Serializable(ISO8601DateTimeSerializer::class) val value: AbsoluteDateTime?
    ) : FormInstanceFieldValue()

    @Serializable
    @SerialName("lastSubmittedAt")
    class LastSubmittedAt(
        @Serializable(ISO8601DateTimeSerializer::class) val value: AbsoluteDateTime?
    ) : FormInstanceFieldValue()

    @Serializable
    @SerialName("lastSubmittedBy")
    class LastSubmittedBy(val value: OxygenUid?) : FormInstanceFieldValue()

    @Serializable
    @SerialName("assigneeType")
    class AssigneeType(val value: FormAssigneeType?) : FormInstanceFieldValue()

    @Serializable
    @SerialName("assigneeId")
    class AssigneeUid(val value: String?) : FormInstanceFieldValue()

    @Serializable
    @SerialName("dueDate")
    class DueDate(
        @Serializable(ISO8601DateSerializer::class) val value: RelativeDate?
    ) : FormInstanceFieldValue()

    @Serializable
    @SerialName("locationId")
    class LocationUid(val value: GGLocationUid?) : FormInstanceFieldValue()

    @Serializable
    @SerialName("weatherId")
    class WeatherId(val value: Long?) : FormInstanceFieldValue()

    @Serializable
    @SerialName("createdBy")
    class CreatedBy(val value: OxygenUid?) : FormInstanceFieldValue()

    @Serializable
    @SerialName("createdAt")
    class CreatedAt(
        @Serializable(ISO8601DateTimeSerializer::class) val value: AbsoluteDateTime?
    ) : FormInstanceFieldValue()

    @Serializable
    @SerialName("updatedBy")
    class UpdatedBy(val value: OxygenUid?) : FormInstanceFieldValue()

    @Serializable
    @SerialName("userCreatedAt")
    class UserCreatedAt(
        @Serializable(ISO8601DateTimeSerializer::class) val value: AbsoluteDateTime?
    ) : FormInstanceFieldValue()

    @Serializable
    @SerialName("notes")
    class Notes(val value: String?) : FormInstanceFieldValue()

    @Serializable
    @SerialName("description")
    class Description(val value: String?) : FormInstanceFieldValue()

    @Serializable
    @SerialName("nativeFormId")
    class NativeFormUid(val value: FormNativeFormUid?) : FormInstanceFieldValue()

    @Serializable
    @SerialName("nativeFormVersion")
    class NativeFormVersion(val value: String?) : FormInstanceFieldValue()

    @Serializable
    @SerialName("pdfFileId")
    class PdfFileUid(val value: FormFileUid?) : FormInstanceFieldValue()

    @Serializable
    @SerialName("pdfFileName")
    class PdfFileName(val value: String?) : FormInstanceFieldValue()

    @Serializable
    @SerialName("updatedAt")
    class UpdatedAt(
        @Serializable(ISO8601DateTimeSerializer::class) val value: AbsoluteDateTime?
    ) : FormInstanceFieldValue()

    @Serializable
    @SerialName("lastSubmitterSignature")
    class LastSubmitterSignature(val value: String?) : FormInstanceFieldValue()

    @Serializable
    @SerialName("lastReopenedBy")
    class LastReopenedBy(val value: OxygenUid?) : FormInstanceFieldValue()

    companion object {
        /**
         * These strings mirror the serial names above, and FromJsonObject matches top-level keys
         * against them, so renaming a SerialName without renaming its constant, or the reverse,
         * makes the two disagree.
         */
        object JsonKeys {
            /**
             * Not a field key of its own: it names the entry read inside the createdBy object.
             */
            const val uid = "uid"
            const val formTemplateUid = "formTemplateUid"
            const val layoutId = "layoutId"
            /**
             * The Kotlin name and the string differ here: the wire key is name, not formName.
             */
            const val formName = "name"
            const val status = "status"
            const val formNum = "formNum"
            const val formDate = "formDate"
            const val lastFetchedAt = "lastFetchedAt"
            const val lastSubmittedAt = "lastSubmittedAt"
            const val lastSubmittedBy = "lastSubmittedBy"
            const val assigneeType = "assigneeType"
            const val assigneeId = "assigneeId"
            const val dueDate = "dueDate"
            const val locationId = "locationId"
            const val weatherId = "weatherId"
            const val createdBy = "createdBy"
            const val createdAt = "createdAt"
            const val updatedBy = "updatedBy"
            const val userCreatedAt = "userCreatedAt"
            const val notes = "notes"
            const val description = "description"
            const val nativeFormId = "nativeFormId"
            const val nativeFormVersion = "nativeFormVersion"
            const val pdfFileId = "pdfFileId"
            const val pdfFileName = "pdfFileName"
            const val updatedAt = "updatedAt"
            const val lastSubmitterSignature = "lastSubmitterSignature"
            const val lastReopenedBy = "lastReopenedBy"
        }

        /**
         * Parses json, which must hold a JSON object at the top level, and returns one wrapper per
         * recognized key in the order the object's entries are iterated. Malformed text, a
         * non-object root or an entry that does not fit its serializer throws, so no partial list
         * is ever returned. An empty object, or one holding only unrecognized keys, yields an
         * empty list. For example, an object with notes and weatherId entries yields a list
         * holding a single Notes, because weatherId has no branch.
         */
        fun FromJsonObject(json: String): List<FormInstanceFieldValue> {
            val jsonElement = Json.Default.parseToJsonElement(json)
            // jsonObject throws IllegalArgumentException when the root is an array or a primitive.
            val jsonObject = jsonElement.jsonObject

            val values = mutableListOf<FormInstanceFieldValue>()
            for ((key, element) in jsonObject) {
                // Sixteen keys have a branch. The other eleven field keys, such as
                // formTemplateUid, layoutId, lastSubmittedBy, updatedBy and pdfFileId, fall to
                // else along with uid and any key outside JsonKeys. Because of that else branch,
                // the result type is the nullable FormInstanceFieldValue.
                val value = when (key) {
                    JsonKeys.formName -> {
                        // Each branch hands the entry unchanged to the subclass's own serializer
                        // rather than the sealed-class serializer, so no type discriminator is
                        // read. The element must match the shape that serializer expects, and
                        // under Json.Default's strict settings unknown keys inside it fail.
                        Json.Default.decodeFromJsonElement(
                            FormName.serializer(), element
                        )
                    }

                    JsonKeys.status -> {
                        Json.Default.decodeFromJsonElement(
                            Status.serializer(), element
                        )
                    }

                    JsonKeys.formNum -> {
                        Json.Default.decodeFromJsonElement(
                            FormNum.serializer(), element
                        )
                    }

                    JsonKeys.formDate -> {
                        Json.Default.decodeFromJsonElement(
                            FormDate.serializer(), element
                        )
                    }

                    JsonKeys.assigneeType -> {
                        Json.Default.decodeFromJsonElement(
                            AssigneeType.serializer(), element
                        )
                    }

                    JsonKeys.assigneeId -> {
                        Json.Default.decodeFromJsonElement(
                            AssigneeUid.serializer(), element
                        )
                    }

                    JsonKeys.dueDate -> {
                        Json.Default.decodeFromJsonElement(
                            DueDate.serializer(), element
                        )
                    }

                    JsonKeys.locationId -> {
                        Json.Default.decodeFromJsonElement(
                            LocationUid.serializer(), element
                        )
                    }

                    // createdBy arrives as an object; only its uid entry is decoded
                    JsonKeys.createdBy -> {
                        // element.jsonObject throws when createdBy is not an object, and getValue
                        // throws NoSuchElementException when its uid entry is absent; either one
                        // aborts the whole parse.
                        Json.Default.decodeFromJsonElement(
                            CreatedBy.serializer(), element.jsonObject.getValue(JsonKeys.uid)
                        )
                    }

                    JsonKeys.createdAt -> {
                        Json.Default.decodeFromJsonElement(
                            CreatedAt.serializer(), element
                        )
                    }

                    JsonKeys.userCreatedAt -> {
                        Json.Default.decodeFromJsonElement(
                            UserCreatedAt.serializer(), element
                        )
                    }

                    JsonKeys.notes -> {
                        Json.Default.decodeFromJsonElement(
                            Notes.serializer(), element
                        )
                    }

                    JsonKeys.description -> {
                        Json.Default.decodeFromJsonElement(
                            Description.serializer(), element
                        )
                    }

                    JsonKeys.updatedAt -> {
                        Json.Default.decodeFromJsonElement(
                            UpdatedAt.serializer(), element
                        )
                    }

                    JsonKeys.lastSubmitterSignature -> {
                        Json.Default.decodeFromJsonElement(
                            LastSubmitterSignature.serializer(), element
                        )
                    }

                    JsonKeys.lastReopenedBy -> {
                        Json.Default.decodeFromJsonElement(
                            LastReopenedBy.serializer(), element
                        )
                    }

                    else -> {
                        null
                    }
                }

                // Only the else branch produces null, since every decode branch either returns a
                // wrapper or throws, so this check does nothing except drop unrecognized keys.
                if (value != null) {
                    values.add(value)
                }
            }

            // Since the parsed object is a map, its keys are distinct, so the list holds at most
            // one wrapper per key and never two of the same subclass.
            return values
        }
    }
}
