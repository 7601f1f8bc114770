/*
 * Defines square hectometers as a singleton metric UnitDefinition, the only metric one among these
 * definitions.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.HmSup2

/**
 * Its component map holds a single entry, Hectometers at power 2, so the unit is that length
 * squared, with HmSup2 as its one symbol.
 */
object SquareHectometers: UnitDefinition(
    "autodesk.unit.unit:squareHectometers-1.0.0",
    "Square hectometers",
    mapOf(
        "fr-fr" to "Hectomètres carrés",
        "de-de" to "Quadrathektometer",
        "pl-pl" to "Hektometry kwadratowe",
        "es-es" to "Hectómetros cuadrados",
        "ru-ru" to "Квадратные гектометры",
        "en-gb" to "Square hectometers",
        "ja-jp" to "平方ヘクトメートル",
        "zh-cn" to "平方百米",
        "cs-cz" to "Čtvereční hektometry",
        "zh-tw" to "平方公引",
        "ko-kr" to "제곱 헥토미터",
        "pt-br" to "Hectômetros quadrados",
        "it-it" to "Ettometri quadri",
        "en-us" to "Square hectometers"
    ),
    UnitSystem.Metric,
    setOf(
        HmSup2
    ),
    null,
    mapOf(
        Hectometers to 2
    )
)
