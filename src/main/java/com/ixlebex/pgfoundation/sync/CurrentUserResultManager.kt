/*
 * Turns the current-user response into database rows. The response carries no sync state, so it is
 * wrapped as a stateless result. On save, the user record is upserted first. Then the user's
 * accounts go to the repository's latest-current-user-accounts upsert. Fixed counts are returned.
 */
package com.ixlebex.pgfoundation.sync

import com.ixlebex.pgfoundation.domain.LogLevel
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.exceptions.NullUserAnalyticsIdException
import com.ixlebex.pgfoundation.repositories.GlobalObjectRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.global.Account
import com.ixlebex.pgfoundation.sqldelight.global.CurrentUser
import com.ixlebex.pgfoundation.utility.toDbEnum
import com.ixlebex.pgfoundation.wire_internal.models.account.AccountStatusJson
import com.ixlebex.pgfoundation.wire_internal.models.user.CurrentUserEntityJson
import com.ixlebex.pgfoundation.models.extensions.asDatabase
import kotlinx.serialization.KSerializer

internal class CurrentUserResultManager(
    repository: GlobalObjectRepositoryImpl,
    private val appBuildFlags: com.ixlebex.pgfoundation.AppBuildFlags,
) : com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager<CurrentUserEntityJson, Nothing, GlobalObjectRepositoryImpl>(repository) {
    override val responseSerializer: KSerializer<CurrentUserEntityJson> = CurrentUserEntityJson.serializer()

    override fun resultFromResponse(
        response: CurrentUserEntityJson,
        state: Nothing?,
    ): com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult<CurrentUserEntityJson, Nothing> {
        // The whole response becomes the result; state is always null for this manager.
        return com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult.NoSyncState(
            false,
            response
        )
    }

    /**
     * Always false, whatever the response holds, including an empty accounts list.
     */
    override fun isResponseEmpty(response: CurrentUserEntityJson): Boolean {
        return false
    }

    override fun saveResponse(response: CurrentUserEntityJson): com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts {
        val json = response

        // Report a missing analytics id as an error
        if (json.analyticsId == null) {
            // This only logs. Saving continues, and the analytics id is stored as an empty string
            // below.
            Logging.log(LogLevel.ERROR, "CurrentUserSync", NullUserAnalyticsIdException("uid=${json.uid} email=${json.email}"))
        }
        // Missing email, name, first name, last name and analytics id become empty strings, while
        // autodeskId and imageUrl pass through unchanged.
        val currentUser =
            CurrentUser(
                json.uid,
                json.email ?: "",
                json.name ?: "",
                json.firstName ?: "",
                json.lastName ?: "",
                json.autodeskId,
                json.analyticsId ?: "",
                json.imageUrl
            )

        // The user is written before the accounts, whose userUid is taken from this record.
        objectRepository.internalCurrentUserRepository.upsert(currentUser)
        objectRepository.internalAccountRepository.upsertLatestCurrentUserAccounts(
            accounts =
                json.accounts.map {
                    // Each account's JSON status is converted with toDbEnum using
                    // AccountStatusJson::asDatabase. An empty accounts list passes an empty list
                    // to the repository.
                    Account(
                        uid = it.accountId,
                        userUid = currentUser.uid,
                        displayName = it.displayName,
                        companyName = it.companyName,
                        status = it.status.toDbEnum(AccountStatusJson::asDatabase)
                    )
                }
        )
        // The same counts are returned however many accounts were written.
        return com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts(1, 0, true)
    }
}
