/*
 * Checks BookmarkStore's newest-first order, where re-adding moves an id to the front instead of
 * duplicating it, and its limit of 100. A fresh BookmarkStore is built to show that the list
 * outlives the instance.
 */
package jp.co.valmera.player.services

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BookmarkStoreTest {
    @Test
    fun newestFirstReAddMovesToTheFrontAndAHundredIsTheLimit() {
        val store = BookmarkStore()
        assertTrue(store.addBookmark("a"))
        assertTrue(store.addBookmark("b"))
        assertEquals(listOf("b", "a"), store.bookmarks)
        assertTrue(store.addBookmark("a"))
        assertEquals(listOf("a", "b"), store.bookmarks)
        assertEquals(listOf("a", "b"), BookmarkStore().bookmarks)

        (3..100).forEach { store.addBookmark("p$it") }
        assertEquals(100, store.bookmarks.size)
        assertFalse(store.addBookmark("x"))
        assertFalse(store.isBookmarked("x"))
        assertEquals(100, BookmarkStore().bookmarks.size)
        // Removing one entry frees room, so the id refused at the limit is then accepted and goes
        // first.
        store.removeBookmark("b")
        assertTrue(store.addBookmark("x"))
        assertEquals("x", BookmarkStore().bookmarks.first())
    }
}
