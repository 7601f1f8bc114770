/*
 * Turns an AccountExpirationModel, which holds an account state and a project mode, into the
 * AccountExpirationState that the view model shows. Most fields come from a when over ProjectMode
 * (BUILD or IXLEBEX). Title and subtitle also switch on the UserAccountState. Text is read from
 * the app context's string resources, and some of it is formatted with the product name. The sales
 * phone URL comes from the RegionEnvironment, and whether calling is offered comes from
 * ExternalCommunication. Nothing is cached, so each map call reads every resource again.
 */
package com.ixlebex.android.features.accountexpiration.mapper

import android.content.Context
import com.ixlebex.android.R
import com.ixlebex.android.components.team.ExternalCommunication
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.domain.model.UserAccountState
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.features.accountexpiration.model.AccountExpirationModel
import com.ixlebex.android.features.accountexpiration.viewmodel.AccountExpirationViewModel
import com.ixlebex.pgfoundation.network.RegionEnvironment
import javax.inject.Inject

class AccountExpirationMapper @Inject constructor(
    @AppContext
    private val appContext: Context,
    private val externalCommunication: ExternalCommunication,
    private val environment: RegionEnvironment
) {

    /**
     * Each field is derived on its own from the same model. The isIxlebex flag passed for the
     * sales phone is true only when the mode is IXLEBEX.
     */
    fun map(expirationModel: AccountExpirationModel): AccountExpirationViewModel.AccountExpirationState {
        return AccountExpirationViewModel.AccountExpirationState(
            state = expirationModel.userAccountState,
            productIcon = expirationModel.projectMode.productIcon(),
            productName = expirationModel.projectMode.productName(),
            productDescription = expirationModel.projectMode.productDescription(),
            sheetTitle = sheetSetTitle(),
            sheetDescription = expirationModel.projectMode.sheetSetDescription(),
            hasEmailSupport = expirationModel.projectMode.hasEmailSupport(),
            title = expirationModel.projectMode.title(expirationModel.userAccountState),
            subtitle = expirationModel.projectMode.subtitle(expirationModel.userAccountState),
            webCta = expirationModel.projectMode.webCta(),
            salesPhoneNumber = environment.salesPhoneUrl(isIxlebex = expirationModel.projectMode == ProjectMode.IXLEBEX),
            openWebURL = expirationModel.projectMode.openWebURL(),
            emailSubject = expirationModel.projectMode.getEmailSubject(),
            emailBody = expirationModel.projectMode.getEmailBody(),
            callEnabled = callEnabled()
        )
    }

    /**
     * This runs on every map call, so it reflects the device's phone capability at the moment of
     * mapping.
     */
    private fun callEnabled() = externalCommunication.canPhone(appContext)

    /**
     * None of the whens on ProjectMode in this class has an else branch. A new ProjectMode value
     * therefore needs a branch in each of them before these expressions compile.
     */
    private fun ProjectMode.productIcon() = when (this) {
        ProjectMode.BUILD -> R.drawable.ic_adsk_build_icon_flat
        ProjectMode.IXLEBEX -> R.drawable.ic_logo_ixlebex
    }

    private fun ProjectMode.productName() = appContext.getString(
        when (this) {
            ProjectMode.BUILD -> R.string.autodesk_build
            ProjectMode.IXLEBEX -> R.string.ixlebex_core_title
        }
    )

    /**
     * Both this and sheetSetDescription pass productName() as a format argument, so changing the
     * name mapping also changes both descriptions.
     */
    private fun ProjectMode.productDescription() =
        appContext.getString(R.string.account_expiration_product_description, productName())

    private fun sheetSetTitle() =
        appContext.getString(R.string.account_expiration_sheet_set_title)

    private fun ProjectMode.sheetSetDescription() =
        appContext.getString(R.string.account_expiration_sheet_set_description, productName())

    /**
     * Active and Expiring share the mode-specific title. Expired and SheetLimitExceeded get a
     * title that is the same for both modes.
     */
    private fun ProjectMode.title(state: UserAccountState) =
        when (state) {
            is UserAccountState.Active,
            is UserAccountState.Expiring -> {
                appContext.getString(
                    when (this) {
                        ProjectMode.BUILD -> R.string.more_info_title_build
                        ProjectMode.IXLEBEX -> R.string.more_info_title
                    }
                )
            }
            is UserAccountState.Expired -> appContext.getString(R.string.account_expired_title)
            is UserAccountState.SheetLimitExceeded -> appContext.getString(R.string.over_sheet_limit_title)
        }

    /**
     * For IXLEBEX this inserts R.string.ixlebex, not the ixlebex_core_title used by
     * productName.
     */
    private fun ProjectMode.subtitle(userState: UserAccountState) =
        when (userState) {
            is UserAccountState.Active,
            is UserAccountState.Expiring -> appContext.getString(
                R.string.more_info_body,
                appContext.getString(
                    when (this) {
                        ProjectMode.BUILD -> R.string.autodesk_build
                        ProjectMode.IXLEBEX -> R.string.ixlebex
                    }
                )
            )

            is UserAccountState.Expired -> appContext.getString(R.string.account_expired_body)
            is UserAccountState.SheetLimitExceeded -> sheetLimitExceededSubtitle(userState)
        }

    /**
     * The mode-specific string is inserted into the shared account_expiration_web_cta format.
     */
    private fun ProjectMode.webCta(): String =
        appContext.getString(
            R.string.account_expiration_web_cta,
            appContext.getString(
                when (this) {
                    ProjectMode.BUILD -> R.string.account_expiration_web_cta_build
                    ProjectMode.IXLEBEX -> R.string.account_expiration_web_cta_ixlebex
                }
            )
        )

    /**
     * This is reached only from subtitle's SheetLimitExceeded branch, even though the parameter is
     * typed as any UserAccountState. For example, currentValue 120 and limitValue 100 fill the
     * over-limit body in that order. The expired body is then added after a newline.
     */
    private fun sheetLimitExceededSubtitle(sheetLimitExceededState: UserAccountState): String {
        val overSheetLimitBody = appContext.getString(
            R.string.over_sheet_limit_body,
            sheetLimitExceededState.currentValue(),
            sheetLimitExceededState.limitValue()
        )
        return "$overSheetLimitBody\n${appContext.getString(R.string.account_expired_body)}"
    }

    /**
     * This is true only for IXLEBEX, the same mode for which getEmailSubject and getEmailBody
     * return non-null text.
     */
    private fun ProjectMode.hasEmailSupport() = when (this) {
        ProjectMode.BUILD -> false
        ProjectMode.IXLEBEX -> true
    }

    /**
     * These URLs are fixed per mode and, unlike salesPhoneNumber, do not depend on the
     * RegionEnvironment.
     */
    private fun ProjectMode.openWebURL() = when (this) {
        ProjectMode.BUILD -> "http://manage.example/billing/subscriptions-contracts"
        ProjectMode.IXLEBEX -> "https://app.example/users/account"
    }

    /**
     * This returns null for BUILD, which matches hasEmailSupport being false for that mode.
     */
    private fun ProjectMode.getEmailSubject(): String? = when (this) {
        ProjectMode.BUILD -> null
        ProjectMode.IXLEBEX -> appContext.getString(R.string.trial_email_subject)
    }

    private fun ProjectMode.getEmailBody(): String? = when (this) {
        ProjectMode.BUILD -> null
        ProjectMode.IXLEBEX -> appContext.getString(R.string.trial_email_message)
    }

}
