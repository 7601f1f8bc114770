/*
 * Joins ToolsSection, TabsContainer and TitleContainer into one type and adds no members of its
 * own.
 */
package com.ixlebex.pgfoundation.feature.assets.sharedDomain.assetspt.components.definitions.root

interface AssetConfigSection : ToolsSection, TabsContainer, TitleContainer
