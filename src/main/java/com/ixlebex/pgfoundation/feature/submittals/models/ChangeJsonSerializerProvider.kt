/*
 * Builds at runtime a polymorphic serializer for the sealed change type, pairing each of its
 * twelve subtypes with the serializer that handles it. Which subtype a JSON object holds is read
 * from its "__" property, set through a class discriminator annotation passed in with the
 * subtypes. Callers reach this through the no-argument invoke, and each call constructs a new
 * serializer instance.
 */
package com.ixlebex.pgfoundation.feature.submittals.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * As a function of type () -> KSerializer<*>, the object can be passed wherever a serializer
 * factory is expected; the star projection hides the change type from callers, so they must cast
 * to use it typed.
 */
object ChangeJsonSerializerProvider : () -> KSerializer<*> {
    /**
     * JsonClassDiscriminator is experimental serialization API, so this opt-in is needed for the
     * call to compile.
     */
    @OptIn(ExperimentalSerializationApi::class)
    override fun invoke(): KSerializer<*> {
        // The string is the serial name of the sealed base. The class and serializer arrays are
        // matched by position, so a new subtype goes at the same index in both, and arrays of
        // different lengths make the constructor throw. Three subtypes, the absolute date,
        // relative date and string values, use named serializer objects instead of their
        // companion's serializer.
        return SealedClassSerializer(
            "com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalActivityResponseJson.ChangeJson",
            GGSubmittalActivityResponseJson.ChangeJson::class,
            arrayOf(
                GGSubmittalActivityResponseJson.ChangeJson.AbsoluteDateValue::class,
                GGSubmittalActivityResponseJson.ChangeJson.ActorArrayJson::class,
                GGSubmittalActivityResponseJson.ChangeJson.ActorJson::class,
                GGSubmittalActivityResponseJson.ChangeJson.AttachmentJson::class,
                GGSubmittalActivityResponseJson.ChangeJson.Comment::class,
                GGSubmittalActivityResponseJson.ChangeJson.CustomIdentifier::class,
                GGSubmittalActivityResponseJson.ChangeJson.PackageJson::class,
                GGSubmittalActivityResponseJson.ChangeJson.Reference::class,
                GGSubmittalActivityResponseJson.ChangeJson.RelativeDateValue::class,
                GGSubmittalActivityResponseJson.ChangeJson.Spec::class,
                GGSubmittalActivityResponseJson.ChangeJson.StringValue::class,
                GGSubmittalActivityResponseJson.ChangeJson.Transition::class
            ),
            arrayOf(
                GGSubmittalActivityResponseJson.ChangeJson.AbsoluteDateValue.AbsoluteDateValueSerializer,
                GGSubmittalActivityResponseJson.ChangeJson.ActorArrayJson.Companion.serializer(),
                GGSubmittalActivityResponseJson.ChangeJson.ActorJson.Companion.serializer(),
                GGSubmittalActivityResponseJson.ChangeJson.AttachmentJson.Companion.serializer(),
                GGSubmittalActivityResponseJson.ChangeJson.Comment.Companion.serializer(),
                GGSubmittalActivityResponseJson.ChangeJson.CustomIdentifier.Companion.serializer(),
                GGSubmittalActivityResponseJson.ChangeJson.PackageJson.Companion.serializer(),
                GGSubmittalActivityResponseJson.ChangeJson.Reference.Companion.serializer(),
                GGSubmittalActivityResponseJson.ChangeJson.RelativeDateValue.RelativeDateValueSerializer,
                GGSubmittalActivityResponseJson.ChangeJson.Spec.Companion.serializer(),
                GGSubmittalActivityResponseJson.ChangeJson.StringValue.StringValueSerializer,
                GGSubmittalActivityResponseJson.ChangeJson.Transition.Companion.serializer()
            ),
            arrayOf(
                // Subtypes are told apart by the "__" property in the JSON
                JsonClassDiscriminator("__")
            )
        )
    }
}
