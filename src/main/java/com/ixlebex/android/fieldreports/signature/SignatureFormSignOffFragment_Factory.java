/*
 * Builds SignatureFormSignOffFragment instances for Dagger from a provider of the sign-off Mobius
 * factory and a provider of a Function0 that yields an OxygenUid. get() resolves both providers
 * and passes them to newInstance(), which calls the fragment constructor.
 */
package com.ixlebex.android.fieldreports.signature;

import com.ixlebex.pgfoundation.OxygenUid;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

public final class SignatureFormSignOffFragment_Factory implements Factory<SignatureFormSignOffFragment> {
  private final Provider<SignatureFormSignOffMobius.Factory> mobiusFactoryProvider;

  /**
   * The provider yields the function itself, not an OxygenUid. The id is not computed here; only
   * the function is passed on to the fragment.
   */
  private final Provider<Function0<OxygenUid>> getOxygenUidProvider;

  public SignatureFormSignOffFragment_Factory(
      Provider<SignatureFormSignOffMobius.Factory> mobiusFactoryProvider,
      Provider<Function0<OxygenUid>> getOxygenUidProvider) {
    this.mobiusFactoryProvider = mobiusFactoryProvider;
    this.getOxygenUidProvider = getOxygenUidProvider;
  }

  @Override
  public SignatureFormSignOffFragment get() {
    return newInstance(
        mobiusFactoryProvider.get(),
        getOxygenUidProvider.get()
    );
  }

  public static SignatureFormSignOffFragment_Factory create(
      Provider<SignatureFormSignOffMobius.Factory> mobiusFactoryProvider,
      Provider<Function0<OxygenUid>> getOxygenUidProvider) {
    return new SignatureFormSignOffFragment_Factory(
      mobiusFactoryProvider,
      getOxygenUidProvider);
  }

  public static SignatureFormSignOffFragment newInstance(
      SignatureFormSignOffMobius.Factory mobiusFactory, Function0<OxygenUid> getOxygenUid) {
    return new SignatureFormSignOffFragment(mobiusFactory, getOxygenUid);
  }
}
