package com.ixlebex.elephant.uistate

import com.evrinex.hfdm.RevitUnit
import com.evrinex.hfdm.RevitUnits
import com.evrinex.hfdm.SymbolDefinition
import com.evrinex.hfdm.toString
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.double

/**
 * Formats property display values based on the metadata for the data type.
 */
public object PropertyValueFormatter {
    /**
     * Formats the property value.
     *
     * Matches the property against `RevitUnits.units`, and applies the
     * matching `SymbolDefinition`, if found. If not matched, falls back to units as
     * literal strings. If a unit is matched but has no symbol, the raw display
     * value is returned.
     */
    fun format(property: PDB.Property, locale: String): String =
        when (val unit = RevitUnits.units[property.units]) {
            is RevitUnit.RevitUnitAndSymbol ->
                formatWithSymbolDefinition(property, unit.symbol, locale)
            // No entry in RevitUnits.units for this unit, so the unit string itself is appended.
            null ->
                formatWithLiteralUnit(property, property.units)
            else ->
                property.displayValue.content
        }

    fun formatWithSymbolDefinition(
        property: PDB.Property,
        symbol: SymbolDefinition,
        locale: String
    ): String =
        when (property.type) {
            // Reading .double throws if the display value is not numeric.
            PDB.PropertyType.DOUBLE, PDB.PropertyType.FLOAT ->
                symbol.format(property.displayValue.double, property.precision, locale)
            // Integers are read as doubles and formatted with zero decimal places, ignoring the
            // property's precision.
            PDB.PropertyType.INTEGER ->
                symbol.format(property.displayValue.double, 0, locale)
            // Reading .boolean throws unless the content is a JSON boolean literal.
            PDB.PropertyType.BOOLEAN ->
                symbol.format(property.displayValue.boolean, locale)
            else ->
                symbol.format(property.displayValue.content, locale)
        }

    /**
     * Integer, boolean and other values pass through as their raw content. Only DOUBLE and FLOAT
     * are reformatted to the property's precision.
     */
    fun formatWithLiteralUnit(property: PDB.Property, unit: String?): String {
        val displayValue = when (property.type) {
            PDB.PropertyType.DOUBLE, PDB.PropertyType.FLOAT -> property.displayValue.double.toString(property.precision)
            PDB.PropertyType.INTEGER -> property.displayValue.content
            PDB.PropertyType.BOOLEAN -> property.displayValue.content
            else -> property.displayValue.content
        }

        // The `\u00a0` character is a non-breaking space to keep units from
        // going to the next line if the text wraps.
        val spaceAndUnit = if (unit != null && unit.isNotEmpty()) ("\u00a0" + unit) else ""
        // Example: value "12" with unit "mm" gives "12", a non-breaking space, then "mm". A null
        // or empty unit gives just "12".
        return "$displayValue$spaceAndUnit"
    }
}
