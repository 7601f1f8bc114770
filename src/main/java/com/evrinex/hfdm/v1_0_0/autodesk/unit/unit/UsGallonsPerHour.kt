/*
 * Declares US gallons per hour as one immutable UnitDefinition object, filled in only by
 * constructor arguments.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.GalPerH
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Gph
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Usgph

object UsGallonsPerHour : UnitDefinition(
    id = "autodesk.unit.unit:usGallonsPerHour-1.0.0",
    name = "US gallons per hour",
    localizedNames = mapOf("fr-fr" to "Gallons par heure", "de-de" to "Gallonen (US) pro Stunde", "pl-pl" to "Galony na godzinę", "es-es" to "Galones EE.\u00a0UU. por hora", "ru-ru" to "Американские галлоны в час", "en-gb" to "US gallons per hour", "ja-jp" to "米国ガロン/時", "zh-cn" to "美制加仑/小时", "cs-cz" to "US galony za hodinu", "zh-tw" to "美制加侖/小時", "ko-kr" to "미국 시간당 갤런", "pt-br" to "Galões dos EUA por hora", "it-it" to "Galloni all'ora", "en-us" to "US gallons per hour"),
    unitSystem = UnitSystem.Imperial,
    symbols = setOf(
        GalPerH,
        Gph,
        Usgph,
    ),
    baseUnits = mapOf(
        UsGallons to 1,
        Hours to -1,
    ),
)
