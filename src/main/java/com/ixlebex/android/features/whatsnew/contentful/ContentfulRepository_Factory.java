/*
 * Creates ContentfulRepository instances from four providers: the Android Context, Preferences,
 * and the project and user flag string evaluators. get() resolves all four on every call and hands
 * them to newInstance, which calls the constructor directly. The static create() builds the
 * factory, and newInstance() lets code skip the providers and pass ready objects.
 */
package com.ixlebex.android.features.whatsnew.contentful;

import android.content.Context;

import com.ixlebex.android.io.flags.ProjectFlagStringEvaluator;
import com.ixlebex.android.io.flags.UserFlagStringEvaluator;
import com.ixlebex.android.io.preferences.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentfulRepository_Factory implements Factory<ContentfulRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<Preferences> preferencesProvider;

  /**
   * The project and user evaluators are distinct types, so passing them in the wrong order fails
   * to compile rather than silently mixing them up.
   */
  private final Provider<ProjectFlagStringEvaluator> projectFlagStringEvaluatorProvider;

  private final Provider<UserFlagStringEvaluator> userFlagStringEvaluatorProvider;

  public ContentfulRepository_Factory(Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ProjectFlagStringEvaluator> projectFlagStringEvaluatorProvider,
      Provider<UserFlagStringEvaluator> userFlagStringEvaluatorProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.projectFlagStringEvaluatorProvider = projectFlagStringEvaluatorProvider;
    this.userFlagStringEvaluatorProvider = userFlagStringEvaluatorProvider;
  }

  @Override
  public ContentfulRepository get() {
    // Java evaluates arguments left to right, so the context provider is asked first and the user
    // flag evaluator provider last. If one of them throws, the later ones are never queried and no
    // repository is built.
    return newInstance(contextProvider.get(), preferencesProvider.get(), projectFlagStringEvaluatorProvider.get(), userFlagStringEvaluatorProvider.get());
  }

  public static ContentfulRepository_Factory create(Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ProjectFlagStringEvaluator> projectFlagStringEvaluatorProvider,
      Provider<UserFlagStringEvaluator> userFlagStringEvaluatorProvider) {
    return new ContentfulRepository_Factory(contextProvider, preferencesProvider, projectFlagStringEvaluatorProvider, userFlagStringEvaluatorProvider);
  }

  public static ContentfulRepository newInstance(Context context, Preferences preferences,
      ProjectFlagStringEvaluator projectFlagStringEvaluator,
      UserFlagStringEvaluator userFlagStringEvaluator) {
    return new ContentfulRepository(context, preferences, projectFlagStringEvaluator, userFlagStringEvaluator);
  }
}
