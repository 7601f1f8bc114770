package com.ixlebex.pgfoundation.sqldelight.global

import app.cash.sqldelight.EnumColumnAdapter
import app.cash.sqldelight.adapter.primitive.IntColumnAdapter

import com.ixlebex.pgfoundation.AccountUidAdapter
import com.ixlebex.pgfoundation.OxygenUidAdapter
import com.ixlebex.pgfoundation.ProjectUidAdapter
import com.ixlebex.pgfoundation.SubscriptionUidAdapter
import com.ixlebex.pgfoundation.UserUidAdapter
import com.ixlebex.pgfoundation.adapters.SubscriptionProductListAdapter
import com.ixlebex.pgfoundation.domain.models.user.UserOfferingType
import com.ixlebex.pgfoundation.domain.utility.DbEnumNameColumnAdapter
import com.ixlebex.pgfoundation.domain.utility.DbEnumSerialNameColumnAdapter
import com.ixlebex.pgfoundation.models.account.AccountStatus
import com.ixlebex.pgfoundation.models.license.LicenseCategory
import com.ixlebex.pgfoundation.models.license.LicenseKey
import com.ixlebex.pgfoundation.models.license.LicenseProductType
import com.ixlebex.pgfoundation.models.license.LicenseStatus
import com.ixlebex.pgfoundation.models.license.LicenseType
import com.ixlebex.pgfoundation.sqldelight.adapters.AbsoluteDateTimeAdapter
import com.ixlebex.pgfoundation.sqldelight.adapters.ListStringAdapter

/**
 * Each value tells the database how to turn a table's stored column values into domain types and
 * back. Columns not listed keep their plain SQL type.
 */
object DBAdapters {
    /**
     * EnumColumnAdapter stores the enum constant's name. Renaming a DownloadSyncStateKey constant
     * makes existing rows fail to decode.
     */
    val globalDownloadSyncStateAdapters = DownloadSyncState.Adapter(
        keyAdapter = EnumColumnAdapter()
    )

    val projectAdapter = Project.Adapter(
        ept_project_uidAdapter = ProjectUidAdapter,
        entitlement_product_type_uidsAdapter = ListStringAdapter
    )

    val projectVersionAdapter = ProjectVersion.Adapter(
        ept_project_uidAdapter = ProjectUidAdapter
    )

    val currentUserAdapter = CurrentUser.Adapter(
        user_uidAdapter = UserUidAdapter,
        oxygen_uidAdapter = OxygenUidAdapter
    )

    val entitlementAdapter = Entitlement.Adapter(
        ept_project_uidAdapter = ProjectUidAdapter
    )

    val entitlementProductAdapter = EntitlementProduct.Adapter(
        ept_project_uidAdapter = ProjectUidAdapter
    )

    /**
     * Enum columns here are mapped through each enum's serializer, so stored text follows the
     * serial names. Changing a serial name stops older rows from decoding.
     */
    val licenseAdapters = License.Adapter(
        key_nameAdapter = DbEnumSerialNameColumnAdapter(LicenseKey.serializer()),
        status_nameAdapter = DbEnumSerialNameColumnAdapter(LicenseStatus.serializer()),
        category_nameAdapter = DbEnumSerialNameColumnAdapter(LicenseCategory.serializer()),
        number_of_seatsAdapter = IntColumnAdapter,
        start_dateAdapter = AbsoluteDateTimeAdapter,
        auto_renewAdapter = IntColumnAdapter,
        bundleAdapter = DbEnumSerialNameColumnAdapter(LicenseProductType.serializer()),
        stop_dateAdapter = AbsoluteDateTimeAdapter,
        type_nameAdapter = DbEnumSerialNameColumnAdapter(LicenseType.serializer())
    )

    /**
     * Uses the same LicenseKey, LicenseStatus and LicenseType mapping as License, so both tables
     * store the same text for the same value.
     */
    val subscriptionAdapter = Subscription.Adapter(
        uidAdapter = SubscriptionUidAdapter,
        stop_utc_msAdapter = AbsoluteDateTimeAdapter,
        license_key_nameAdapter = DbEnumSerialNameColumnAdapter(LicenseKey.serializer()),
        product_namesAdapter = SubscriptionProductListAdapter,
        number_of_seatsAdapter = IntColumnAdapter,
        status_nameAdapter = DbEnumSerialNameColumnAdapter(LicenseStatus.serializer()),
        type_nameAdapter = DbEnumSerialNameColumnAdapter(LicenseType.serializer())
    )

    /**
     * account_status is mapped from AccountStatus.values() rather than a serializer, so its stored
     * form differs from the license enum columns.
     */
    val accountAdapters = Account.Adapter(
        uidAdapter = AccountUidAdapter,
        admin_user_uidAdapter = UserUidAdapter,
        account_statusAdapter = DbEnumNameColumnAdapter(AccountStatus.values())
    )

    val userOfferingAdapters = UserOffering.Adapter(
        offering_typeAdapter = DbEnumSerialNameColumnAdapter(UserOfferingType.serializer())
    )

    val projectDocumentsSettingsAdapter = ProjectDocumentsSettings.Adapter(
        ept_project_uidAdapter = ProjectUidAdapter
    )

    val projectSyncInfoAdapter = ProjectSyncInfo.Adapter(
        ept_project_uidAdapter = ProjectUidAdapter,
        last_remote_sync_msAdapter = AbsoluteDateTimeAdapter
    )

    val projectSheetsSettingsAdapter = ProjectSheetsSettings.Adapter(
        ept_project_uidAdapter = ProjectUidAdapter,
        sheet_countAdapter = IntColumnAdapter
    )
}
