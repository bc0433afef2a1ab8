/*
 * Shows the data error string as a toast of type 2.
 */
package com.ixviZa.myapplication.main.device.plackBack

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R

fun CloudStorageActivity.showDataErrorToast(){
    IOTApplication.showToast(2, this, R.string.data_error)
}
