/*
 * Plain holder for one queued sound; selectMedia matches on mediaId, load reads filePath, and the
 * notification shows title and subtitle.
 */
package jp.co.valmera.appkit.music.model

/**
 * One entry of the AppkitMusicService queue. Every field is set after construction.
 */
class MusicItem {
    var mediaId: String = ""
    var title: String = ""
    var subtitle: String = ""
    /**
     * Length of the sound in milliseconds.
     */
    var duration: Long = 0
    /**
     * Absolute path of the sound file that MediaPlayer reads.
     */
    var filePath: String = ""
}
