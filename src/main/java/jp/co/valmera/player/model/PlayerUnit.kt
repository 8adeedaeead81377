/*
 * Holds one script segment of a package in English and Japanese, with its order and start
 * position.
 */
package jp.co.valmera.player.model

class PlayerUnit {
    var id: String = ""
    var packageId: String = ""
    var scriptEn: String = ""
    var scriptJp: String = ""

    var order: Int = 0
    var startAt: Long = 0
}
