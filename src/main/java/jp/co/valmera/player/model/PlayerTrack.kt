/*
 * Holds one vocabulary entry of a package: part of speech, Japanese and English word, ids and
 * order.
 */
package jp.co.valmera.player.model

class PlayerTrack {
    var partOfSpeech: String = ""
    var wordJp: String = ""
    var wordEn: String = ""
    var packageId: String = ""
    var wordId: String = ""
    var order: Int = 0
}
