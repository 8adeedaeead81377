package jp.co.valmera.player.model

/**
 * Plain holder. Every field defaults to an empty string or zero.
 */
class PlayerTrack {
    var label: String = ""
    var fileName: String = ""
    var localPath: String = ""
    var audioPath: String = ""
    var sourceUrl: String = ""
    var durationSec: Int = 0
}
