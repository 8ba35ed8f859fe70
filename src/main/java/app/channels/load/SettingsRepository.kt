/*
 * Keeps the user's settings in a private SharedPreferences file and mirrors each one in a
 * MutableStateFlow that other code can observe. Each flow is seeded from prefs, with a default,
 * when the repository is built. Each setter writes prefs on ioDispatcher, then updates its flow,
 * and returns Success or Failure. reload reads every stored value back into its flow. gridSize,
 * fontSize, animationSpeed and layoutDensity have no setter here, so reload is the only method in
 * this class that updates them. Every method rethrows cancellation instead of turning it into
 * Failure.
 */
package app.channels.load

import android.content.Context
import android.content.SharedPreferences
import app.result.LoadResult as AppResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

class SettingsRepository(
    val context: Context,
    val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * Settings are stored in this file under the key names in the companion object. Renaming the
     * file or a key leaves the saved values behind, so the flows fall back to their defaults.
     */
    val prefs: SharedPreferences = context.getSharedPreferences("uma_preferences", Context.MODE_PRIVATE)

    /**
     * The initial reads below run on whichever thread builds the repository, not on ioDispatcher.
     * getString is typed as nullable, so the elvis keeps each String flow non-null with the same
     * default. Each default here must match the one used in reload, or a reload would change a
     * value that nobody edited.
     */
    val theme = MutableStateFlow(prefs.getString(KEY_THEME, "system") ?: "system")
    val gridSize = MutableStateFlow(prefs.getInt(KEY_GRID_SIZE, 3))
    val fontSize = MutableStateFlow(prefs.getFloat(KEY_FONT_SIZE, 1f))
    val animationSpeed = MutableStateFlow(prefs.getFloat(KEY_ANIM_SPEED, 1f))
    val layoutDensity = MutableStateFlow(prefs.getString(KEY_LAYOUT_DENSITY, "comfortable") ?: "comfortable")
    val backExitProtection = MutableStateFlow(prefs.getBoolean(KEY_BACK_EXIT_PROTECTION, true))
    val playerKeyUpDown = MutableStateFlow(prefs.getString(KEY_PLAYER_KEY_UP_DOWN, "zap") ?: "zap")
    val playerKeyLeftRight = MutableStateFlow(prefs.getString(KEY_PLAYER_KEY_LEFT_RIGHT, "menu") ?: "menu")
    val playerLongOk = MutableStateFlow(prefs.getString(KEY_PLAYER_LONG_OK, "favorite") ?: "favorite")
    val sleepTimerDefaultMinutes = MutableStateFlow(prefs.getInt(KEY_SLEEP_TIMER_MINUTES, 0))
    val alwaysShowProgramBar = MutableStateFlow(prefs.getBoolean(KEY_ALWAYS_SHOW_PROGRAM_BAR, false))
    val infoBarTimeoutSeconds = MutableStateFlow(prefs.getInt(KEY_INFO_BAR_TIMEOUT_SECONDS, 4))

    /** Empties the app's cache directory (ClearCacheJob). */
    suspend fun clear(): AppResult<Unit> = try {
        // ClearCacheJob is handed this repository and invoked on ioDispatcher. Any exception it
        // throws, other than cancellation, comes back as Failure(e) and is not thrown to the
        // caller.
        withContext(ioDispatcher) { ClearCacheJob(this@SettingsRepository)() }
        AppResult.Success(Unit)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        AppResult.Failure(e)
    }

    /**
     * apply() updates the in-memory prefs at once and writes to disk in the background, so a disk
     * write failure never reaches this catch. The flow is set only after the edit succeeds; on
     * Failure it keeps its old value. The setters below follow the same order.
     */
    suspend fun setTheme(value: String): AppResult<Unit> = try {
        withContext(ioDispatcher) {
            prefs.edit().putString(KEY_THEME, value).apply()
        }
        theme.value = value
        AppResult.Success(Unit)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        AppResult.Failure(e)
    }

    /**
     * The value is stored and published as given, without a range check. A negative number or 0
     * goes into prefs and the flow unchanged.
     */
    suspend fun setSleepTimerDefaultMinutes(minutes: Int): AppResult<Unit> = try {
        withContext(ioDispatcher) {
            prefs.edit().putInt(KEY_SLEEP_TIMER_MINUTES, minutes).apply()
        }
        sleepTimerDefaultMinutes.value = minutes
        AppResult.Success(Unit)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        AppResult.Failure(e)
    }

    /**
     * The string is not checked against the default "zap" or any other known option; whatever is
     * passed is saved and published.
     */
    suspend fun setPlayerKeyUpDown(value: String): AppResult<Unit> = try {
        withContext(ioDispatcher) {
            prefs.edit().putString(KEY_PLAYER_KEY_UP_DOWN, value).apply()
        }
        playerKeyUpDown.value = value
        AppResult.Success(Unit)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        AppResult.Failure(e)
    }

    suspend fun setPlayerKeyLeftRight(value: String): AppResult<Unit> = try {
        withContext(ioDispatcher) {
            prefs.edit().putString(KEY_PLAYER_KEY_LEFT_RIGHT, value).apply()
        }
        playerKeyLeftRight.value = value
        AppResult.Success(Unit)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        AppResult.Failure(e)
    }

    suspend fun setPlayerLongOk(value: String): AppResult<Unit> = try {
        withContext(ioDispatcher) {
            prefs.edit().putString(KEY_PLAYER_LONG_OK, value).apply()
        }
        playerLongOk.value = value
        AppResult.Success(Unit)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        AppResult.Failure(e)
    }

    /**
     * Like the other Int setters, this stores the raw value, for example 0 or -1, with no bounds
     * applied.
     */
    suspend fun setInfoBarTimeoutSeconds(seconds: Int): AppResult<Unit> = try {
        withContext(ioDispatcher) {
            prefs.edit().putInt(KEY_INFO_BAR_TIMEOUT_SECONDS, seconds).apply()
        }
        infoBarTimeoutSeconds.value = seconds
        AppResult.Success(Unit)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        AppResult.Failure(e)
    }

    suspend fun setAlwaysShowProgramBar(enabled: Boolean): AppResult<Unit> = try {
        withContext(ioDispatcher) {
            prefs.edit().putBoolean(KEY_ALWAYS_SHOW_PROGRAM_BAR, enabled).apply()
        }
        alwaysShowProgramBar.value = enabled
        AppResult.Success(Unit)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        AppResult.Failure(e)
    }

    suspend fun setBackExitProtection(enabled: Boolean): AppResult<Unit> = try {
        withContext(ioDispatcher) {
            prefs.edit().putBoolean(KEY_BACK_EXIT_PROTECTION, enabled).apply()
        }
        backExitProtection.value = enabled
        AppResult.Success(Unit)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        AppResult.Failure(e)
    }

    /**
     * Unlike the setters, this assigns the flows inside withContext(ioDispatcher). A missing key
     * resets its flow to the construction default. A value stored under a key with a different
     * type makes its getter throw ClassCastException. That returns Failure, and the flows assigned
     * before that line keep their new values.
     */
    suspend fun reload(): AppResult<Unit> = try {
        withContext(ioDispatcher) {
            // Re-reads every stored setting into its flow.
            theme.value = prefs.getString(KEY_THEME, "system") ?: "system"
            gridSize.value = prefs.getInt(KEY_GRID_SIZE, 3)
            fontSize.value = prefs.getFloat(KEY_FONT_SIZE, 1f)
            animationSpeed.value = prefs.getFloat(KEY_ANIM_SPEED, 1f)
            layoutDensity.value = prefs.getString(KEY_LAYOUT_DENSITY, "comfortable") ?: "comfortable"
            backExitProtection.value = prefs.getBoolean(KEY_BACK_EXIT_PROTECTION, true)
            playerKeyUpDown.value = prefs.getString(KEY_PLAYER_KEY_UP_DOWN, "zap") ?: "zap"
            playerKeyLeftRight.value = prefs.getString(KEY_PLAYER_KEY_LEFT_RIGHT, "menu") ?: "menu"
            playerLongOk.value = prefs.getString(KEY_PLAYER_LONG_OK, "favorite") ?: "favorite"
            sleepTimerDefaultMinutes.value = prefs.getInt(KEY_SLEEP_TIMER_MINUTES, 0)
            alwaysShowProgramBar.value = prefs.getBoolean(KEY_ALWAYS_SHOW_PROGRAM_BAR, false)
            infoBarTimeoutSeconds.value = prefs.getInt(KEY_INFO_BAR_TIMEOUT_SECONDS, 4)
        }
        AppResult.Success(Unit)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        AppResult.Failure(e)
    }

    /**
     * These strings are the names that values are saved under in the prefs file. reload and the
     * property initializers both read through them, and each setter writes through them.
     */
    companion object {
        private const val KEY_THEME = "theme"
        private const val KEY_GRID_SIZE = "grid_size"
        private const val KEY_FONT_SIZE = "font_size"
        private const val KEY_ANIM_SPEED = "animation_speed"
        private const val KEY_LAYOUT_DENSITY = "layout_density"
        private const val KEY_BACK_EXIT_PROTECTION = "back_exit_protection"
        private const val KEY_PLAYER_KEY_UP_DOWN = "player_key_up_down"
        private const val KEY_PLAYER_KEY_LEFT_RIGHT = "player_key_left_right"
        private const val KEY_PLAYER_LONG_OK = "player_long_ok"
        private const val KEY_SLEEP_TIMER_MINUTES = "sleep_timer_default_minutes"
        private const val KEY_ALWAYS_SHOW_PROGRAM_BAR = "always_show_program_bar"
        private const val KEY_INFO_BAR_TIMEOUT_SECONDS = "info_bar_timeout_seconds"
    }
}
