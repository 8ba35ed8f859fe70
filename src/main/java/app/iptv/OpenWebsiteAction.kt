package app.iptv

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

class OpenWebsiteAction(
    private val context: Context,
    private val caseIndex: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (caseIndex) {
            // rememberNavController's controller; its graph navigator is the controller's own, as navigation-compose's
            // ComposeNavGraphNavigator is internal.
            0 -> return androidx.navigation.NavHostController(context).apply {
                navigatorProvider.addNavigator(androidx.navigation.compose.ComposeNavigator())
                navigatorProvider.addNavigator(androidx.navigation.compose.DialogNavigator())
            }
            else -> {
                // If no app handles the VIEW intent, nothing opens.
                val intent = Intent("android.intent.action.VIEW", Uri.parse("https://portal.example/"))
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                }
                return Unit
            }
        }
    }
}
