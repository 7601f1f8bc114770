/*
 * Works out a user's account and entitlement state for two project modes. The IXLEBEX side is read
 * directly from stored preferences. The BUILD side comes from license and subscription
 * repositories, exposed as RxJava Flowables on the database scheduler. Callers choose a mode: the
 * IXLEBEX path computes its state once at call time, while the BUILD path maps each emission of
 * the observed subscription state. Companion defaults stand in whenever a repository reports
 * nothing, and the class also sends purchase tokens to the network service and builds a
 * guest-license filter from the stored org id.
 */
package com.ixlebex.android.helpers

import android.text.TextUtils
import com.ixlebex.android.domain.di.DbScheduler
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.domain.model.UserAccountState
import com.ixlebex.android.domain.model.toUserState
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.io.network.exceptions.InAppPurchaseException
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.parsers.json.TokenJson
import com.ixlebex.android.services.retrofit.CacahueteService
import com.ixlebex.pgfoundation.SubscriptionUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.user.UserOfferingType
import com.ixlebex.pgfoundation.feature.admin.models.license.BuildLicenseState
import com.ixlebex.pgfoundation.feature.admin.models.subscription.SubscriptionLicenseState
import com.ixlebex.pgfoundation.feature.admin.models.subscription.SubscriptionState
import com.ixlebex.pgfoundation.feature.admin.repositories.LicenseRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.SubscriptionRepository
import com.ixlebex.pgfoundation.flowable
import com.ixlebex.pgfoundation.flowableList
import com.ixlebex.pgfoundation.flowableOptional
import com.ixlebex.pgfoundation.models.license.LicenseCategory
import com.ixlebex.pgfoundation.models.license.LicenseKey
import com.ixlebex.pgfoundation.models.license.LicenseModel
import com.ixlebex.pgfoundation.models.license.LicenseProductType
import com.ixlebex.pgfoundation.models.license.LicenseStatus
import com.ixlebex.pgfoundation.models.license.LicenseType
import com.ixlebex.pgfoundation.models.subscription.SubscriptionModel
import com.ixlebex.pgfoundation.subscription.SubscriptionStore
import dagger.Lazy
import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import java.util.Calendar
import java.util.concurrent.TimeUnit
import retrofit2.HttpException
import timber.log.Timber
import javax.inject.Inject

