package app.ui.util

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.ui.graphics.vector.ImageVector

/** The settings icon (AppUtils.getSettingsIcon). */
val settingsIcon: ImageVector get() = Icons.Filled.Settings
