/*
 * Defines the US tonne of mass as an imperial unit scaled from PoundsMass. UsTonnesForce names
 * this object in its base composition, so changing it also changes what the force unit is defined
 * against.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.UsTonnesMassSt
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.UsTonnesMassT
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.UsTonnesMassTons

/**
 * A coefficient of 2000.0 over one power of PoundsMass matches the well-known 2000 pounds in a US
 * short ton. Three precision symbols are listed, all specific to the mass variant.
 */
object UsTonnesMass : UnitDefinition(
    id = "autodesk.unit.unit:usTonnesMass-1.0.1",
    displayName = "US tonnes mass",
    name = mapOf("fr-fr" to "Tonnes-masse américaines", "de-de" to "Tonnenmasse (US)", "pl-pl" to "Tony-masy amerykańskie",
                  "es-es" to "Toneladas estadounidenses masa", "ru-ru" to "Тонны-масса США",
                  "en-gb" to "US tonnes mass", "ja-jp" to "米国質量トン", "zh-cn" to "美制吨质量",
                  "cs-cz" to "Hmotnost tuny (USA)", "zh-tw" to "美噸質量", "ko-kr" to "미국 톤 질량",
                  "pt-br" to "Massa de toneladas dos EUA", "it-it" to "Tonnellate-massa US", "en-us" to "US tonnes mass"),
    unitSystem = UnitSystem.Imperial,
    applicablePrecisions = setOf(UsTonnesMassTons, UsTonnesMassSt, UsTonnesMassT),
    baseComposition = mapOf(PoundsMass to 1),
    coefficient = 2000.0
)
