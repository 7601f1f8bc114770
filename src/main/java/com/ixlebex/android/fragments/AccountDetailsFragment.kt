/*
 * Shows the signed-in user's account screen: profile fields, the IxleBex plan row, the Build
 * license row, the app version and a delete-account entry, and lets the user replace their avatar.
 * onViewCreated sizes the info card, then subscribes to userViewModel.userAccountData; each
 * emission rebinds both license sections. A camera pick goes through the permission launcher, and
 * TakePicture then writes into tempImageFile through a FileProvider uri before it is copied into
 * userPhotoFile. A gallery pick comes back through onActivityResult and is written straight into
 * userPhotoFile. Both paths upload the file when online and reload it through Picasso, and every
 * Rx subscription shares viewDisposables, which onDestroyView clears.
 */
package com.ixlebex.android.fragments

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.card.MaterialCardView
import com.google.android.material.snackbar.Snackbar
import com.ixlebex.alloy.utils.addSelectableItemBackgroundBorderless
import com.ixlebex.android.R
import com.ixlebex.android.components.fetchers.GalleryFetcher
import com.ixlebex.android.components.photos.ImageSourceMenuItems
import com.ixlebex.android.components.picker.bottomsheetmenu.BottomSheetMenuFragment
import com.ixlebex.android.components.team.ExternalCommunication
import com.ixlebex.android.controllers.user.BuildLicenseState
import com.ixlebex.android.controllers.user.IxleBexLicenseState
import com.ixlebex.android.controllers.user.UserViewModel
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.extensions.isPortrait
import com.ixlebex.android.core.util.UserUtils
import com.ixlebex.android.core.util.viewBinding
import com.ixlebex.android.databinding.FragmentAccountDetailsBinding
import com.ixlebex.android.domain.di.UserScope
import com.ixlebex.android.domain.environment.AppMode
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.model.UserAccountState
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.utils.RemoteData
import com.ixlebex.android.genericviews.extensions.showSnackbar
import com.ixlebex.android.helpers.LicenseDateHelper
import com.ixlebex.android.io.auth.RequestBuildInvite
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.io.network.NetworkState
import com.ixlebex.android.photos.PhotoIntents
import com.ixlebex.android.push.tasks.AvatarSubmission
import com.ixlebex.android.views.dialog.alertDialog.AlertDialogFragment
import com.ixlebex.pgfoundation.models.license.LicenseKey
import com.squareup.anvil.annotations.ContributesMultibinding
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber
import javax.inject.Inject

/**
 * Anvil contributes this class into the Fragment multibinding under UserScope, keyed by its own
 * class, so a fragment factory can create it with these injected constructor arguments instead of
 * a no-argument constructor.
 */
