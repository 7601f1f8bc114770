/*
 * Holds one prebuilt set of column adapters per generated table, so that database setup can hand
 * each table's Adapter to its queries. The values are created once, when the object is first
 * accessed, and are then shared. Each Adapter takes its column adapters by position, in the order
 * the table's adapted columns are declared, so argument order alone links an adapter to its
 * column. Enum columns use three schemes: SQLDelight's EnumColumnAdapter, adapters built from a
 * kotlinx serializer, and one built from an enum's values array.
 */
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

object DBAdapters {
    /**
     * EnumColumnAdapter infers the enum type from the expected DownloadSyncStateKey parameter and
     * stores each constant by its name as text.
     */
    val globalDownloadSyncStateAdapters = DownloadSyncState.Adapter(
        EnumColumnAdapter()
    )

    val projectAdapter = Project.Adapter(
        ProjectUidAdapter,
        ListStringAdapter
    )

    val projectVersionAdapter = ProjectVersion.Adapter(
        ProjectUidAdapter
    )

    val currentUserAdapter = CurrentUser.Adapter(
        UserUidAdapter,
        OxygenUidAdapter
    )

    val entitlementAdapter = Entitlement.Adapter(
        ProjectUidAdapter
    )

    val entitlementProductAdapter = EntitlementProduct.Adapter(
        ProjectUidAdapter
    )

    /**
     * There are two IntColumnAdapter and two AbsoluteDateTimeAdapter arguments of the same type,
     * so swapping either pair still compiles but maps values into the wrong columns.
     */
    val licenseAdapters = License.Adapter(
        DbEnumSerialNameColumnAdapter(LicenseKey.serializer()),
        DbEnumSerialNameColumnAdapter(LicenseStatus.serializer()),
        DbEnumSerialNameColumnAdapter(LicenseCategory.serializer()),
        IntColumnAdapter,
        AbsoluteDateTimeAdapter,
        IntColumnAdapter,
        DbEnumSerialNameColumnAdapter(LicenseProductType.serializer()),
        AbsoluteDateTimeAdapter,
        DbEnumSerialNameColumnAdapter(LicenseType.serializer())
    )

    /**
     * LicenseKey, LicenseStatus and LicenseType reuse the adapter kinds used for License, but each
     * is built here as a separate instance.
     */
    val subscriptionAdapter = Subscription.Adapter(
        SubscriptionUidAdapter,
        AbsoluteDateTimeAdapter,
        DbEnumSerialNameColumnAdapter(LicenseKey.serializer()),
        SubscriptionProductListAdapter,
        IntColumnAdapter,
        DbEnumSerialNameColumnAdapter(LicenseStatus.serializer()),
        DbEnumSerialNameColumnAdapter(LicenseType.serializer())
    )

    /**
     * AccountStatus is adapted from its values() array rather than from a serializer, unlike the
     * license enums.
     */
    val accountAdapters = Account.Adapter(
        AccountUidAdapter,
        UserUidAdapter,
        DbEnumNameColumnAdapter(AccountStatus.values())
    )

    val userOfferingAdapters = UserOffering.Adapter(
        DbEnumSerialNameColumnAdapter(UserOfferingType.serializer())
    )

    val projectDocumentsSettingsAdapter = ProjectDocumentsSettings.Adapter(
        ProjectUidAdapter
    )

    val projectSyncInfoAdapter = ProjectSyncInfo.Adapter(
        ProjectUidAdapter,
        AbsoluteDateTimeAdapter
    )

    val projectSheetsSettingsAdapter = ProjectSheetsSettings.Adapter(
        ProjectUidAdapter,
        IntColumnAdapter
    )
}
