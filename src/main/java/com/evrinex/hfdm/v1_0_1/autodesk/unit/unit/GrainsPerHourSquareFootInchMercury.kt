/*
 * Defines a compound imperial unit, grains per hour per square foot per inch of mercury, entirely
 * from unit objects in this package, with one symbol and fourteen localized names.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.GrPerHFtSup2InHg

/**
 * Only Grains carries power 1. Hours, SquareFeet and InchesOfMercury32DegreesFahrenheit each carry
 * -1, so a value reads as grains divided by the product of those three. No multiplier is passed
 * here, so its scale against base units follows from the component definitions, such as the
 * 64.79891 mg multiplier on Grains.
 */
public object GrainsPerHourSquareFootInchMercury : UnitDefinition(
    id = "autodesk.unit.unit:grainsPerHourSquareFootInchMercury-1.0.1",
    displayName = "Grains per hour square foot inch mercury",
    localizedDisplayName = mapOf(
        "fr-fr" to "Grains par heure/pied carré/pouce de mercure",
        "de-de" to "Körnung pro Stunde, Quadratfuß, Zoll Quecksilbersäule",
        "pl-pl" to "Grany na godzinę stopę kwadratową cal słupka rtęci",
        "es-es" to "Grano por hora por pie cuadrado por pulgada de mercurio",
        "ru-ru" to "Граны в час на квадратный фут на дюймы ртутного столба",
        "en-gb" to "Grains per hour square foot inch mercury",
        "ja-jp" to "グレーン/時間・平方フィート・水銀柱インチ",
        "zh-cn" to "格令/小时平方英尺英寸汞柱",
        "cs-cz" to "Zrn za hodinu na stopu čtvereční palec rtuti",
        "zh-tw" to "格令/小時平方英尺英寸汞柱",
        "ko-kr" to "시간당 그레인즈 제곱 피트 인치 수은",
        "pt-br" to "Fibras sobre hora vezes pé quadrado vezes polegadas de mercúrio",
        "it-it" to "Grani all'ora piede quadro pollice di mercurio",
        "en-us" to "Grains per hour square foot inch mercury"
    ),
    unitSystem = UnitSystem.Imperial,
    delimitedSymbols = setOf(
        GrPerHFtSup2InHg,
    ),
    units = mapOf(
        Grains to 1,
        Hours to -1,
        SquareFeet to -1,
        InchesOfMercury32DegreesFahrenheit to -1
    ),
)
