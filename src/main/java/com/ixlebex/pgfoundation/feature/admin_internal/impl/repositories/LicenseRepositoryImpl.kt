/*
 * Stores and reads license records and user offerings through the generated license queries,
 * mapping database rows into license models and build license states. The server-sync methods
 * replace whole tables inside a single transaction, while the getters wrap queries in OneQuery or
 * ListQuery for callers. The build license state is derived from the build license model by the
 * extension function at the end, which ranks limit, authorization and expiration checks in a fixed
 * order.
 */
package com.ixlebex.pgfoundation.feature.admin_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.user.UserOfferingType
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.sqldelight.asQuerySource
import com.ixlebex.pgfoundation.domain.sqldelight.toNonOptionalOneQuery
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.admin.models.license.BuildLicenseState
import com.ixlebex.pgfoundation.feature.admin.repositories.LicenseRepository
import com.ixlebex.pgfoundation.models.license.LicenseCategory
import com.ixlebex.pgfoundation.models.license.LicenseKey
import com.ixlebex.pgfoundation.models.license.LicenseModel
import com.ixlebex.pgfoundation.models.license.LicenseProductType
import com.ixlebex.pgfoundation.models.license.LicenseStatus
import com.ixlebex.pgfoundation.models.license.LicenseType
import com.ixlebex.pgfoundation.repositories.BaseRepository
import com.ixlebex.pgfoundation.sqldelight.global.License
import com.ixlebex.pgfoundation.sqldelight.global.LicenseQueries
import com.ixlebex.pgfoundation.sqldelight.global.UserOffering
import com.ixlebex.pgfoundation.utility.Optional
import com.ixlebex.pgfoundation.utility.toDbEnum
import com.ixlebex.pgfoundation.wire_internal.models.user.UserOfferingJson

class LicenseRepositoryImpl(
    private val licenseQueries: LicenseQueries
) : BaseRepository<License>(), LicenseRepository {

    /**
     * The generated queries object serves as the transacter, so the transactions below run against
     * the same database as the queries.
     */
    override val transacter: Transacter = licenseQueries

    override fun upsert(item: License) {
        licenseQueries.upsert(item)
    }

    /**
     * Deleting and re-inserting inside one transaction means that if any upsert throws, the
     * rollback keeps the previous rows instead of leaving a partly filled table.
     */
    fun clearAndSaveFromServer(items: Iterable<License>) {
        transacter.transaction {
            licenseQueries.deleteAll()
            items.forEach { licenseQueries.upsert(it) }
        }
    }

    /**
     * Replaces every stored offering with the server list, converting the offering type to its
     * database enum and the rank from Int to Long.
     */
    fun saveOfferingsFromServer(items: List<UserOfferingJson>) {
        transacter.transaction {
            licenseQueries.dropOfferings()
            items.forEach { offering ->
                licenseQueries.upsertOffering(
                    UserOffering(offering.productLineCode, offering.type.toDbEnum(), offering.rank.toLong())
                )
            }
        }
    }

    override fun getBuildLicenseState(): OneQuery<BuildLicenseState> {
        // Reuses the build license model query and converts each result with toLicenseState, so
        // both getters read the same row.
        return OneQuery(getBuildLicenseModel().querySource.map { it.toLicenseState() })
    }

    override fun getBuildLicenseModel(): OneQuery<LicenseModel> {
        return OneQuery(licenseQueries.getBuildLicense(::mapper))
    }

    /**
     * Each offering type read is wrapped as a present Optional before being turned into a
     * non-optional OneQuery.
     */
    override fun getBuildLicenseUserOfferingType(): OneQuery<UserOfferingType> {
        return licenseQueries.getCurrentOfferingType()
            .asQuerySource()
            .map { Optional.of(it.enumValue()) }
            .toNonOptionalOneQuery()
    }

    override fun getHasTrialLicense(): OneQuery<Boolean> = OneQuery(licenseQueries.getHasTrialLicense())

    fun getLicenseByKey(key: LicenseKey): OneQuery<LicenseModel> {
        return OneQuery(licenseQueries.getLicenseByKey(DbEnum.Value(key), ::mapper))
    }

    override fun getAllLicenses(): ListQuery<LicenseModel> {
        return ListQuery(licenseQueries.getAllLicenses(::mapper))
    }

    fun getAllUserOfferings(): ListQuery<UserOffering> {
        return ListQuery(licenseQueries.allOfferings())
    }

    /**
     * Row mapper passed to the generated queries; any enum column holding an unrecognized value
     * becomes the matching UNKNOWN constant instead of failing.
     */
    private fun mapper(
        featureKey: DbEnum<LicenseKey>,
        status: DbEnum<LicenseStatus>,
        authorized: Boolean,
        allowTrial: Boolean,
        category: DbEnum<LicenseCategory>,
        currentValue: Int,
        expiration: AbsoluteDateTime?,
        limitValue: Int,
        productType: DbEnum<LicenseProductType>,
        reauthorize: AbsoluteDateTime?,
        type: DbEnum<LicenseType>
    ) = LicenseModel(
        featureKey = featureKey.enumValue(LicenseKey.UNKNOWN),
        status = status.enumValue(LicenseStatus.UNKNOWN),
        authorized = authorized,
        allowTrial = allowTrial,
        category = category.enumValue(LicenseCategory.UNKNOWN),
        currentValue = currentValue,
        expiration = expiration,
        limitValue = limitValue,
        productType = productType.enumValue(LicenseProductType.UNKNOWN),
        reauthorize = reauthorize,
        type = type.enumValue(LicenseType.UNKNOWN),
    )
}

fun LicenseModel.toLicenseState(): BuildLicenseState = when {
    // A limitValue of 0 skips this check, and it runs first, so with limit 10 and current 12 the
    // sheet-limit state wins even for an unauthorized license.
    limitValue != 0 && currentValue > limitValue -> {
        BuildLicenseState.SheetLimitExceeded(
            currentValue = currentValue,
            limitValue = limitValue
        )
    }
    // An unauthorized license is reported as expired before the expiration date is considered, so
    // an expiring warning only applies to authorized licenses.
    !authorized -> BuildLicenseState.Expired(isTrial = (type == LicenseType.TRIAL))
    // Warn when the license expires within the next 30 days
    expiration?.let {
        // The constant is 30 days in milliseconds, so an expiration 29 days away passes this test,
        // while one 31 days away, or a null expiration, does not.
        AbsoluteDateTime.now().unixMillis() + 2_592_000_000L > it.unixMillis()
    } == true -> {
        BuildLicenseState.Expiring(
            expiration = expiration!!,
            isTrial = (type == LicenseType.TRIAL)
        )
    }
    authorized -> BuildLicenseState.Active
    else -> BuildLicenseState.Expired(isTrial = (type == LicenseType.TRIAL))
}
