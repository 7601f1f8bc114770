/*
 * Maps a search-word model to SpecificationSearchWords by passing its key and text positionally.
 */
@file:JvmName("SpecificationSearchWordsModelKt")

package com.ixlebex.pgfoundation.feature.specs.models

import com.ixlebex.pgfoundation.feature.specs.project.SpecificationSearchWords

fun SpecificationSearchWordsModel.toSpecificationSearchWords() = SpecificationSearchWords(
    this.wordKey,
    this.wordData
)
