package jp.co.valmera.player.model

import jp.co.valmera.appkit.services.AppkitPreferenceService

class PlayerPackage {

    var packageId: String = ""

    var title: String = ""
    var titleJp: String = ""
    var titleEn: String = ""

    var description: String = ""
    var thumbnailUrl: String = ""
    var colorName: String = ""
    var lastAccess: Long = 0

    var listeningNum: Int = 0
    var totalCount: Int = 0
    var correctCount: Int = 0
    var order: Int = 0

    var units: List<PlayerUnit> = emptyList()
    var tracks: List<PlayerTrack> = emptyList()

    /**
     * The stored value is read under a key built from packageId. The current listeningNum is the
     * fallback when nothing is stored yet.
     */
    fun loadListeningNum() {
        listeningNum = AppkitPreferenceService.getInt("package_listening_num_$packageId", listeningNum)
    }

    /**
     * packageId must be set before saving, since it forms the key that loadListeningNum reads.
     */
    fun saveListeningNum() {
        AppkitPreferenceService.putInt("package_listening_num_$packageId", listeningNum)
    }
}
