/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.ixlebex.android.components.documents;

public abstract class DocumentRefPickerAdapter$$ExternalSyntheticBackport0 {
}
