package com.ixlebex.android.fieldreports.instanceV2.mobius

internal object SendSectionsBackToEditorsErrorHandler : (Throwable?) -> Unit {
  override fun invoke(it: Throwable?) {
    // A null throwable throws NullPointerException at the non-null assertion.
    FormInstanceMobius.Action.OnError(it!!)
  }
}
