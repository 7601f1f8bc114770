/*
 * Holds one form field's answer in the shape sent over the wire and builds it from a
 * FormFieldValueModel; each answer kind has its own nullable slot, and the companion's from copies
 * the model's fields across.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.push.wire.schemas

import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.forms.models.FormFieldValueModel
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * The opt-in is required because EncodeDefault is an experimental kotlinx.serialization API.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class FormFieldValueCustomValueSchema(
    val fieldId: FormFieldUid,
    val toggleVal: String? = null,
    @EncodeDefault val textVal: String? = null,
    @EncodeDefault val arrayVal: List<String>? = null,
    @EncodeDefault val numberVal: Double? = null,
    val choiceVal: String? = null,
    @EncodeDefault val dateVal: String? = null,
    @EncodeDefault val svgVal: String? = null,
    @EncodeDefault val name: String? = null,
    @EncodeDefault val notes: String? = null
) {

    companion object {

        /**
         * Safe calls keep a null toggle or date answer null instead of converting it.
         */
        fun from(value: FormFieldValueModel): FormFieldValueCustomValueSchema =
            with(value) {
                FormFieldValueCustomValueSchema(
                    fieldId = formFieldUid,
                    toggleVal = preconfiguredResponseAnswer?.toWireValue(),
                    textVal = textResponseAnswer,
                    arrayVal = multipleSelectResponseAnswer,
                    numberVal = numberResponseAnswer,
                    choiceVal = singleSelectResponseAnswer,
                    dateVal = dateAnswer?.databaseString(),
                    svgVal = signatureSvgValue,
                    name = signeeName,
                    notes = notes
                )
            }
    }
}
