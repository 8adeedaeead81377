package jp.co.valmera.player.model

/**
 * Every field has a default, so an instance can start empty and be filled in later.
 */
class PlayerUnit {
    var id: String = ""
    var name: String = ""
    var description: String = ""
    var subtitle: String = ""

    var progress: Int = 0
    var lastPlayed: Long = 0
}
