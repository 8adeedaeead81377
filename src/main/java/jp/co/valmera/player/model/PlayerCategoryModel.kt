package jp.co.valmera.player.model

/**
 * Holds a category's id, Japanese title string resource id, English title and colour.
 */
data class PlayerCategoryModel(
    val id: String = "",
    val titleJp: Int = 0,
    val titleEn: String = "",
    val color: Int = 0
)
