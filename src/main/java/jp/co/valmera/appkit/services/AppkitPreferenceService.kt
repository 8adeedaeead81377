/*
 * Reads and writes key-value settings in the app's default SharedPreferences, and each put applies
 * asynchronously through its own editor. String lists are stored as one JSON string through
 * Jackson.
 */
package jp.co.valmera.appkit.services

import android.content.SharedPreferences

import androidx.preference.PreferenceManager

import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue

import jp.co.valmera.appkit.AppkitApplication

object AppkitPreferenceService {
    /**
     * This is lazy, so AppkitApplication.instance is read only on first use.
     */
    private val sharedPreferences: SharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(AppkitApplication.instance)
    }

    fun contains(key: String): Boolean {
        return sharedPreferences.contains(key)
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean {
        return sharedPreferences.getBoolean(key, defValue)
    }

    fun getString(key: String, defValue: String = ""): String {
        // getString is declared nullable, so a null result also falls back to defValue.
        return sharedPreferences.getString(key, defValue) ?: defValue
    }

    fun getInt(key: String, defValue: Int): Int {
        return sharedPreferences.getInt(key, defValue)
    }

    fun putBoolean(key: String, value: Boolean) {
        sharedPreferences.edit().putBoolean(key, value).apply()
    }

    fun putFloat(key: String, value: Float) {
        sharedPreferences.edit().putFloat(key, value).apply()
    }

    fun putInt(key: String, value: Int) {
        sharedPreferences.edit().putInt(key, value).apply()
    }

    fun putString(key: String, value: String) {
        sharedPreferences.edit().putString(key, value).apply()
    }

    fun getStringList(key: String, defValue: List<String>): List<String> {
        // An absent key and an empty string both give defValue; a non-empty string is parsed as a
        // JSON array, and readValue throws if it is not valid JSON.
        return if (getString(key).isNotEmpty()) {
            jacksonObjectMapper().readValue<List<String>>(getString(key))
        } else {
            defValue
        }
    }

    fun putStringList(key: String, value: List<String>) {
        // An empty list is saved as the empty string, so reading it back returns the caller's
        // default: putStringList(k, emptyList()) and then getStringList(k, listOf("a")) gives
        // ["a"].
        if (value.isEmpty()) {
            putString(key, "")
        } else {
            putString(key, jacksonObjectMapper().writeValueAsString(value))
        }
    }
}
