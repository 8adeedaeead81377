/*
 * Keeps an ordered list of bookmarked strings, loaded from the "bookmark" preference and saved
 * back after every change, with the newest entry first.
 */
package jp.co.valmera.player.services

import jp.co.valmera.appkit.services.AppkitPreferenceService

class BookmarkStore {
    companion object {
        private const val MAX_BOOKMARKS = 100
    }

    val bookmarks = AppkitPreferenceService.getStringList("bookmark", ArrayList()).toMutableList()

    private fun save() {
        AppkitPreferenceService.putStringList("bookmark", bookmarks)
    }

    fun addBookmark(value: String): Boolean {
        // The limit is checked before any duplicate is removed, so re-adding an existing entry is
        // refused once 100 are stored.
        if (MAX_BOOKMARKS > bookmarks.size) {
            bookmarks.remove(value)
            bookmarks.add(0, value)
            save()
            return true
        }
        return false
    }

    fun isBookmarked(value: String): Boolean = bookmarks.contains(value)

    fun removeBookmark(value: String) {
        bookmarks.remove(value)
        save()
    }

    fun clearBookmarks() {
        bookmarks.clear()
        save()
    }
}
