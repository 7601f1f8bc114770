/*
 * Names the three orders the gallery reads accept: taken date, added date or title.
 */
package com.ixlebex.pgfoundation.feature.photos.repositories

enum class SortType { TAKEN_ON_DATE, ADDED_ON_DATE, TITLE }