class UserAccountRepository @Inject constructor(
    private val cacahueteService: CacahueteService,
    private val preferences: Preferences,
    private val lazyLicenseRepository: Lazy<LicenseRepository>,
    private val lazySubscriptionRepository: Lazy<SubscriptionRepository>,
    private val lazySubscriptionStore: Lazy<SubscriptionStore>,
    private val lazyUserFlags: Lazy<UserFlags>,
    @DbScheduler
    private val dbScheduler: Scheduler
) {
    /**
     * Each Dagger Lazy is unwrapped only on first access, so building this repository does not
     * build the license, subscription, store or flag objects.
     */
    private val licenseRepository by lazy { lazyLicenseRepository.get() }
    private val subscriptionRepository by lazy { lazySubscriptionRepository.get() }
    private val subscriptionStore by lazy { lazySubscriptionStore.get() }
    private val userFlags by lazy { lazyUserFlags.get() }

    /**
     * Only HttpException is caught; it yields null after logging the status code and error body,
     * while any other exception reaches the caller.
     */
    suspend fun syncPurchase(body: Map<String, Any>): TokenJson? {
        return try {
            cacahueteService.syncPurchaseToken(body)
        } catch (e: HttpException) {
            Timber.e(InAppPurchaseException(e, e.response()?.errorBody()?.string(), e.code()))
            null
        }
    }

    /**
     * A new filter is emitted each time the stored org id emits, so holders of an old filter keep
     * the old id.
     */
    val guestLicenseFilter: Observable<GuestLicenseFilter> = preferences
        .entitlementSheetLimitOrgId
        .to { RxJavaInterop.toV2Observable(it) }
        .map { entitledOrdId ->
            object : GuestLicenseFilter {
                // Only IxleBex projects can be disabled. For example, with stored id "A", a
                // project with org "B" that is not "reserved" gives true, while an empty stored id
                // gives false for every project.
                override fun isDisabledByGuestLicense(project: ProjectModel): Boolean =
                    when (project) {
                        is ProjectModel.IxleBex ->
                            if (TextUtils.isEmpty(entitledOrdId) || "reserved" == project.sampleStatus) {
                                false
                            } else {
                                entitledOrdId != project.orgId
                            }
                        is ProjectModel.Build -> false
                    }
            }
        }

    fun userAccountStateFlowable(projectMode: ProjectMode): Flowable<UserAccountState> {
        return when (projectMode) {
            // Flowable.just emits one value, computed when this method is called, so later
            // preference changes are not seen on this stream.
            ProjectMode.IXLEBEX -> Flowable.just(getIxleBexUserAccountState())
            ProjectMode.BUILD -> getBuildUserAccountStateFlowable()
        }
    }

    fun userAccountState(projectMode: ProjectMode): UserAccountState {
        return when (projectMode) {
            ProjectMode.IXLEBEX -> getIxleBexUserAccountState()
            // Reads a snapshot from the subscription store, not the repository stream used by the
            // Flowable variant.
            ProjectMode.BUILD -> getBuildUserAccountState()
        }
    }

    /**
     * An empty optional becomes DEFAULT_BUILD_OFFERING_TYPE, so subscribers always receive a
     * value.
     */
    fun getBuildLicenseUserOfferType(): Flowable<UserOfferingType> =
        licenseRepository.getBuildLicenseUserOfferingType().flowableOptional(dbScheduler)
            .map { it.fold(DEFAULT_BUILD_OFFERING_TYPE, { it }) }

    /**
     * A trial account is judged only by time left, and its sheet count never matters; a paid
     * account is judged by sheet count first and then by the limit flag.
     */
    private fun getIxleBexUserAccountState(): UserAccountState {
        val isTrial = isIxleBexTrial()
        val trialExpireDate = preferences.currentUserTrialExpireDate
        val sheetCount = preferences.currentUserSheetCount
        val sheetLimit = preferences.entitlementSheetLimitCount
        val sheetLimitEnabled = preferences.entitlementSheetLimitEnabled
        val trialDaysRemaining = getIxleBexTrialDaysRemaining()
        // The first argument starts false, and state.copy(true) below overrides only that first
        // property for the expired results.
        val state = SubscriptionLicenseState(
            false,
            AbsoluteDateTime(trialExpireDate),
            isTrial,
            null,
            sheetCount,
            sheetLimit
        )

        return if (isTrial) {
            // Any time left counts as at least one day (see getIxleBexTrialDaysRemaining), so a
            // trial ending in two hours is still Expiring.
            if (trialDaysRemaining > 0) {
                UserAccountState.Expiring(state)
            } else {
                UserAccountState.Expired(state.copy(true))
            }
        } else {
            when {
                // The limit is exceeded only strictly: a count of 10 with a limit of 10 falls
                // through to the next checks.
                sheetCount > sheetLimit -> UserAccountState.SheetLimitExceeded(state)
                !sheetLimitEnabled -> UserAccountState.Expired(state.copy(true))
                else -> UserAccountState.Active(state)
            }
        }
    }

    private fun getBuildUserAccountStateFlowable(): Flowable<UserAccountState> {
        val subscriptionStateFlowable = subscriptionRepository.observeSubscriptionState()
            .flowableOptional(dbScheduler)
        // When the repository reports no state, DEFAULT_BUILD_SUBSCRIPTION_STATE is used, which
        // maps to the Active form.
        return subscriptionStateFlowable.map { maybeNullState ->
            val state = maybeNullState.fold(DEFAULT_BUILD_SUBSCRIPTION_STATE, { it })

            return@map state.toUserState(SubscriptionLicenseState(state))
        }
    }

    private fun getBuildUserAccountState(): UserAccountState {
        val state = subscriptionStore.subscriptionState()
        return state.toUserState(SubscriptionLicenseState(state))
    }

    fun isBuildSubscriptionLicenseAuthorized(): Flowable<Boolean> {
        return isBuildSubscriptionAuthorized()
    }

    /**
     * An empty supported list gives false without calling hasActiveSubscription; otherwise that
     * call is made again on each list emission.
     */
    private fun isBuildSubscriptionAuthorized(): Flowable<Boolean> {
        return subscriptionRepository.getSupportedSubscriptions().flowableList(dbScheduler).map { list ->
            if (list.isEmpty()) {
                return@map false
            }
            subscriptionRepository.hasActiveSubscription()
        }
    }

    fun isBuildLicenseAuthorized(): Flowable<Boolean> {
        // With no stored licenses the result falls back to DEFAULT_BUILD_LICENSE; otherwise one
        // authorized license is enough.
        return licenseRepository.getAllLicenses().flowableList(dbScheduler).map { licenses ->
            if (licenses.isEmpty()) {
                DEFAULT_BUILD_LICENSE.authorized
            } else {
                licenses.any { it.authorized }
            }
        }
    }

    fun hasBuildTrial(): Flowable<Boolean> = licenseRepository.getHasTrialLicense().flowable(dbScheduler)

    private fun isIxleBexTrial(): Boolean {
        return TRIAL == preferences.currentUserPaymentType
    }

    val isExpiredIxleBexAccount: Boolean get() = getIxleBexAccountStatus().isExpired

    /**
     * Repeats the decision in getIxleBexUserAccountState with the same order of checks. Keep the
     * two in step, or the status and the state can disagree.
     */
    fun getIxleBexAccountStatus(): AccountStatus {
        return if (isIxleBexTrial()) {
            // The boundary here, <= 0, is the mirror of the > 0 test in
            // getIxleBexUserAccountState.
            if (getIxleBexTrialDaysRemaining() <= 0) {
                AccountStatus.EXPIRED_TRIAL
            } else {
                AccountStatus.ACTIVE
            }
        } else {
            when {
                preferences.currentUserSheetCount > preferences.entitlementSheetLimitCount ->
                    AccountStatus.SHEET_LIMIT_EXCEEDED
                !preferences.entitlementSheetLimitEnabled -> AccountStatus.EXPIRED
                else -> AccountStatus.ACTIVE
            }
        }
    }

    /**
     * Despite its name, daysLeft holds milliseconds. The result rounds up: 36 hours left gives 1 +
     * 1 = 2, an expiry exactly now gives 1, and any past expiry gives 0.
     */
    private fun getIxleBexTrialDaysRemaining(): Long {
        val now = Calendar.getInstance()
        val daysLeft = preferences.currentUserTrialExpireDate - now.timeInMillis

        return if (daysLeft < 0) {
            0L
        } else {
            1 + TimeUnit.MILLISECONDS.toDays(daysLeft)
        }
    }

    fun getIxleBexSheetCount(): Int = preferences.currentUserSheetCount

    fun getIxleBexSheetLimit(): Int = preferences.entitlementSheetLimitCount

    /**
     * Declared as a fun interface so it can be built from a lambda; here it is implemented by the
     * anonymous object above.
     */
    fun interface GuestLicenseFilter {
        fun isDisabledByGuestLicense(project: ProjectModel): Boolean
    }

    companion object {
        /**
         * Compared against the stored payment type to decide whether the IxleBex user is on a
         * trial.
         */
        const val TRIAL = "trial"
        const val INVOICE = "invoice"
        const val EXPIRED = "expired"

        val DEFAULT_BUILD_LICENSE = LicenseModel(
            LicenseKey.BUILD_SHEETS_UNLIMITED,
            false,
            true,
            LicenseCategory.BUILD,
            0,
            null,
            0,
            LicenseStatus.ACTIVE,
            LicenseProductType.BUILD,
            null,
            LicenseType.UNKNOWN
        )

        val DEFAULT_BUILD_SUBSCRIPTION = SubscriptionModel(
            SubscriptionUid(""),
            null,
            null,
            LicenseKey.BUILD_SHEETS_UNLIMITED,
            emptyList(),
            false,
            null,
            LicenseStatus.ACTIVE,
            LicenseType.UNKNOWN
        )

        val DEFAULT_BUILD_LICENSE_STATE: BuildLicenseState.Active =
            BuildLicenseState.Active

        /**
         * Fallback for the Build state stream; it wraps DEFAULT_BUILD_SUBSCRIPTION.
         */
        val DEFAULT_BUILD_SUBSCRIPTION_STATE: SubscriptionState.Active =
            SubscriptionState.Active(DEFAULT_BUILD_SUBSCRIPTION)

        val DEFAULT_BUILD_OFFERING_TYPE: UserOfferingType = UserOfferingType.NONE
    }

    /**
     * isExpired is true for every status except ACTIVE, and isExpiredIxleBexAccount reads it.
     */
    enum class AccountStatus (val isExpired: Boolean) {
        ACTIVE(false),
        EXPIRED(true),
        EXPIRED_TRIAL(true),
        SHEET_LIMIT_EXCEEDED(true)
    }
}
