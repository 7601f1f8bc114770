/*
 * Lets an owner, such as an activity, hand out its NFC scanner.
 */
package com.ixlebex.android.core.nfc

interface NFCScannerProvider {
    fun provideScanner(): NFCScanner
}
