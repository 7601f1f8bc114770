package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.HFtSup2DegreeFPerBtu

/**
 * Hour square foot degrees Fahrenheit per British thermal unit unit definition.
 */
object HourSquareFootDegreesFahrenheitPerBritishThermalUnit : UnitDefinition(
    uid = "autodesk.unit.unit:hourSquareFootDegreesFahrenheitPerBritishThermalUnit-1.0.1",
    name = "Hour square foot degrees Fahrenheit per British thermal unit",
    localizedName = mapOf(
        "fr-fr" to "Heure/pied carré/degré Fahrenheit par unité thermique britannique",
        "de-de" to "Stunde, Quadratfuß, Grad Fahrenheit pro BTU (British Thermal Unit)",
        "pl-pl" to "Godzina, stopa kwadratowa, stopnie Fahrenheita na brytyjską jednostkę ciepła",
        "es-es" to "Hora pie cuadrado grados Fahrenheit por unidad térmica británica",
        "ru-ru" to "Час на квадратный фут на градусы Фаренгейта на британские тепловые единицы",
        "en-gb" to "Hour square foot degrees Fahrenheit per British thermal unit",
        "ja-jp" to "時間・平方フィート華氏度/英国熱量単位",
        "zh-cn" to "小时平方英尺华氏度/英制热量单位",
        "cs-cz" to "Hodina čtvereční stopa stupeň Fahrenheita na britskou teplotní jednotku",
        "zh-tw" to "小時平方英尺華氏度/英制熱量單位 (BTU)",
        "ko-kr" to "시간 제곱 피트 화씨도/영국 열 단위",
        "pt-br" to "Hora por pé quadrado por graus Fahrenheit por unidade térmica britânica",
        "it-it" to "Piede quadro all'ora gradi Fahrenheit per unità di misura termica britannica",
        "en-us" to "Hour square foot degrees Fahrenheit per British thermal unit",
    ),
    unitSystem = UnitSystem.Imperial,
    symbols = setOf(HFtSup2DegreeFPerBtu),
    derivedUnits = mapOf(
        Hours to 1,
        SquareFeet to 1,
        FahrenheitInterval to 1,
        BritishThermalUnits to -1
    )
)
