/*
 * Holds one help entry as a question, an answer and a list of keywords.
 */
package com.ixviZa.myapplication.main.device.search

data class HelpDoc(
    val question: String,
    val answer: String,
    val keywords: List<String>
)
