package app.security

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import java.security.Security

/**
 * Preferences for the Xtream login (xtream_user, xtream_pass): EncryptedSharedPreferences under an
 * AES-256 master key. A host with no AndroidKeyStore (Robolectric) gets private plain preferences.
 */
class SecurePrefs(context: Context) {
    val prefs: SharedPreferences =
        if (Security.getProvider("AndroidKeyStore") == null) {
            context.getSharedPreferences("uma_secure_prefs", Context.MODE_PRIVATE)
        } else {
            EncryptedSharedPreferences.create(
                context,
                "uma_secure_prefs",
                MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(),
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
            )
        }
}
