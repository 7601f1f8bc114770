/*
 * An empty public class; it declares no fields, methods or constructors.
 */
package com.ixlebex.android;

public class DataBindingTriggerClass {
}
