package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem

/**
 * A specialized unit that represents the density of water at 4 degrees Celsius.
 *
 * Abstract Expression: Kilo grams per Liters
 */
object WaterDensity4DegreesCelsius :
    UnitDefinition(
        id = "autodesk.unit.unit:waterDensity4DegreesCelsius-1.0.0",
        name = "Water density at 4 degrees Celsius",
        displayNames = mapOf(
            "fr-fr" to "Densité de l'eau à 4 degrés Celsius",
            "de-de" to "Wasserdichte bei 4 Grad Celsius",
            "pl-pl" to "Gęstość wody przy 4 stopniach Celsjusza",
            "es-es" to "Densidad del agua a 4\u00a0grados Celsius",
            "ru-ru" to "Плотность воды при 4 градусах Цельсия",
            "en-gb" to "Water density at 4 degrees Celsius",
            "ja-jp" to "摂氏 4 度での水の密度",
            "zh-cn" to "4 摄氏度时的水密度",
            "cs-cz" to "Hustota vody při teplotě 4 °C",
            "zh-tw" to "攝氏 4 度的水密度",
            "ko-kr" to "섭씨 4도의 물 밀도",
            "pt-br" to "Densidade da água a 4 graus Celsius",
            "it-it" to "Densità dell'acqua a 4 gradi Celsius",
            "en-us" to "Water density at 4 degrees Celsius",

            ),
        definition = mapOf(
            Kilograms to 1,
            com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Liters to -1
        ),
        unitSystem = UnitSystem.Metric
    )
