/*
 * Pairs a key string with the list of spec search results filed under it.
 */
package com.ixlebex.pgfoundation.models.specs

data class SearchIndexModel(val keys:String, val modelValues:List<SpecsSearchDataModel>)
