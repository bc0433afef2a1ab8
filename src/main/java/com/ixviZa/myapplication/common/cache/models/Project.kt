/*
 * Bundles pid, name, nullable attribute and snList, plus four integer fields, all without
 * defaults.
 */
package com.ixviZa.myapplication.common.cache.models

import java.util.ArrayList

class Project(
    var pid: String,
    var name: String,
    var attribute: String?,
    var snList: ArrayList<String>?,
    var total: Int,
    var online: Int,
    var warn: Int,
    var permission: Int
)
