/*
 * Defines the app's navigation routes as Screen singletons. The companion names the main routes
 * and lists their route strings for the navigation rail.
 */
package app.navigation

import android.net.Uri

/** A navigation destination and its route pattern. */
open class Screen(val route: String) {
    companion object {
        /**
         * Getters return the route objects themselves, so the companion and the objects share one
         * route string.
         */
        val Home: Screen get() = HomeRoute
        val Favorites: Screen get() = FavoritesRoute
        val Search: Screen get() = SearchRoute
        val Categories: Screen get() = CategoriesRoute
        val Guide: Screen get() = GuideRoute
        val Settings: Screen get() = SettingsRoute
        val Channels: Screen get() = ChannelsRoute

        /** Routes beside which the navigation rail shows. */
        val routeList: List<String> get() = listOf(Home, Favorites, Search, Categories, Guide, Settings, Channels).map { it.route }
    }
}

object PairingRoute : Screen("pairing")

object HomeRoute : Screen("home") {
    val homeRoute: Screen get() = this
}

object CategoriesRoute : Screen("categories")

object ChannelsRoute : Screen("channels")

object GuideRoute : Screen("guide")

/**
 * channelId is an optional query argument. buildPath fills it with the id URL-encoded, so "a b"
 * gives "multiview?channelId=a%20b".
 */
object MultiviewRoute : Screen("multiview?channelId={channelId}") {
    fun buildPath(channelId: String): String = "multiview?channelId=${Uri.encode(channelId)}"
}

object SearchRoute : Screen("search")

object FavoritesRoute : Screen("favorites")

object SettingsRoute : Screen("settings")

object AddSourceRoute : Screen("add_source")
