/*
 * Defines a US gallons per minute flow rate in the same way as the per-hour unit, with Minutes
 * instead of Hours as the divisor. Both units are resolved from this package.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.GalPerMin
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Gpm
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Usgpm

/**
 * UsGallons to 1 and Minutes to -1 read as gallons over minutes. With no coefficient argument, the
 * scale comes entirely from those two definitions. Three alternative symbols, GalPerMin, Gpm and
 * Usgpm, are all accepted as precisions.
 */
object UsGallonsPerMinute : UnitDefinition(
    id = "autodesk.unit.unit:usGallonsPerMinute-1.0.1",
    displayName = "US gallons per minute",
    name = mapOf("fr-fr" to "Gallons par minute", "de-de" to "Gallonen (US) pro Minute", "pl-pl" to "Galony na minutę",
                  "es-es" to "Galones EE.\u00a0UU. por minuto", "ru-ru" to "Американские галлоны в минуту",
                  "en-gb" to "US gallons per minute", "ja-jp" to "米国ガロン/分", "zh-cn" to "美制加仑/分钟",
                  "cs-cz" to "US galony za minutu", "zh-tw" to "美制加侖/分鐘", "ko-kr" to "미국 분당 갤런",
                  "pt-br" to "Galões dos EUA por minuto", "it-it" to "Galloni al minuto", "en-us" to "US gallons per minute"),
    unitSystem = UnitSystem.Imperial,
    applicablePrecisions = setOf(GalPerMin, Gpm, Usgpm),
    baseComposition = mapOf(UsGallons to 1, Minutes to -1)
)
