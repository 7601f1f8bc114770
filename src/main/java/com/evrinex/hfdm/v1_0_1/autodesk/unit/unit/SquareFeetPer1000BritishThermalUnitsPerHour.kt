package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.FtSup2HPerKbtu
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.FtSup2PerMbh
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.SfHPerKbtu
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.SfPerMbh

/**
 * A unit measurement represented by square feet per 1000 BTUs per hour.
 */
public object SquareFeetPer1000BritishThermalUnitsPerHour : UnitDefinition(
    id = "autodesk.unit.unit:squareFeetPer1000BritishThermalUnitsPerHour-1.0.1",
    name = "Square feet per thousand British thermal units per hour",
    localizedNames = mapOf("fr-fr" to "Pieds carrés par mille unités thermiques britanniques par heure", "de-de" to "Quadratfuß pro tausend BTU (British Thermal Units) pro Stunde", "pl-pl" to "Stopy kwadratowe na tysiąc brytyjskich jednostek ciepła na godzinę", "es-es" to "Pies cuadrados por mil unidades térmicas británicas por hora", "ru-ru" to "Квадратные футы на тысячу БТЕ (британская тепловая единица) в час", "en-gb" to "Square feet per thousand British thermal units per hour", "ja-jp" to "平方フィート/1000 英国熱量単位/時", "zh-cn" to "平方英尺/千英制热量单位/小时", "cs-cz" to "Čtvereční stopy na tisíc britských teplotních jednotek za hodinu", "zh-tw" to "平方英尺/千英制熱量單位 (BTU)/小時", "ko-kr" to "시간당 1000 영국 열 단위당 제곱 피트", "pt-br" to "Pés quadrados por mil unidades térmicas britânicas por hora", "it-it" to "Piedi quadri per mille unità di misura termiche britanniche all'ora", "en-us" to "Square feet per thousand British thermal units per hour"),
    unitSystem = UnitSystem.Imperial,
    symbols = setOf(
        SfHPerKbtu,
        FtSup2HPerKbtu,
        FtSup2PerMbh,
        SfPerMbh,
    ),
    unitPowerMap = mapOf(SquareFeet to 1, BritishThermalUnitsPerHour to -1),
    downscaleFactor = 0.001,
)
