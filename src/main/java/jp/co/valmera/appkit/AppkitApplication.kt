/*
 * Base Application for host apps: onCreate publishes the instance, starts Firebase, then runs the
 * init and initAds hooks in that order.
 */
package jp.co.valmera.appkit

import android.app.Application
import com.google.firebase.FirebaseApp
import kotlin.reflect.KClass

abstract class AppkitApplication : Application() {
    companion object {
        /**
         * Set at the start of onCreate, before init runs, so everything started from there can
         * read it.
         */
        lateinit var instance: AppkitApplication
    }

    /**
     * The screen the splash opens when it finishes.
     */
    abstract val mainActivityClass: KClass<*>

    override fun onCreate() {
        super.onCreate()
        instance = this
        // Does what Firebase's init provider does at start, for hosts that run no providers; no-op after it.
        FirebaseApp.initializeApp(this)
        init()
        // Runs after init, so an override may rely on whatever init set up.
        initAds()
    }

    open fun init() {
    }

    open fun initAds() {
    }
}
