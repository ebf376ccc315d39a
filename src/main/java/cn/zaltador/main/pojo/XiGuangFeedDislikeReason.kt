/*
 * Holds the fields of a dislike reason; because array properties would otherwise compare by
 * reference, equals and hashCode are overridden.
 */
package cn.zaltador.main.pojo

data class XiGuangFeedDislikeReason(
    val common: IntArray,
    val author: String,
    val category: Array<String>,
    val tags: Array<String>,
) {
    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null argument gives a null javaClass and fails this check, and so does any subclass.
        if (javaClass != other?.javaClass) return false

        other as XiGuangFeedDislikeReason

        if (!common.contentEquals(other.common)) return false
        if (author != other.author) return false
        if (!category.contentEquals(other.category)) return false
        if (!tags.contentEquals(other.tags)) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the same four fields that equals checks, so equal objects hash alike.
        var result = common.contentHashCode()
        result = 31 * result + author.hashCode()
        result = 31 * result + category.contentHashCode()
        result = 31 * result + tags.contentHashCode()
        return result
    }
}
