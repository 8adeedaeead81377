/*
 * Holds one listening package's metadata, its script units and its word tracks. The listening
 * count is stored in preferences under a key built from packageId, so packageId must be set before
 * loading or saving.
 */
package jp.co.valmera.player.model

import jp.co.valmera.appkit.services.AppkitPreferenceService

class PlayerPackage {

    var packageId: String = ""

    var categoryId: String = ""
    var titleJp: String = ""
    var titleEn: String = ""

    var date: String = ""
    var imageFilePath: String = ""
    var soundFilePath: String = ""
    var duration: Long = 0

    var listeningNum: Int = 0
    var timeOrder: Int = 0
    var wordCount: Int = 0
    var order: Int = 0

    var contents: List<PlayerUnit> = emptyList()
    var words: List<PlayerTrack> = emptyList()

    fun loadListeningNum() {
        // When nothing is stored under the key, the current listeningNum is kept.
        listeningNum = AppkitPreferenceService.getInt("package_listening_num_$packageId", listeningNum)
    }

    fun saveListeningNum() {
        AppkitPreferenceService.putInt("package_listening_num_$packageId", listeningNum)
    }
}
