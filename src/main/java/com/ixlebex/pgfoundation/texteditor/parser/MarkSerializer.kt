/*
 * Picks a concrete Mark deserializer from the content of each JSON object rather than from a class
 * tag. It reads the discriminator field and maps each known type string to its mark class's
 * serializer.
 */
package com.ixlebex.pgfoundation.texteditor.parser

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object MarkSerializer : JsonContentPolymorphicSerializer<Mark>(Mark::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<Mark> {
        // A missing field, "none" or any unknown string falls to the else branch; a non-object
        // element makes jsonObject throw.
        return when (element.jsonObject[MarkDiscriminator]?.jsonPrimitive?.content) {
            MarkTypes.Bold -> BoldMark.serializer()
            MarkTypes.Highlight -> HighlightMark.serializer()
            MarkTypes.Italic -> ItalicMark.serializer()
            MarkTypes.Link -> LinkMark.serializer()
            MarkTypes.Strike -> StrikeMark.serializer()
            MarkTypes.TextStyle -> TextStyleMark.serializer()
            MarkTypes.Underline -> UnderlineMark.serializer()
            else -> None.serializer()
        }
    }
}
