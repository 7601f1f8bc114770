package com.ixlebex.assets.utils

import dagger.internal.Factory
import javax.annotation.processing.Generated

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev"
)
@Suppress(
    "KotlinInternal",
    "KotlinInternalInJava"
)
public object DatesDelegateImpl_Factory : Factory<DatesDelegateImpl> {
  public override fun `get`(): DatesDelegateImpl = newInstance()

  @JvmStatic
  public fun create(): DatesDelegateImpl_Factory = DatesDelegateImpl_Factory

  @JvmStatic
  public fun newInstance(): DatesDelegateImpl = DatesDelegateImpl()
}
