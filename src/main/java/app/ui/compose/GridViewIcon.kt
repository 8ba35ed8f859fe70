package app.ui.compose

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.GridView
import androidx.compose.ui.graphics.vector.ImageVector

/** The grid icon (ComposeScreensKt.getGridViewIcon). */
val gridViewIcon: ImageVector get() = Icons.Filled.GridView
