/*
 * Pairs a non-null version string with its VersionCache record; neither field may be null.
 */
package com.ixviZa.newapplication.common.sharedPreferencesHelper

data class VersionCacheResult (val version: String, val cache: VersionCache)
