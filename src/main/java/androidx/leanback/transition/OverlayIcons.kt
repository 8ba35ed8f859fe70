package androidx.leanback.transition

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PictureInPictureAlt
import androidx.compose.material.icons.filled.Subtitles
import androidx.compose.ui.graphics.vector.ImageVector

/** The player overlay's audio/subtitles icon (IptvUiHelpers.kt needs it). */
fun getSubtitlesIcon(): ImageVector = Icons.Filled.Subtitles

/** The player overlay's picture-in-picture icon (IptvUiHelpers.kt needs it). */
fun getPictureInPictureIcon(): ImageVector = Icons.Filled.PictureInPictureAlt
