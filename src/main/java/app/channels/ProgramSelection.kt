package app.channels

import app.channels.model.Program

/** A guide programme focused in an hourly row: its row's index, the programme and the name of its row (ListResizer kind 1). */
data class ProgramSelection(val count: Int, val program: Program, val name: String)

/** What an hourly row's selection reads of its row: the name. */
class ProgramInfo(val name: String)
