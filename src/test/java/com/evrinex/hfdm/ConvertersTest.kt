/*
 * Tests unit conversion and formatting: per mille to percent, locally built offset temperature
 * units, Rankine from two schema versions, foot and inch fractions, a two-factor unit, and a unit
 * found in RevitUnits by symbol key.
 */
package com.evrinex.hfdm

import com.evrinex.hfdm.symbols.FeetFractionalInches
import com.evrinex.hfdm.symbols.FractionalInches
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.NineFifths
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Percent
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Celsius
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.FeetPerMinute as FeetPerMinute100
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Meters
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.PerMille
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Percentage
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Rankine as Rankine100
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.Rankine as Rankine101
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Shaku
import org.junit.Assert.assertEquals
import org.junit.Test

class ConvertersTest {
    @Test
    fun convertsPerMilleToPercentAndFormatsIt() {
        // 30.5 per mille is 30.5 / 10 = 3.05 percent.
        val percent = PerMille.convert(30.5, Percentage)

        assertEquals(3.05, percent, 1e-9)
        assertEquals("3.05%", Percent.format(percent, 2, "en-us"))
        // A locale of a language alone, as Locale.toString() gives it, falls back to en-us.
        assertEquals("3.05%", Percent.format(percent, 2, "fr"))
    }

    // Written like the Fahrenheit and RankineInterval unit files: an offset, then a factor.
    private object Kelvin : UnitDefinition(id = "k", name = "Kelvin", unitSystem = UnitSystem.Metric)
    /**
     * NineFifths to the power -1 as a prefix on Kelvin makes 1 °R equal 5/9 K.
     */
    private object Rankine : UnitDefinition(
        id = "r", name = "Rankine", unitSystem = UnitSystem.Imperial,
        pre = mapOf(NineFifths to -1), units = mapOf(Kelvin to 1)
    )
    private object Fahrenheit : UnitDefinition(
        id = "f", name = "Fahrenheit", unitSystem = UnitSystem.Imperial,
        numerator = mapOf(Rankine to 1), zeroOffset = 459.67
    )

    @Test
    fun convertsOffsetUnitsBothWays() {
        /**
         * 212 °F plus the 459.67 offset is 671.67 °R, and 671.67 × 5/9 = 373.15 K.
         */
        assertEquals(373.15, Fahrenheit.convert(212.0, Kelvin), 1e-9)
        /**
         * The other way: 273.15 × 9/5 = 491.67 °R, less 459.67, is 32 °F.
         */
        assertEquals(32.0, Kelvin.convert(273.15, Fahrenheit), 1e-9)
    }

    @Test
    fun convertsRankineOfBothVersionsToCelsius() {
        // 491.67 °R is 273.15 K, which is 0 °C.
        assertEquals(0.0, Rankine100.convert(491.67, Celsius), 1e-9)
        assertEquals(0.0, Rankine101.convert(491.67, Celsius), 1e-9)
    }

    @Test
    fun formatsFractionalInches() {
        // 3.5625 feet is 3 feet and 0.5625 × 12 = 6.75 inches, written 6 3/4, with no-break spaces
        // between parts.
        assertEquals("3'\u00a06\u00a03/4\"", FeetFractionalInches.format(3.5625, 3, "en-us"))
        assertEquals("7\"", FractionalInches.format(6.999, 3, "en-us"))
        // 2.99999 feet is 35.99988 inches, which rounds to 36 and carries into 3 feet 0 inches.
        assertEquals("3'\u00a00\"", FeetFractionalInches.format(2.99999, 3, "en-us"))
        // The sign leads the whole part, and 0.3 inch × 64 = 19.2 gives 19/64.
        assertEquals("-1\u00a019/64\"", FractionalInches.format(-1.3, 3, "en-us"))
    }

    @Test
    fun convertsAUnitOfTwoFactors() {
        // A shaku is 10/33 of a metre.
        assertEquals(10.0 / 33.0, Shaku.convert(1.0, Meters), 1e-9)
    }

    @Test
    fun looksUpSymbolThenConvertsAndFormats() {
        // Looks up the symbol key, then converts to FeetPerMinute of version 1.0.0, which leaves
        // 120 unchanged.
        val unit = RevitUnits.units["autodesk.unit.symbol:ftPerMin-1.0.1"] as RevitUnit.RevitUnitAndSymbol

        assertEquals(120.0, unit.unit.convert(120.0, FeetPerMinute100), 1e-9)
        assertEquals("120\u00a0ft/min", unit.symbol.format(120.0, 0, "en-us"))
    }
}
