/*
 * Persists the app's settings, session fields and per-project flags in two SharedPreferences
 * stores, and exposes them as typed Kotlin properties and get/set pairs. The default store
 * (userPreferences) holds data tied to the signed-in user, and clearUserPreferences wipes it. The
 * private "device" store holds environment, app mode, analytics id, minimum version and sign-up
 * state, and only clearAllPreferences or clearEnvironment remove those values. Each getter reads
 * the store on every access with a fixed default, and most setters write asynchronously through
 * apply, while the two beta-viewer "opened" flags write synchronously through commit. Per-project
 * on-device flags are also mirrored into the injected ProjectOnDeviceState, and a few keys are
 * exposed as RxJava observables built by SharedPreferenceData.
 */
package com.ixlebex.android.io.preferences

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.text.TextUtils
import androidx.core.content.edit
import com.evrinex.analyticslib.FileViewerType
import com.evrinex.analyticslib.SheetViewerType
import com.ixlebex.android.domain.di.ApplicationScope
import com.ixlebex.android.domain.environment.AppMode
import com.ixlebex.android.domain.helpers.StorageLocation
import com.ixlebex.android.domain.sheets.DesignFileViewerBetaState
import com.ixlebex.android.domain.sheets.SheetViewerBetaState
import com.ixlebex.android.domain.sync.ProjectOnDeviceState
import com.ixlebex.android.io.network.interceptors.LogUrlType
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalSectionType
import com.ixlebex.pgfoundation.network.RegionEnvironment
import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import timber.log.Timber
import javax.inject.Inject

/**
 * Application-scoped and created by injection; it also implements the two beta-viewer state
 * interfaces through the isBetaViewer* overrides below, and the static getInstance gives
 * non-injected callers the instance exposed by the application context.
 */
