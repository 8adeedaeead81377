/*
 * Builds package documents as JSON and writes each one as a file into a packages_v2 folder under a
 * temporary directory. It then sets the stub.firestore.dir and stub.storage.dir system properties
 * to that directory and to the sample bucket. Tests call doc to make documents and serve to
 * replace the whole collection before launching a screen.
 */
package jp.co.valmera.player

import java.io.File
import java.nio.file.Files
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

/**
 * Test data for the Firestore and Storage stand-ins of stubs/: documents written by the test into a
 * temporary "server" folder, and the sample bucket of stubs/sample/storage.
 */
object TestServer {
    /**
     * Created once, when the object is first used, and shared by every test in the JVM; serve only
     * replaces its packages_v2 folder.
     */
    val firestoreDir: File = Files.createTempDirectory("firestore").toFile()

    /** The date field's format, days from today. */
    fun date(daysFromToday: Int = 0): String {
        val day = Calendar.getInstance()
        day.add(Calendar.DAY_OF_MONTH, daysFromToday)
        // Formats as yyyy/MM/dd, so date(-1) gives yesterday. Calendar.add carries across month
        // ends.
        return SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(day.time)
    }

    /** A package document as PlayerDataService reads it: three sentences, two words, the sample sound and image. */
    fun doc(id: String, category: String = "playerenglishnews_10", order: Int = 1, date: String = date(), timeOrder: Int = 0,
            sound: String = "pen10_001.wav", image: String = "pen10_001.png"): JSONObject {
        val contents = JSONArray()
        // Sentence i starts at (i - 1) * 4000 ms, so the three sentences begin at 0, 4000 and 8000
        // within the 12000 ms duration. For doc("a1") the ids run from a1_c1 to a1_c3.
        for (i in 1..3) contents.put(JSONObject().put("content_id", "${id}_c$i").put("package_id", id).put("order", i)
            .put("start_at", (i - 1) * 4000).put("script_jp", "文$i").put("script_en", "Sentence $i of $id."))
        val words = JSONArray()
        for (i in 1..2) words.put(JSONObject().put("word_id", "${id}_w$i").put("package_id", id).put("order", i)
            .put("word_en", "word$i").put("word_jp", "単語$i").put("part_of_speech", "名"))
        // title_jp and title_en both embed the id, and serve and the tests use that to find a
        // document.
        return JSONObject().put("category_id", category).put("order", order).put("title_jp", "記事 $id")
            .put("title_en", "Story $id").put("date", date).put("time_order", timeOrder).put("duration", 12000)
            .put("image_file_path", image).put("sound_file_path", sound).put("word_count", 10)
            .put("contents", contents).put("words", words)
    }

    /** Puts the documents on the server (replacing what was there) and points the stand-ins at it. */
    fun serve(vararg docs: JSONObject) {
        val collection = File(firestoreDir, "packages_v2")
        // Deleting first means only the documents passed to this call are served.
        collection.deleteRecursively()
        collection.mkdirs()
        // The file name is title_en without its Story prefix, for example a2.json for doc("a2").
        // Two documents with the same id write one file, and the later one wins.
        docs.forEach { File(collection, it.getString("title_en").removePrefix("Story ") + ".json").writeText(it.toString()) }
        System.setProperty("stub.firestore.dir", firestoreDir.path)
        System.setProperty("stub.storage.dir", File("stubs/sample/storage").absolutePath)
    }
}
