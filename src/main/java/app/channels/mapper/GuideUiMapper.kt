package app.channels.mapper

import app.domain.model.EpgProgram
import java.time.Instant

/** Maps guide programmes to what the guide screen shows (DI id 21). */
class GuideUiMapper {
    /** The guide shows a channel's programmes as they are, past ones too (catch-up), whatever [now] is. */
    fun map(programs: List<EpgProgram>, now: Instant): List<EpgProgram> = programs
}
