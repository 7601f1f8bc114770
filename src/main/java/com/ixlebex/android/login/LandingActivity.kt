/*
 * Runs the landing screen: an onboarding carousel, the sign-in and create-account buttons, and a
 * bottom sheet for choosing the server region (data center). onCreate wires the views once, and
 * bindEnvironmentDependentViews refreshes everything that depends on the current environment: the
 * data-center label, the create-account visibility and the sheet's list. Picking a region deletes
 * the anonymous database off the main thread, switches the environment, invalidates view models
 * and rebinds. Sign-up can start from the button, from a LAUNCH_SIGN_UP intent delivered to
 * onNewIntent, or from a flash deep link. onResume sends the user to email login when a soft
 * logout is pending.
 */
package com.ixlebex.android.login

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.epoxy.EpoxyRecyclerView
import com.evrinex.analyticslib.LoginNavigationSource
import com.evrinex.analyticslib.OnBoardingCarouselPage
import com.evrinex.analyticslib.SignupNavigationSource
import com.ixlebex.alloy.widget.AlloyDividerHorizontalDarkModel_
import com.ixlebex.alloy.widget.bottomsheet.AlloyBottomSheetDialog
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.auth.LaunchLegacySignUp
import com.ixlebex.android.core.extensions.isPortrait
import com.ixlebex.android.databinding.ActivityLandingBinding
import com.ixlebex.android.domain.environment.AppMode
import com.ixlebex.android.extensions.ixleBexApp
import com.ixlebex.pgfoundation.Localizer
import com.ixlebex.pgfoundation.deleteAnonymousDatabase
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexAnonymousFeatureFlag
import com.ixlebex.pgfoundation.network.RegionEnvironment
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import javax.inject.Inject

class LandingActivity : BaseAutodeskAuthActivity() {
    @Inject
    lateinit var localizer: Localizer
    private val app: IxleBexApp by lazy {
        IxleBexApp.getApp(this)
    }
    private var environmentBottomSheet: AlloyBottomSheetDialog? = null
    private val destroyDisposables = CompositeDisposable()
    /**
     * Built once, on first use. It receives whether this is not a store release build, plus a
     * predicate that checks each feature flag against the anonymous flags.
     */
    private val environments by lazy {
        RegionEnvironment.getEnvironments(
            !app.appComponent.isStoreReleaseBuild
        ) { featureFlag -> app.environmentComponent.anonymousFlags.isEnabled(featureFlag) }
    }

