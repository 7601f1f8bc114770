/*
 * Holds a layout element and its editable state, and resolves the element's label, placeholder and
 * short label through PgfResources. Each lookup passes the i18n key together with the plain text.
 * Equality and hashing depend only on the layout element.
 */
package com.ixlebex.android.fieldreports.pgf

import android.content.Context
import androidx.databinding.ObservableBoolean
import com.ixlebex.android.io.json.fieldreports.pgf.LayoutElementJson
import java.util.Objects

/**
 * Base view model for an element of a form layout described by a [LayoutElementJson].
 */
open class ElementViewModel<LayoutType : LayoutElementJson> @JvmOverloads constructor(
    val layoutElementJson: LayoutType,
    isEditable: Boolean,
    private val labelPrefix: Int? = null
) {
    /**
     * Observable, so bound views and derived observables such as the notes add-button visibility
     * follow changes in editability.
     */
    val isEditableObservable: ObservableBoolean = ObservableBoolean().apply { set(isEditable) }

    /**
     * A numeric prefix is written with a dot and a space, so prefix 3 and a resolved label Weather
     * give 3. Weather.
     */
    open fun label(context: Context): String = StringBuilder().run {
        if (null != labelPrefix) {
            append(labelPrefix)
            append(". ")
        }
        append(PgfResources.getString(
            context, layoutElementJson.labelI18n, layoutElementJson.label
        ))
        toString()
    }

    fun placeholderLabel(context: Context): String? = PgfResources.getString(
        context,
        layoutElementJson.placeholderLabelI18n,
        layoutElementJson.placeholderLabel
    )


    open fun shortLabel(context: Context): String? = PgfResources.getString(
        context,
        layoutElementJson.shortLabelI18n,
        layoutElementJson.shortLabel
    )

    fun analyticsName(): String = layoutElementJson.label

    /**
     * Only elements whose type is field report a notes section.
     */
    fun hasNotesSection(): Boolean = "field" == layoutElementJson.type

    /**
     * When other is a ReferencesViewModel, the result is true only if this is also one with the
     * same layout element. Any other ElementViewModel matches on the layout element alone.
     */
    override fun equals(other: Any?): Boolean =
        when (other) {
            is ReferencesViewModel ->
                this is ReferencesViewModel &&
                        other.layoutElementJson == layoutElementJson
            is ElementViewModel<*> ->
                other.layoutElementJson == layoutElementJson
            else -> super.equals(other)
        }

    override fun hashCode(): Int = Objects.hash(layoutElementJson)
}
