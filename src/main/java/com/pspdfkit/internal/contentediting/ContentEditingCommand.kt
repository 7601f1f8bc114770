/*
 * Base for a content-editing command, where a subclass supplies its input, the serializers for
 * input and result, and the native command to run. execute encodes the input to JSON with the
 * shared ContentEditingJson instance and hands it to the native editor, and convertNativeResult
 * then decodes the returned result through a converter that calls onResultConverted.
 */
package com.pspdfkit.internal.contentediting

import com.pspdfkit.internal.jni.NativeContentEditingCommand
import com.pspdfkit.internal.jni.NativeContentEditingResult
import com.pspdfkit.internal.jni.NativeContentEditor

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy

internal abstract class ContentEditingCommand<InputType, ResultType>() {
    abstract val inputParameters: InputType

    abstract val inputSerializer: SerializationStrategy<InputType>
    abstract val resultDeserializer: DeserializationStrategy<ResultType>

    abstract val nativeCommand: NativeContentEditingCommand

    open val additionalLogOutputForExecution: String = ""

    /**
     * No-op by default; subclasses override it to act on the decoded result, for example to update
     * a model, after conversion succeeds.
     */
    open fun onResultConverted(result: ResultType, nativeResult: NativeContentEditingResult) {
    }

    open fun getResultConverter(): ContentEditingResultConverter<ResultType> {
        // A new converter is built on each call, bound through a function reference so an
        // overridden onResultConverted is the one invoked.
        return ContentEditingResultConverter(resultDeserializer, ::onResultConverted)
    }

    fun execute(editor: NativeContentEditor): NativeContentEditingResult {
        return editor.executeCommand(nativeCommand, getInputParametersJSON())
    }

    fun convertNativeResult(nativeResult: NativeContentEditingResult): ResultType {
        return getResultConverter().convertJSONResult(nativeResult)
    }

    fun getInputParametersJSON(): String {
        return ContentEditingJson.json.encodeToString(inputSerializer, inputParameters)
    }
}
