/*
 * Describes a unit of measure: its type id, name and translations, unit system, symbols, integer
 * exponents over parent factors and parent units, and a linear scale and offset. Callers may use
 * the primary constructor directly or the secondary one, which resolves many alternative argument
 * spellings into single values. The secondary one passes its exponent arguments as a list to the
 * private constructor. That constructor sorts map entries by key type into the primary
 * constructor's two exponent maps. The primary constructor then replaces a null parentFactors with
 * an empty map.
 */
package com.evrinex.hfdm

/**
 * A unit with exponents over parent factors and parent units, a scale and an offset. The second
 * constructor takes every spelling as optional and keeps, for each property, the first non-null
 * argument in the order written. A missing type id, name or unit system makes it throw. All
 * numeric scales multiply, so scale 2.0 with factor 0.5 gives factor 1.0. All offsets add, so
 * offset 1.0 with delta 2.0 gives 3.0. Every argument that may carry exponents goes as one list to
 * the private constructor.
 */
open class UnitDefinition(
    val typeId: String,
    val name: String,
    val nameTranslations: Map<String, String> = mapOf(),
    val unitSystem: UnitSystem,
    val symbols: Set<SymbolDefinition> = setOf(),
    parentFactors: Map<FactorDefinition, Int>? = mapOf(),
    val parentUnits: Map<UnitDefinition, Int> = mapOf(),
    val factor: Double = 1.0,
    val offset: Double = 0.0
) {
    /** Some unit files pass null when the unit has no parent factors. */
    val parentFactors: Map<FactorDefinition, Int> = parentFactors ?: mapOf()

    /**
     * The unit files spell these properties in many ways; each spelling is read as the property it
     * stands for. Every map holds exponents keyed by parent factors or parent units, whatever its
     * name. Every number scales the unit to its parents (parent units per one of this unit, so
     * Feet's divisor 12.0 means 12 inches) and every offset spelling shifts it. name and displayName
     * give the name as text and the translations as a map, and a text name beside a text
     * displayName is the type id. units gives the symbols as a set; factor, multiplier and base give
     * a number or an exponent map.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(
        typeId: String? = null, name: Any? = null, nameTranslations: Map<String, String>? = null,
        unitSystem: UnitSystem? = null, symbols: Set<SymbolDefinition>? = null, scale: Double = 1.0,
        id: String? = null, uri: String? = null, URL: String? = null, uid: String? = null,
        key: String? = null, hfid: String? = null, identifier: String? = null, conceptId: String? = null,
        fullyQualifiedName: String? = null, rdmUrn: String? = null, typeID: String? = null,
        typeName: String? = null, unitId: String? = null, label: String? = null, title: String? = null,
        baseLabel: String? = null, baseName: String? = null, defaultName: String? = null,
        defaultDisplayName: String? = null, initText: String? = null, nameDefault: String? = null,
        primaryName: String? = null,
        displayName: Any? = null,
        names: Map<String, String>? = null, localizedNames: Map<String, String>? = null,
        localizedName: Map<String, String>? = null, displayNames: Map<String, String>? = null,
        localizedDisplayNames: Map<String, String>? = null,
        localizedDisplayName: Map<String, String>? = null,
        displayNameLocalized: Map<String, String>? = null,
        displayNameByLanguage: Map<String, String>? = null,
        translatedDisplayName: Map<String, String>? = null, translations: Map<String, String>? = null,
        localization: Map<String, String>? = null, i18n: Map<String, String>? = null,
        i18nBaseNames: Map<String, String>? = null, labels: Map<String, String>? = null,
        localizedTitles: Map<String, String>? = null, titleLocales: Map<String, String>? = null,
        description: Map<String, String>? = null, localizedDescriptions: Map<String, String>? = null,
        defaultTranslations: Map<String, String>? = null, nameDict: Map<String, String>? = null,
        unitName: Map<String, String>? = null,
        system: UnitSystem? = null, measurementSystem: UnitSystem? = null,
        displayUnitSystem: UnitSystem? = null, preferredUnitSystem: UnitSystem? = null,
        systemOfMeasurement: UnitSystem? = null, systemOfUnits: UnitSystem? = null,
        systemType: UnitSystem? = null, unitSystemDefinition: UnitSystem? = null,
        unitSystemId: UnitSystem? = null,
        symbol: Set<SymbolDefinition>? = null, abbreviations: Set<SymbolDefinition>? = null,
        abbreviationDefs: Set<SymbolDefinition>? = null, unitSymbols: Set<SymbolDefinition>? = null,
        primarySymbols: Set<SymbolDefinition>? = null, requiredSymbols: Set<SymbolDefinition>? = null,
        delimitedSymbols: Set<SymbolDefinition>? = null, symbolIds: Set<SymbolDefinition>? = null,
        synonyms: Set<SymbolDefinition>? = null, representation: Set<SymbolDefinition>? = null,
        registeredKinds: Set<SymbolDefinition>? = null, forgeTypeIds: Set<SymbolDefinition>? = null,
        applicabilities: Set<SymbolDefinition>? = null, applicablePrecisions: Set<SymbolDefinition>? = null,
        groups: Set<SymbolDefinition>? = null,
        units: Any? = null, factor: Any? = null, multiplier: Any? = null, base: Any? = null,
        baseComposition: Map<out Any, Int>? = null, baseMultiplier: Map<out Any, Int>? = null,
        baseSymbolDefinitions: Map<out Any, Int>? = null, baseUnitConversions: Map<out Any, Int>? = null,
        baseUnitDefinitions: Map<out Any, Int>? = null, baseUnitExponent: Map<out Any, Int>? = null,
        baseUnitExponents: Map<out Any, Int>? = null, baseUnitFactors: Map<out Any, Int>? = null,
        baseUnitMap: Map<out Any, Int>? = null, baseUnits: Map<out Any, Int>? = null,
        baseUnitsEquation: Map<out Any, Int>? = null, basis: Map<out Any, Int>? = null,
        canonicalUnitFactors: Map<out Any, Int>? = null, canonicalUnitTerms: Map<out Any, Int>? = null,
        components: Map<out Any, Int>? = null, composedOf: Map<out Any, Int>? = null,
        composedUnits: Map<out Any, Int>? = null, composition: Map<out Any, Int>? = null,
        compositionDef: Map<out Any, Int>? = null, decomposition: Map<out Any, Int>? = null,
        definition: Map<out Any, Int>? = null, denominator: Map<out Any, Int>? = null,
        denominators: Map<out Any, Int>? = null, derivative: Map<out Any, Int>? = null,
        derivativeFactor: Map<out Any, Int>? = null, derivedFrom: Map<out Any, Int>? = null,
        derivedUnits: Map<out Any, Int>? = null, dimensions: Map<out Any, Int>? = null,
        equation: Map<out Any, Int>? = null, expression: Map<out Any, Int>? = null,
        factorNumerators: Map<out Any, Int>? = null, factorPowerMap: Map<out Any, Int>? = null,
        factors: Map<out Any, Int>? = null, foundationUnits: Map<out Any, Int>? = null,
        fundamentalUnits: Map<out Any, Int>? = null, logFactors: Map<out Any, Int>? = null,
        multiplierExponent: Map<out Any, Int>? = null, multipliers: Map<out Any, Int>? = null,
        nominator: Map<out Any, Int>? = null, nominatorFactors: Map<out Any, Int>? = null,
        numerator: Map<out Any, Int>? = null, numeratorFactors: Map<out Any, Int>? = null,
        numeratorMultipliers: Map<out Any, Int>? = null, numeratorQuantities: Map<out Any, Int>? = null,
        numerators: Map<out Any, Int>? = null, pre: Map<out Any, Int>? = null,
        prefix: Map<out Any, Int>? = null, prefixDef: Map<out Any, Int>? = null,
        prefixes: Map<out Any, Int>? = null, products: Map<out Any, Int>? = null,
        quantities: Map<out Any, Int>? = null, recipeDimensions: Map<out Any, Int>? = null,
        scales: Map<out Any, Int>? = null, terms: Map<out Any, Int>? = null,
        type: Map<out Any, Int>? = null, typeNumerators: Map<out Any, Int>? = null,
        unitComponents: Map<out Any, Int>? = null, unitComposition: Map<out Any, Int>? = null,
        unitDimensions: Map<out Any, Int>? = null, unitFactors: Map<out Any, Int>? = null,
        unitPowerMap: Map<out Any, Int>? = null, unitTerms: Map<out Any, Int>? = null,
        baseScalar: Double = 1.0, scaleFactor: Double = 1.0, magnitude: Double = 1.0,
        coefficient: Double = 1.0, affineScale: Double = 1.0, divisor: Double = 1.0,
        conversionFactor: Double = 1.0, conversionMultiplier: Double = 1.0,
        equivalentBaseUnitScaleFactor: Double = 1.0, quantityToBaseUnitMultiplier: Double = 1.0,
        downscaleFactor: Double = 1.0, to_baseunit: Double = 1.0,
        offset: Double = 0.0, zeroOffset: Double = 0.0, linearConstant: Double = 0.0, delta: Double = 0.0,
    ) : this(
        (typeId ?: id ?: uri ?: URL ?: uid ?: key ?: hfid ?: identifier ?: conceptId ?: fullyQualifiedName
            ?: rdmUrn ?: typeID ?: typeName ?: unitId ?: name.takeIf { displayName is String }) as String,
        (displayName as? String ?: name as? String ?: label ?: title ?: baseLabel ?: baseName ?: defaultName
            ?: defaultDisplayName ?: initText ?: nameDefault ?: primaryName)!!,
        nameTranslations ?: name as? Map<String, String> ?: displayName as? Map<String, String> ?: names
            ?: localizedNames ?: localizedName ?: displayNames ?: localizedDisplayNames
            ?: localizedDisplayName ?: displayNameLocalized ?: displayNameByLanguage
            ?: translatedDisplayName ?: translations ?: localization ?: i18n ?: i18nBaseNames ?: labels
            ?: localizedTitles ?: titleLocales ?: description ?: localizedDescriptions
            ?: defaultTranslations ?: nameDict ?: unitName ?: mapOf(),
        (unitSystem ?: system ?: measurementSystem ?: displayUnitSystem ?: preferredUnitSystem
            ?: systemOfMeasurement ?: systemOfUnits ?: systemType ?: unitSystemDefinition
            ?: unitSystemId)!!,
        symbols ?: units as? Set<SymbolDefinition> ?: symbol ?: abbreviations ?: abbreviationDefs
            ?: unitSymbols ?: primarySymbols ?: requiredSymbols ?: delimitedSymbols ?: symbolIds ?: synonyms
            ?: representation ?: registeredKinds ?: forgeTypeIds ?: applicabilities ?: applicablePrecisions
            ?: groups ?: setOf(),
        listOf(units, factor, multiplier, base, baseComposition, baseMultiplier, baseSymbolDefinitions,
            baseUnitConversions, baseUnitDefinitions, baseUnitExponent, baseUnitExponents, baseUnitFactors,
            baseUnitMap, baseUnits, baseUnitsEquation, basis, canonicalUnitFactors, canonicalUnitTerms,
            components, composedOf, composedUnits, composition, compositionDef, decomposition, definition,
            denominator, denominators, derivative, derivativeFactor, derivedFrom, derivedUnits, dimensions,
            equation, expression, factorNumerators, factorPowerMap, factors, foundationUnits, fundamentalUnits,
            logFactors, multiplierExponent, multipliers, nominator, nominatorFactors, numerator,
            numeratorFactors, numeratorMultipliers, numeratorQuantities, numerators, pre, prefix, prefixDef,
            prefixes, products, quantities, recipeDimensions, scales, terms, type, typeNumerators,
            unitComponents, unitComposition, unitDimensions, unitFactors, unitPowerMap, unitTerms),
        scale * baseScalar * scaleFactor * magnitude * coefficient * affineScale * divisor * conversionFactor *
            conversionMultiplier * equivalentBaseUnitScaleFactor * quantityToBaseUnitMultiplier * downscaleFactor *
            to_baseunit * ((factor as? Number)?.toDouble() ?: 1.0) * ((multiplier as? Number)?.toDouble() ?: 1.0) *
            ((base as? Number)?.toDouble() ?: 1.0),
        offset + zeroOffset + linearConstant + delta
    )

    /**
     * Sorts the collected arguments into exponents. Non-map entries are skipped, such as null, a
     * numeric factor or a symbol set passed as units. Map entries with a FactorDefinition key go
     * to parentFactors, those with a UnitDefinition key go to parentUnits, and entries with other
     * keys are dropped. Each value is cast to Int. When two maps carry the same key, the one later
     * in the list wins, so units giving Ten 2 and factors giving Ten 3 yield Ten 3.
     */
    private constructor(
        typeId: String, name: String, nameTranslations: Map<String, String>, unitSystem: UnitSystem,
        symbols: Set<SymbolDefinition>, exponents: List<Any?>, factor: Double, offset: Double
    ) : this(
        typeId, name, nameTranslations, unitSystem, symbols,
        exponents.filterIsInstance<Map<*, *>>().flatMap { it.entries }.filter { it.key is FactorDefinition }
            .associate { it.key as FactorDefinition to it.value as Int },
        exponents.filterIsInstance<Map<*, *>>().flatMap { it.entries }.filter { it.key is UnitDefinition }
            .associate { it.key as UnitDefinition to it.value as Int },
        factor, offset
    )
}
