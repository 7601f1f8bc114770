package com.pspdfkit.internal.contentediting.command

import com.pspdfkit.internal.contentediting.customserializer.UUIDSerializer
import com.pspdfkit.internal.contentediting.models.ClusterRange
import com.pspdfkit.internal.contentediting.models.ContentRef
import com.pspdfkit.internal.contentediting.models.ExternalControlState
import com.pspdfkit.internal.contentediting.models.TextBlock
import com.pspdfkit.internal.jni.NativeContentEditingCommand
import com.pspdfkit.utils.Size
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import java.util.UUID

/**
 * Command that inserts a content reference.
 *
 * @param destTextBlock The target text block to insert the content reference into.
 * @param insertAtCluster The insertion point (cursor) within the target text block.
 * @param srcTextBlockId The text block ID to reference.
 * @param srcVersion The source text block version.
 * @param srcRange The clusters range in the source text block which to be included in the content reference.
 */
internal class InsertContentRef(
    destTextBlock: TextBlock,
    pageSize: Size,
    insertAtCluster: Int? = null,
    srcTextBlockId: UUID,
    srcVersion: Int,
    srcRange: ClusterRange? = null,
) : ContentEditingCommandReturningUpdateInfo<InsertContentRef.Input>(destTextBlock, pageSize) {
    override val nativeCommand: NativeContentEditingCommand = NativeContentEditingCommand.INSERT_CONTENT_REF

    override val inputSerializer: KSerializer<Input> = Input.serializer()

    /**
     * Only the destination block's id and external control state are sent. The source block is
     * referenced by id and version, with styleOverride always null. A null insertAtCluster or
     * srcRange is passed through unchanged.
     */
    override val inputParameters = Input(
        textBlockId = destTextBlock.id,
        externalControlState = destTextBlock.externalControlState,
        cursor = insertAtCluster,
        contentRef = ContentRef(
            id = srcTextBlockId,
            version = srcVersion,
            srcRange = srcRange,
            styleOverride = null
        )
    )

    /**
     * Encoded through inputSerializer, so property names become the payload keys. java.util.UUID
     * has no built-in kotlinx serializer, which is why textBlockId needs UUIDSerializer.
     */
    @Serializable
    internal class Input(
        @Serializable(with = UUIDSerializer::class)
        val textBlockId: UUID,
        val externalControlState: ExternalControlState,
        val contentRef: ContentRef,
        val cursor: Int? = null,
    )
}