    /**
     * Unsynchronized lazy, so the binding should only be touched from the main thread, as every
     * use here is.
     */
    private val binding: ActivityLandingBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityLandingBinding.inflate(
            layoutInflater
        )
    }

    override val rootView: View
        get() = binding.root

    override fun injectDependencies() = ixleBexApp.environmentComponent.inject(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        app.environmentComponent.inject(this)

        binding.viewPager?.apply {
            adapter = OnBoardingPagerAdapter(context = this@LandingActivity)
            (getChildAt(0) as RecyclerView).overScrollMode = View.OVER_SCROLL_NEVER
            // Keeps two pages on each side of the current one attached, so nearby pages are not
            // recreated while swiping.
            offscreenPageLimit = 2
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(
                    position: Int
                ) {
                    super.onPageSelected(position)
                    // Maps the page index straight to the enum by position, so the pager's page
                    // order must match the entry order of OnBoardingCarouselPage.
                    currentCarouselPage = OnBoardingCarouselPage.entries[position]
                }
            })
            binding.pagerIndicators?.setupWithViewPager(this)
        }

        binding.createAccount.setOnClickListener { onCreateAccountClick() }

        val createAccountText = getString(R.string.sign_up)
        val signUpWithAutodeskAuthString = SpannableString(
            createAccountText
        ).apply {
            // Bolds characters 0 to 6 and shrinks index 8 to the end to 90%; for a 20-character
            // string, 0–6 are bold, 8–19 are smaller, and index 7 has neither span. The string
            // must be at least 8 characters long.
            this.setSpan(
                TypefaceSpanCompat(
                    Typeface.create(
                        ResourcesCompat.getFont(this@LandingActivity, R.font.artifakt_element_bold),
                        Typeface.BOLD
                    )
                ),
                0,
                7,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            this.setSpan(
                RelativeSizeSpan(0.9f),
                8,
                this.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        binding.createAccount.text = signUpWithAutodeskAuthString

        binding.signIn.setOnClickListener {
            onSignInClick()
        }

        binding.dataCenterContainer.setOnClickListener { onSwitchDataCenterClick() }
        binding.switchDataCenterTextView.text =
            SpannableString(getString(R.string.landing_switch_data_center))
                .apply {
                    setSpan(UnderlineSpan(), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

        // Sets the label and button visibility for the current environment; the sheet does not
        // exist yet, so its list is filled later.
        bindEnvironmentDependentViews()
    }

    override val callbackScheme: String = "ixlebex"

    override val callbackHost: String = "signupsuccess"

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Set by startSignUpIntent, whose flags route an existing instance here instead of
        // creating a new one.
        if (intent?.getBooleanExtra(LAUNCH_SIGN_UP, false) == true) {
            startSignUp()
        }
        val deepLinkData = intent?.data
        if (deepLinkData != null) {
            val appIntentUrl = deepLinkData.toString()
            // Matches the path anywhere in the URL, then hands the full URL to the web OAuth flow
            // in the chosen Custom Tabs browser.
            if (appIntentUrl.contains(FLASH_DEEPLINK)) {
                signUpAnalytics.emailDeepLinkComplete()
                navigateToWebOAuth(deepLinkData.toString(), getCustomTabsPackage())
            }
        }
    }

    /**
     * Returns null when no browser offers a Custom Tabs service.
     */
    private fun getCustomTabsPackage(): String? {
        // activities that can open http links
        val defaultBrowserIntent =
            Intent().setAction(Intent.ACTION_VIEW)
                .addCategory(Intent.CATEGORY_BROWSABLE)
                .setData(Uri.fromParts("http", "", null))
        // The http URI with an empty host only serves to match every app that handles web links.
        val defaultBrowser = packageManager
            .queryIntentActivities(defaultBrowserIntent, 0)

        // keep only browsers that provide a Custom Tabs service
        val supportedBrowsers = defaultBrowser.filter {
            packageManager.resolveService(
                Intent().setAction("android.support.customtabs.action.CustomTabsService")
                    .setPackage(it.activityInfo.packageName),
                0
            ) != null
        }

        // Chrome is sorted after all other supporting browsers
        return supportedBrowsers.mapNotNull { it.activityInfo?.packageName }
            .sortedBy { it == "com.android.chrome" }
            .firstOrNull()
    }

    override fun onResume() {
        super.onResume()
        // Execution continues after finish(), so the landing analytics and breadcrumb below still
        // fire on the redirect path.
        if (preferences.softLogout) {
            startActivity(
                AuthenticationEmailActivity.getLaunchIntent(
                    context = this,
                    navigationSource = LoginNavigationSource.TOKEN_EXPIRED_LOGOUT,
                    onBoardingCarouselPage = currentCarouselPage ?: OnBoardingCarouselPage.MAIN
                )
            )
            finish()
        }
        signUpAnalytics.landingView()
        loginBreadcrumbs.landingStart()
    }

    override fun onDestroy() {
        // Clears subscriptions before the base class tears down.
        destroyDisposables.clear()
        super.onDestroy()
    }

    private fun onSwitchDataCenterClick() {
        // A new sheet is built on every click and replaces the reference to the previous one.
        environmentBottomSheet = AlloyBottomSheetDialog.Builder()
            .setTitle(getString(R.string.landing_switch_data_center))
            .setRightToolbarTitle(getString(R.string.landing_switch_data_center_done))
            .setContentLayout(R.layout.landing_data_center)
            .setPeekHeight(920)
            .build(this)
        setEnvironmentBottomSheetClickListeners()
        // Must run after the sheet is built, because this is what fills the sheet's list.
        bindEnvironmentDependentViews()
        environmentBottomSheet?.show()
    }

    private fun setEnvironmentBottomSheetClickListeners() {
        environmentBottomSheet?.apply {
            setOnRightTextClickListener { dismiss() }
        }
    }

    private fun bindEnvironmentDependentViews() {
        val environment = app.environmentComponent.environment

        binding.dataCenterTextView.text =
            getString(
                R.string.landing_current_data_center_template,
                environment.getDisplayString(true, localizer)
            )
        // In portrait, INVISIBLE keeps the button's space so the layout does not shift; in
        // landscape, GONE frees the space.
        if (environment.canCreateAccount) {
            binding.createAccount.visibility = View.VISIBLE
        } else {
            if (isPortrait) {
                binding.createAccount.visibility = View.INVISIBLE
            } else {
                binding.createAccount.visibility = View.GONE
            }
        }

        // Does nothing while no sheet exists. Otherwise it rebuilds the list each call, marking
        // the current environment as selected.
        environmentBottomSheet?.getContentView<EpoxyRecyclerView>()?.withModels {
            environments.forEachIndexed { index, env ->
                val isSelected = env == environment
                add(
                    LandingDataCenterModel_(
                        env,
                        isSelected,
                        localizer,
                        this@LandingActivity::onEnvironmentPicked
                    ).apply {
                        // Row ids come from the environment ordinal and divider ids from
                        // ("divider", index), so the two never clash. With three environments the
                        // list is row, divider, row, divider, row.
                        id(env.ordinal)
                    }
                )
                // Leaves out the divider after the last environment row.
                if (index != environments.size - 1) {
                    add(
                        AlloyDividerHorizontalDarkModel_().apply {
                            id("divider", index.toLong())
                        }
                    )
                }
            }
            // Non-store builds get an extra divider plus an entry that opens the debug options
            // screen.
            if (!app.appComponent.isStoreReleaseBuild) {
                add(AlloyDividerHorizontalDarkModel_().apply { id(environments.size) })
                val menuDebug = getString(R.string.menu_debug)
                add(
                    LandingSpecialOptionModel_(menuDebug, R.drawable.ic_knob) {
                        startActivity(
                            Intent(
                                this@LandingActivity,
                                DebugOptionsActivity::class.java
                            )
                        )
                    }.apply {
                        id(menuDebug)
                    }
                )
            }
        }
    }

    private fun onCreateAccountClick() {
        // A true result means the legacy sign-up took over, so none of the in-app paths below run.
        if (!LaunchLegacySignUp.execute(this)) {
            // Comparing to true treats a null flag result as disabled.
            if (app.environmentComponent.anonymousFlags.isEnabled(
                    IxleBexAnonymousFeatureFlag.FLASH_SIGNUP
                ) == true
            ) {
                startActivity(
                    CreateAccountActivity.getLaunchIntent(
                        context = this,
                        navigationSource = SignupNavigationSource.ONBOARDING_SCREEN,
                        onBoardingCarouselPage = currentCarouselPage ?: OnBoardingCarouselPage.MAIN
                    )
                )
            } else if (!preferences.isCreatingAccount) {
                startSignUp()
            } else {
                startContinue()
            }
        }
    }

    private fun startSignUp() {
        // The app mode is set and the OAuth loop is set up before the Initialize action is
        // dispatched to it in SIGNUP mode.
        setAppMode(appMode = AppMode.ACS_UNIFIED)
        setUpAutodeskOAuthMobius(true)
        autodeskOAuthMobius.dispatch(
            AutodeskOAuthMobius.Action.Initialize(AutodeskOAuthMobius.Mode.SIGNUP, null)
        )
    }

    private fun startContinue() {
        signUpAnalytics.continueSignUp()

        startActivity(
            AuthenticationEmailActivity.startLoginIntent(
                context = this,
                onBoardingCarouselPage = currentCarouselPage ?: OnBoardingCarouselPage.MAIN
            )
        )
    }

    private fun onSignInClick() {
        authAnalytics.loginStart()
        startActivity(
            AuthenticationEmailActivity.getLaunchIntent(
                context = this,
                navigationSource = LoginNavigationSource.ONBOARDING_SCREEN,
                onBoardingCarouselPage = currentCarouselPage ?: OnBoardingCarouselPage.MAIN
            )
        )
    }

    private fun onEnvironmentPicked(environment: RegionEnvironment) {
        Timber.i("Server picked: ${environment.cacahuete}")
        // Tied to the activity's lifecycle, so the work is cancelled if the activity is destroyed.
        // Only the database deletion runs on the IO dispatcher.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                app.environmentComponent.pgFoundationAnonymousContext.deleteAnonymousDatabase()
            }
            // Runs back on the main thread after the deletion finishes, so the new environment
            // never coexists with the old anonymous data. The rebind then updates the label and
            // the sheet's selection.
            app.setEnvironment(environment)
            invalidateViewModels()
            bindEnvironmentDependentViews()
        }
    }

    companion object {
        private const val FLASH_DEEPLINK = "user-session/v1/provisionregister"

        private const val LAUNCH_SIGN_UP = "LAUNCH_SIGN_UP"

        /**
         * CLEAR_TOP together with SINGLE_TOP reuses an existing LandingActivity, which receives
         * the extra in onNewIntent and starts OAuth sign-up.
         */
        fun startSignUpIntent(context: Context): Intent {
            return Intent(context, LandingActivity::class.java).apply {
                putExtra(LAUNCH_SIGN_UP, true)
                addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                )
            }
        }
    }


}
