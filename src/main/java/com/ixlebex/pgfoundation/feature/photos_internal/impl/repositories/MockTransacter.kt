/*
 * Implements the SQLDelight Transacter so that transaction returns without invoking its body and
 * transactionWithResult throws NotImplementedError; MockPGPhotoTagRepositoryImpl uses it as its
 * transacter.
 */
package com.ixlebex.pgfoundation.feature.photos_internal.impl.repositories

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.TransactionWithReturn
import app.cash.sqldelight.TransactionWithoutReturn

internal class MockTransacter : Transacter {
  override fun transaction(noEnclosing: Boolean, body: TransactionWithoutReturn.() -> Unit) {
  }

  override fun <R> transactionWithResult(
    noEnclosing: Boolean,
    bodyWithReturn: TransactionWithReturn<R>.() -> R
  ): R {
    throw NotImplementedError()
  }
}
