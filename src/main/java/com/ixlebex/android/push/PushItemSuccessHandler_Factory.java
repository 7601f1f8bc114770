/*
 * Supplies PushItemSuccessHandler objects to Dagger using preferences, a ContentResolver, the
 * field report DAO and the values row DAO. The constructor only stores the four providers. Each
 * get() resolves them in order and passes them to newInstance(), so every call makes a new handler
 * that shares whatever instances the providers return.
 */
package com.ixlebex.android.push;

import android.content.ContentResolver;

import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.android.room.daos.FieldReportInstanceDao;
import com.ixlebex.android.room.daos.PgfValuesRowDao;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PushItemSuccessHandler_Factory implements Factory<PushItemSuccessHandler> {
  // None of the four providers is called until get() runs, so creating this factory never touches
  // preferences or the database.
  private final Provider<Preferences> preferencesProvider;

  private final Provider<ContentResolver> contentResolverProvider;

  private final Provider<FieldReportInstanceDao> fieldReportInstanceDaoProvider;

  private final Provider<PgfValuesRowDao> pgfValuesRowDaoProvider;

  public PushItemSuccessHandler_Factory(Provider<Preferences> preferencesProvider,
      Provider<ContentResolver> contentResolverProvider,
      Provider<FieldReportInstanceDao> fieldReportInstanceDaoProvider,
      Provider<PgfValuesRowDao> pgfValuesRowDaoProvider) {
    this.preferencesProvider = preferencesProvider;
    this.contentResolverProvider = contentResolverProvider;
    this.fieldReportInstanceDaoProvider = fieldReportInstanceDaoProvider;
    this.pgfValuesRowDaoProvider = pgfValuesRowDaoProvider;
  }

  @Override
  public PushItemSuccessHandler get() {
    // A new handler is returned on each call; two handlers from the same factory still share any
    // provider that returns a single instance.
    return newInstance(preferencesProvider.get(), contentResolverProvider.get(), fieldReportInstanceDaoProvider.get(), pgfValuesRowDaoProvider.get());
  }

  public static PushItemSuccessHandler_Factory create(
      Provider<Preferences> preferencesProvider,
      Provider<ContentResolver> contentResolverProvider,
      Provider<FieldReportInstanceDao> fieldReportInstanceDaoProvider,
      Provider<PgfValuesRowDao> pgfValuesRowDaoProvider) {
    return new PushItemSuccessHandler_Factory(preferencesProvider, contentResolverProvider, fieldReportInstanceDaoProvider, pgfValuesRowDaoProvider);
  }

  // Argument order must match PushItemSuccessHandler's constructor; the two DAO types differ, so a
  // swap between them would not compile.
  public static PushItemSuccessHandler newInstance(Preferences preferences,
      ContentResolver contentResolver, FieldReportInstanceDao fieldReportInstanceDao,
      PgfValuesRowDao pgfValuesRowDao) {
    return new PushItemSuccessHandler(preferences, contentResolver, fieldReportInstanceDao, pgfValuesRowDao);
  }
}
