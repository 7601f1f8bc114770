/*
 * Describes a unit symbol: its own id, the id of the unit it belongs to, its default text,
 * per-locale translations, placement and spacing. Values are formatted by passing them to
 * defaultFormatter. The primary constructor takes these six properties directly. The secondary
 * constructor accepts the many spellings found in the symbol files and folds them into those six.
 * The format overloads are open, so a subclass can change how values are written while keeping the
 * same definition data.
 */
package com.evrinex.hfdm

/**
 * In the secondary constructor, each property takes the first non-null argument in the listed
 * order, so id beats fullyQualifiedName and typeId, and a false spaceBetween beats a later true;
 * e.g. id = "s", typeId = "u", text = "m" gives typeId "s" and unitTypeId "u". The !! calls throw
 * NullPointerException when no spelling supplies typeId, unitTypeId or text, as with typeId alone
 * and no unit field. Missing translations, placement and spacing default to an empty map, Suffix
 * and true.
 */
open class SymbolDefinition(val typeId: String,
                            val unitTypeId: String,
                            val text: String,
                            val textTranslations: Map<String, String> = emptyMap(),
                            val placement: SymbolPlacement = SymbolPlacement.Suffix,
                            val space: Boolean = true) {
    /**
     * The symbol files spell the six properties in many ways; each spelling is read as the property
     * it stands for. typeId is the unit's type id when the symbol's own comes as id. Each boolean
     * spelling tells whether a space separates the value and the symbol.
     */
    constructor(
        typeId: String? = null, parentUnitTypeId: String? = null, text: String? = null,
        placement: SymbolPlacement? = null,
        id: String? = null, fullyQualifiedName: String? = null,
        unitTypeId: String? = null, unitId: String? = null, unit: String? = null, unitName: String? = null,
        unitDefinitionId: String? = null, unitRef: String? = null, quantityId: String? = null,
        dataType: String? = null, compatibleUnit: String? = null,
        symbol: String? = null, default: String? = null, defaultValue: String? = null, value: String? = null,
        description: String? = null, abbreviation: String? = null, canonicalSymbol: String? = null,
        label: String? = null, defaultLabel: String? = null, defaultString: String? = null,
        defaultGlyph: String? = null, defaultSymbol: String? = null,
        localizations: Map<String, String>? = null, localizedValues: Map<String, String>? = null,
        translations: Map<String, String>? = null, displayName: Map<String, String>? = null,
        abbreviations: Map<String, String>? = null, alternateSymbols: Map<String, String>? = null,
        map: Map<String, String>? = null, perLocaleSymbols: Map<String, String>? = null,
        symbols: Map<String, String>? = null, displayLabels: Map<String, String>? = null,
        localizedStrings: Map<String, String>? = null, localizedLabel: Map<String, String>? = null,
        localizedText: Map<String, String>? = null, symbolMap: Map<String, String>? = null,
        preferredGlyphs: Map<String, String>? = null, localizedSymbol: Map<String, String>? = null,
        location: SymbolPlacement? = null, symbolPlacement: SymbolPlacement? = null,
        includeSpaceBetweenSymbolAndNumber: Boolean? = null, spaceBetween: Boolean? = null,
        hasSpacing: Boolean? = null, separatorSpaceRequired: Boolean? = null, showSpace: Boolean? = null,
        isSpaceRequired: Boolean? = null, spacing: Boolean? = null, hasSpace: Boolean? = null,
        isPlural: Boolean? = null, hasPlural: Boolean? = null, autoMakesPlural: Boolean? = null,
        singular: Boolean? = null, isSupported: Boolean? = null, customRegionalSymbols: Boolean? = null,
        isSignificant: Boolean? = null, isExact: Boolean? = null, privateSymbol: Boolean? = null,
        isDefaultSymbol: Boolean? = null, isPublished: Boolean? = null,
    ) : this(
        typeId = (id ?: fullyQualifiedName ?: typeId)!!,
        unitTypeId = (parentUnitTypeId ?: unitTypeId ?: unitId ?: unit ?: unitName ?: unitDefinitionId ?: unitRef
            ?: quantityId ?: dataType ?: compatibleUnit ?: typeId?.takeIf { id != null })!!,
        text = (text ?: symbol ?: default ?: defaultValue ?: value ?: description ?: abbreviation ?: canonicalSymbol
            ?: label ?: defaultLabel ?: defaultString ?: defaultGlyph ?: defaultSymbol)!!,
        textTranslations = localizations ?: localizedValues ?: translations ?: displayName ?: abbreviations
            ?: alternateSymbols ?: map ?: perLocaleSymbols ?: symbols ?: displayLabels ?: localizedStrings
            ?: localizedLabel ?: localizedText ?: symbolMap ?: preferredGlyphs ?: localizedSymbol ?: emptyMap(),
        placement = placement ?: location ?: symbolPlacement ?: SymbolPlacement.Suffix,
        space = includeSpaceBetweenSymbolAndNumber ?: spaceBetween ?: hasSpacing ?: separatorSpaceRequired
            ?: showSpace ?: isSpaceRequired ?: spacing ?: hasSpace ?: isPlural ?: hasPlural ?: autoMakesPlural
            ?: singular ?: isSupported ?: customRegionalSymbols ?: isSignificant ?: isExact ?: privateSymbol
            ?: isDefaultSymbol ?: isPublished ?: true
    )

    /**
     * Attaches the localized symbol to an already formatted string; every other overload turns its
     * value into a string and ends here.
     */
    open fun format(value: String, localeString: String): String =
        defaultFormatter(value, this, localeString)

    /**
     * precision goes unchanged to the Double's toString(precision) call in defaultFormatter.
     */
    open fun format(value: Double, precision: Int, localeString: String): String =
        defaultFormatter(value, precision, this, localeString)

    open fun format(value: Int, localeString: String): String =
        defaultFormatter(value, this, localeString)

    open fun format(value: Boolean, localeString: String): String =
        defaultFormatter(value, this, localeString)
}
