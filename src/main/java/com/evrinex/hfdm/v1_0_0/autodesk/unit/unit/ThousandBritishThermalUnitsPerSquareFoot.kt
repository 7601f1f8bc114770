package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KBtuPerFtSup2

/**
 * Thousand British thermal units per square foot
 *
 */
public object ThousandBritishThermalUnitsPerSquareFoot: UnitDefinition(
    typeId = "autodesk.unit.unit:thousandBritishThermalUnitsPerSquareFoot-1.0.0",
    displayName = "Thousand British thermal units per square foot",
    displayNameLocalized = mapOf(
        "fr-fr" to "Milliers d'unités thermiques britanniques par pied carré",
        "de-de" to "Tausend BTU (British Thermal Units) pro Quadratfuß",
        "pl-pl" to "Tysiąc brytyjskich jednostek termicznych na stopę kwadratową",
        "es-es" to "Mil unidades térmicas británicas por pie cuadrado",
        "ru-ru" to "Тысяча британских тепловых единиц на квадратный фут",
        "en-gb" to "Thousand British thermal units per square foot",
        "ja-jp" to "1000 英国熱量単位/平方フィート",
        "zh-cn" to "千英制热量单位/平方英尺",
        "cs-cz" to "Tisíc britských tepelných jednotek na čtvereční stopu",
        "zh-tw" to "千英制熱量單位 (BTU)/平方英尺",
        "ko-kr" to "제곱 피트당 1000 영국 열 단위",
        "pt-br" to "Mil unidades térmicas britânicas por pé quadrado",
        "it-it" to "Migliaia di unità termiche britanniche per piede quadrato",
        "en-us" to "Thousand British thermal units per square foot"
    ),
    measurementSystem = UnitSystem.Imperial,
    registeredKinds = setOf(KBtuPerFtSup2),
    composition = mapOf(
        ThousandBritishThermalUnits to 1,
        com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.SquareFeet to -1
    )
)
