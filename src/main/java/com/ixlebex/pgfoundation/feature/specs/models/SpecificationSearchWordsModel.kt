/*
 * Pairs a search word's uid key with its text value.
 */
package com.ixlebex.pgfoundation.feature.specs.models

import com.ixlebex.pgfoundation.SpecificationSearchWordUid

data class SpecificationSearchWordsModel(
    val wordKey: SpecificationSearchWordUid,
    val wordData: String
)
