/*
 * One searchable feature: title, matching keywords, target page and action.
 */
package com.ixviZa.myapplication.main.device.search

data class FeatureItem(
    val title: String,
    val keywords: List<String>,
    val page: String,
    val action: String
)
