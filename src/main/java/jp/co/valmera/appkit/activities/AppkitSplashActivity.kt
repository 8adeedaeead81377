/*
 * Shows a splash screen with the version text, then, after a delay posted on the main looper,
 * opens the application's main activity and finishes. onCreate starts the timer, and subclasses
 * can override startSplashTimer to choose another delay. postSplashDelay and cancelPendingSplash
 * share one handler field, so only one pending run exists at a time. A Back key press seen by
 * onKeyDown makes onSplashFinished skip navigation.
 */
package jp.co.valmera.appkit.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import jp.co.valmera.appkit.AppkitApplication
import jp.co.valmera.appkit.databinding.ActivitySplashBinding
import jp.co.valmera.appkit.services.AppInfo

open class AppkitSplashActivity : AppCompatActivity() {
    protected lateinit var binding: ActivitySplashBinding

    private var handler: Handler? = null
    private var backPressed: Boolean = false
    /**
     * Lazy keeps one Runnable instance for both posting and removeCallbacks, because removal
     * matches by instance and a new Runnable could not be cancelled.
     */
    private val splashRunnable: Lazy<Runnable> = lazy { Runnable { onSplashFinished() } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.versionText.text = AppInfo.versionInfo
        startSplashTimer()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Any later non-Back key resets the flag, so only the latest key press counts.
        backPressed = keyCode == KeyEvent.KEYCODE_BACK
        return super.onKeyDown(keyCode, event)
    }

    open fun startSplashTimer() {
        postSplashDelay(1000)
    }

    open fun onSplashFinished() {
        // Cancelling first means a direct call does not leave the timer to trigger a second
        // navigation.
        cancelPendingSplash()
        // Stay put when the user backed out of the splash screen
        if (!backPressed) {
            (application as? AppkitApplication)?.let {
                // If the application is not an AppkitApplication, nothing starts but the splash
                // still finishes.
                startActivity(Intent(this, it.mainActivityClass.java))
                @Suppress("DEPRECATION")
                overridePendingTransition(0, 0)
            }
            finish()
        }
    }

    override fun onDestroy() {
        // A recreated splash posts its own timer, so this one must not open the main screen too.
        cancelPendingSplash()
        super.onDestroy()
    }

    /**
     * Any earlier post is cancelled first, so repeated calls replace the timer instead of adding
     * one; the delay is in milliseconds.
     */
    protected fun postSplashDelay(delay: Long) {
        cancelPendingSplash()
        handler = Handler(Looper.getMainLooper()).also {
            it.postDelayed(splashRunnable.value, delay)
        }
    }

    protected fun cancelPendingSplash() {
        handler?.removeCallbacks(splashRunnable.value)
        handler = null
    }
}
