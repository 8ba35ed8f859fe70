/*
 * Keys a category entry as "category_" plus its key and ignores the index, so "Sports" becomes
 * "category_Sports" and a null key becomes "category_null".
 */
package ui.home

object CategoryKeyLambda : (Int, Map.Entry<*, *>) -> String {
    override fun invoke(index: Int, entry: Map.Entry<*, *>): String {
        return "category_${entry.key}"
    }
}
