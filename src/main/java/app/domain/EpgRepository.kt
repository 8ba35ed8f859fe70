package app.domain

import app.domain.model.EpgProgram

/** Now/next lookup of the stored guide. */
interface EpgRepository {
    /** The current and the next programme for an EPG channel id; null while the guide isn't loaded. */
    fun getNowAndNext(tvgId: String): Pair<EpgProgram?, EpgProgram?>?
}
