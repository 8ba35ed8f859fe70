package app.iptv

import android.content.Context
import android.content.Intent
import android.net.Uri

class OpenWebsiteAction(
    private val context: Context,
    private val caseIndex: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> return androidx.leanback.transition.d_2.p(context)
            else -> {
                // If no app handles the VIEW intent, startActivity throws
                // ActivityNotFoundException.
                val intent = Intent("android.intent.action.VIEW", Uri.parse("https://portal.example/"))
                context.startActivity(intent)
                return Unit
            }
        }
    }
}
