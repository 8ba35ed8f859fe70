package app.channels.model

import java.time.Instant

/** A guide programme: the EPG's. */
typealias EpgProgram = app.domain.model.EpgProgram
typealias Program = EpgProgram

/** One row of the guide: the channel, its place in the list, and its programmes once [loaded]. */
data class GuideChannel(
    val channelId: String,
    val channelName: String,
    val number: Int,
    val channelNumber: String?,
    val category: String,
    val programs: List<Program>,
    val loaded: Boolean,
)

/** Which channels the guide lists. */
sealed interface GuideFilter {
    object All : GuideFilter
    object Favorites : GuideFilter
    data class Category(val name: String) : GuideFilter
}

/** The dialog the guide shows over its grid. */
enum class GuideDialog { NONE }

/** What the guide shows: its rows, the category names of its tabs, the filter, the time window and the load state. */
data class GuideUiState(
    val channels: List<GuideChannel>,
    val visibleChannels: List<String>,
    val filter: GuideFilter,
    val isLoading: Boolean,
    val windowStart: Instant,
    val windowEnd: Instant,
    val isRefreshing: Boolean,
    val error: String?,
    val dialog: GuideDialog,
    val isLoaded: Boolean,
    /** The kind of [error] (androidx/leanback/transition/IptvUiHelpers.kt reads it). */
    val errorType: model.ErrorType? = null,
)
