/*
 * Identity function: returns its Maybe argument unchanged as a MaybeSource.
 */
package com.ixlebex.android.dmodel.dao

import io.reactivex.Maybe
import io.reactivex.MaybeSource

internal object BaseDaoFetchByUid1 : Function1<Maybe<*>, MaybeSource<*>> {
  override fun invoke(it: Maybe<*>): MaybeSource<*> = it
}
