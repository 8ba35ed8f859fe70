/*
 * Builds player navigation paths from a channel id; the route pattern also declares catch-up query
 * arguments, which buildPath leaves out.
 */
package app.navigation

class PlayerRoute(route: String) : Screen(route) {
    fun buildPath(channelId: String): String = "player/$channelId"

    companion object {
        val playerRoute = PlayerRoute("player/{channelId}?catchupStart={catchupStart}&catchupDur={catchupDur}")
        fun buildPath(channelId: String): String = playerRoute.buildPath(channelId)
    }
}
