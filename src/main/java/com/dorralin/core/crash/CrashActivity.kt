package com.dorralin.core.crash

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.crash.CrashClickHandler
import com.dorralin.pos.v2.R

/** The crash screen: what went wrong (intent extra "summary") and a button that restarts the app. */
class CrashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crash)
        findViewById<TextView>(R.id.tvCrashSummary).text = intent.getStringExtra("summary").orEmpty()
        findViewById<TextView>(R.id.btnCrashRestart).setOnClickListener(CrashClickHandler(0, this))
    }
}
