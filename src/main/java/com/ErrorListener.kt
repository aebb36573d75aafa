package com

import com.android.volley.Response
import com.android.volley.VolleyError
import gaw.niwaog.oin.R

class ErrorListener(private val fragment: LoadPolicyFragment) : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError?) {
        fragment.requireActivity().supportFragmentManager.beginTransaction()
            .replace(R.id.avia_container, PlaneFragment())
            .addToBackStack(null)
            .commit()
    }
}
