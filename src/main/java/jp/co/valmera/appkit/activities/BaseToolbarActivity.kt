/*
 * Installs a toolbar as the action bar with one of two navigation icons. The back arrow triggers
 * onBackPressed, and the settings icon calls onSettingsClicked.
 */
package jp.co.valmera.appkit.activities

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import jp.co.valmera.appkit.R

open class BaseToolbarActivity : AppCompatActivity() {
    protected fun setupBackToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_round_arrow_back_24)
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    protected fun setupSettingsToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_round_settings_24)
        toolbar.setNavigationOnClickListener { onSettingsClicked() }
    }

    /**
     * Empty by default; subclasses that use setupSettingsToolbar override this to react to the
     * icon.
     */
    open fun onSettingsClicked() {
    }
}
