/*
 * Holds the settings for opening a SQLite database: the context, a nullable name, the open
 * callback and two flags, each copied unchanged from the constructor.
 */
package app.config

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback as OpenCallback

class DatabaseConfig(
    context: Context?,
    name: String?,
    callback: OpenCallback,
    ephemeral: Boolean,
    lenient: Boolean
) {
    val context: Context?
    val name: String?
    val callback: OpenCallback
    val ephemeral: Boolean
    val lenient: Boolean

    init {
        this.context = context
        this.name = name
        this.callback = callback
        this.ephemeral = ephemeral
        this.lenient = lenient
    }
}
