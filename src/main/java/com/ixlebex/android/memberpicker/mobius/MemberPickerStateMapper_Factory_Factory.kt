/*
 * Single shared Dagger factory for the state mapper's factory. create returns this same object,
 * while get and newInstance each build a new MemberPickerStateMapper.Factory.
 */
package com.ixlebex.android.memberpicker.mobius

import dagger.internal.Factory

object MemberPickerStateMapper_Factory_Factory : Factory<MemberPickerStateMapper.Factory> {
	override fun get(): MemberPickerStateMapper.Factory = newInstance()
	
	@JvmStatic
	fun create(): MemberPickerStateMapper_Factory_Factory = this
	
	@JvmStatic
	fun newInstance(): MemberPickerStateMapper.Factory = MemberPickerStateMapper.Factory()
}
