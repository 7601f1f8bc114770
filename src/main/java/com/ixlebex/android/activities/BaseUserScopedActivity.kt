/*
 * Wraps every subclass's content in a shared layout holding a single-line banner, and drives that
 * banner from the user's account state. Either setContentView overload must run before
 * showTrialBannerIfNecessary, bind or hideTrialBanner, because trialBanner is assigned only there.
 * showTrialBannerIfNecessary gets the account state for a project mode and may report an analytics
 * event. It renders the banner through bind only in test run mode or when a user flag is on. bind
 * maps each state to visibility, banner type, text and a click that opens the account expiration
 * screen.
 */
package com.ixlebex.android.activities

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity

import com.ixlebex.alloy.widget.AlloyBanner
import com.ixlebex.alloy.widget.AlloyBannerSingleLine
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.domain.account.PurchaseOrigin
import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.di.UiScheduler
import com.ixlebex.android.domain.model.UserAccountState
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.features.accountexpiration.AccountExpirationActivity
import com.ixlebex.android.helpers.LicenseDateHelper
import com.ixlebex.android.helpers.UserAccountRepository
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.pgfoundation.PGFoundationContext
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexUserFeatureFlag

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

/**
 * Base activity injected from the Environment Component.
 *
 * Its content is wrapped in a layout that also holds the trial banner.
 */
abstract class BaseUserScopedActivity : AppCompatActivity(), TrialBarController {

    companion object {
        /**
         * Days-left threshold at or below which an expiring banner uses WARNING instead of BLUE;
         * for example, 7 days gives WARNING and 8 gives BLUE.
         */
        const val TRIAL_WARNING_DAY = 7
    }

    @Inject
    lateinit var pgFoundationContext: PGFoundationContext

    @Inject
    lateinit var userAccountRepositoryInstance: UserAccountRepository
    fun userAccountRepository() = userAccountRepositoryInstance

    @Inject
    lateinit var preferences: Preferences

    @UiScheduler
    @Inject
    lateinit var uiScheduler: Scheduler

    @IoScheduler
    @Inject
    lateinit var ioScheduler: Scheduler

    /**
     * Read from the environment component's user flags on every call, so a flag change applies at
     * the next banner check.
     */
    fun isProjectAquaDisabled() =
        IxleBexApp.getApp(this).environmentComponent.userFlags.isEnabled(IxleBexUserFeatureFlag.PROJECT_AQUA_DISABLED)

    /**
     * Assigned only inside setContentView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var trialBanner: AlloyBannerSingleLine

    /**
     * Cleared on every pause; clear() leaves it usable for later additions, unlike dispose().
     */
    private val trialDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection precedes super.onCreate so the injected fields are already set for anything
        // that super.onCreate triggers.
        IxleBexApp.getApp(this).environmentComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun setContentView(layoutResID: Int) {

        // The wrapper is inflated with no parent because it becomes the activity root; the child
        // is inflated against contentContainer only to get FrameLayout layout params, then added
        // explicitly.
        val wrappedView = layoutInflater.inflate(R.layout.activity_base_user_scoped, null, false)
        val contentContainer = wrappedView.findViewById<FrameLayout>(R.id.contentContainer)
        trialBanner = wrappedView.findViewById(R.id.trialBanner)
        contentContainer.addView(layoutInflater.inflate(layoutResID, contentContainer, false))

        super.setContentView(wrappedView)
    }

    override fun setContentView(view: View?) {
        val wrappedView = layoutInflater.inflate(R.layout.activity_base_user_scoped, null, false)
        val contentContainer = wrappedView.findViewById<FrameLayout>(R.id.contentContainer)
        trialBanner = wrappedView.findViewById(R.id.trialBanner)
        // The given view is added as it is, keeping its own layout params if it has any.
        contentContainer.addView(view)

        super.setContentView(wrappedView)
    }

    override fun onPause() {
        super.onPause()
        trialDisposable.clear()
    }

    override fun showTrialBannerIfNecessary(projectMode: ProjectMode) {

        // The account state depends on the project mode, so the same user can get different
        // banners in different projects.
        val userAccountState = userAccountRepository().userAccountState(projectMode)

        // The analytics event fires on every call in build mode with a non-active account, whether
        // or not the banner is then shown.
        if (projectMode == ProjectMode.BUILD && userAccountState !is UserAccountState.Active) {
            reportExpiringBannerView()
        }

        // Outside these two cases bind never runs, so the banner keeps whatever visibility it
        // already had.
        if (IxleBexApp.getApp(this).appComponent.appRunMode.isTest() || isProjectAquaDisabled()) {
            bind(userAccountState, projectMode)
        }
    }

