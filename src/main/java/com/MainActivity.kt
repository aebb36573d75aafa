package com

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import gaw.niwaog.oin.R

class MainActivity : FragmentActivity(R.layout.main) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.avia_container, LoadPolicyFragment())
                .commit()
        }
    }
}
