/*
 * Base for commands whose native reply is an UpdateInfo. It sets the result deserializer and, once
 * a reply decodes, hands the result with the page size to the text block the command was built
 * for.
 */
package com.pspdfkit.internal.contentediting.command

import com.pspdfkit.internal.contentediting.ContentEditingCommand
import com.pspdfkit.internal.contentediting.models.TextBlock
import com.pspdfkit.internal.contentediting.models.UpdateInfo
import com.pspdfkit.internal.jni.NativeContentEditingResult
import com.pspdfkit.utils.Size

import kotlinx.serialization.KSerializer

internal abstract class ContentEditingCommandReturningUpdateInfo<InputType>(
    val textBlock: TextBlock,
    val pageSize: Size?,
) : ContentEditingCommand<InputType, UpdateInfo>() {
    override val resultDeserializer: KSerializer<UpdateInfo> = UpdateInfo.serializer()

    override fun onResultConverted(result: UpdateInfo, nativeResult: NativeContentEditingResult) {
        // pageSize may be null and is passed through unchanged.
        textBlock.setNewUpdateInfo(result, pageSize)
    }
}