@FragmentKey(AccountDetailsFragment::class)
@ContributesMultibinding(boundType = Fragment::class, scope = UserScope::class)
class AccountDetailsFragment @Inject constructor(
    private val userViewModelFactory: UserViewModel.Factory,
    private val fileSystem: FileSystem,
    private val appMode: AppMode,
    private val picasso: Picasso,
    private val localFlags: LocalFlags,
    private val avatarSubmission: AvatarSubmission,
    private val requestBuildInvite: RequestBuildInvite,
    private val networkState: NetworkState
) : Fragment() {

    /**
     * Reads the navigation arguments lazily from the fragment's arguments bundle, so it can only
     * be used after the fragment has been created with its arguments.
     */
    private val navArgs by navArgs<AccountDetailsFragmentArgs>()

    /**
     * The view model is scoped to this fragment and built by the injected factory, so it survives
     * configuration changes that recreate the view.
     */
    private val userViewModel: UserViewModel by viewModels { userViewModelFactory }
    /**
     * currentSheetCount comes from the navigation arguments, not from userAccountData, so later
     * emissions never change the sheet count shown in the plan text.
     */
    private val currentSheetCount by lazy { navArgs.currentSheetCount }
    private val userId by lazy { navArgs.userId }

    /**
     * Holds every Rx subscription tied to the current view; it is cleared rather than disposed, so
     * it keeps accepting subscriptions when the view is created again.
     */
    private val viewDisposables = CompositeDisposable()

    private val binding by viewBinding(FragmentAccountDetailsBinding::bind)

    /**
     * The menu built in bindUserPhotoContainerState uses the same TAG_PHOTO_SELECTION, which is
     * how its selections reach this stream.
     */
    private val bottomSheetMenuEvents by lazy {
        BottomSheetMenuFragment.events(this, TAG_PHOTO_SELECTION)
    }

    /**
     * A single dialog instance is shown on Loading and hidden on Failure or Success, so repeated
     * invite attempts reuse it.
     */
    private val progressDialog: ProgressDialog by lazy {
        ProgressDialogFragment.newInstance()
    }

    /**
     * Destination for both camera and gallery results; it is also the file Picasso reloads after
     * an upload.
     */
    private val userPhotoFile by lazy {
        fileSystem.getUserPhoto(userId)
    }
    /**
     * Created once on first use; the camera app writes the captured picture here through uri.
     */
    private val tempImageFile by lazy {
        fileSystem.createImageFile(fileSystem.getTempFile(FILE_NAME))
    }
    /**
     * Recomputed on each access; the authority is the package name plus ".provider", and it must
     * match a FileProvider declared for the app, or getUriForFile throws IllegalArgumentException.
     */
    private val uri: Uri
        get() = FileProvider.getUriForFile(
            requireContext(),
            "${requireContext().applicationContext.packageName}.provider",
            tempImageFile
        )

    private val externalCommunication: ExternalCommunication by lazy {
        ExternalCommunication()
    }

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the fragment is started; the callback value is true only when the camera saved an
     * image to the uri.
     */
    private val requestTakeCameraPhoto =
        registerForActivityResult(ActivityResultContracts.TakePicture()) {
            if (it) {
                onImageWrittenToUri()
            }
        }

    /**
     * When permission is granted the camera is launched straight away with uri; when it is denied
     * the snackbar stays until the user taps OK, and that action only dismisses it.
     */
    private val requestCameraPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            if (it) {
                requestTakeCameraPhoto.launch(uri)
            } else {
                requireView().showSnackbar(
                    msgId = R.string.camera_permission_required,
                    length = Snackbar.LENGTH_INDEFINITE,
                    actionMessageId = R.string.ok,
                    action = {
                        // No-op
                    })
            }
        }

    /**
     * Runs action only when networkState reports a connection; otherwise the action is dropped,
     * not queued, and an indefinite snackbar tells the user they are offline.
     */
    private fun withInternetConnection(action: () -> Unit) {
        when (networkState.isConnected) {
            true -> action()
            false -> {
                requireView().showSnackbar(
                    msgId = R.string.no_internet_connection,
                    length = Snackbar.LENGTH_INDEFINITE,
                    actionMessageId = R.string.ok
                )
            }
        }
    }

    /**
     * Inflates without attaching to the container; the binding delegate binds to this view
     * afterwards.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(
            R.layout.fragment_account_details,
            container,
            false
        )

    /**
     * The analytics event is logged every time the view is created, including after a
     * configuration change.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        userViewModel.logAnalyticsEvent("account.view")
        setupUI()
        setupView()
        // Each selection first dismisses the menu; keys other than CAMERA and DEVICE_GALLERY are
        // ignored. Camera permission is requested on every pick, and the launcher reports granted
        // at once if it was already given.
        bottomSheetMenuEvents.onSelect
            .subscribe {
                it.menuFragment.dismiss()
                when (it.key) {
                    ImageSourceMenuItems.CAMERA.key -> requestCameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                    ImageSourceMenuItems.DEVICE_GALLERY.key -> {
                        // The gallery result returns through onActivityResult, matched by
                        // REQUEST_CODE_DEVICE_GALLERY.
                        startActivityForResult(
                            PhotoIntents.deviceGallery(arrayOf("image/*"), false),
                            REQUEST_CODE_DEVICE_GALLERY
                        )
                    }
                }
            }
            .addTo(viewDisposables)
    }

    /**
     * In portrait the card fills the width and aligns to start; in landscape it takes the
     * max_width dimension and is centred horizontally. The configured container is the return
     * value.
     */
    private fun setupUI(): MaterialCardView = with(binding) {
        val isPortrait = requireActivity().isPortrait
        val params = userInfoContainer.layoutParams as FrameLayout.LayoutParams
        val width = if (isPortrait) ViewGroup.LayoutParams.MATCH_PARENT
        else userInfoContainer.resources.getDimensionPixelSize(R.dimen.max_width)
        val gravity = when {
            isPortrait -> Gravity.START
            else -> Gravity.CENTER_HORIZONTAL
        }
        params.width = width
        params.gravity = gravity
        userInfoContainer.layoutParams = params
        userInfoContainer
    }

    private fun setupView() {
        // Each emission rebinds both the IxleBex and Build sections. Loading runs on io and
        // binding runs on the main thread.
        userViewModel
            .userAccountData
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                bindIxleBexUserData(
                    it.ixleBexUser,
                    navigateToSubscription = { navigateToSubscription(ProjectMode.IXLEBEX) }
                )
                bindBuildLicense(
                    it.buildLicenseState,
                    navigateToSubscription = {
                        navigateToSubscription(ProjectMode.BUILD)
                    }
                )
            }.addTo(viewDisposables)
    }

    /**
     * Fills the profile rows from the IxleBex user. The company, title and phone rows are each
     * hidden together with their divider when the value is empty; TextUtils.isEmpty treats null
     * and "" alike.
     */
    private fun bindIxleBexUserData(
        ixleBexLicenseState: IxleBexLicenseState,
        navigateToSubscription: () -> Unit
    ) = with(binding) {
        val ixleBexUser = ixleBexLicenseState.ixleBexUser
        userInfoUserNameText.text = ixleBexUser.getFullName(resources)
        userInfoUserEmailText.text = ixleBexUser.email

        if (TextUtils.isEmpty(ixleBexUser.company)) {
            companyRow.visibility = View.GONE
            companyRowDivider.root.visibility = View.GONE
        } else {
            companyRow.visibility = View.VISIBLE
            companyRowDivider.root.visibility = View.VISIBLE
            userInfoUserCompanyText.text = ixleBexUser.company
        }

        if (TextUtils.isEmpty(ixleBexUser.title)) {
            jobTitleRow.visibility = View.GONE
            jobTitleRowDivider.root.visibility = View.GONE
        } else {
            jobTitleRow.visibility = View.VISIBLE
            jobTitleRowDivider.root.visibility = View.VISIBLE
            jobTitle.text = ixleBexUser.title
        }

        if (TextUtils.isEmpty(ixleBexUser.phone)) {
            phoneRow.visibility = View.GONE
            phoneRowDivider.root.visibility = View.GONE
        } else {
            phoneRow.visibility = View.VISIBLE
            phoneRowDivider.root.visibility = View.VISIBLE
            // The raw phone value is formatted through UserUtils.PhoneDisplay before display.
            phone.text = UserUtils.PhoneDisplay.getPhone(resources, ixleBexUser.phone)
        }

        // Without IxleBex projects the license row, divider and chevron are hidden. With projects
        // and no plan, "none" is shown.
        if (ixleBexLicenseState.hasIxleBexProjects) {
            ixlebexLicenseContainer.visibility = View.VISIBLE
            ixleBexLicenseChevron.visibility = View.VISIBLE
            // The borderless ripple is added again on each emission that reaches this branch.
            ixlebexLicenseContainer.addSelectableItemBackgroundBorderless()
            ixlebexLicenseContainer.setOnClickListener {
                navigateToSubscription()
            }
            ixlebexLicenseDivider.root.visibility = View.VISIBLE
            // When there is a plan, the text combines the plan name, currentSheetCount and the
            // plan's sheet-count string; when plan is null it falls back to the "none"
            // subscription text.
            ixleBexUser.plan?.let {
                userInfoPlanName.text = this@AccountDetailsFragment.getString(
                    R.string.plan_and_x_of_x,
                    it.getName(resources),
                    currentSheetCount,
                    it.getSheetCountString(resources)
                )
            } ?: run {
                userInfoPlanName.text =
                    this@AccountDetailsFragment.getString(R.string.account_details_subscription_none)
            }
        } else {
            ixlebexLicenseContainer.visibility = View.GONE
            ixlebexLicenseDivider.root.visibility = View.GONE
            ixleBexLicenseChevron.visibility = View.GONE
        }
        // The photo button's visibility depends on the app mode and on whether the user has
        // IxleBex projects, and the remote photo is loaded only when the button is shown.
        bindUserPhotoContainerState(appMode, ixleBexLicenseState.hasIxleBexProjects, ixleBexUser.photoUrl)
        versionText.text =
            getString(R.string.construction_cloud_version, "7.39.0")

        // The delete-account entry and its divider appear only in AppMode.ACS_UNIFIED; tapping it
        // opens the profile security page through ExternalCommunication.
        deleteAccount.visibility = if (appMode == AppMode.ACS_UNIFIED) {
            View.VISIBLE
        } else {
            View.GONE
        }
        deleteAccountDivider.divider.visibility = if (appMode == AppMode.ACS_UNIFIED) {
            View.VISIBLE
        } else {
            View.GONE
        }

        deleteAccount.setOnClickListener {
            externalCommunication.openWebPage(
                requireActivity(), "https://profile.example/security"
            )
        }
    }

    /**
     * Binds one of four Build states. The default no-op navigation is used when the invite success
     * path rebinds to InviteSent, which never navigates. Hidden hides the container and divider;
     * the other states set the text, the click action and the chevron.
     */
    private fun bindBuildLicense(
        buildLicenseState: BuildLicenseState,
        navigateToSubscription: () -> Unit = {}
    ) = with(binding) {
        when (buildLicenseState) {
            is BuildLicenseState.Hidden -> {
                buildLicenseContainer.visibility = View.GONE
                buildLicenseDivider.root.visibility = View.GONE
            }

            is BuildLicenseState.InviteSent -> {
                userInfoBuildLicense.text =
                    getString(R.string.build_invitation_sent, buildLicenseState.userEmailAddress)
                buildLicenseContainer.setOnClickListener {
                    showSuccessDialog()
                }
                buildLicenseChevron.visibility = View.VISIBLE
            }

            is BuildLicenseState.SendInviteAvailable -> {
                userInfoBuildLicense.text = getString(R.string.prompt_build_invitation)
                buildLicenseContainer.setOnClickListener {
                    userViewModel.initiateSelfInviteAnalytics()
                    viewLifecycleOwner.lifecycleScope.launch {
                        executeAndDisplayRequestInviteStatus()
                    }
                }
                buildLicenseChevron.visibility = View.VISIBLE
            }

            is BuildLicenseState.License -> {
                // Trial licenses are checked first, then expired non-trial licenses, which show
                // "none", and every other license is named by its feature key.
                val planName = when {
                    buildLicenseState.licenseState.hasTrial() -> {
                        val state = buildLicenseState.licenseState
                        when (state) {
                            is UserAccountState.Active -> {
                                resources.getString(R.string.free_trial)
                            }
                            is UserAccountState.Expired -> {
                                resources.getString(R.string.trial_has_ended)
                            }
                            is UserAccountState.Expiring -> {
                                // The expiration time in unix millis goes to LicenseDateHelper;
                                // its result picks the plural form as an Int and also fills the
                                // count.
                                val daysLeft =
                                    buildLicenseState.licenseState.expirationDate().unixMillis()
                                resources.getQuantityString(
                                    R.plurals.free_trial_x_days_remaining,
                                    LicenseDateHelper.getDaysRemainingInTrial(daysLeft).toInt(),
                                    LicenseDateHelper.getDaysRemainingInTrial(daysLeft)
                                )
                            }
                            else -> {
                                getString(R.string.invalid_trial)
                            }
                        }
                    }
                    buildLicenseState.licenseState is UserAccountState.Expired -> {
                        resources.getString(R.string.account_details_subscription_none)
                    }
                    else -> {
                        // With currentValue 12 and limitValue 20, a sheet-limited key renders as
                        // the license name followed by 12 of 20. The unlimited key shows only the
                        // name, and any other key throws, as toSubscriptionName does.
                        val key = buildLicenseState.licenseState.featureKey()
                        val licenseName = getString(key.toSubscriptionName())
                        when (key) {
                            LicenseKey.BUILD_SHEETS_550,
                            LicenseKey.BUILD_SHEETS_5000 -> {
                                resources.getString(
                                    R.string.account_details_subscription_and_x_of_x,
                                    licenseName,
                                    buildLicenseState.licenseState.currentValue(),
                                    buildLicenseState.licenseState.limitValue()
                                )
                            }
                            LicenseKey.BUILD_SHEETS_UNLIMITED -> licenseName
                            else -> throw IllegalStateException("Unexpected license key")
                        }
                    }
                }
                userInfoBuildLicense.text = planName
                buildLicenseContainer.addSelectableItemBackgroundBorderless()
                buildLicenseContainer.setOnClickListener {
                    navigateToSubscription()
                }
                buildLicenseChevron.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Opens the subscription destination for the given project mode, IXLEBEX or BUILD, through the
     * navigation graph.
     */
    internal fun navigateToSubscription(projectMode: ProjectMode) {
        findNavController().navigate(
            AccountDetailsFragmentDirections.openSubscription(projectMode)
        )
    }

    /**
     * The invite flow runs on Dispatchers.IO through flowOn, while collection stays on the
     * caller's context, which is the main thread from lifecycleScope. catch turns any upstream
     * exception into one Failure emission, so errors take the same path as a reported failure; it
     * does not catch exceptions thrown inside collect.
     */
    internal suspend fun executeAndDisplayRequestInviteStatus() {
        requestBuildInvite.execute()
            .flowOn(Dispatchers.IO)
            .catch { emit(RemoteData.Failure(it)) }
            .collect {
                when (it) {
                    is RemoteData.Loading -> {
                        progressDialog.setVisibility(childFragmentManager, visible = true)
                    }

                    is RemoteData.Failure -> {
                        Timber.w(it.e, "Failed to send Build invitation.")
                        progressDialog.setVisibility(childFragmentManager, visible = false)
                        showFailureDialog()
                    }

                    is RemoteData.Success -> {
                        progressDialog.setVisibility(childFragmentManager, visible = false)

                        // On success the Build row is rebound locally to InviteSent with the email
                        // the response returns, without waiting for userAccountData to emit again.
                        bindBuildLicense(
                            BuildLicenseState.InviteSent(it.data.userEmailAddress)
                        )
                        showSuccessDialog()
                    }

                    is RemoteData.NotAsked -> Unit
                }
            }
    }

    /**
     * Shown on the child fragment manager under SUCCESS_TAG; showFailureDialog uses FAILURE_TAG,
     * so the two dialogs are tracked separately.
     */
    private fun showSuccessDialog() {
        AlertDialogFragment.Builder(requireContext())
            .setMessage(R.string.build_invitation_success)
            .setPositiveLabel(R.string.ok)
            .build()
            .show(childFragmentManager, SUCCESS_TAG)
    }

    private fun showFailureDialog() {
        AlertDialogFragment.Builder(requireContext())
            .setMessage(R.string.build_invitation_failure)
            .setPositiveLabel(R.string.ok)
            .build()
            .show(childFragmentManager, FAILURE_TAG)
    }

    private fun bindUserPhotoContainerState(
        appMode: AppMode,
        hasPGProjects: Boolean,
        userPhotoUrl: String
    ) = with(binding) {
        // ACS_UNIFIED users without IxleBex projects cannot change their photo. The button is
        // hidden and no remote photo is loaded.
        if (appMode == AppMode.ACS_UNIFIED && !hasPGProjects) {
            userInfoPhotoButton.visibility = View.GONE
        } else {
            userInfoPhotoButton.visibility = View.VISIBLE
            // The connection check runs before the menu opens. ResultSource.Event makes the menu
            // deliver its choice to bottomSheetMenuEvents instead of returning a result.
            userInfoPhotoButton.setOnClickListener {
                withInternetConnection {
                    BottomSheetMenuFragment.Menu.Builder(resources)
                        .addItem(ImageSourceMenuItems.CAMERA.getItem(resources))
                        .addItem(ImageSourceMenuItems.DEVICE_GALLERY.getItem(resources))
                        .resultSource(BottomSheetMenuFragment.ResultSource.Event)
                        .build(TAG_PHOTO_SELECTION)
                        .show(this@AccountDetailsFragment)
                }
            }
            loadUserPhotoFromPhotoUrl(userPhotoUrl)
        }
    }

    /**
     * The cache entry for userPhotoFile is invalidated first, because the path stays the same
     * after an overwrite and Picasso's memory cache would otherwise show the previous avatar.
     */
    internal fun loadUserPhoto() {
        picasso.invalidate(userPhotoFile)
        val photoRequest = picasso.load(userPhotoFile)
        setAvatarImage(photoRequest)
    }

    /**
     * An empty or null URL shows the placeholder drawable and starts no Picasso request.
     */
    private fun loadUserPhotoFromPhotoUrl(photoUrl: String) = with(binding) {
        if (TextUtils.isEmpty(photoUrl)) {
            userInfoPlanImage.setImageResource(R.drawable.illustration_construction_person)
        } else {
            val photoRequest = picasso.load(photoUrl)
            setAvatarImage(photoRequest)
        }
    }

    /**
     * Maps the three Build sheet keys to their display names; any other key throws
     * IllegalStateException.
     */
    @StringRes
    private fun LicenseKey.toSubscriptionName(): Int {
        return when (this) {
            LicenseKey.BUILD_SHEETS_UNLIMITED -> R.string.build_license_unlimited
            LicenseKey.BUILD_SHEETS_5000 -> R.string.build_license_5000
            LicenseKey.BUILD_SHEETS_550 -> R.string.build_license_550
            else -> throw IllegalStateException("Unexpected license key")
        }
    }

    /**
     * fit() defers loading until the ImageView is measured, and the placeholder illustration
     * replaces the image if loading fails.
     */
    private fun setAvatarImage(photoRequest: RequestCreator) =
        photoRequest
            .noFade()
            .fit()
            .centerCrop()
            .error(R.drawable.illustration_construction_person)
            .into(binding.userInfoPlanImage)

    /**
     * Any RESULT_OK result swaps the image for the placeholder, but only the gallery request code
     * writes data into userPhotoFile; any other code emits false, which restores the views without
     * uploading or reloading. The local binding is captured so the callback updates the views that
     * existed when the result arrived.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val binding = binding

        if (resultCode == Activity.RESULT_OK) {
            binding.userImagePlaceholder.visibility = View.VISIBLE
            binding.userInfoPlanImage.visibility = View.INVISIBLE
            // subscribeOn(io) runs both this callable and doOnNext off the main thread, so the
            // file write and the upload call both happen on an io thread.
            Observable.fromCallable {
                if (requestCode == REQUEST_CODE_DEVICE_GALLERY) {
                    GalleryFetcher.FileWriter(requireContext(), fileSystem).resultToFile(data, userPhotoFile)
                } else {
                    false
                }
            }
                .doOnNext {
                    // The upload runs only when the write reported success and the device is
                    // connected; the reload below depends on the write result alone.
                    if (it) {
                        withInternetConnection {
                            avatarSubmission.uploadAvatar(userPhotoFile)
                        }
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    binding.userImagePlaceholder.visibility = View.GONE
                    binding.userInfoPlanImage.visibility = View.VISIBLE
                    if (it) {
                        loadUserPhoto()
                    }
                }.addTo(viewDisposables)
        }
    }

    /**
     * Copies the camera capture over userPhotoFile, uploads it when connected, then restores the
     * views and reloads the photo on the main thread. If the copy throws, the Completable fails
     * and the completion callback never runs.
     */
    private fun onImageWrittenToUri(): Disposable {
        binding.userImagePlaceholder.visibility = View.VISIBLE
        binding.userInfoPlanImage.visibility = View.INVISIBLE
        return Completable.fromCallable {
            tempImageFile.copyTo(userPhotoFile, overwrite = true)
            withInternetConnection {
                avatarSubmission.uploadAvatar(userPhotoFile)
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                binding.userImagePlaceholder.visibility = View.GONE
                binding.userInfoPlanImage.visibility = View.VISIBLE
                loadUserPhoto()
            }.addTo(viewDisposables)
    }

    /**
     * Cleared before super so no subscription updates the binding after the view goes; clear keeps
     * the composite usable for the next view.
     */
    override fun onDestroyView() {
        viewDisposables.clear()
        super.onDestroyView()
    }

    companion object {
        /**
         * Tags under which the invite result dialogs are shown on the child fragment manager.
         */
        private const val SUCCESS_TAG = "TRIAL_INVITE_SUCCESS"
        private const val FAILURE_TAG = "TRIAL_INVITE_FAILURE"

        /**
         * Request code that onActivityResult checks to recognise a device gallery result.
         */
        private const val REQUEST_CODE_DEVICE_GALLERY = 200

        /**
         * Name of the temp file the camera capture is written to before it is copied into
         * userPhotoFile.
         */
        private const val FILE_NAME = "device_image"
        private const val TAG_PHOTO_SELECTION = "TAG_PHOTO_SELECTION"
    }
}
