/*
 * Converts a form field value model into a serializable wire schema that pairs the field's uid
 * with its notes.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.push.wire.schemas

import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.forms.models.FormFieldValueModel
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class FormFieldNoteCustomValueSchema(
		val fieldId: FormFieldUid,
		// always written, even when null
		@EncodeDefault
		val notes: String? = null
) {

	companion object {
		/**
		 * Maps the uid and notes straight across without checking or trimming, so empty or null
		 * notes pass through unchanged.
		 */
		fun from(value: FormFieldValueModel): FormFieldNoteCustomValueSchema {
			return FormFieldNoteCustomValueSchema(
					fieldId = value.formFieldUid,
					notes = value.notes
			)
		}
	}
}
