/*
 * Dagger factory for MemberPickerMapper, which has no dependencies, so each get builds a new
 * instance.
 */
package com.ixlebex.android.memberpicker.provider

import dagger.internal.Factory

object MemberPickerMapper_Factory : Factory<MemberPickerMapper> {
  override fun get(): MemberPickerMapper = newInstance()

  @JvmStatic
  fun create(): MemberPickerMapper_Factory = this

  @JvmStatic
  fun newInstance(): MemberPickerMapper = MemberPickerMapper()
}
