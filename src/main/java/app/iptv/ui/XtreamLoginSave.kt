/*
 * Saves an Xtream login passed as three untyped arguments: host, user and password. The host is
 * trimmed, stripped of trailing slashes and written to the plain settings file with the source
 * type. The user and password are trimmed and written to the encrypted store. The playlist then
 * reloads on the view model's scope. When the host or user is blank, nothing is written or loaded.
 */
package app.iptv.ui

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.channels.MainViewModel
import app.security.SecurePrefs
import kotlinx.coroutines.launch

/** Saves the Xtream Codes login and imports it (case 6 of SettingsLambda, which stays in compiled form). */
class XtreamLoginSave(val capture: MainViewModel) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
              val h = p1 as String
              val u = p2 as String
              val p = p3 as String
              val vm = capture as MainViewModel
              if (h.isNotBlank() && u.isNotBlank()) {
                 val main = vm.application
                 // Any plain copy of the user and password is removed, so they are kept only in
                 // the encrypted store.
                 main.getSharedPreferences("UmaIptvSettings", Context.MODE_PRIVATE).edit().putString("playlist_source_type", "xtream").putString("xtream_host", h.trim().trimEnd('/')).remove("xtream_user").remove("xtream_pass").apply()
                 // Credentials go to the encrypted store, not the plain settings file.
                 val secure = SecurePrefs(main)
                 val user = u.trim()
                 val encrypted = secure.prefs
                 val userEditor = encrypted.edit()
                 userEditor.putString("xtream_user", user)
                 userEditor.apply()
                 val pass = p.trim()
                 val passEditor = encrypted.edit()
                 passEditor.putString("xtream_pass", pass)
                 passEditor.apply()
                 vm.viewModelScope.launch {
                    vm.loadPlaylist()
                 }
              }

              // Returns Unit whether or not anything was saved.
              return Unit
    }
}
