/*
 * Parses and prints identifiers of forms, form questions and form sections. toEntityUrn picks a
 * subtype by the first prefix that matches. getEntityUrnData then splits the remainder on slashes
 * into that subtype's fields. Each toString writes the prefix, the form uid and any second part
 * back in the same shape, so printing and parsing pair up.
 */
package com.ixlebex.pgfoundation.models.comment

sealed class EntityUrn(
    open val formUid: String,
    val secondIdentifier: String? = null
) {
    data class Form(
        override val formUid: String
    ): EntityUrn(formUid) {
        override fun toString(): String {
            return "${EntityUrnPrefix.FORM.prefix}$formUid"
        }
    }

    data class FormQuestion(
        override val formUid: String,
        val questionSchemaUid: String
    ): EntityUrn(questionSchemaUid, questionSchemaUid) {
        override fun toString(): String {
            return "${EntityUrnPrefix.FORM_QUESTION.prefix}$formUid/$questionSchemaUid"
        }
    }

    data class FormSection(
        override val formUid: String,
        val sectionIndex: String
    ): EntityUrn(formUid, sectionIndex) {
        override fun toString(): String {
            return "${EntityUrnPrefix.FORM_SECTION.prefix}$formUid/$sectionIndex"
        }
    }

    companion object {
        /**
         * Prefixes are tested in the order question, section, form, and the first match wins. A
         * shorter prefix that begins a longer one must stay last.
         */
        fun toEntityUrn(entityUrnString: String): EntityUrn {
            return when {
                entityUrnString.startsWith(EntityUrnPrefix.FORM_QUESTION.prefix) -> getEntityUrnData(entityUrnString, EntityUrnPrefix.FORM_QUESTION)
                entityUrnString.startsWith(EntityUrnPrefix.FORM_SECTION.prefix) -> getEntityUrnData(entityUrnString, EntityUrnPrefix.FORM_SECTION)
                entityUrnString.startsWith(EntityUrnPrefix.FORM.prefix) -> getEntityUrnData(entityUrnString, EntityUrnPrefix.FORM)
                else -> throw EntityUrnException(entityUrnString)
            }
        }

        private fun getEntityUrnData(
            entityUrnString: String,
            entityUrn: EntityUrnPrefix
        ): EntityUrn {
            // For example, the question prefix followed by abc/q1 splits into [abc, q1]. With no
            // slash the list has one item, and data[1] throws IndexOutOfBoundsException. Form
            // ignores any segments after the first.
            val data = entityUrnString.substring(entityUrn.prefix.length).split("/")
            return when (entityUrn) {
                EntityUrnPrefix.FORM_QUESTION -> return FormQuestion(
                    data.first(), data[1]
                )
                EntityUrnPrefix.FORM_SECTION -> return FormSection(data.first(), data[1])
                EntityUrnPrefix.FORM -> return Form(data.first())
            }
        }
    }
}