    private fun reportExpiringBannerView() {

        // A missing subscription name is reported as an empty string.
        val name: String? = pgFoundationContext.globalContext.subscriptionStore.subscriptionName

        IxleBexApp.getApp(this).environmentComponent.analytics
            .licenseAnalytics.expiringBannerView(name.orEmpty())
    }

    override fun hideTrialBanner() {
        trialBanner.visibility = View.GONE
    }

    protected fun bind(
        userAccountState: UserAccountState,
        projectMode: ProjectMode
    ) {

        // Active hides the banner, and any state not matched below leaves it untouched; each
        // visible branch reinstalls the click listener so it uses the current project mode.
        if (userAccountState is UserAccountState.Active) {
            trialBanner.visibility = View.GONE
        } else if (userAccountState is UserAccountState.Expiring) {

            trialBanner.visibility = View.VISIBLE
            trialBanner.setBannerClickListener {
                onBannerClicked(projectMode)
            }

            trialBanner.setBannerType(getBannerType(userAccountState.expirationDate()))
            trialBanner.setPrimaryText(getTextForExpiration(userAccountState.expirationDate(), userAccountState.hasTrial()))
        } else if (userAccountState is UserAccountState.SheetLimitExceeded) {

            trialBanner.visibility = View.VISIBLE
            trialBanner.setBannerClickListener {
                onBannerClicked(projectMode)
            }

            trialBanner.setBannerType(AlloyBanner.BannerType.WARNING)
            trialBanner.setPrimaryText(getString(R.string.over_sheet_limit_title))
        } else if (userAccountState is UserAccountState.Expired) {

            trialBanner.visibility = View.VISIBLE
            trialBanner.setBannerClickListener {
                onBannerClicked(projectMode)
            }

            trialBanner.setBannerType(AlloyBanner.BannerType.WARNING)
            // Passing 0 days forces the "has ended" wording for expired accounts.
            trialBanner.setPrimaryText(getTextForDaysRemaining(0, userAccountState.hasTrial()))
        }
    }

    private fun onBannerClicked(projectMode: ProjectMode) {
        startActivity(
            AccountExpirationActivity.getLaunchIntent(
                this,
                projectMode,
                PurchaseOrigin.EXPIRING_BANNER
            )
        )
    }

    private fun getTextForExpiration(expiration: AbsoluteDateTime, isTrial: Boolean): String {

        // The expiration instant is turned into whole days by the helper, then shares the same
        // text rules as the expired case.
        val daysRemaining = LicenseDateHelper.getDaysRemainingInTrial(expiration.unixMillis())

        return getTextForDaysRemaining(daysRemaining, isTrial)
    }

    private fun getTextForDaysRemaining(daysRemaining: Long, isTrial: Boolean): String {

        // Zero or negative days pick an "ended" string; for example, 3 days on a trial picks the
        // x_days_remaining_in_trial plural, with 3 as both quantity and value.
        val daysRemainingText = if (daysRemaining <= 0) {

            if (isTrial) {
                resources.getString(R.string.trial_has_ended)
            } else {
                resources.getString(R.string.subscription_has_ended)
            }
        } else {

            if (isTrial) {
                resources.getQuantityString(
                    R.plurals.x_days_remaining_in_trial,
                    daysRemaining.toInt(),
                    daysRemaining
                )
            } else {
                resources.getQuantityString(
                    R.plurals.x_days_remaining_in_subscription,
                    daysRemaining.toInt(),
                    daysRemaining
                )
            }
        }
        return daysRemainingText
    }

    private fun getBannerType(expiration: AbsoluteDateTime): AlloyBanner.BannerType {

        // Days are computed again here, separately from the text, with the same helper.
        return if (LicenseDateHelper.getDaysRemainingInTrial(expiration.unixMillis()) <= TRIAL_WARNING_DAY) {
            AlloyBanner.BannerType.WARNING
        } else {
            AlloyBanner.BannerType.BLUE
        }
    }
}
