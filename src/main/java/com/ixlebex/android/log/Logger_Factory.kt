/*
 * Dagger factory for Logger. create stores the providers, and each get call asks both providers
 * again and passes the results to newInstance, which calls the constructor directly.
 */
package com.ixlebex.android.log

import com.bugsnag.android.Client
import com.ixlebex.android.domain.flags.UserFlags
import dagger.internal.Factory
import javax.inject.Provider

public class Logger_Factory(
  private val bugsnag: Provider<Client>,
  private val userFlags: Provider<UserFlags>,
) : Factory<Logger> {
  public override fun `get`(): Logger = newInstance(bugsnag.`get`(), userFlags.`get`())

  public companion object {
    @JvmStatic
    public fun create(bugsnag: Provider<Client>, userFlags: Provider<UserFlags>): Logger_Factory =
        Logger_Factory(bugsnag, userFlags)

    @JvmStatic
    public fun newInstance(bugsnag: Client, userFlags: UserFlags): Logger =
        Logger(bugsnag, userFlags)
  }
}