@ApplicationScope
class Preferences @Inject constructor(
    application: Application,
    private val projectOnDeviceState: ProjectOnDeviceState
) : SheetViewerBetaState, DesignFileViewerBetaState {

    /**
     * Default shared preferences of the application; it holds every per-user value and every
     * per-project key, and clearUserPreferences empties all of it in one edit.
     */
    val userPreferences: SharedPreferences
    /**
     * Private store in the file named by DEVICE_PREFERENCES; its values survive
     * clearUserPreferences, and only clearAllPreferences or clearEnvironment remove them.
     */
    val devicePreferences: SharedPreferences

    /**
     * Null until a token is stored; passing null to putString removes the key, so the getter then
     * falls back to null again.
     */
    var authToken: String?
        get() = userPreferences.getString(PREF_KEY_AUTH, null)
        set(token) {
            userPreferences.edit()
                .putString(PREF_KEY_AUTH, token)
                .apply()
        }

    /**
     * A missing key reads as the literal "none", so callers get a non-null string even before the
     * first write.
     */
    var productContext: String
        get() = userPreferences.getString(PREF_KEY_ANALYTICS_PRODUCT_CONTEXT, null) ?: "none"
        set(value) {
            userPreferences
                .edit()
                .putString(PREF_KEY_ANALYTICS_PRODUCT_CONTEXT, value)
                .apply()
        }

    /**
     * True only when both the auth token and the user id are non-empty; setAuthentication stores
     * the token and email but not the id, so currentUserId must also be set before this turns
     * true.
     */
    val isSignedIn: Boolean
        get() = !TextUtils.isEmpty(authToken) && !TextUtils.isEmpty(currentUserId)

    /**
     * Stored under its own key, apart from authToken, and isSignedIn does not consult it.
     */
    var oxygenToken: String?
        get() = userPreferences.getString(PREF_KEY_OXYGEN_TOKEN, null)
        set(token) {
            userPreferences.edit()
                .putString(PREF_KEY_OXYGEN_TOKEN, token)
                .apply()
        }

    var currentUserEmail: String?
        get() = userPreferences.getString(PREF_KEY_EMAIL, null)
        set(userEmail) {
            // The androidx edit { } extension applies asynchronously by default, the same as the
            // explicit edit().apply() chains elsewhere in this class.
            userPreferences.edit {
                putString(PREF_KEY_EMAIL, userEmail)
            }
        }

    var currentUserId: String?
        get() = userPreferences.getString(PREF_KEY_USER_ID, null)
        set(userId) {
            userPreferences.edit {
                putString(PREF_KEY_USER_ID, userId)
            }
        }

    var oxygenUserId: String?
        get() = userPreferences.getString(PREF_KEY_OXYGEN_USER_ID, null)
        set(userId) {
            userPreferences.edit {
                putString(PREF_KEY_OXYGEN_USER_ID, userId)
            }
        }

    var oxygenAnalyticsId: String?
        get() = userPreferences.getString(PREF_KEY_OXYGEN_ANALYTICS_ID, null)
        set(userId) {
            userPreferences.edit {
                putString(PREF_KEY_OXYGEN_ANALYTICS_ID, userId)
            }
        }

    var softLogout: Boolean
        get() = userPreferences.getBoolean(PREF_KEY_USER_SOFT_LOGOUT, false)
        set(softLogout) {
            userPreferences
                .edit()
                .putBoolean(PREF_KEY_USER_SOFT_LOGOUT, softLogout)
                .apply()
        }

    var currentUserPlan: String?
        get() = userPreferences.getString(PREF_KEY_USER_PLAN, null)
        set(plan) {
            userPreferences.edit {
                putString(PREF_KEY_USER_PLAN, plan)
            }
        }

    var currentUserRoleUid: String?
        get() = userPreferences.getString(PREF_KEY_USER_ROLE_UID, null)
        set(userRoleUid) {
            userPreferences.edit {
                putString(PREF_KEY_USER_ROLE_UID, userRoleUid)
            }
        }

    var nightMode: Boolean
        get() = userPreferences.getBoolean(PREF_KEY_NIGHT_MODE, false)
        set(nightMode) {
            userPreferences
                .edit()
                .putBoolean(PREF_KEY_NIGHT_MODE, nightMode)
                .apply()
        }

    /**
     * Starts at 0; the setter stores whatever Int it is given, so counting up is left to callers.
     */
    var showRatingDialogCount: Int
        get() = userPreferences.getInt(SHOW_RATING_DIALOG_COUNT, 0)
        set(count) {
            userPreferences.edit().putInt(SHOW_RATING_DIALOG_COUNT, count).apply()
        }

    var currentUserName: String?
        get() = userPreferences.getString(PREF_KEY_USER_NAME, null)
        set(userName) {
            userPreferences.edit {
                putString(PREF_KEY_USER_NAME, userName)
            }
        }

    /**
     * Read-only here; only setUseInternalOnDeviceStorage writes it, and only as true, so once set
     * it stays true until the user store is cleared.
     */
    val isInternalOnDeviceStorageUsedForInternal: Boolean
        get() = userPreferences.getBoolean(PREF_KEY_INTERNAL_ON_DEVICE_STORAGE, false)

    var currentUserSheetCount: Int
        get() = userPreferences.getInt(PREF_KEY_USER_SHEET_COUNT, 0)
        set(sheetCount) {
            userPreferences.edit {
                putInt(PREF_KEY_USER_SHEET_COUNT, sheetCount)
            }
        }

    var currentUserPaymentType: String?
        get() = userPreferences.getString(PREF_KEY_USER_PAYMENT_TYPE, null)
        set(paymentType) {
            userPreferences.edit {
                putString(PREF_KEY_USER_PAYMENT_TYPE, paymentType)
            }
        }

    /**
     * Stored as a Long with 0 meaning no date has been saved; the getter does not interpret the
     * number.
     */
    var currentUserTrialExpireDate: Long
        get() = userPreferences.getLong(PREF_KEY_USER_TRIAL_EXPIRE_DATE, 0L)
        set(expireDate) {
            userPreferences.edit {
                putLong(PREF_KEY_USER_TRIAL_EXPIRE_DATE, expireDate)
            }
        }

    /**
     * Defaults to true, so the dialog counts as wanted until false is stored.
     */
    var showRfiLinkPublishDialog: Boolean
        get() = userPreferences.getBoolean(PREF_KEY_SHOW_RFI_LINK_PUBLISH_DIALOG, true)
        set(shouldShow) {
            userPreferences.edit {
                putBoolean(PREF_KEY_SHOW_RFI_LINK_PUBLISH_DIALOG, shouldShow)
            }
        }

    /**
     * getString is a platform call whose result may be null, so the elvis keeps the Kotlin type
     * non-null; an unset project reads as an empty string.
     */
    var lastProjectUid: String
        get() = userPreferences.getString(PREF_KEY_LAST_PROJECT, "") ?: ""
        set(uid) {
            userPreferences.edit {
                putString(PREF_KEY_LAST_PROJECT, uid)
            }
        }

    var lastSheetUid: String
        get() = userPreferences.getString(PREF_KEY_LAST_SHEET, "") ?: ""
        set(uid) {
            userPreferences.edit { putString(PREF_KEY_LAST_SHEET, uid) }
        }

    /**
     * Empty string when no display mode is stored; the value is free text and is not checked here.
     */
    var preferredSheetDisplay: String
        get() = userPreferences.getString(PREF_KEY_SHEET_DISPLAY, "") ?: ""
        set(sheetDisplayMode) {
            userPreferences.edit { putString(PREF_KEY_SHEET_DISPLAY, sheetDisplayMode) }
        }

    var preferredSheetItemDisciplineDisplayOption: Boolean
        get() = userPreferences.getBoolean(PREF_KEY_SHEET_ITEM_DISCIPLINE_DISPLAY_OPTION, false)
        set(displayOption) {
            userPreferences.edit {
                putBoolean(PREF_KEY_SHEET_ITEM_DISCIPLINE_DISPLAY_OPTION, displayOption)
            }
        }

    var preferredSheetItemTagsDisplayOption: Boolean
        get() = userPreferences.getBoolean(PREF_KEY_SHEET_ITEM_TAGS_DISPLAY_OPTION, false)
        set(displayOption) {
            userPreferences.edit {
                putBoolean(PREF_KEY_SHEET_ITEM_TAGS_DISPLAY_OPTION, displayOption)
            }
        }

    var lastRole: String
        get() = userPreferences.getString(PREF_KEY_LAST_ROLE, "") ?: ""
        set(role) {
            userPreferences.edit {
                putString(PREF_KEY_LAST_ROLE, role)
            }
        }

    /**
     * The setter takes a project uid; the getter returns an empty string when none is stored.
     */
    var lastProjectBackgroundResourceNotification: String
        get() = userPreferences.getString(PREF_KEY_PROJECT_BACKGROUND_RESOURCE_NOTIFICATION, "")
            ?: ""
        set(projectUid) {
            userPreferences.edit {
                putString(PREF_KEY_PROJECT_BACKGROUND_RESOURCE_NOTIFICATION, projectUid)
            }
        }

    /**
     * Kept in the device store, so this flag survives clearUserPreferences.
     */
    var isCreatingAccount: Boolean
        get() {
            return devicePreferences.getBoolean(CREATING_ACCOUNT, false)
        }
        set(shouldShow) {
            devicePreferences.edit {
                putBoolean(CREATING_ACCOUNT, shouldShow)
            }
        }

    /**
     * Builds a new SharedPreferenceData wrapper on each access and returns its Observable for the
     * same key and default as isCreatingAccount, so the stream and the property use the same
     * stored value.
     */
    val isCreatingAccountObservable: Observable<Boolean>
        get() {
            return SharedPreferenceData(devicePreferences).bool(CREATING_ACCOUNT, false)
        }

    /**
     * Also in the device store; writing null removes the key.
     */
    var flashSignupPkce: String?
        get() = devicePreferences.getString(FLASH_SIGNUP_PKCE, null)
        set(pkce) {
            devicePreferences.edit { putString(FLASH_SIGNUP_PKCE, pkce) }
        }

    /**
     * Maps the stored string to the enum: an exact INTERNAL_STORAGE string or a missing key gives
     * INTERNAL, and any other text gives SD_CARD.
     */
    var storageLocation: StorageLocation
        get() {
            return if (userPreferences.getString(CACHE_FILE_PREFERENCE_KEY, INTERNAL_STORAGE) == INTERNAL_STORAGE) {
                StorageLocation.INTERNAL
            } else {
                StorageLocation.SD_CARD
            }
        }
        set(storageLocation) {
            // The setter writes only one of the two constant strings, so a value set here always
            // reads back as the same enum.
            val storageName = if (storageLocation == StorageLocation.INTERNAL)
                INTERNAL_STORAGE
            else
                EXTERNAL_STORAGE

            userPreferences
                .edit()
                .putString(CACHE_FILE_PREFERENCE_KEY, storageName)
                .apply()
        }

    /**
     * True exactly when storageLocation resolves to SD_CARD, which includes any unrecognised
     * string written through storagePreference.
     */
    val isUsingExternalStorage: Boolean
        get() = storageLocation == StorageLocation.SD_CARD

    /**
     * Raw view of the same key that storageLocation uses; a value written here such as "foo" is
     * stored as is and then reads back through storageLocation as SD_CARD.
     */
    var storagePreference: String
        get() {
            val defaultStorage = INTERNAL_STORAGE
            // Falls back to INTERNAL_STORAGE both when the key is missing and when the platform
            // call yields null.
            return userPreferences.getString(CACHE_FILE_PREFERENCE_KEY, defaultStorage) ?: defaultStorage
        }
        set(storageType) {
            userPreferences.edit { putString(CACHE_FILE_PREFERENCE_KEY, storageType) }
        }

    /**
     * Returns an empty set when nothing is stored. The setter hands its set straight to
     * putStringSet, and the instance that getStringSet returns must not be modified, so a changed
     * set has to be a new copy.
     */
    var viewedNewFeatures: Set<String>
        get() = userPreferences.getStringSet(PREF_KEY_VIEWED_NEW_FEATURES, HashSet<String>()) ?: HashSet()
        set(newFeatureUids) {
            userPreferences
                .edit()
                .putStringSet(PREF_KEY_VIEWED_NEW_FEATURES, newFeatureUids)
                .apply()
        }

    /**
     * Exposed as an RxJava 1 observable: the RxJava 2 Observable from SharedPreferenceData is
     * converted with RxJavaInterop using the LATEST backpressure strategy, so a slow subscriber
     * receives only the newest org id. An unset key reads as an empty string.
     */
    val entitlementSheetLimitOrgId: rx.Observable<String>
        get() {
            return SharedPreferenceData(userPreferences)
                .string(PREF_KEY_ENTITLEMENT_SHEET_LIMIT_ORG_ID, "")
                .to {
                    RxJavaInterop.toV1Observable(it, BackpressureStrategy.LATEST)
                }
        }

    /**
     * A separate setter is needed because the matching property is a read-only observable; writing
     * null removes the key.
     */
    fun setEntitlementSheetLimitOrgId(orgId: String?) {
        userPreferences.edit {
            putString(PREF_KEY_ENTITLEMENT_SHEET_LIMIT_ORG_ID, orgId)
        }
    }

    /**
     * Defaults to true, so the limit counts as enabled until false is stored.
     */
    var entitlementSheetLimitEnabled: Boolean
        get() = userPreferences.getBoolean(PREF_KEY_ENTITLEMENT_SHEET_LIMIT_ENABLED, true)
        set(enabled) {
            userPreferences.edit {
                putBoolean(PREF_KEY_ENTITLEMENT_SHEET_LIMIT_ENABLED, enabled)
            }
        }

    /**
     * Reads Int.MAX_VALUE until a count is stored, so an unset limit is the largest possible Int
     * rather than 0.
     */
    var entitlementSheetLimitCount: Int
        get() = userPreferences.getInt(PREF_KEY_ENTITLEMENT_SHEET_LIMIT_COUNT, Int.MAX_VALUE)
        set(count) {
            userPreferences.edit {
                putInt(PREF_KEY_ENTITLEMENT_SHEET_LIMIT_COUNT, count)
            }
        }

    var environment: RegionEnvironment
        get() {
            // Resolves the stored id through RegionEnvironment's lookup; a missing key and an id
            // the lookup does not recognise both fall back to US_PROD, so this getter does not
            // throw on bad stored data.
            val envId: String? =
                devicePreferences.getString(PREF_KEY_ENV_TYPE, null)
            if (envId != null) {
                val matchingEnv = RegionEnvironment.getEnvironmentByIdIncludingOldAndroidEnvKey(envId)
                if (matchingEnv != null) {
                    return matchingEnv
                }
            }
            return RegionEnvironment.US_PROD
        }
        set(value) {
            // Stores only value.id; none of the other env_* keys that clearEnvironment removes are
            // written here.
            devicePreferences
                .edit()
                .putString(PREF_KEY_ENV_TYPE, value.id)
                .apply()
        }

    /**
     * Stored as a string with "0" as the default; this class neither parses nor compares it.
     */
    var minAndroidVersion: String
        get() = devicePreferences.getString(PREF_KEY_MIN_ANDROID, "0") ?: "0"
        set(version) {
            devicePreferences.edit { putString(PREF_KEY_MIN_ANDROID, version) }
        }

    /**
     * Device-scoped, so the id survives clearUserPreferences; empty string when unset.
     */
    var analyticsAnonymousId: String
        get() {
            return devicePreferences.getString(PREF_KEY_ANALYTICS_ANONYMOUS_ID, "") ?: ""
        }
        set(version) {
            devicePreferences.edit { putString(PREF_KEY_ANALYTICS_ANONYMOUS_ID, version) }
        }

    var appMode: AppMode
        get() {
            val appModeString = devicePreferences.getString(PREF_KEY_APP_MODE, "IXLEBEX") ?: "IXLEBEX"
            // AppMode.valueOf throws IllegalArgumentException if the stored string is not an
            // AppMode constant name, so renaming a constant breaks existing installs. The default
            // "IXLEBEX" must stay a valid name.
            return AppMode.valueOf(appModeString)
        }
        set(appMode) {
            devicePreferences.edit { putString(PREF_KEY_APP_MODE, appMode.name) }
        }

    var showBinaryDownloadWarning: Boolean
        get() = userPreferences.getBoolean(PREF_SHOW_BINARY_DOWNLOADS_WARNING, true)
        set(show) {
            userPreferences.edit().putBoolean(PREF_SHOW_BINARY_DOWNLOADS_WARNING, show).apply()
        }

    var ggSubmittalSectionType: GGSubmittalSectionType
        get() {
            var sectionType: GGSubmittalSectionType? = userPreferences.getString(
                PREF_KEY_GGSUBMITTAL_SECTION_TYPE,
                null
            )?.let {
                // valueOf throws IllegalArgumentException for a stored name that is not a
                // GGSubmittalSectionType constant; only a missing key reaches the SPEC_IDENTIFIER
                // fallback below.
                GGSubmittalSectionType.valueOf(it)
            }

            if (sectionType == null) {
                sectionType = GGSubmittalSectionType.SPEC_IDENTIFIER
            }
            return sectionType
        }
        set(type) {
            // Stores the constant name, which the getter turns back into the enum with valueOf.
            userPreferences.edit().putString(
                PREF_KEY_GGSUBMITTAL_SECTION_TYPE,
                type.name
            ).apply()
        }

    var buildInviteForPGUserSent: Boolean
        get() = userPreferences.getBoolean(PREF_KEY_BUILD_INVITE_SENT, false)
        set(value) {
            userPreferences.edit().putBoolean(PREF_KEY_BUILD_INVITE_SENT, value).apply()
        }

    var isNewUser: Boolean
        get() = userPreferences.getBoolean(PREF_KEY_IS_NEW_USER, false)
        set(value) {
            userPreferences.edit().putBoolean(PREF_KEY_IS_NEW_USER, value).apply()
        }

    /**
     * 0 until a value is stored; the getter does not interpret the number.
     */
    var formsForceUpdateLastSeenUtc: Long
        get() = userPreferences.getLong(PREF_FORMS_FORCE_UPDATE_LAST_SEEN, 0)
        set(token) {
            userPreferences
                .edit()
                .putLong(PREF_FORMS_FORCE_UPDATE_LAST_SEEN, token)
                .apply()
        }

    var isBetaBannerExpanded: Boolean
        get() = userPreferences.getBoolean(PREF_KEY_BETA_BANNER_EXPANDED, true)
        set(betaBannerExpanded) {
            userPreferences
                .edit()
                .putBoolean(PREF_KEY_BETA_BANNER_EXPANDED, betaBannerExpanded)
                .apply()
        }

    /**
     * Also drives sheetViewerType below: true selects ELEPHANT and false selects PUG.
     */
    override var isBetaViewerSheetsEnabled: Boolean
        get() = userPreferences.getBoolean(PREF_KEY_BETA_VIEWER_SHEETS_ENABLED, false)
        set(betaViewerEnabled) {
            Timber.d("SheetViewer? set betaViewerEnabled: $betaViewerEnabled")
            userPreferences
                .edit()
                .putBoolean(PREF_KEY_BETA_VIEWER_SHEETS_ENABLED, betaViewerEnabled)
                .apply()
        }

    /**
     * Also drives fileViewerType below: true selects ELEPHANT and false selects LMV.
     */
    override var isBetaViewerFilesEnabled: Boolean
        get() = userPreferences.getBoolean(PREF_KEY_BETA_VIEWER_FILES_ENABLED, false)
        set(betaViewerFilesEnabled) {
            Timber.d("SheetViewer? set betaViewerFilesEnabled: $betaViewerFilesEnabled")
            userPreferences
                .edit()
                .putBoolean(PREF_KEY_BETA_VIEWER_FILES_ENABLED, betaViewerFilesEnabled)
                .apply()
        }

    // The stored value is never read; the beta viewer setting decides the type
    var fileViewerType: FileViewerType = FileViewerType.LMV
        get() = if (isBetaViewerFilesEnabled) FileViewerType.ELEPHANT else FileViewerType.LMV

    // The stored value is never read; the beta viewer setting decides the type
    var sheetViewerType: SheetViewerType = SheetViewerType.PUG
        get() = if (isBetaViewerSheetsEnabled) SheetViewerType.ELEPHANT else SheetViewerType.PUG

    override var isBetaViewerSheetsOpened: Boolean
        get() = userPreferences.getBoolean(PREF_KEY_BETA_VIEWER_SHEETS_OPENED, false)
        /**
         * commit writes to disk synchronously and returns only when the write is done, unlike
         * apply; the annotation silences the lint warning about that, and the Boolean result of
         * commit is ignored.
         */
        @SuppressLint("ApplySharedPref")
        set(betaViewerOpened) {
            Timber.d("SheetViewer? set betaViewerOpened: $betaViewerOpened")
            userPreferences
                .edit()
                .putBoolean(PREF_KEY_BETA_VIEWER_SHEETS_OPENED, betaViewerOpened)
                .commit()
        }

    override var isBetaViewerFilesOpened: Boolean
        get() = userPreferences.getBoolean(PREF_KEY_BETA_VIEWER_FILES_OPENED, false)
        /**
         * Same synchronous commit as isBetaViewerSheetsOpened, with its result ignored as well.
         */
        @SuppressLint("ApplySharedPref")
        set(betaViewerFilesOpened) {
            Timber.d("SheetViewer? set betaViewerFilesOpened: $betaViewerFilesOpened")
            userPreferences
                .edit()
                .putBoolean(PREF_KEY_BETA_VIEWER_FILES_OPENED, betaViewerFilesOpened)
                .commit()
        }

    /**
     * Defaults to true, unlike the enabled and opened beta flags above, which default to false.
     */
    override var isBetaViewerToggleChecked: Boolean
        get() = userPreferences.getBoolean(PREF_KEY_BETA_VIEWER_TOGGLE_CHECKED, true)
        set(isBetaViewerToggleChecked) {
            Timber.d("Set isBetaViewerToggleChecked: $isBetaViewerToggleChecked")
            userPreferences
                .edit()
                .putBoolean(PREF_KEY_BETA_VIEWER_TOGGLE_CHECKED, isBetaViewerToggleChecked)
                .apply()
        }

    /**
     * Stored as an Int with 0 as the default; the meaning of each number is left to callers.
     */
    var displayUnitSetting: Int
        get() = userPreferences.getInt(PREF_KEY_NMV_MEASURE_UNITS, 0)
        set(displayUnit) {
            Timber.d("Set displayUnitSetting: $displayUnit")
            userPreferences
                .edit()
                .putInt(PREF_KEY_NMV_MEASURE_UNITS, displayUnit)
                .apply()
        }

    /**
     * Defaults to true, so the screen counts as wanted until false is stored.
     */
    var shouldShowElephantGesturesScreen: Boolean
        get() = userPreferences
            .getBoolean(PREF_KEY_SHOULD_SHOW_ELEPHANT_GESTURES_SPLASH_SCREEN, true)
        set(shouldShow) {
            userPreferences.edit()
                .putBoolean(PREF_KEY_SHOULD_SHOW_ELEPHANT_GESTURES_SPLASH_SCREEN, shouldShow)
                .apply()
        }

    /**
     * 0L until the first dismissal time is stored.
     */
    var lastElephantGesturesScreenDismissTime: Long
        get() = userPreferences
            .getLong(PREF_KEY_ELEPHANT_GESTURES_SPLASH_SCREEN_LAST_DISMISS_TIME, 0L)
        set(lastDismissTime) {
            userPreferences.edit()
                .putLong(
                    PREF_KEY_ELEPHANT_GESTURES_SPLASH_SCREEN_LAST_DISMISS_TIME,
                    lastDismissTime
                )
                .apply()
        }

    /**
     * Reads only the persisted flag; ProjectOnDeviceState is written by setProjectOnDevice and
     * cleared by clearUserPreferences but never read here.
     */
    fun isProjectOnDevice(projectUid: String): Boolean {
        return userPreferences.getBoolean(projectOnDeviceKey(projectUid), false)
    }

    /**
     * Updates the in-memory ProjectOnDeviceState first and then the persisted flag, so writes made
     * through this method keep both in step; the preference write itself is asynchronous through
     * apply.
     */
    fun setProjectOnDevice(projectUid: String, onDevice: Boolean) {
        projectOnDeviceState.setStateForProject(ProjectUid(projectUid), onDevice)

        userPreferences
            .edit()
            .putBoolean(projectOnDeviceKey(projectUid), onDevice)
            .apply()
    }

    /**
     * False for a project never marked; the key has the form successfullySynced:<uid>.
     */
    fun getProjectEverSuccessfullySynced(projectUid: String): Boolean {
        return userPreferences.getBoolean(projectSuccessfullySyncedKey(projectUid), false)
    }

    fun setProjectEverSuccessfullySynced(projectUid: String, success: Boolean) {
        userPreferences
            .edit()
            .putBoolean(projectSuccessfullySyncedKey(projectUid), success)
            .apply()
    }

    /**
     * 0 for a project with no recorded sync time; the key has the form lastTimeSynced:<uid>.
     */
    fun getLastTimeSuccessfullySynced(projectUid: String): Long {
        return userPreferences.getLong(projectLastTimeSyncedKey(projectUid), 0)
    }

    fun setLastTimeSuccessfullySynced(projectUid: String, date: Long) {
        userPreferences
            .edit()
            .putLong(projectLastTimeSyncedKey(projectUid), date)
            .apply()
    }

    fun hasHadFavorites(projectUid: String): Boolean {
        return userPreferences.getBoolean(projectHasHadFavoritesSheets(projectUid), false)
    }

    /**
     * One-way: this can only store true, so the flag stays until the user store is cleared.
     */
    fun setHasHadFavorites(projectUid: String) {
        userPreferences
            .edit()
            .putBoolean(projectHasHadFavoritesSheets(projectUid), true)
            .apply()
    }

    /**
     * The !! holds because getStringSet returns the non-null default when the key is missing; the
     * returned set must not be modified, so setProjectAttemptedDownload copies it before changing
     * it.
     */
    val projectAttemptedDownloads: Set<String>
        get() {
            return userPreferences.getStringSet(PREF_KEY_ATTEMPTED_DOWNLOAD, emptySet())!!
        }

    /**
     * Returns true unless setNoMarkupsWarningFileType has recorded this type; for example, after
     * recording "pdf", the call for "pdf" returns false and the call for "dwg" returns true.
     */
    fun shouldShowNoVisibleMarkupsWarning(type: String): Boolean {
        val seenWarnings = userPreferences.getStringSet(
            PREF_KEY_VIEWED_NO_MARKUPS_MESSAGE, LinkedHashSet()
        )
        return !(seenWarnings != null && seenWarnings.contains(type))
    }

    fun setNoMarkupsWarningFileType(type: String) {
        val viewedNoMarkupsMessage = userPreferences.getStringSet(PREF_KEY_VIEWED_NO_MARKUPS_MESSAGE, emptySet())
        val seenWarnings = if (viewedNoMarkupsMessage == null) emptySet<String>() else viewedNoMarkupsMessage
        // Set.plus builds a new set, so the instance returned by getStringSet is left unchanged
        // and a fresh set is written back.
        val updatedWarnings = seenWarnings.plus(type)
        userPreferences
            .edit()
            .putStringSet(PREF_KEY_VIEWED_NO_MARKUPS_MESSAGE, updatedWarnings)
            .apply()
    }

    var markupsToolbarFavoritedTools: String?
        get() = userPreferences.getString(PREF_KEY_MARKUP_TOOLBAR_FAVORITED_TOOLS, null)
        set(favoritedTools) {
            userPreferences
                .edit()
                .putString(PREF_KEY_MARKUP_TOOLBAR_FAVORITED_TOOLS, favoritedTools)
                .apply()
        }

    /**
     * True when the uid is in the shared attempted-download set; the !! holds because a non-null
     * default is passed.
     */
    fun getProjectAttemptedDownloads(projectUid: String): Boolean {
        val projectDownloads =
            userPreferences.getStringSet(PREF_KEY_ATTEMPTED_DOWNLOAD, LinkedHashSet())
        return projectDownloads!!.contains(projectUid)
    }

    fun setProjectAttemptedDownload(projectUid: String, attemptedDownload: Boolean) {
        // Copy the stored set; the instance returned by getStringSet must not be modified
        val projectDownloads =
            LinkedHashSet(userPreferences.getStringSet(PREF_KEY_ATTEMPTED_DOWNLOAD, LinkedHashSet<String>())!!)
        // Adding a uid already present or removing one that is absent leaves the set unchanged,
        // and the set is rewritten in either case.
        if (attemptedDownload) {
            projectDownloads.add(projectUid)
        } else {
            projectDownloads.remove(projectUid)
        }
        userPreferences
            .edit()
            .putStringSet(PREF_KEY_ATTEMPTED_DOWNLOAD, projectDownloads)
            .apply()
    }

    /**
     * Null when no units string was stored for this document; the key has the form
     * lmvMeasureUnits:<documentUid>.
     */
    fun getLmvMeasureUnits(documentUid: String): String? {
        return userPreferences.getString(lmvMeasureUnitsForDocument(documentUid), null)
    }

    fun setLmvMeasureUnits(documentUid: String, unitsString: String) {
        userPreferences
            .edit()
            .putString(lmvMeasureUnitsForDocument(documentUid), unitsString)
            .apply()
    }

    /**
     * Per-project keys share the user store and are built as a prefix plus the uid: projectUid
     * "abc" gives "onDevice:abc", and a null uid gives "onDevice:null" through string templating.
     */
    private fun projectOnDeviceKey(projectUid: String?): String {
        return "onDevice:$projectUid"
    }

    private fun projectSuccessfullySyncedKey(projectUid: String?): String {
        return "successfullySynced:$projectUid"
    }

    private fun projectLastTimeSyncedKey(projectUid: String?): String {
        return "lastTimeSynced:$projectUid"
    }

    private fun projectHasHadFavoritesSheets(projectUid: String?): String {
        return "hasHadFavoritesSheets:$projectUid"
    }

    private fun lmvMeasureUnitsForDocument(documentUid: String?): String {
        return "lmvMeasureUnits:$documentUid"
    }

    /**
     * Writes email and token in one editor, so both land in a single apply; it does not touch
     * currentUserId, which isSignedIn also needs.
     */
    fun setAuthentication(email: String?, authToken: String?) {
        userPreferences.edit {
            putString(PREF_KEY_EMAIL, email)
            putString(PREF_KEY_AUTH, authToken)
        }
    }

    /**
     * One-way like setHasHadFavorites: only true is ever written, and only a store clear resets
     * it.
     */
    fun setUseInternalOnDeviceStorage() {
        userPreferences
            .edit()
            .putBoolean(PREF_KEY_INTERNAL_ON_DEVICE_STORAGE, true)
            .apply()
    }

    /**
     * Marks the hint as shown by storing false; showTapForMoreVertical returns its default of true
     * until then.
     */
    fun setTapForMoreVerticalShown() {
        userPreferences.edit {
            putBoolean(PREF_KEY_TAP_FOR_MORE_VERTICAL, false)
        }
    }

    fun showTapForMoreVertical(): Boolean {
        return userPreferences.getBoolean(PREF_KEY_TAP_FOR_MORE_VERTICAL, true)
    }

    /**
     * Same one-way pattern as the vertical hint, under its own key.
     */
    fun setTapForMoreHorizontalShown() {
        userPreferences.edit {
            putBoolean(PREF_KEY_TAP_FOR_MORE_HORIZONTAL, false)
        }
    }

    fun showTapForMoreHorizontal(): Boolean {
        return userPreferences.getBoolean(PREF_KEY_TAP_FOR_MORE_HORIZONTAL, true)
    }

    /**
     * Observable counterpart of lastSheetUid, using the same key and the same empty-string
     * default.
     */
    fun observeLastSheetUid(): Observable<String> {
        return SharedPreferenceData(userPreferences).string(
            PREF_KEY_LAST_SHEET,
            ""
        )
    }

    /**
     * True until setShowedAnnotationToolTip records the key; the !! holds because a non-null
     * default is passed.
     */
    fun shouldShowAnnotationToolTip(key: String): Boolean {
        val annotations =
            userPreferences.getStringSet(PREF_KEY_ANNOTATION_TOOLTIP, HashSet())
        return !annotations!!.contains(key)
    }

    fun setShowedAnnotationToolTip(key: String) {
        // Copy the stored set; the instance returned by getStringSet must not be modified
        val showedAnnotations =
            HashSet(userPreferences.getStringSet(PREF_KEY_ANNOTATION_TOOLTIP, HashSet<String>())!!)
        showedAnnotations.add(key)
        userPreferences
            .edit()
            .putStringSet(PREF_KEY_ANNOTATION_TOOLTIP, showedAnnotations)
            .apply()
    }

    /**
     * Removes the stored environment id and six more env_* keys, each through its own editor and
     * apply; afterwards the environment getter reads back US_PROD.
     */
    fun clearEnvironment() {
        devicePreferences.edit().remove(PREF_KEY_ENV_TYPE).apply()
        devicePreferences.edit().remove(PREF_KEY_ENV_TITLE).apply()
        devicePreferences.edit().remove(PREF_KEY_ENV_CACAHUETE).apply()
        devicePreferences.edit().remove(PREF_KEY_ENV_CAPI).apply()
        devicePreferences.edit().remove(PREF_KEY_ENV_LIGHTSTEP).apply()
        devicePreferences.edit().remove(PREF_KEY_ENV_USS_BASEURL).apply()
        devicePreferences.edit().remove(PREF_KEY_ENV_FORGEAPI).apply()
    }

    /**
     * Returns true until dismissedFormsOnboarding stores false.
     */
    fun shouldShowFormsOnboarding(): Boolean {
        return userPreferences.getBoolean(PREF_KEY_IS_SHOWING_FORMS_ONBOARDING, true)
    }

    fun dismissedFormsOnboarding() {
        userPreferences
            .edit()
            .putBoolean(PREF_KEY_IS_SHOWING_FORMS_ONBOARDING, false)
            .apply()
    }

    /**
     * The onboarding defaults to true until it has been dismissed
     */
    fun shouldShowMarkupFavoriteToolOnboarding(): Boolean {
        return userPreferences.getBoolean(PREF_KEY_IS_ONBOARDING_MARKUP_FAVORITE_TOOLS, true)
    }
    fun dismissMarkupFavoriteToolOnboarding() {
        userPreferences
            .edit()
            .putBoolean(PREF_KEY_IS_ONBOARDING_MARKUP_FAVORITE_TOOLS, false)
            .apply()
    }

    /**
     * Returns true until dismissedNewFormsComment stores false.
     */
    fun shouldShowNewFormsComment(): Boolean {
        return userPreferences.getBoolean(PREF_KEY_IS_SHOWING_NEW_FORMS_COMMENTS, true)
    }

    fun dismissedNewFormsComment() {
        userPreferences
            .edit()
            .putBoolean(PREF_KEY_IS_SHOWING_NEW_FORMS_COMMENTS, false)
            .apply()
    }

    /**
     * Key strings for sync tokens; this class declares them, but none of its own methods read or
     * write these keys.
     */
    enum class TOKEN (val key: String) {
        ANNOTATIONS_SYNC_TOKEN("annotations_sync_token_key"),
        FIELD_REPORT_TYPES_SYNC_TOKEN("field_report_types_sync_token"),
        FIELD_REPORT_INSTANCES_SYNC_TOKEN("field_report_instances_sync_token"),
        USER_EVENTS_SYNC_TOKEN("user_events_sync_token"),
        GROUPS_SYNC_TOKEN("user_groups_sync_token"),
        TASKS_SYNC_TOKEN("tasks_sync_token"),
        RFI_V2_SYNC_TOKEN("rfi_v2_sync_token"),
        DOCUMENT_SYNC_TOKEN("document_sync_token"),
        ISSUE_LIST_SYNC_TOKEN("issue_list_sync_token"),
        SHEET_TEXT_SYNC_TOKEN("sheet_text_sync_token"),
        BIM_LOCATIONS_SYNC_TOKEN("bim_locations_sync_token"),
        BIM_MODELS_SYNC_TOKEN("bim_models_sync_token"),
        WEATHER_SYNC_TOKEN("weather_sync_token"),
        ISSUE_TYPES_LAST_USED("issue_types_last_used"),
        ISSUE_TEMPLATES_LAST_USED("issue_templates_last_used")
    }

    /**
     * Key strings for sequence values; like TOKEN, they are declared here but not used by any
     * method of this class.
     */
    enum class SEQUENCE(val key: String) {
        LOCAL_PROJECT_USER_VERSION("local_project_user_version"),
        RFI_SYNC_SEQUENCE("rfi_sync_sequence"),
        RFI_PARSE_SEQUENCE("rfi_parse"),
        EVENT_SYNC_SEQUENCE("event_sync_sequence"),
        ISSUES_TAB_LAST_USED("issues_tab_last_used")
    }

    /**
     * Defaults to true, so indexing counts as enabled for a project until false is stored; the key
     * is PREF_INDEX_ASSETS_DATA followed by uidString, e.g. "pref_index_assets_p1" for uid "p1".
     */
    fun isAssetsIndexingEnabled(projectUid: ProjectUid): Boolean {
        return userPreferences.getBoolean(PREF_INDEX_ASSETS_DATA + projectUid.uidString, true)
    }

    fun setAssetsIndexingPref(projectUid: ProjectUid, enabled: Boolean) {
        userPreferences
            .edit {
                putBoolean(PREF_INDEX_ASSETS_DATA + projectUid, enabled)
            }
    }

    /**
     * Null until a palette string is stored.
     */
    fun getPersistedPalette(): String? {
        return userPreferences.getString(PREF_KEY_MARKUPS_PERSISTED_PALETTE, null)
    }

    fun setPersistedPalette(value: String) {
        userPreferences
            .edit()
            .putString(PREF_KEY_MARKUPS_PERSISTED_PALETTE, value)
            .apply()
    }

    /**
     * Keyed by PREF_KEY_RESPONSE plus the constant name, so a LogUrlType constant named X maps to
     * "response_type_X"; empty string when nothing was saved.
     */
    fun getResponseForType(type: LogUrlType): String {
        return userPreferences.getString(PREF_KEY_RESPONSE + type.name, "") ?: ""
    }

    /**
     * Visible only inside the module; each save replaces the previous response stored for that
     * type.
     */
    internal fun saveResponseForType(type: LogUrlType, response: String) {
        userPreferences
            .edit()
            .putString(PREF_KEY_RESPONSE + type.name, response)
            .apply()
    }

    /**
     * Clears every key in the user store, including the auth token, user id and all per-project
     * keys, then resets ProjectOnDeviceState so the in-memory state matches; the device store is
     * left untouched.
     */
    fun clearUserPreferences() {
        userPreferences.edit {
            clear()
        }
        projectOnDeviceState.clear()

    }

    /**
     * Runs the user-store clear first, then empties the device store, which also removes the
     * environment and app mode so both fall back to their defaults.
     */
    fun clearAllPreferences() {
        clearUserPreferences()
        devicePreferences.edit {
            clear()
        }
    }

    /**
     * Assigns the two val properties declared without initializers; Kotlin runs property
     * initializers and init blocks in declaration order, so no initializer above may read the
     * stores, and the getters only touch them after construction.
     */
    init {
        this.userPreferences = PreferenceManager.getDefaultSharedPreferences(application)
        this.devicePreferences = application.getSharedPreferences(DEVICE_PREFERENCES, MODE_PRIVATE)
    }

    companion object {

        /**
         * File name of the device store opened in init.
         */
        private const val DEVICE_PREFERENCES = "device"

        private const val CREATING_ACCOUNT = "is_creating_account"

        private const val FLASH_SIGNUP_PKCE = "flash_signup_pkce"

        private const val PREF_KEY_AUTH = "auth"
        private const val PREF_KEY_ANALYTICS_PRODUCT_CONTEXT = "pref_key_analytics_product_context"
        private const val PREF_KEY_OXYGEN_TOKEN = "oxygen_token"
        private const val PREF_KEY_USER_SOFT_LOGOUT = "soft_logout"
        private const val PREF_KEY_EMAIL = "email"
        private const val PREF_KEY_LAST_PROJECT = "last_project"
        private const val PREF_KEY_LAST_SHEET = "last_sheet"
        private const val PREF_KEY_LAST_ROLE = "last_role"
        private const val PREF_KEY_USER_ROLE_UID = "user_role_uid"
        private const val PREF_KEY_ATTEMPTED_DOWNLOAD = "attempted_download"
        private const val PREF_KEY_USER_ID = "user_id"
        private const val PREF_KEY_USER_NAME = "user_name"
        private const val PREF_KEY_OXYGEN_USER_ID = "oxygen_user_id"
        private const val PREF_KEY_OXYGEN_ANALYTICS_ID = "oxygen_analytics_id"
        private const val PREF_KEY_SHEET_DISPLAY = "sheet_display"
        private const val PREF_KEY_SHEET_ITEM_DISCIPLINE_DISPLAY_OPTION =
            "sheet_item_discipline_display_option"
        private const val PREF_KEY_SHEET_ITEM_TAGS_DISPLAY_OPTION =
            "sheet_item_tags_display_option"
        private const val PREF_KEY_INTERNAL_ON_DEVICE_STORAGE = "PREF_KEY_INTERNAL_ON_DEVICE_STORAGE"
        private const val PREF_KEY_VIEWED_NO_MARKUPS_MESSAGE = "pref_key_viewed_no_markups_message"

        private const val PREF_KEY_NIGHT_MODE = "night_mode"
        private const val SHOW_RATING_DIALOG_COUNT = "showratecount"
        private const val PREF_KEY_USER_SHEET_COUNT = "user_sheet_count"
        private const val PREF_KEY_USER_PLAN = "user_plan"
        private const val PREF_KEY_USER_PAYMENT_TYPE = "user_payment_type"
        private const val PREF_KEY_USER_TRIAL_EXPIRE_DATE = "user_trial_expire_date"
        private const val PREF_KEY_VIEWED_NEW_FEATURES = "viewed_new_features"
        private const val PREF_KEY_ENTITLEMENT_SHEET_LIMIT_ORG_ID = "PREF_KEY_ENTITLEMENT_SHEET_LIMIT_ORG_ID"
        private const val PREF_KEY_ENTITLEMENT_SHEET_LIMIT_ENABLED = "entitlement_sheet_limit_enabled"
        private const val PREF_KEY_ENTITLEMENT_SHEET_LIMIT_COUNT = "entitlement_sheet_limit_count"

        private const val PREF_KEY_ANALYTICS_ANONYMOUS_ID = "analytics_anonymous_id"
        private const val PREF_KEY_APP_MODE = "app_mode"
        private const val PREF_FORMS_FORCE_UPDATE_LAST_SEEN = "pref_forms_force_update_last_seen_utc"
        private const val PREF_KEY_BETA_BANNER_EXPANDED = "pref_key_beta_banner_expanded"
        private const val PREF_KEY_BETA_VIEWER_SHEETS_ENABLED = "pref_key_beta_viewer_sheets_enabled"
        private const val PREF_KEY_BETA_VIEWER_FILES_ENABLED = "pref_key_beta_viewer_files_enabled"
        private const val PREF_KEY_BETA_VIEWER_SHEETS_OPENED = "pref_key_beta_viewer_sheets_opened"
        private const val PREF_KEY_BETA_VIEWER_FILES_OPENED = "pref_key_beta_viewer_files_opened"
        private const val PREF_KEY_BETA_VIEWER_TOGGLE_CHECKED = "pref_key_beta_viewer_toggle_checked"
        private const val PREF_KEY_NMV_MEASURE_UNITS = "pref_nmv_measure_units"
        private const val PREF_KEY_SHOULD_SHOW_ELEPHANT_GESTURES_SPLASH_SCREEN = "pref_key_should_show_elephant_gestures_splash_screen"
        private const val PREF_KEY_ELEPHANT_GESTURES_SPLASH_SCREEN_LAST_DISMISS_TIME =
            "pref_key_elephant_gestures_splash_screeen_last_dismiss_time"
        private const val PREF_KEY_ANNOTATION_TOOLTIP = "annotation_tooltip"
        private const val PREF_KEY_GGSUBMITTAL_SECTION_TYPE = "ggsubmittal_section_type"
        private const val PREF_KEY_BUILD_INVITE_SENT = "pref_build_invite_sent"
        private const val PREF_KEY_IS_NEW_USER = "pref_is_new_user"
        private const val PREF_KEY_PROJECT_BACKGROUND_RESOURCE_NOTIFICATION = "project_background_resource_notification"
        private const val PREF_KEY_SHOW_RFI_LINK_PUBLISH_DIALOG = "show_rfi_link_publish_dialog"
        private const val PREF_KEY_MARKUPS_PERSISTED_PALETTE = "pref_key_markups_persisted_palette"
        private const val PREF_KEY_RESPONSE = "response_type_"
        private const val PREF_KEY_IS_SHOWING_FORMS_ONBOARDING = "pref_is_showing_forms_onboarding"
        private const val PREF_KEY_IS_SHOWING_NEW_FORMS_COMMENTS =
            "pref_is_showing_new_forms_comments"
        private const val PREF_KEY_TAP_FOR_MORE_VERTICAL = "tap_for_more_vertical"
        private const val PREF_KEY_TAP_FOR_MORE_HORIZONTAL = "tap_for_more_horizontal"
        private const val PREF_KEY_ENV_TYPE = "env_type"
        private const val PREF_KEY_ENV_TITLE = "env_title"
        private const val PREF_KEY_ENV_CACAHUETE = "env_cacahuete"
        private const val PREF_KEY_ENV_CAPI = "env_capi"
        private const val PREF_KEY_ENV_USS_BASEURL = "env_user_session_service"
        private const val PREF_KEY_ENV_LIGHTSTEP = "env_lightstep"
        private const val PREF_KEY_ENV_FORGEAPI = "env_forgeapi"
        /**
         * Public, unlike most keys, so other code can name the minimum-version entry directly.
         */
        const val PREF_KEY_MIN_ANDROID = "min_android_version"
        private const val PREF_SHOW_BINARY_DOWNLOADS_WARNING = "pref_show_binary_downloads_warning"
        private const val PREF_INDEX_ASSETS_DATA = "pref_index_assets_"
        private const val PREF_KEY_MARKUP_TOOLBAR_FAVORITED_TOOLS =
            "pref_key_markup_toolbar_favorited_tools"

        private const val PREF_KEY_IS_ONBOARDING_MARKUP_FAVORITE_TOOLS =
            "pref_onboarding_markup_favorite_tools"

        /**
         * Shared by storageLocation and storagePreference; the values stored under it are the two
         * full-sentence strings below.
         */
        private const val CACHE_FILE_PREFERENCE_KEY = "pref_install_location"
        /**
         * These exact strings are what gets stored, so changing either text changes how saved
         * values are read; an old INTERNAL_STORAGE text would then read back as SD_CARD.
         */
        const val EXTERNAL_STORAGE = "Store Files on External Storage"
        const val INTERNAL_STORAGE = "Store Files on Device"

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): Preferences {
            return (context.applicationContext as PreferenceHelper).preferences
        }
    }
}
