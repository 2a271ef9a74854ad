/*
 * Catches uncaught exceptions on the main thread, stores each as a JSON line in a capped file,
 * shows the crash screen and ends the process. install must run first, because it fills
 * appContext, serverUrl, appName and appVersion, which the report and upload code read. Stored
 * lines are uploaded on a background thread at each install, and only lines that fail to upload
 * stay in the file. saveReport and resendPendingReports synchronize on this object, so their file
 * edits do not interleave.
 */
package app.crash

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Looper
import android.os.Process
import com.dorralin.core.crash.CrashActivity
import org.json.JSONObject
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import java.net.HttpURLConnection
import java.net.URL

object CrashReporter {

    @JvmField
    @Volatile
    var installed = false

    @JvmField
    var appContext: Context? = null

    @JvmField
    var serverUrl: String = ""
    @JvmField
    var appName: String = ""
    @JvmField
    var appVersion: String = ""

    /**
     * Installs the reporter once: an uncaught exception on the app's (main) thread is saved as a
     * report and shows [CrashActivity], then the crashed process ends; other threads keep the
     * handler that was there before. Reports left from earlier runs are sent to [serverUrl] (the
     * backend's base URL) off the main thread.
     */
    @JvmStatic
    fun install(app: Application, serverUrl: String) {
        appContext = app
        // Surrounding spaces and trailing slashes are removed, so a value like "base/" becomes
        // "base" and the upload path gets exactly one slash.
        this.serverUrl = serverUrl.trim().trimEnd('/')
        appName = app.applicationInfo.loadLabel(app.packageManager).toString()
        // A failed lookup or a missing versionName leaves an empty string.
        appVersion = runCatching { app.packageManager.getPackageInfo(app.packageName, 0).versionName }.getOrNull().orEmpty()
        // The resend thread starts on every call, even when the handler is already installed.
        Thread { resendPendingReports(app) }.start()
        // The handler is registered once per process and reports through appContext.
        if (installed) return
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            val ctx = appContext
            // If the crash is on another thread, or no context is set, the exception goes to the
            // previous handler, if there was one.
            if (ctx != null && thread === Looper.getMainLooper().thread) {
                saveReport(ctx, buildReport(thread, throwable))
                // A failure to open the crash screen is ignored, so the process is still killed.
                runCatching { launchCrashActivity(ctx, throwable) }
                Process.killProcess(Process.myPid())
            } else {
                previous?.uncaughtException(thread, throwable)
            }
        }
        installed = true
    }

    @JvmStatic
    fun buildReport(
        thread: Thread,
        throwable: Throwable
    ): JSONObject {

        val sw = StringWriter()

        throwable.printStackTrace(PrintWriter(sw))

        var stack = sw.toString()

        // A trace longer than 8000 characters is cut to its first 8000, and a truncation marker is
        // added.
        if (stack.length > 8000) {

            stack = stack.substring(0, 8000) + "\n…(truncated)"
        }

        return JSONObject().apply {

            put("app", appName)
            put("version", appVersion)
            put(
                "device",
                "${Build.MANUFACTURER} ${Build.MODEL}"
            )
            put(
                "android",
                "Android ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})"
            )
            put(
                "thread",
                thread.name
            )
            put(
                "message",
               (throwable.message ?: throwable::class.java.simpleName).take(500)
            )
            put(
                "stack",
                stack
            )
            put(
                "at",
                System.currentTimeMillis()
            )
        }
    }

    @JvmStatic
    fun launchCrashActivity(ctx: Context, throwable: Throwable) {

        // With a null message, the summary ends after the colon, for example
        // "IllegalStateException: ".
        val summary = "${throwable::class.java.simpleName}: ${throwable.message ?: ""}".take(300)

        val intent = Intent(ctx, CrashActivity::class.java).apply {

            // Starting an activity from a non-activity context needs NEW_TASK, and CLEAR_TASK
            // removes the crashed screens.
            addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
                        or Intent.FLAG_ACTIVITY_CLEAR_TASK
            )

            putExtra(
                "summary",
                summary
            )
        }

        ctx.startActivity(intent)
    }

    // Posts one report line; true only on a 2xx response.
    @JvmStatic
    fun sendReport(body: String): Boolean {

        val base = serverUrl

        // With no server URL, nothing is sent and false is returned, so pending reports stay
        // stored.
        if (base.isEmpty()) {

            return false
        }

        val url =
            URL("$base/api/client-error")

        val conn = (url.openConnection() as HttpURLConnection).apply {

            requestMethod = "POST"
            connectTimeout = 5000
            readTimeout = 5000
            doOutput = true

            setRequestProperty(
                "Content-Type",
                "application/json; charset=utf-8"
            )
        }

        var sent = false

        // A failure while writing or reading the response code leaves sent false. Building the URL
        // or opening the connection can still throw to the caller.
        runCatching {

            conn.outputStream.use {

                it.write(
                    body.toByteArray(
                        Charsets.UTF_8
                    )
                )
            }

            sent = conn.responseCode in 200..299
        }

        runCatching {

            conn.disconnect()
        }

        return sent
    }

    @Synchronized
    fun saveReport(ctx: Context, report: JSONObject) {

        // Any read or write failure is swallowed, and this report is not stored.
        runCatching {

            val f = File(
                ctx.filesDir,
                "crash-reports.jsonl"
            )

            val lines =
                if (f.exists()) {
                    f.readLines().toMutableList()
                } else {
                    mutableListOf()
                }

            lines.add(report.toString())

            // Only the newest 50 reports are kept. With 50 already stored, adding one drops the
            // oldest.
            while (lines.size > 50) {

                lines.removeAt(0)
            }

            f.writeText(lines.joinToString("\n"))
        }
    }

    @Synchronized
    fun resendPendingReports(ctx: Context) {

        val f = File(
            ctx.filesDir,
            "crash-reports.jsonl"
        )

        if (!f.exists()) {

            return
        }

        // An unreadable file is treated as having no lines.
        val lines = runCatching {

            f.readLines()

        }.getOrDefault(
            emptyList()
        )

        // Blank lines are skipped, and each line is sent in order. With three lines where only the
        // second fails, the file is rewritten holding just that second line.
        val remaining =
            lines
                .map(String::trim)
                .filter(String::isNotEmpty)
                .filterNot {
                    runCatching {
                        sendReport(it)
                    }.getOrDefault(false)
                }

        runCatching {

            if (remaining.isEmpty()) {

                // The file is deleted once every line has been sent.
                f.delete()

            } else {

                f.writeText(
                    remaining.joinToString("\n")
                )
            }
        }
    }
}
