package com.dorralin.core.crash

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.crash.CrashClickHandler
import com.dorralin.pos.v2.R

/** The screen CrashReporter shows after a crash: the error's summary and a restart button. */
class CrashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crash)
        findViewById<TextView>(R.id.tvCrashSummary).text = intent.getStringExtra("summary")
        findViewById<View>(R.id.btnCrashRestart).setOnClickListener(CrashClickHandler(0, this))
    }
}
