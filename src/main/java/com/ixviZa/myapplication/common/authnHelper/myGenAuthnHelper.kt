/*
 * Declares an empty singleton object with no members or behavior.
 */
package com.ixviZa.myapplication.common.authnHelper

object myGenAuthnHelper {
}
