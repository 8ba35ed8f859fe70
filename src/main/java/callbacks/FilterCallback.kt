package callbacks

import app.channels.model.GuideFilter

/** Receives the filter of the guide tab that was picked. */
typealias FilterCallback = (GuideFilter) -> Unit
