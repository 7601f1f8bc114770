/*
 * Mirrors a FlagsResponse into SQLDelight tables for boolean, number and string flags, and hands
 * them out as ListQuery wrappers. updateFlags rewrites all three tables inside one transaction.
 * The select methods read what it last stored. The queries object serves as both the data source
 * and the Transacter that BaseRepository uses.
 */
package com.ixlebex.pgfoundation.feature.flags_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.feature.flags.repositories.AnonymousFeatureFlagsRepository
import com.ixlebex.pgfoundation.featureflags.FlagsResponse
import com.ixlebex.pgfoundation.repositories.BaseRepository
import com.ixlebex.pgfoundation.sqldelight.anonymous.BooleanFlag
import com.ixlebex.pgfoundation.sqldelight.anonymous.FeatureFlagsQueries
import com.ixlebex.pgfoundation.sqldelight.anonymous.NumberFlag
import com.ixlebex.pgfoundation.sqldelight.anonymous.StringFlag

class AnonymousFeatureFlagsRepositoryImpl constructor(
    private val featureFlagsQueries: FeatureFlagsQueries
) : BaseRepository<Void>(), AnonymousFeatureFlagsRepository {

    /**
     * The generated FeatureFlagsQueries object is itself a Transacter, so transactions run on the
     * same database as the queries.
     */
    override val transacter: Transacter
        get() = featureFlagsQueries

    override fun upsert(item: Void) {
        // unused
    }

    /**
     * Rows carry no value column: a stored name means that flag is on, because updateFlags only
     * inserts true booleans.
     */
    fun selectAllBooleanFlags(): ListQuery<BooleanFlag> = ListQuery(
        featureFlagsQueries.selectAllBooleanFlags { name, projectName ->
            BooleanFlag(
                name = name,
                projectName = projectName
            )
        }
    )

    fun selectAllNumberFlags(): ListQuery<NumberFlag> = ListQuery(
        featureFlagsQueries.selectAllNumberFlags { name, value, projectName ->
            NumberFlag(
                name = name,
                value_ = value,
                projectName = projectName
            )
        }
    )

    fun selectAllStringFlags(): ListQuery<StringFlag> = ListQuery(
        featureFlagsQueries.selectAllStringFlags { name, value, projectName ->
            StringFlag(
                name = name,
                value_ = value,
                projectName = projectName
            )
        }
    )

    fun selectListenerQuery(): ListQuery<Long> = ListQuery(featureFlagsQueries.listenerQuery())

    fun updateFlags(response: FlagsResponse) {
        // With noEnclosing = false, a call made while another transaction is open joins it instead
        // of failing.
        transacter.transaction(noEnclosing = false) {
            // Emptying every table first removes flags that are missing from the response. It also
            // drops booleans now switched off, since those are never reinserted.
            featureFlagsQueries.clearBooleanFlags()
            featureFlagsQueries.clearNumberFlags()
            featureFlagsQueries.clearStringFlags()

            // Each row is tagged with its project's name, so one flag name can be stored once per
            // project.
            response.flags.forEach { projectFlags ->
                // Only boolean flags that are switched on are stored
                projectFlags.booleanFlags
                    .asSequence()
                    .filter { it.value }
                    .forEach { flag ->
                        featureFlagsQueries.upsertBooleanFlag(
                            BooleanFlag(
                                name = flag.name,
                                projectName = projectFlags.projectName
                            )
                        )
                    }

                // Number values are converted to Double for the value_ column, so an integer 3 is
                // stored as 3.0.
                projectFlags.numberFlags.forEach { flag ->
                    featureFlagsQueries.upsertNumberFlag(
                        NumberFlag(
                            name = flag.name,
                            value_ = flag.value.toDouble(),
                            projectName = projectFlags.projectName
                        )
                    )
                }

                projectFlags.stringFlags.forEach { flag ->
                    featureFlagsQueries.upsertStringFlag(
                        StringFlag(
                            name = flag.name,
                            value_ = flag.value,
                            projectName = projectFlags.projectName
                        )
                    )
                }

            }
        }
    }
}
