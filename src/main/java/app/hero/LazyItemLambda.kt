package app.hero

import ui.home.CategoryKeyLambda

/** Key ([index] 25) and content type (26) of the lazy list item at a position of [items]. */
class LazyItemLambda(private val items: List<Any>, private val index: Int) : (Int) -> Any {
    override fun invoke(position: Int): Any = when (index) {
        // Home's category rows: each item is a category name with its channels.
        25 -> CategoryKeyLambda(position, items[position] as Map.Entry<*, *>)
        else -> "category_row"
    }
}
