/*
 * An activity that keeps a nullable field of its own type and overrides only the two-argument
 * onCreate, passing both bundles to the superclass.
 */
package com.ixviZa.myapplication.simLogin

import android.os.Bundle
import android.os.PersistableBundle

import androidx.appcompat.app.AppCompatActivity

class GenAuthnHelper : AppCompatActivity() {

    private var mGenAuthnHelper: GenAuthnHelper? = null

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
    }
}
