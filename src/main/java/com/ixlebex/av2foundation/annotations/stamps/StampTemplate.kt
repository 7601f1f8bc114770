/*
 * Defines an immutable, serializable stamp template made of a style and an ordered list of fields.
 * Every editing method returns a new instance through data-class `copy`, so callers must keep the
 * returned value. `toPopulatedTemplate` turns each field into its populated counterpart and wraps
 * them with the template's uid and style, plus an author and a timestamp. The companion builds a
 * default template from translations and a company name, lists the fields a template may offer,
 * and holds a fixed placeholder template.
 */
package com.ixlebex.av2foundation.annotations.stamps

import com.ixlebex.av2foundation.SurfacePoints
import com.ixlebex.av2foundation.Timestamp
import com.ixlebex.av2foundation.annotations.AnnotationColor
import com.ixlebex.av2foundation.annotations.AnnotationColors
import com.ixlebex.av2foundation.annotations.HorizontalAlignment
import com.ixlebex.av2foundation.annotations.StrokeParams
import com.ixlebex.av2foundation.state.GlobalState
import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable
data class StampTemplate(
    val uid: String,
    val name: String,
    val style: TemplateStyle,
    val fields: List<Field>
) {
    /**
     * Cached once per instance; because the template never mutates, the array stays in step with
     * `fields`, and each copy builds its own.
     */
    val fieldsArray: Array<Field> by lazy {
        fields.toTypedArray()
    }

    /**
     * Set difference by equality: a companion field counts as present only if an equal field is in
     * `fields`. Every equal occurrence is removed from the result.
     */
    val missingFields: Array<Field> by lazy {
        (Companion.availableFields - fields.toSet()).toTypedArray()
    }

    fun toPopulatedTemplate(
        createdBy: String,
        createdAt: Timestamp = Timestamp.now()
    ): PopulatedTemplate {
        // Missing user input gets a default: freeform text with a null value becomes an empty
        // array, and a multiple choice with no selection becomes index -1. Static text is
        // populated from `displayName`, not from `value`.
        val populatedFields = fields.map { field ->
            when (field) {
                is Field.AutoPopulated -> PopulatedTitle(value = field.displayName)
                is Field.FreeformText -> PopulatedMultiLine(field.name, field.value ?: arrayOf())
                is Field.MultipleChoice -> {
                    PopulatedMultiChoice(
                        field.name,
                        field.selectedOption ?: -1,
                        field.options.map { it.value }.toTypedArray()
                    )
                }
                is Field.StaticText -> PopulatedSingleLine(field.name, field.displayName, false)
            }
        }
        return PopulatedTemplate(uid, createdBy, createdAt, style, populatedFields)
    }

    fun setColor(color: AnnotationColor): StampTemplate = copy(
        style = style.copy(color = color)
    )

    fun setTextOpacity(opacity: Float): StampTemplate = copy(
        style = style.copy(textOpacity = opacity)
    )

    fun setBackgroundOpacity(opacity: Float): StampTemplate = copy(
        style = style.copy(backgroundOpacity = opacity)
    )

    fun setBorderThickness(thickness: SurfacePoints): StampTemplate = copy(
        style = style.copy(borderThickness = thickness)
    )

    fun setCorner(rx: Float, ry: Float): StampTemplate = copy(
        style = style.copy(rx = rx, ry = ry)
    )

    fun setTextAlignment(alignment: HorizontalAlignment): StampTemplate = copy(
        style = style.copy(textAlignment = alignment)
    )

    /**
     * `value` must have the type the field's variant expects: `Array<String>` for freeform text,
     * `Int?` for multiple choice and `String` for static text. Any other type makes the cast throw
     * ClassCastException. A field not in the list returns this template unchanged.
     */
    fun setValue(field: Field, value: Any): StampTemplate {
        val index = fields.indexOf(field)
        if (index == -1) {
            return this
        }
        var newField = field
        when (field) {
            // Auto-populated fields take no user value
            is Field.AutoPopulated -> {}
            is Field.FreeformText -> newField = field.copy(value = value as Array<String>)
            is Field.MultipleChoice -> newField = field.copy(selectedOption = value as Int?)
            is Field.StaticText -> newField = field.copy(value = value as String)
        }
        // An auto-populated field reaches this point unchanged, so the result is a copy with equal
        // fields.
        return updateField(newField, index)
    }

    /**
     * The index is not checked, so an index outside 0 until size throws IndexOutOfBoundsException
     * from the list.
     */
    fun updateField(field: Field, index: Int): StampTemplate {
        val newFields = fields.toMutableList().apply {
            this[index] = field
        }
        return copy(fields = newFields)
    }

    /**
     * `newIndex` applies to the list after removal. For example, moving A in [A, B, C] to 2 gives
     * [B, C] and then [B, C, A]. Valid targets are 0 through size-1.
     */
    fun moveField(field: Field, newIndex: Int): StampTemplate {
        val fieldIndex = fields.indexOf(field)
        if (fieldIndex == -1) {
            return this
        }
        val listWithoutField = fields.toMutableList().also { it.removeAt(fieldIndex) }
        // `also` returns the same list it was given, so both names refer to one mutable list.
        val listWithField = listWithoutField.also { it.add(newIndex, field) }
        return copy(fields = listWithField)
    }

    /**
     * A null index appends the field at the end. Otherwise the index must be between 0 and size
     * inclusive.
     */
    fun addField(field: Field, index: Int? = null): StampTemplate {
        val list = fields.toMutableList()

        if (index == null) {
            list.add(field)
        } else {
            list.add(index, field)
        }

        return copy(fields = list)
    }

    fun removeField(field: Field): StampTemplate {
        val list = fields.toMutableList()
        // Only the first equal occurrence is removed. An absent field still yields a copy with an
        // equal list.
        list.remove(field)
        return copy(fields = list)
    }

    fun removeField(index: Int): StampTemplate {
        val list = fields.toMutableList()
        // Throws IndexOutOfBoundsException when the index is out of range.
        list.removeAt(index)
        return copy(fields = list)
    }

    companion object {
        /**
         * Each call makes a new random uid, so two default templates never share an id. The four
         * fields take their labels from `companyName` and the translations.
         */
        fun defaultStampTemplate(
            globalState: GlobalState,
            name: String,
            companyName: String
        ): StampTemplate {
            val uid = UUID.randomUUID().toString()
            val style = TemplateStyle(
                color = AnnotationColors.black,
                textOpacity = 1.0f,
                backgroundOpacity = 1.0f,
                borderThickness = StrokeParams.defaultStrokeWidth,
                rx = 12.0f,
                ry = 12.0f,
                textAlignment = HorizontalAlignment.CENTER
            )
            val fields = listOf(
                Field.COMPANY_NAME.copy(displayName = companyName),
                Field.STAMP_TITLE.copy(displayName = globalState.translations.STAMP_TITLE),
                Field.APPROVAL_STATUS.copy(displayName = globalState.translations.APPROVAL_STATUS),
                Field.COMMENTS.copy(displayName = globalState.translations.COMMENTS)
            )
            return StampTemplate(uid, name, style, fields)
        }

        val availableFields: List<Field> by lazy {
            // These are the unedited field constants that `missingFields` compares against.
            listOf(
                Field.STAMP_TITLE,
                Field.COMPANY_NAME,
                Field.APPROVAL_STATUS,
                Field.APPROVER_AND_TIMESTAMP,
                Field.COMMENTS,
                Field.LEGAL_DISCLOSURE
            )
        }

        /**
         * A placeholder stamp template.
         */
        val dummyTemplate by lazy {
            // Uses the same style values as `defaultStampTemplate`.
            val style = TemplateStyle(
                color = AnnotationColors.black,
                textOpacity = 1.0f,
                backgroundOpacity = 1.0f,
                borderThickness = StrokeParams.defaultStrokeWidth,
                rx = 12.0f,
                ry = 12.0f,
                textAlignment = HorizontalAlignment.CENTER
            )
            val fields = listOf(
                Field.COMPANY_NAME.copy(displayName = "Example Company"),
                Field.STAMP_TITLE.copy(displayName = "Submittal Review"),
                Field.APPROVAL_STATUS.copy(),
                Field.COMMENTS.copy(),
            )
            // The uid is fixed and the value is lazy, so every access returns the same single
            // instance.
            StampTemplate(
                uid = "DummyTemplateUid",
                name = "Good Template to Use",
                style = style,
                fields = fields
            )
        }
    }
}
