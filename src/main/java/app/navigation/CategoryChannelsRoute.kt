package app.navigation

import android.net.Uri

/**
 * Route to the channel list, optionally narrowed to a single category.
 */
class CategoryChannelsRoute(route: String) : Screen(route) {
    fun buildPath(categoryId: String): String {
        // A blank id means no category filter, so the plain channel list route is used.
        if (categoryId.isBlank()) return "channels"
        // Encoding keeps a slash or space in the id from breaking the path segment; the NavHost decodes it back.
        val encoded = Uri.encode(categoryId)
        return "channels/category/$encoded"
    }

    companion object {
        val categoryRoute = CategoryChannelsRoute("channels/category/{categoryId}")
        fun buildPath(categoryId: String): String = categoryRoute.buildPath(categoryId)
    }
}
