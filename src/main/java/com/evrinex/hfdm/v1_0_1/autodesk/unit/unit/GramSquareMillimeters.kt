/*
 * Defines a metric mass-times-area unit as the product of Grams and SquareMillimeters, with
 * fourteen localized names and no symbols.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem

/**
 * Both components carry power 1, so they multiply rather than divide. Through the 0.001 kg
 * multiplier on Grams, one of these units equals 0.001 kg × 1 mm², and 5 of them equal 0.005
 * kg·mm².
 */
public object GramSquareMillimeters : UnitDefinition(
    id = "autodesk.unit.unit:gramSquareMillimeters-1.0.1",
    displayName = "Gram square millimeters",
    localizedDisplayName = mapOf(
        "fr-fr" to "Gramme par millimètres carrés",
        "de-de" to "Gramm Quadratmillimeter",
        "pl-pl" to "Gramy na milimetr kwadratowy",
        "es-es" to "Milímetros cuadrados de gramos",
        "ru-ru" to "Грамм на квадратные миллиметры",
        "en-gb" to "Gram square millimeters",
        "ja-jp" to "グラム平方ミリメートル",
        "zh-cn" to "克平方毫米",
        "cs-cz" to "Gramy čtverečních milimetrů",
        "zh-tw" to "克平方公釐",
        "ko-kr" to "그램 제곱 밀리미터",
        "pt-br" to "Milímetros quadrados de grama",
        "it-it" to "Grammo per millimetri quadrati",
        "en-us" to "Gram square millimeters"
    ),
    unitSystem = UnitSystem.Metric,
    units = mapOf(
        Grams to 1,
        SquareMillimeters to 1
    ),
)
