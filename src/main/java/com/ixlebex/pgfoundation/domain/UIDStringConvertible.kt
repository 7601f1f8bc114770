package com.ixlebex.pgfoundation.domain

interface UIDStringConvertible {
    fun getUidString(): String
}
