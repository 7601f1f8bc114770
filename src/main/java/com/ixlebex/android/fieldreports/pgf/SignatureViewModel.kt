/*
 * Holds the display state of a signature cell, which it reads from its values row: the signer
 * name, the signature decoded from Base64 into SVG text, a display date and flags for which of
 * these are empty. The properties are filled once when the object is built. updateValues writes a
 * new signature, name and timestamp into the row, then recomputes the name, SVG, date and their
 * flags from the row. It then emits on updateRelay so that subscribers can refresh.
 */
package com.ixlebex.android.fieldreports.pgf

import android.content.Context
import android.util.Base64
import android.view.View
import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.dmodel.PgfValuesRow
import com.ixlebex.android.domain.extensions.utcMillisToLocalDate
import com.ixlebex.android.domain.helpers.LocalDateUtils
import com.ixlebex.android.io.json.fieldreports.pgf.LayoutElementJson
import com.ixlebex.android.io.json.fieldreports.pgf.ValuesRowJson
import java.util.Objects
import kotlin.text.Charsets

class SignatureViewModel(
    val valuesRow: PgfValuesRow,
    layoutElementJson: LayoutElementJson,
    var isEditable: Boolean,
    context: Context,
    focusChangeOrEditedListener: PGFFocusChangeOrEditedListener,
    pgfValuesListener: PgfValueRowUpdatedListener,
    private val selectListener: SelectListener<ElementViewModel<*>>,
    private val pgFormNoValues: List<ValuesRowJson>?,
    val version: Float
) : CellViewModel(valuesRow, layoutElementJson, isEditable, "", context, focusChangeOrEditedListener, pgfValuesListener) {

    /**
     * Maps a key to display text, giving "" when there is no value. "svg_val" treats the cell's
     * value object as Base64 text and decodes it as UTF-8; a value that is not a String gives "".
     * Any unknown key also gives "".
     */
    private fun getDataFromRows(dataType: String): String {
        when(dataType) {
            "svg_val" -> {
                val base64 = valueObject() as? String ?: return ""
                // Android's Base64.decode throws IllegalArgumentException on malformed input, so a
                // bad stored value fails here.
                val data = Base64.decode(base64, Base64.DEFAULT)
                return String(data, Charsets.UTF_8)
            }
            "updated_at" -> return LocalDateUtils.toDisplayString(
                (valuesRow.value("updated_at") as? Long)?.utcMillisToLocalDate()
            ) ?: ""
            "name" -> return valuesRow.value("name") as? String ?: ""
            else -> return ""
        }
    }

    /**
     * These initializers run after the superclass constructor, so valuesRow and valueObject() are
     * already usable. The emptiness flags below depend on the strings computed just above them.
     */
    var name = getDataFromRows("name")
    var svgVal = getDataFromRows("svg_val")
    var date = getDataFromRows("updated_at")
    var dateInMillis = valuesRow.value("updated_at") as? Long
    var svgEncoded : Any? = valueObject()
    var isSignatureEmpty = svgVal.isEmpty()
    var isNameEmpty = name.isEmpty()
    var isDateEmpty = date.isEmpty()

    val onClickListener = View.OnClickListener{
        // Clicks on a read-only signature do nothing. An editable one passes this view model to
        // the select listener.
        if (isEditable) {
            selectListener.onSelected(this)
        }
    }

    private fun updateBindingValues() {
        name = getDataFromRows("name")
        svgVal = getDataFromRows("svg_val")
        date = getDataFromRows("updated_at")
        isSignatureEmpty = svgVal.isEmpty()
        isNameEmpty = name.isEmpty()
        isDateEmpty = date.isEmpty()
        // The error flag is cleared each time fresh values are loaded.
        shouldShowError.set(false)
    }

    val updateRelay = PublishRelay.create<Unit>()

    override fun equals(other: Any?): Boolean {
        if(other is SignatureViewModel) {
            // Two signature models are equal when the joined text of name, SVG, layout element and
            // editable flag matches. A NotesCellViewModel is never equal, and any other type falls
            // through to the superclass.
            return other.name + other.svgVal + other.layoutElementJson + other.isEditable ==
                    name + svgVal + layoutElementJson + isEditable
        } else if (other is NotesCellViewModel) {
            return false
        }

        return super.equals(other)
    }

    override fun hashCode(): Int {
        return Objects.hash(name + svgVal + layoutElementJson)
    }

    fun updateValues(svgEncoded: Any?, name: Any?, timeInMillis: Long?, isEditable: Boolean) {
        // The row is written first because updateBindingValues reads back from the row, not from
        // these arguments.
        valuesRow.setSignatureAndNameValues(svgEncoded, name)
        valuesRow.setValue("updated_at", timeInMillis)
        this.isEditable = isEditable
        updateBindingValues()
        // The relay fires last, so subscribers see the updated fields.
        updateRelay.accept(Unit)
    }

    fun getUpdatedBy(): String? {
        // Only the first entry of pgFormNoValues is read. A null or empty list, or a non-String
        // value, gives null.
        return if(pgFormNoValues == null || pgFormNoValues.isEmpty())
            null
        else
            pgFormNoValues[0].value("updated_by") as? String
    }
}
