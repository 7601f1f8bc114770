package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KgPerMSup2

/**
 * The mass per unit area is a physical quantity. It is the quotient of the mass and the area.
 */
public object KilogramsPerSquareMeter : UnitDefinition(
  id = "autodesk.unit.unit:kilogramsPerSquareMeter-1.0.0",
  defaultDisplayName = "Kilograms per square meter",
  groups = setOf(
    KgPerMSup2
  ),
  unitSystemDefinition = UnitSystem.Metric,
  derivedFrom = mapOf(
    Kilograms to 1,
    SquareMeters to -1
  ),
  localizedDisplayNames = mapOf(
    "fr-fr" to "Kilogrammes par mètre carré",
    "de-de" to "Kilogramm pro Quadratmeter",
    "pl-pl" to "Kilogramy na metr kwadratowy",
    "es-es" to "Kilogramos por metro cuadrado",
    "ru-ru" to "Килограммы на квадратный метр",
    "en-gb" to "Kilograms per square meter",
    "ja-jp" to "キログラム/平方メートル",
    "zh-cn" to "千克/平方米",
    "cs-cz" to "Kilogramy na čtvereční metr",
    "zh-tw" to "公斤/平方公尺",
    "ko-kr" to "제곱 미터당 킬로그램",
    "pt-br" to "Quilogramas por metro quadrado",
    "it-it" to "Chilogrammi per metro quadro",
    "en-us" to "Kilograms per square meter"
  )
)
