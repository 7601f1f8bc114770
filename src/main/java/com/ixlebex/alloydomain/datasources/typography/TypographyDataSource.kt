/*
 * Builds the initial typography screen state. getTypographyConfiguration combines a default
 * TypographyModel with a configuration that offers seven text styles, five colors and four
 * alignments. No selected indexes are passed, so the selection comes from whatever defaults
 * TypographyConfiguration declares.
 */
package com.ixlebex.alloydomain.datasources.typography

import com.ixlebex.alloydomain.components.typography.model.TextAlign
import com.ixlebex.alloydomain.components.typography.model.TextColor
import com.ixlebex.alloydomain.components.typography.model.TextStyle
import com.ixlebex.alloydomain.components.typography.model.TypographyConfiguration
import com.ixlebex.alloydomain.components.typography.model.TypographyConfigurationState
import com.ixlebex.alloydomain.components.typography.model.TypographyModel

object TypographyDataSource {

    internal fun getTypographyConfiguration(): TypographyConfigurationState =
        TypographyConfigurationState(
            model = getModel(),
            configuration = getConfiguration()
        )

    /**
     * Every TypographyModel parameter keeps its default value, and each call creates a new
     * instance.
     */
    internal fun getModel(): TypographyModel = TypographyModel(
    )

    /**
     * Each list is passed in the order written here, and that order is the order the options are
     * supplied to the configuration.
     */
    private fun getConfiguration() = TypographyConfiguration(
        textStyles = listOf(
            TextStyle.H1,
            TextStyle.H2,
            TextStyle.Headline,
            TextStyle.HeadLineBold,
            TextStyle.Body,
            TextStyle.BodyBold,
            TextStyle.Caption,
        ),
        textColors = listOf(
            TextColor.Primary,
            TextColor.Secondary,
            TextColor.Contrast,
            TextColor.Alert,
            TextColor.Interactive,
        ),
        textAlignments = listOf(
            TextAlign.Start,
            TextAlign.End,
            TextAlign.Center,
            TextAlign.Justify
        )
    )
}
