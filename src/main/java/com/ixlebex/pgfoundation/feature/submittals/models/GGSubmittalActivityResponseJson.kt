package com.ixlebex.pgfoundation.feature.submittals.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.descriptors.nullable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import kotlinx.serialization.json.JsonClassDiscriminator
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.SerialName
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipDomain
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipEntityType
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate

// Pairs a list of activity results with a pagination block.
@Serializable
data class GGSubmittalActivityResponseJson(
val results: List<ActivityResultJson>,
val pagination: Pagination,
) {

    /**
     * Uses a custom serializer because the type of "after" and "before" is chosen at runtime from
     * the "property" value.
     */
    @Serializable(with = ActivityChangeJson.ActivityChangeSerializer::class)
    data class ActivityChangeJson(
        val after: ChangeJson?,
        val before: ChangeJson?,
        val property: String,
        val propertyType: String,
        val step: StepJson? = null,
        val task: TaskJson? = null,
    ) {

        // Decodes the before/after values with the change type that matches the property name.
        object ActivityChangeSerializer: KSerializer<ActivityChangeJson> {
            /**
             * These keys must match the JSON field names exactly. The descriptor uses them as
             * element names, and deserialize uses them for lookups.
             */
            private const val FIELD_AFTER = "after"
            private const val FIELD_BEFORE = "before"
            private const val FIELD_PROPERTY = "property"
            private const val FIELD_PROPERTY_TYPE = "propertyType"
            private const val FIELD_STEP = "step"
            private const val FIELD_TASK = "task"

            /**
             * Element order defines the indices 0 to 5 used in serialize. Reordering or inserting
             * an element means renumbering those calls.
             */
            override val descriptor: SerialDescriptor = buildClassSerialDescriptor("ActivityChange") {
                element(FIELD_AFTER, ChangeJson.serializer().descriptor.nullable)
                element(FIELD_BEFORE, ChangeJson.serializer().descriptor.nullable)
                element<String>(FIELD_PROPERTY)
                element<String>(FIELD_PROPERTY_TYPE)
                element(FIELD_STEP, StepJson.serializer().descriptor.nullable)
                element(FIELD_TASK, TaskJson.serializer().descriptor.nullable)
            }

            /**
             * Reads the whole object as a tree first, because the type of "after" and "before"
             * depends on "property", and a JSON object does not fix the order of its keys.
             */
            override fun deserialize(decoder: Decoder): ActivityChangeJson {
                // Only the kotlinx Json format is supported; any other decoder fails here with
                // IllegalArgumentException.
                require(decoder is JsonDecoder)
                // A payload that is not a JSON object throws ClassCastException instead of a
                // SerializationException.
                val jsonObject = decoder.decodeJsonElement() as JsonObject
                // "property" is required: if the key is missing, the cast of null throws. An
                // explicit JSON null is a JsonPrimitive, so it yields the text "null" and matches
                // no branch below.
                val property = (jsonObject[FIELD_PROPERTY] as JsonPrimitive).content
                // Same rule as "property": the key is required, and a JSON null becomes the text
                // "null".
                val propertyType = (jsonObject[FIELD_PROPERTY_TYPE] as JsonPrimitive).content
                // Both an absent key and an explicit null give null, so "step" is optional in
                // either form.
                val step = jsonObject[FIELD_STEP]?.let {
                    if (it is JsonNull) {
                        null
                    } else {
                        decoder.json.decodeFromJsonElement(StepJson.serializer(), it)
                    }
                }
                val task = jsonObject[FIELD_TASK]?.let {
                    if (it is JsonNull) {
                        null
                    } else {
                        decoder.json.decodeFromJsonElement(TaskJson.serializer(), it)
                    }
                }
                // Both values are left unassigned here so the compiler checks that each branch
                // below sets them exactly once.
                val after: ChangeJson?
                val before: ChangeJson?
                val inferredSerializer = inferChangeJsonSerializer(property)
                // For an unknown property, both values are dropped to null even when the payload
                // carries them. Parsing still succeeds, and the property name is kept.
                if (inferredSerializer != null) {
                    after = jsonObject[FIELD_AFTER]?.let {
                        if (it is JsonNull) {
                            null
                        } else {
                            // Uses the serializer chosen from the property name, not the
                            // polymorphic one. A value whose shape does not match that type throws
                            // here.
                            decoder.json.decodeFromJsonElement(inferredSerializer, it)
                        }
                    }
                    before = jsonObject[FIELD_BEFORE]?.let {
                        if (it is JsonNull) {
                            null
                        } else {
                            decoder.json.decodeFromJsonElement(inferredSerializer, it)
                        }
                    }
                } else {
                    // Any property name not listed in inferChangeJsonSerializer ends up here.
                    after = null
                    before = null
                }
                return ActivityChangeJson(after, before, property, propertyType, step, task)
            }

            /**
             * The opt-in covers the experimental encodeNullableSerializableElement calls in the
             * block below.
             */
            @OptIn(ExperimentalSerializationApi::class)
            override fun serialize(encoder: Encoder, value: ActivityChangeJson) {
                encoder.encodeStructure(descriptor) {
                    // Encoding goes through ChangeJson.serializer() instead of the type inferred
                    // from the property name. So a decode followed by an encode does not
                    // necessarily produce the input shape.
                    encodeNullableSerializableElement(descriptor, 0, ChangeJson.serializer(), value.after)
                    encodeNullableSerializableElement(descriptor, 1, ChangeJson.serializer(), value.before)
                    encodeStringElement(descriptor, 2, value.property)
                    encodeStringElement(descriptor, 3, value.propertyType)
                    encodeNullableSerializableElement(descriptor, 4, StepJson.serializer(), value.step)
                    encodeNullableSerializableElement(descriptor, 5, TaskJson.serializer(), value.task)
                }
            }

            /**
             * Maps a property name to the concrete ChangeJson subtype of its before/after values.
             * It returns null for names it does not know. If two constants share a value, the
             * first branch wins.
             */
            private fun inferChangeJsonSerializer(property: String): KSerializer<out ChangeJson>? {
                return when (property) {
                    // string value
                    GGSubmittalActivityItemFieldNames.STATE_ID.value ->
                        ChangeJson.StringValue.serializer()

                    GGSubmittalActivityItemFieldNames.STATUS_ID.value ->
                        ChangeJson.StringValue.serializer()

                    GGSubmittalActivityItemFieldNames.TITLE.value ->
                        ChangeJson.StringValue.serializer()

                    GGSubmittalActivityItemFieldNames.SUBSECTION.value ->
                        ChangeJson.StringValue.serializer()

                    GGSubmittalActivityItemFieldNames.DESCRIPTION.value ->
                        ChangeJson.StringValue.serializer()

                    GGSubmittalActivityItemFieldNames.TYPE_ID.value ->
                        ChangeJson.StringValue.serializer()

                    GGSubmittalActivityItemFieldNames.TYPE_VALUE.value ->
                        ChangeJson.StringValue.serializer()

                    GGSubmittalActivityItemFieldNames.ASSIGNED_TO_FIELD_NAME.value ->
                        ChangeJson.StringValue.serializer()

                    GGSubmittalActivityItemFieldNames.PRIORITY.value ->
                        ChangeJson.StringValue.serializer()

                    GGSubmittalActivityItemFieldNames.RESPONSE_ID.value ->
                        ChangeJson.StringValue.serializer()

                    GGSubmittalActivityItemFieldNames.RESPONSE_VALUE.value ->
                        ChangeJson.StringValue.serializer()

                    GGSubmittalActivityItemFieldNames.RESPONSE_COMMENT.value ->
                        ChangeJson.StringValue.serializer()

                    GGSubmittalActivityItemFieldNames.MAIL_NOTE.value ->
                        ChangeJson.StringValue.serializer()

                    GGSubmittalActivityItemFieldNames.LEAD_TIME.value ->
                        ChangeJson.StringValue.serializer()

                    GGSubmittalActivityItemFieldNames.REVISION.value ->
                        ChangeJson.StringValue.serializer()

                    // absolute date value
                    GGSubmittalActivityItemFieldNames.RECEIVED_FROM_SUBMITTER.value ->
                        ChangeJson.AbsoluteDateValue.serializer()

                    GGSubmittalActivityItemFieldNames.SEND_TO_REVIEWER.value ->
                        ChangeJson.AbsoluteDateValue.serializer()

                    GGSubmittalActivityItemFieldNames.RECEIVED_FROM_REVIEWER.value ->
                        ChangeJson.AbsoluteDateValue.serializer()

                    GGSubmittalActivityItemFieldNames.RECEIVED_FROM_REVIEW.value ->
                        ChangeJson.AbsoluteDateValue.serializer()

                    GGSubmittalActivityItemFieldNames.SEND_TO_SUBMITTER.value ->
                        ChangeJson.AbsoluteDateValue.serializer()

                    GGSubmittalActivityItemFieldNames.PUBLISHED_DATE.value ->
                        ChangeJson.AbsoluteDateValue.serializer()

                    GGSubmittalActivityItemFieldNames.STARTED_AT.value ->
                        ChangeJson.AbsoluteDateValue.serializer()

                    GGSubmittalActivityItemFieldNames.COMPLETED_AT.value ->
                        ChangeJson.AbsoluteDateValue.serializer()

                    // relative date value
                    GGSubmittalActivityItemFieldNames.SUBMITTER_DUE_DATE.value ->
                        ChangeJson.RelativeDateValue.serializer()

                    GGSubmittalActivityItemFieldNames.REVIEWER_DUE_DATE.value ->
                        ChangeJson.RelativeDateValue.serializer()

                    GGSubmittalActivityItemFieldNames.MANAGER_DUE_DATE.value ->
                        ChangeJson.RelativeDateValue.serializer()

                    GGSubmittalActivityItemFieldNames.REQUIRED_DATE.value ->
                        ChangeJson.RelativeDateValue.serializer()

                    GGSubmittalActivityItemFieldNames.REQUIRED_APPROVAL_DATE.value ->
                        ChangeJson.RelativeDateValue.serializer()

                    GGSubmittalActivityItemFieldNames.REQUIRED_ON_JOB_DATE.value ->
                        ChangeJson.RelativeDateValue.serializer()

                    GGSubmittalActivityItemFieldNames.DUE_DATE.value ->
                        ChangeJson.RelativeDateValue.serializer()

                    // singular actor
                    GGSubmittalActivityItemFieldNames.WATCHERS.value ->
                        ChangeJson.ActorJson.serializer()

                    GGSubmittalActivityItemFieldNames.CO_REVIEWERS.value ->
                        ChangeJson.ActorJson.serializer()

                    GGSubmittalActivityItemFieldNames.CC_LIST.value ->
                        ChangeJson.ActorJson.serializer()

                    GGSubmittalActivityItemFieldNames.ASSIGNED_TO.value ->
                        ChangeJson.ActorJson.serializer()

                    GGSubmittalActivityItemFieldNames.BALL_IN_COURT.value ->
                        ChangeJson.ActorJson.serializer()

                    GGSubmittalActivityItemFieldNames.BALL_IN_COURT_USERS.value ->
                        ChangeJson.ActorJson.serializer()

                    GGSubmittalActivityItemFieldNames.BALL_IN_COURT_COMPANIES.value ->
                        ChangeJson.ActorJson.serializer()

                    GGSubmittalActivityItemFieldNames.BALL_IN_COURT_ROLES.value ->
                        ChangeJson.ActorJson.serializer()

                    GGSubmittalActivityItemFieldNames.REVIEWER.value ->
                        ChangeJson.ActorJson.serializer()

                    GGSubmittalActivityItemFieldNames.SUBCONTRACTOR.value ->
                        ChangeJson.ActorJson.serializer()

                    GGSubmittalActivityItemFieldNames.MANAGER.value ->
                        ChangeJson.ActorJson.serializer()

                    // multiple actors
                    GGSubmittalActivityItemFieldNames.WATCHERS_MOD.value ->
                        ChangeJson.ActorArrayJson.serializer()

                    GGSubmittalActivityItemFieldNames.CO_REVIEWERS_MOD.value ->
                        ChangeJson.ActorArrayJson.serializer()

                    GGSubmittalActivityItemFieldNames.CC_LIST_MOD.value ->
                        ChangeJson.ActorArrayJson.serializer()

                    GGSubmittalActivityItemFieldNames.BALL_IN_COURT_MOD.value ->
                        ChangeJson.ActorArrayJson.serializer()

                    GGSubmittalActivityItemFieldNames.BALL_IN_COURT_USERS_MOD.value ->
                        ChangeJson.ActorArrayJson.serializer()

                    GGSubmittalActivityItemFieldNames.BALL_IN_COURT_COMPANIES_MOD.value ->
                        ChangeJson.ActorArrayJson.serializer()

                    GGSubmittalActivityItemFieldNames.BALL_IN_COURT_ROLES_MOD.value ->
                        ChangeJson.ActorArrayJson.serializer()

                    // transitions
                    GGSubmittalActivityItemFieldNames.TRANSITION.value ->
                        ChangeJson.Transition.serializer()

                    // attachments
                    GGSubmittalActivityItemFieldNames.ATTACHMENT.value ->
                        ChangeJson.AttachmentJson.serializer()
                    GGSubmittalActivityItemFieldNames.PACKAGE.value ->
                        ChangeJson.PackageJson.serializer()

                    GGSubmittalActivityItemFieldNames.COMMENT.value ->
                        ChangeJson.Comment.serializer()

                    GGSubmittalActivityItemFieldNames.SPEC.value ->
                        ChangeJson.Spec.serializer()

                    GGSubmittalActivityItemFieldNames.REFERENCE.value ->
                        ChangeJson.Reference.serializer()

                    GGSubmittalActivityItemFieldNames.CUSTOM_IDENTIFIER.value ->
                        ChangeJson.CustomIdentifier.serializer()

                    else -> null
                }
            }
        }
    }

    @Serializable
    data class ActivityJson(
        val changes: List<ActivityChangeJson>,
        @Serializable(ISO8601DateTimeSerializer::class)
        val datetime: AbsoluteDateTime,
        val type: GGSubmittalActivityItemType
    )

    /**
     * One actor with its activities; firstActivityDate is decoded through
     * ISO8601DateTimeSerializer.
     */
    @Serializable
    data class ActivityResultJson(
        val activities: List<ActivityJson>,
        val actor: ChangeJson.ActorJson,
        @Serializable(ISO8601DateTimeSerializer::class)
        val firstActivityDate: AbsoluteDateTime
    )

    // Subtypes are told apart by the "__" key in the JSON.
    @JsonClassDiscriminator("__")
    @Serializable
    public sealed class ChangeJson {

        /**
         * Each ChangeJson subtype decides for itself what counts as empty.
         */
        abstract fun isEmpty(): Boolean
    
        @Serializable(with = AbsoluteDateValue.AbsoluteDateValueSerializer::class)
        public data class AbsoluteDateValue(
            val value: AbsoluteDateTime?
        ) : ChangeJson(
        ) {
            override fun isEmpty() : Boolean {
                // A date at the Unix epoch (0 ms) counts as empty too, so a zero timestamp is
                // treated the same as a missing one.
                return value == null || value.unixMillis() == 0L
            }

            // Reads and writes the date as a plain string; an empty string decodes to a null date.
            public object AbsoluteDateValueSerializer : KSerializer<AbsoluteDateValue> {
                override val descriptor: SerialDescriptor =
                    buildClassSerialDescriptor("ChangeJsonAbsoluteDateValue")

                override fun deserialize(decoder: Decoder) : AbsoluteDateValue {
                    // Only JSON decoding is supported; any other format gets an
                    // IllegalArgumentException.
                    if (!(decoder is JsonDecoder)) {
                        throw IllegalArgumentException("Failed requirement.".toString())
                    } else {
                        val jsonElement = decoder.decodeJsonElement()
                        // Throws if the value is a JSON object or array rather than a primitive.
                        val jsonPrimitive = jsonElement.jsonPrimitive
                        val isoDate = jsonPrimitive.content
                        return if (isoDate.isEmpty()) {
                            AbsoluteDateValue(null as AbsoluteDateTime?)
                        } else {
                            val dateTime = AbsoluteDateTime(isoDate)
                            AbsoluteDateValue(dateTime)
                        }
                    }
                }

                override fun serialize(encoder: Encoder, value: AbsoluteDateValue) {
                    val date = value.value
                    if (null != date) {
                        encoder.encodeString(date.databaseString())
                    } else {
                        // A null date is written as JSON null, not as an empty string.
                        encoder.encodeNull()
                    }

                }
            }
        }

        @Serializable
        public data class ActorArrayJson(
            val actors: List<ActorJson>
        ) : ChangeJson(
        ) {
            override fun isEmpty() : Boolean {
                // An empty actor list counts as empty.
                return this.actors.isEmpty()
            }
        }

        @Serializable
        data class ActorJson(
            val humanReadableCompany: String? = null,
            val humanReadableName: String,
            val name: String,
            val objectType: String,
            val oxygenId: String,
            val roles: List<String>? = null,
            val type: String,
            val isRequired: Boolean? = null,
        ) : ChangeJson() {
            /**
             * An actor always counts as non-empty, even when its optional fields are null.
             */
            override fun isEmpty(): Boolean {
                return false
            }
        }


        @Serializable
        data class Comment(
            val body: String,
            val id: String,
            val item: ItemJson,
            val objectType: String
        ) : ChangeJson() {
            override fun isEmpty(): Boolean =
                false
        }

        @Serializable
        data class AttachmentJson(
            val id: String,
            val name: String,
            val objectType: String
        ) : ChangeJson() {
            override fun isEmpty(): Boolean =
                false
        }

        @Serializable
        data class CustomIdentifier(
            val sequenceType: String,
            val specIdentifier: String,
            val value: String?
        ) : ChangeJson() {
            /**
             * A custom identifier always counts as a change, even with a null value.
             */
            override fun isEmpty(): Boolean = false
        }

        /**
         * The JSON key "package" is a Kotlin keyword, so it maps to _package.
         */
        @Serializable
        data class ItemJson(
            val id: String,
            val identifier: String,
            val objectType: String,
            @SerialName("package") val _package: String?,
            val spec: String?,
            val title: String
        )

        /**
         * Null defaults let decoding succeed when keys are absent; a missing isDeleted stays null,
         * not false.
         */
        @Serializable
        data class PackageJson(
            val id: String? = null,
            val identifier: String? = null,
            val objectType: String? = null,
            val specIdentifier: String? = null,
            val title: String? = null,
            val isDeleted: Boolean? = null,
        ) : ChangeJson() {
            /**
             * Always false, even when every field is null, so a decoded package change is never
             * treated as empty.
             */
            override fun isEmpty(): Boolean = false
        }

        /**
         * Only displayName and id must be present in the JSON; the other fields default to null
         * when missing.
         */
        @Serializable
        data class Reference(
            @Serializable(ISO8601DateTimeSerializer::class)
            val createdOn: AbsoluteDateTime? = null,
            val displayName: String,
            val entities: ReferencedEntities? = null,
            val entity: ReferencedEntity? = null,
            val id: String
        ) : ChangeJson() {
            /**
             * A reference always counts as non-empty, even when its optional fields are all null.
             */
            override fun isEmpty(): Boolean =
                false
        }

        // Serialized as "0" and "1" rather than by property name
        @Serializable
        data class ReferencedEntities(
            @SerialName("0")
            val first: ReferencedEntity? = null,
            @SerialName("1")
            val second: ReferencedEntity? = null
        )

        // Every field is required and non-null, so a missing key fails decoding; createdOn must be
        // an ISO 8601 string.
        @Serializable
        data class ReferencedEntity(
            @Serializable(ISO8601DateTimeSerializer::class)
            val createdOn: AbsoluteDateTime,
            val displayName: String,
            @Serializable(RelationshipDomain.RelationshipDomainSerializer::class)
            val domain: RelationshipDomain,
            val id: String,
            @Serializable(RelationshipEntityType.RelationshipEntityTypeSerializer::class)
            val type: RelationshipEntityType
        )

        /**
         * Relative date value, empty when missing or when year, month and day are all zero.
         */
        @Serializable(RelativeDateValue.RelativeDateValueSerializer::class)
        data class RelativeDateValue(val value: RelativeDate?) : ChangeJson() {
            /**
             * A date with year, month and day all 0 counts as empty, the same as a null date.
             */
            override fun isEmpty(): Boolean =
                value == null || (value.year == 0 && value.month == 0 && value.day == 0)

            object RelativeDateValueSerializer : KSerializer<RelativeDateValue> {
                override val descriptor: SerialDescriptor = buildClassSerialDescriptor("ChangeJsonRelativeDateValue")

                override fun deserialize(decoder: Decoder): RelativeDateValue {
                    // Only JSON decoding is supported, because the value is read as a raw JSON
                    // element. Any other decoder fails with IllegalArgumentException.
                    require(decoder is JsonDecoder)
                    val element = decoder.decodeJsonElement()
                    // An empty string in the payload becomes a null date, so isEmpty is true. Any
                    // other content is passed unchanged to the RelativeDate constructor.
                    return when (element.jsonPrimitive.content.isEmpty()) {
                        true -> RelativeDateValue(null)
                        false -> RelativeDateValue(RelativeDate(element.jsonPrimitive.content))
                    }
                }

                override fun serialize(encoder: Encoder, value: RelativeDateValue) {
                    value.value?.let {
                        encoder.encodeString(it.databaseString())
                    } ?: kotlin.run {
                        encoder.encodeNull()
                    }
                }
            }
        }

        /**
         * Submittal spec object
         */
        @Serializable
        data class Spec(
            val id: String,
            val identifier: String,
            val objectType: String,
            val title: String
        ) : ChangeJson() {
            /**
             * A spec always carries its fields, so it is never treated as empty.
             */
            override fun isEmpty(): Boolean =
                false
        }

        /**
         * String value
         */
        @Serializable(StringValue.StringValueSerializer::class)
        data class StringValue(val value: String?) : ChangeJson() {
            override fun isEmpty(): Boolean =
                value == null || value.isEmpty()

            object StringValueSerializer : KSerializer<StringValue> {
                override val descriptor: SerialDescriptor = buildClassSerialDescriptor("ChangeJsonStringValue")

                override fun deserialize(decoder: Decoder): StringValue {
                    require(decoder is JsonDecoder)
                    val element = decoder.decodeJsonElement()
                    // jsonPrimitive throws if the element is an object or array. Decoding never
                    // produces a null value, but an empty string still counts as empty.
                    return StringValue(element.jsonPrimitive.content)
                }

                override fun serialize(encoder: Encoder, value: StringValue) {
                    value.value?.let {
                        encoder.encodeString(it)
                    } ?: kotlin.run {
                        encoder.encodeNull()
                    }
                }
            }
        }

        @Serializable
        data class TransitionState(
          val objectType: String,
          val stateId: String,
          val stateTitle: String
        )

        @Serializable
        data class Transition(
          val id: GGSubmittalActivityItemTransitions,
          val name: String,
          val nameForActivity: String,
          val objectType: String,
          val stateFrom: TransitionState,
          val stateTo: TransitionState
        ) : ChangeJson() {
          /**
           * A transition always records a move between states, so it never counts as empty.
           */
          override fun isEmpty(): Boolean = false
        }
}

    /**
     * nextUrl may be missing from the JSON and then decodes as null; limit, offset and
     * totalResults have no defaults, so a missing key fails decoding.
     */
    @Serializable
    data class Pagination(
        val limit: Int,
        val nextUrl: String? = null,
        val offset: Int,
        val totalResults: Int
    )

    /**
     * The date must be an ISO 8601 string, since it is read and written through
     * ISO8601DateTimeSerializer.
     */
    @Serializable
    data class FlattenedActivitiesJson(
        val user: ChangeJson.ActorJson,
        @Serializable(ISO8601DateTimeSerializer::class)
        val date: AbsoluteDateTime,
        val type: GGSubmittalActivityItemType,
        val changes: List<ActivityChangeJson>
    )

    @Serializable
    data class StepJson(
        val id: String,
        val number: String
    ) {
        // Two-digit step number; blank numbers fall back to the default.
        val formattedNumber: String = when {
            number.isBlank() -> DEFAULT_STEP_NUMBER
            // Only one-character numbers are padded, so "7" becomes "07" while "123" passes
            // through unchanged.
            number.length < 2 -> "0$number"
            else -> number
        }

        companion object {
            const val DEFAULT_STEP_NUMBER = "01"

            /**
             * Works on a null receiver, so a missing step still yields "01".
             */
            fun StepJson?.formattedNumber(): String {
                return this?.formattedNumber ?: DEFAULT_STEP_NUMBER
            }
        }
    }

    @Serializable
    data class TaskJson(val id: String, val assignedTo: ChangeJson.ActorJson)
}
