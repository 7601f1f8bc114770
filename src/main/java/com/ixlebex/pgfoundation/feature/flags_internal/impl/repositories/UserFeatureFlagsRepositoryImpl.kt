/*
 * Copies a fetched FlagsResponse into the global database's boolean, number and string flag tables
 * and exposes read queries over them. updateFlags clears all three tables and refills them inside
 * one transaction on the queries object, so an exception rolls the whole replacement back. Boolean
 * rows here carry only a name and a project name, with no FlagType.
 */
package com.ixlebex.pgfoundation.feature.flags_internal.impl.repositories

import app.cash.sqldelight.Transacter

import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.feature.flags.repositories.UserFeatureFlagsRepository
import com.ixlebex.pgfoundation.featureflags.FlagsResponse
import com.ixlebex.pgfoundation.repositories.BaseRepository
import com.ixlebex.pgfoundation.sqldelight.global.BooleanFlag
import com.ixlebex.pgfoundation.sqldelight.global.FeatureFlagsQueries
import com.ixlebex.pgfoundation.sqldelight.global.NumberFlag
import com.ixlebex.pgfoundation.sqldelight.global.StringFlag

internal class UserFeatureFlagsRepositoryImpl(
    private val featureFlagsQueries: FeatureFlagsQueries
) : BaseRepository<Void>(), UserFeatureFlagsRepository {
    /**
     * Using the queries object as the Transacter keeps the transaction around the same statements
     * it runs.
     */
    override val transacter: Transacter = featureFlagsQueries

    override fun upsert(item: Void) {}

    fun updateFlags(response: FlagsResponse) {
        transacter.transaction {
            // Every table is cleared before inserting, so a flag dropped from the response or
            // switched to false is gone after the update. An empty response leaves all three
            // tables empty.
            featureFlagsQueries.clearBooleanFlags()
            featureFlagsQueries.clearNumberFlags()
            featureFlagsQueries.clearStringFlags()
            response.flags.forEach { flags ->
                // Only enabled boolean flags are stored
                flags.booleanFlags.asSequence().filter { it.value }.forEach { flag ->
                    featureFlagsQueries.upsertBooleanFlag(BooleanFlag(flag.name, flags.projectName))
                }
                flags.numberFlags.forEach { flag ->
                    featureFlagsQueries.upsertNumberFlag(NumberFlag(flag.name, flag.value.toDouble(), flags.projectName))
                }
                flags.stringFlags.forEach { flag ->
                    featureFlagsQueries.upsertStringFlag(StringFlag(flag.name, flag.value, flags.projectName))
                }
            }
        }
    }

    fun selectAllBooleanFlags(): ListQuery<BooleanFlag> {
        return ListQuery(featureFlagsQueries.selectAllBooleanFlags { name, projectName ->
            BooleanFlag(name, projectName)
        })
    }

    fun selectAllNumberFlags(): ListQuery<NumberFlag> {
        return ListQuery(featureFlagsQueries.selectAllNumberFlags { name, value, projectName ->
            NumberFlag(name, value, projectName)
        })
    }

    fun selectAllStringFlags(): ListQuery<StringFlag> {
        return ListQuery(featureFlagsQueries.selectAllStringFlags { name, value, projectName ->
            StringFlag(name, value, projectName)
        })
    }

    fun selectListenerQuery(): ListQuery<Long> {
        // No mapper is passed, so the query's Long rows reach callers as they are.
        return ListQuery(featureFlagsQueries.listenerQuery())
    }
}
