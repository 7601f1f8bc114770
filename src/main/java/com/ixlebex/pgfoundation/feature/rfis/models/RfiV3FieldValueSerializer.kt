/*
 * Supplies the kotlinx.serialization serializer for the sealed RfiV3FieldValue hierarchy as a
 * function object, so it can be passed wherever a serializer factory of type () -> KSerializer is
 * expected.
 */
package com.ixlebex.pgfoundation.feature.rfis.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

// Builds the polymorphic serializer covering every RfiV3FieldValue subtype.
@OptIn(InternalSerializationApi::class)
internal object RfiV3FieldValueSerializer : () -> KSerializer<RfiV3FieldValue> {
    /**
     * SealedClassSerializer pairs the two arrays by index, so the nth class must sit beside its
     * own serializer, and the arrays must be the same length. A new subtype has to be added to
     * both arrays at the same position, or it will be encoded and decoded with the wrong
     * serializer or rejected. Each invoke builds a fresh serializer instance.
     */
    override fun invoke(): KSerializer<RfiV3FieldValue> = SealedClassSerializer(
        "com.ixlebex.pgfoundation.feature.rfis.models.RfiV3FieldValue",
        RfiV3FieldValue::class,
        arrayOf(
            RfiV3FieldValue.AssignedTo::class,
            RfiV3FieldValue.Categories::class,
            RfiV3FieldValue.CoReviewers::class,
            RfiV3FieldValue.CostImpact::class,
            RfiV3FieldValue.CustomAttributes::class,
            RfiV3FieldValue.Disciplines::class,
            RfiV3FieldValue.DueDate::class,
            RfiV3FieldValue.Location::class,
            RfiV3FieldValue.LocationLBS::class,
            RfiV3FieldValue.Priority::class,
            RfiV3FieldValue.Question::class,
            RfiV3FieldValue.Reference::class,
            RfiV3FieldValue.ScheduleImpact::class,
            RfiV3FieldValue.SuggestedAnswer::class,
            RfiV3FieldValue.Title::class,
            RfiV3FieldValue.Watchers::class,
        ),
        arrayOf(
            RfiV3FieldValue.AssignedTo.serializer(),
            RfiV3FieldValue.Categories.serializer(),
            RfiV3FieldValue.CoReviewers.serializer(),
            RfiV3FieldValue.CostImpact.serializer(),
            RfiV3FieldValue.CustomAttributes.serializer(),
            RfiV3FieldValue.Disciplines.serializer(),
            RfiV3FieldValue.DueDate.serializer(),
            RfiV3FieldValue.Location.serializer(),
            RfiV3FieldValue.LocationLBS.serializer(),
            RfiV3FieldValue.Priority.serializer(),
            RfiV3FieldValue.Question.serializer(),
            RfiV3FieldValue.Reference.serializer(),
            RfiV3FieldValue.ScheduleImpact.serializer(),
            RfiV3FieldValue.SuggestedAnswer.serializer(),
            RfiV3FieldValue.Title.serializer(),
            RfiV3FieldValue.Watchers.serializer(),
        ),
    )
}
