/*
 * Shows the activity_kt_result_webview layout when the activity is created, then runs initData.
 */
package com.jalvelia.say.kotlin

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.jalvelia.say.R

class Kt_resultWebview : AppCompatActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kt_result_webview)
        // Runs after setContentView, so the layout is already in place when initData runs.
        initData()
    }

    private fun initData() {

    }
}
