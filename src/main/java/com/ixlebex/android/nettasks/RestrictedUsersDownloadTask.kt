/*
 * Copies a project's restricted users from the C API into the local Room database, one page per
 * request. execute starts at the default skip and limit, writes each page's users and restricted
 * users through their DAOs, then reads the next request's limit and skip from the page's next-page
 * URL. It runs on the calling thread and checks the task's cancel flag before each request.
 */
package com.ixlebex.android.nettasks

import android.net.Uri

import com.ixlebex.android.core.entities.RestrictedUserEntity
import com.ixlebex.android.core.entities.UserEntity
import com.ixlebex.android.extensions.toRestrictedUserEntities
import com.ixlebex.android.extensions.toUserEntities
import com.ixlebex.android.io.json.user.RestrictedUsersResponse
import com.ixlebex.android.room.PGDatabase
import com.ixlebex.android.room.daos.RestrictedUserDao
import com.ixlebex.android.room.daos.UserDao
import com.ixlebex.android.services.retrofit.CApiService

/**
 * Downloads all the restricted users ([RestrictedUserEntity]) to [PGDatabase].
 */
class RestrictedUsersDownloadTask(
  pgDatabase: PGDatabase,
  private val cApiService: CApiService,
  private val projectUid: String
) : BaseDownloadTask() {
  private val userDao: UserDao = pgDatabase.userDao
  private val restrictedUserDao: RestrictedUserDao = pgDatabase.restrictedUserDao

  /**
   * Downloads the restricted users page by page, following the limit and skip of each next page url.
   */
  override fun execute() {
    var currentSkip: Int? = DEFAULT_SKIP
    var currentLimit: Int? = DEFAULT_LIMIT

    // The loop also ends when the next-page URL lacks a limit or skip parameter, since the missing
    // value becomes null.
    while (currentSkip != null &&
      currentLimit != null &&
      !isCancelled
    ) {
      // blockingFirst blocks the current thread until the first response arrives; deleted users
      // are requested as well.
      val restrictedUsersResponse: RestrictedUsersResponse = cApiService
        .getRestrictedUsers(
          projectUid = projectUid,
          limit = currentLimit,
          skip = currentSkip,
          includeDeleted = true
        )
        .blockingFirst()!!

      val users: List<UserEntity> = restrictedUsersResponse.toUserEntities()
      val restrictedUsers: List<RestrictedUserEntity> = restrictedUsersResponse.toRestrictedUserEntities(projectUid)

      // Users are written before the restricted-user entries that belong to the same page.
      userDao.insertOrUpdate(users)
      restrictedUserDao.insertOrUpdate(restrictedUsers)

      // A page with no next-page URL is the last one.
      val nextPageUrl = restrictedUsersResponse.nextPageUrl ?: break
      val uri = Uri.parse(nextPageUrl)
      // A next URL with limit=50&skip=50 gives a next request of 50 items starting at 50; a
      // non-numeric value makes toInt throw.
      currentLimit = uri.getQueryParameter("limit")?.toInt()
      currentSkip = uri.getQueryParameter("skip")?.toInt()
    }
  }

  companion object {
    /**
     * Defaults to retrieving the first 50 items.
     */
    const val DEFAULT_LIMIT: Int = 50

    /**
     * Defaults to starting on the first item.
     */
    const val DEFAULT_SKIP: Int = 0
  }
}
