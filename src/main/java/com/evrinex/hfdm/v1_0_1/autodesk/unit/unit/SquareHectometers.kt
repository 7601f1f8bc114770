package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.HmSup2

/**
 * Square hectometers.
 */
public object SquareHectometers: UnitDefinition(
    id = "autodesk.unit.unit:squareHectometers-1.0.1",
    name = "Square hectometers",
    localizedNames = mapOf(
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
    systemType = UnitSystem.Metric,
    symbols = setOf(HmSup2),
    baseMultiplier = mapOf(Hectometers to 2)
)
