/*
 * Hands the TV input framework a new UmaTvSession per session request.
 */
package com.galvatix.iptv

import android.media.tv.TvInputService
import app.channel.UmaTvSession

class UmaTvInputService : TvInputService() {
    override fun onCreateSession(inputId: String): Session {
        return UmaTvSession(this)
    }
}
