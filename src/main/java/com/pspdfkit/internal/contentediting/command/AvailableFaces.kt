/*
 * Requests the font faces the native editor offers, sending no input and decoding the reply as a
 * JSON array of FaceListEntry.
 */
package com.pspdfkit.internal.contentediting.command

import com.pspdfkit.internal.contentediting.ContentEditingCommand
import com.pspdfkit.internal.contentediting.models.FaceListEntry
import com.pspdfkit.internal.jni.NativeContentEditingCommand

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

internal class AvailableFaces : ContentEditingCommand<Unit, List<FaceListEntry>>() {
    override val nativeCommand: NativeContentEditingCommand = NativeContentEditingCommand.AVAILABLE_FACES
    override val inputParameters = Unit
    /**
     * Unit's built-in serializer lets the base class encode input even though this command has no
     * parameters.
     */
    override val inputSerializer: SerializationStrategy<Unit> = inputParameters.serializer()

    /**
     * The reply is an array, so the entry serializer is wrapped in ListSerializer; an empty array
     * decodes to an empty list.
     */
    override val resultDeserializer: DeserializationStrategy<List<FaceListEntry>> =
        ListSerializer(FaceListEntry.serializer())
}
