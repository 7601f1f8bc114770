/*
 * Contract for form list entries that add their own models to the controller.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller

abstract class BaseFormControllerViewModel{
    abstract fun modelBuilder(listIndex: Int, controller: FormInstanceController)
}
