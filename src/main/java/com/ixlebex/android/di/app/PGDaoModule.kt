/*
 * Turns each DAO held by an injected DaoFactory into its own Dagger binding, so a consumer can ask
 * for one DAO type without depending on the whole factory. Every provider only reads one factory
 * property. All of them except the UserEventDao provider are ApplicationScope, so Dagger keeps the
 * first value for the life of that component. Anvil merges the module into the ApplicationScope
 * component, so no component lists it by hand.
 */
package com.ixlebex.android.di.app

import com.ixlebex.android.dmodel.dao.AnnotationDao
import com.ixlebex.android.dmodel.dao.DaoFactory
import com.ixlebex.android.dmodel.dao.FilterSheetViewDao
import com.ixlebex.android.dmodel.dao.PersistentGroupMembershipDao
import com.ixlebex.android.dmodel.dao.ProjectUsersDao
import com.ixlebex.android.dmodel.dao.PushItemDao
import com.ixlebex.android.dmodel.dao.ReferenceDao
import com.ixlebex.android.dmodel.dao.ResourceDownloadDao
import com.ixlebex.android.dmodel.dao.SheetAnnotationDao
import com.ixlebex.android.dmodel.dao.SheetDao
import com.ixlebex.android.dmodel.dao.UserDao
import com.ixlebex.android.dmodel.dao.UserEventDao
import com.ixlebex.android.domain.di.ApplicationScope
import com.squareup.anvil.annotations.ContributesTo
import dagger.Module
import dagger.Provides

/**
 * Module that provides the DAO instances exposed by the [DaoFactory].
 */
@Module
@ContributesTo(ApplicationScope::class)
@Suppress("TooManyFunctions")
object PGDaoModule {

    /**
     * ApplicationScope makes Dagger read daoFactory.referenceDao once and hand the same reference
     * to every later injection in this component.
     */
    @Provides
    @ApplicationScope
    fun provideReferenceDao(daoFactory: DaoFactory): ReferenceDao = daoFactory.referenceDao

    @Provides
    @ApplicationScope
    fun provideAnnotationDao(daoFactory: DaoFactory): AnnotationDao = daoFactory.annotationDao

    @Provides
    @ApplicationScope
    fun provideSheetAnnotationDao(daoFactory: DaoFactory): SheetAnnotationDao = daoFactory.sheetAnnotationDao

    @Provides
    @ApplicationScope
    fun provideProjectUsersDao(daoFactory: DaoFactory): ProjectUsersDao = daoFactory.projectUsersDao

    @Provides
    @ApplicationScope
    fun providePushItemDao(daoFactory: DaoFactory): PushItemDao = daoFactory.pushItemDao

    @Provides
    @ApplicationScope
    fun provideSheetDao(daoFactory: DaoFactory): SheetDao = daoFactory.sheetDao

    @Provides
    @ApplicationScope
    fun provideFilterSheetViewDao(daoFactory: DaoFactory): FilterSheetViewDao = daoFactory.filterSheetViewDao

    @Provides
    @ApplicationScope
    fun provideUserDao(daoFactory: DaoFactory): UserDao = daoFactory.userDao

    /**
     * The factory property is named groupMembershipDao, but the binding is keyed by the
     * PersistentGroupMembershipDao return type.
     */
    @Provides
    @ApplicationScope
    fun providePersistentGroupMembershipDao(daoFactory: DaoFactory): PersistentGroupMembershipDao = daoFactory.groupMembershipDao

    /**
     * This provider has no scope, so the factory property is read again on every injection.
     * Whether that returns a new object depends on DaoFactory.
     */
    @Provides
    fun provideUserEventDao(daoFactory: DaoFactory): UserEventDao = daoFactory.userEventDao

    @Provides
    @ApplicationScope
    fun provideResourceDownloadDao(daoFactory: DaoFactory): ResourceDownloadDao = daoFactory.resourceDownloadDao
}
