/*
 * Pairs a nullable value of type T with a separate areAllValuesNull flag; nothing here checks that
 * the two agree.
 */
package com.ixlebex.pgfoundation.feature.assets.repositories

data class SharedBulkValueResponse<T>(
    val value : T?,
    val areAllValuesNull : Boolean
)
