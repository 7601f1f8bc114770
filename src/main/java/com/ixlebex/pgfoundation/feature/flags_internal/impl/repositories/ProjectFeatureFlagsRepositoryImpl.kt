/*
 * Copies a fetched FlagsResponse into the project database's flag tables and exposes read queries
 * over them. Each update method clears its part of the tables and refills it inside one
 * transaction, so an exception thrown mid-way rolls back and leaves the previous flags in place.
 * Project and account boolean flags share one table, marked by FlagType, and are replaced
 * separately. Number and string flags are replaced only by the project update.
 */
package com.ixlebex.pgfoundation.feature.flags_internal.impl.repositories

import app.cash.sqldelight.Transacter

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.feature.flags.repositories.ProjectFeatureFlagsRepository
import com.ixlebex.pgfoundation.featureflags.FlagsResponse
import com.ixlebex.pgfoundation.models.flags.FlagType
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.sqldelight.project.BooleanFlag
import com.ixlebex.pgfoundation.sqldelight.project.FeatureFlagsQueries
import com.ixlebex.pgfoundation.sqldelight.project.NumberFlag
import com.ixlebex.pgfoundation.sqldelight.project.StringFlag

internal class ProjectFeatureFlagsRepositoryImpl(
    private val featureFlagsQueries: FeatureFlagsQueries,
    projectUid: ProjectUid
) : ProjectScopedRepository<Void>(projectUid), ProjectFeatureFlagsRepository {
    /**
     * The generated queries object doubles as the Transacter, so the transaction blocks below
     * cover the statements they run.
     */
    override val transacter: Transacter = featureFlagsQueries

    override fun upsert(item: Void) {}

    fun updateProjectFlags(response: FlagsResponse) {
        // Clearing first removes any flag missing from the response or now false. For example, two
        // response entries with three boolean flags each, one of them true, leave exactly two
        // project boolean rows.
        transacter.transaction {
            featureFlagsQueries.clearProjectBooleanFlags()
            // Number and string rows take no FlagType, and only this method clears and refills
            // them.
            featureFlagsQueries.clearNumberFlags()
            featureFlagsQueries.clearStringFlags()
            response.flags.forEach { flags ->
                // Only enabled boolean flags are stored
                flags.booleanFlags.asSequence().filter { it.value }.forEach { flag ->
                    featureFlagsQueries.upsertBooleanFlag(BooleanFlag(flag.name, flags.projectName, FlagType.PROJECT))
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

    fun updateAccountFlags(response: FlagsResponse) {
        transacter.transaction {
            // This clears only the account boolean flags and writes no number or string rows.
            featureFlagsQueries.clearAccountBooleanFlags()
            response.flags.forEach { flags ->
                // Only enabled boolean flags are stored
                flags.booleanFlags.asSequence().filter { it.value }.forEach { flag ->
                    featureFlagsQueries.upsertBooleanFlag(BooleanFlag(flag.name, flags.projectName, FlagType.ACCOUNT))
                }
            }
        }
    }

    fun selectAllBooleanFlags(): ListQuery<BooleanFlag> {
        // Each row is rebuilt with its FlagType, so callers can tell project flags from account
        // flags.
        return ListQuery(featureFlagsQueries.selectAllBooleanFlags { name, projectName, flagType ->
            BooleanFlag(name, projectName, flagType)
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
        // No row mapper is passed, so the query's Long results reach callers unchanged.
        return ListQuery(featureFlagsQueries.listenerQuery())
    }
}
