/*
 * Supplies CreateAccountViewModel.Factory for Dagger without any dependencies. Because of that,
 * create hands out one shared instance of this class through a lazily loaded holder, while get
 * still builds a new Factory on every call.
 */
package com.ixlebex.android.login;

import dagger.internal.Factory;

public final class CreateAccountViewModel_Factory_Factory implements Factory<CreateAccountViewModel.Factory> {
  @Override
  public CreateAccountViewModel.Factory get() {
    return newInstance();
  }

  public static CreateAccountViewModel_Factory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CreateAccountViewModel.Factory newInstance() {
    return new CreateAccountViewModel.Factory();
  }

  private static final class InstanceHolder {
    private static final CreateAccountViewModel_Factory_Factory INSTANCE = new CreateAccountViewModel_Factory_Factory();
  }
}
