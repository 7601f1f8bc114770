/*
 * Provides small database-related values that carry no scope, so Dagger calls each provider again
 * for every injection point.
 */
package com.ixlebex.android.di.app

import android.content.Context
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.domain.di.ApplicationScope
import com.ixlebex.android.domain.di.SqliteMaxVariableNumber
import com.ixlebex.android.features.issues.dmodel.IssueLogAnnotationMapper
import com.squareup.anvil.annotations.ContributesTo
import dagger.Module
import dagger.Provides

@Module
@ContributesTo(scope = ApplicationScope::class)
object MiscDbModule {

    /**
     * Each injection goes through obtain with the app context; whether instances are reused is up
     * to obtain.
     */
    @Provides
    fun provideIssueLogAnnotationMapper(@AppContext context: Context): IssueLogAnnotationMapper =
        IssueLogAnnotationMapper.obtain(context)

    @Provides
    @SqliteMaxVariableNumber
    fun provideSqliteMaxVariableSize(): Int = 800
}
