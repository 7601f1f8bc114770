/*
 * Builds SignatureFragment instances for Dagger from a provider of SignatureMobius.Factory and a
 * provider of UserUid. get() resolves both at call time and passes them to newInstance(), which
 * calls the fragment constructor.
 */
package com.ixlebex.android.fieldreports.signature;

import com.ixlebex.pgfoundation.UserUid;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignatureFragment_Factory implements Factory<SignatureFragment> {
  private final Provider<SignatureMobius.Factory> mobiusFactoryProvider;

  /**
   * Unlike the sign-off fragment's factory, this one resolves the user id to a UserUid value at
   * get() time rather than passing a function.
   */
  private final Provider<UserUid> userUidProvider;

  public SignatureFragment_Factory(Provider<SignatureMobius.Factory> mobiusFactoryProvider,
      Provider<UserUid> userUidProvider) {
    this.mobiusFactoryProvider = mobiusFactoryProvider;
    this.userUidProvider = userUidProvider;
  }

  @Override
  public SignatureFragment get() {
    return newInstance(mobiusFactoryProvider.get(), userUidProvider.get());
  }

  public static SignatureFragment_Factory create(
      Provider<SignatureMobius.Factory> mobiusFactoryProvider,
      Provider<UserUid> userUidProvider) {
    return new SignatureFragment_Factory(mobiusFactoryProvider, userUidProvider);
  }

  public static SignatureFragment newInstance(SignatureMobius.Factory mobiusFactory,
      UserUid userUid) {
    return new SignatureFragment(mobiusFactory, userUid);
  }
}
