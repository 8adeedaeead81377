/*
 * Native graphics mode and the tall w411dp-h1400dp screen let the top screen lay out and be drawn
 * into a real bitmap. Output goes to standard out and to target/start-top.png.
 */
package jp.co.valmera.player

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import java.nio.file.Files
import java.time.Duration
import jp.co.valmera.appkit.ad.activities.AppkitAdSplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (`mvn -q test -Dstart`, see README): runs the app from its launcher under Robolectric on the
 * sample data of stubs/sample, dated today, and prints what each screen shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        // The sample documents carry a placeholder date: the server folder gets copies dated today.
        val server = File(Files.createTempDirectory("firestore").toFile(), "packages_v2")
        // The packages_v2 folder sits in a fresh temporary directory on every run, the same layout
        // that TestServer.serve uses.
        server.mkdirs()
        File("stubs/sample/firestore/packages_v2").listFiles()!!.forEach {
            File(server, it.name).writeText(it.readText().replace("\"2025/01/06\"", "\"${TestServer.date()}\""))
        }
        // The property names the folder above packages_v2, matching firestoreDir in TestServer.
        System.setProperty("stub.firestore.dir", server.parent)
        System.setProperty("stub.storage.dir", File("stubs/sample/storage").absolutePath)

        val looper = shadowOf(Looper.getMainLooper())
        val splash = Robolectric.buildActivity(AppkitAdSplashActivity::class.java).setup().get()
        print("Splash", splash)
        looper.idleFor(Duration.ofMillis(1000))
        val next = shadowOf(splash).nextStartedActivity
        // The next screen's class is loaded from the started intent, so this works whichever
        // activity the splash picks. The cast is unchecked because Class.forName returns Class<*>.
        @Suppress("UNCHECKED_CAST")
        val top = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        // Two seconds let the top screen load its data before its texts are printed.
        looper.idleFor(Duration.ofSeconds(2))
        print(top.javaClass.simpleName, top)
        // A picture of the top screen, where Robolectric's native graphics can draw it.
        runCatching {
            val view = top.window.decorView
            // createBitmap throws on a zero width or height; runCatching turns that into the
            // printed No picture line.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val png = File("target/start-top.png")
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Saved ${png.path}")
        }.onFailure { println("No picture: $it") }
    }

    /**
     * Prints non-blank TextView texts in tree order, one per line, with newlines turned into
     * spaces.
     */
    private fun print(title: String, activity: Activity) {
        println("=== $title")
        val texts = mutableListOf<String>()
        fun walk(view: View) {
            // Skips a view that is not shown or has no part inside the window, together with
            // everything below it.
            if (!view.isShown || !view.getGlobalVisibleRect(Rect())) return
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString().replace('\n', ' ')
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        texts.forEach { println("  $it") }
    }
}
