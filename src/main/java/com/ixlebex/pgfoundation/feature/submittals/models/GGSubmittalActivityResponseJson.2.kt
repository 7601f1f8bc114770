package com.ixlebex.pgfoundation.feature.submittals.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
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

/**
 * One page of activity: results holds the entries, and pagination describes the page position.
 */
@Serializable
data class GGSubmittalActivityResponseJson(
    val results: List<ActivityResultJson>,
    val pagination: Pagination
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

}
