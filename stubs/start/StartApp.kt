/*
 * The start command (README, "Start"), not a test of the app: starts the stub backend on
 * 127.0.0.1, points the app's base-URL setting at it, launches the real PosApplication and
 * MainActivity under Robolectric (native graphics), pairs with the code given as -Dcode=... if
 * any, and leaves target/start/screen.png and target/start/screen.txt (the visible texts).
 *
 *     mvn -q -B test -Dtest=StartApp [-Dcode=KMG24681]
 */
package stubs.start

import android.widget.TextView
import com.dorralin.pos.MainActivity
import com.dorralin.pos.v2.R
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = StubbedApp::class, qualifiers = "w411dp-h891dp-xxhdpi")
class StartApp {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView
        Screen.waitFor { activity.binding.loadingView.visibility == android.view.View.VISIBLE || activity.binding.bottomNav.visibility == android.view.View.VISIBLE }
        val code = System.getProperty("code").orEmpty()
        if (code.isNotBlank()) {
            activity.findViewById<TextView>(R.id.etCode).text = code
            activity.findViewById<android.view.View>(R.id.btnPair).performClick()
            Screen.waitFor { activity.binding.bottomNav.visibility == android.view.View.VISIBLE || activity.findViewById<TextView>(R.id.tvError).visibility == android.view.View.VISIBLE }
            Screen.waitFor(2_000) { false }
        }
        val out = File("target/start")
        Screen.png(root, File(out, "screen.png"))
        val texts = Screen.texts(root)
        File(out, "screen.txt").writeText(texts.joinToString("\n", postfix = "\n"))
        println("stub backend: ${StubbedApp.baseUrl}")
        println("screen: ${File(out, "screen.png").absolutePath}")
        texts.forEach { println("  $it") }
    }
}
