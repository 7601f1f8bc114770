/*
 * Binds the coroutine dispatchers used across the app under qualifiers, so code can inject a
 * dispatcher instead of reaching for Dispatchers directly.
 */
package com.ixlebex.android.di.app

import com.ixlebex.android.domain.di.ApplicationScope
import com.ixlebex.android.domain.di.IoDispatcher
import com.ixlebex.android.domain.di.MainDispatcher
import com.squareup.anvil.annotations.ContributesTo
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@Module
@ContributesTo(scope = ApplicationScope::class)
object CoroutineDispatcherModule {

  @ApplicationScope
  @IoDispatcher
  @Provides
  fun provideIoDispatcher(): CoroutineDispatcher {
    return Dispatchers.IO
  }

  /**
   * Main.immediate runs work at once when already on the main thread instead of posting it again
   * to the main queue.
   */
  @ApplicationScope
  @MainDispatcher
  @Provides
  fun provideMainDispatcher(): CoroutineDispatcher {
    return Dispatchers.Main.immediate
  }
}
