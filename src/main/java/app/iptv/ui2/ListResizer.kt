/*
 * Holds two deferred actions, chosen by constructor. The first resizes a stored list of entry ids
 * to count and keeps a focused index inside the new bounds. The second builds a ProgramSelection
 * from count, a program and the info's name, then hands it to a callback. Fields are typed Any? so
 * both shapes fit one class, and each branch casts them back to the types its constructor
 * accepted.
 */
package app.iptv.ui2

import androidx.compose.runtime.MutableIntState
import domain.model.ChannelEntry
import app.channels.ProgramInfo
import app.channels.ProgramSelection
import app.channels.model.Program as TvProgram
import androidx.compose.runtime.MutableState

class ListResizer private constructor(
    val kind: Int,
    val count: Int,
    val target: Any?,
    val source: Any?,
    val state: Any?
) : () -> Any? {
    /**
     * Kind 0: target is the id list to resize, source supplies the available entries, and state is
     * the focused index.
     */
    constructor(
        count: Int,
        target: MutableState<List<String>>,
        source: MutableState<List<ChannelEntry>>,
        state: MutableIntState
    ) : this(0, count, target, source, state)

    /**
     * Kind 1: count becomes the selection's first argument, and target receives the built
     * selection.
     */
    constructor(target: (ProgramSelection) -> Unit, count: Int, source: TvProgram, state: ProgramInfo) :
        this(1, count, target, source, state)

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Growing the list takes unused entry ids first, then cycles through all ids. For
                // example, [a] grown to 3 with entries a, b becomes [a, b, b]. With no entries,
                // the list is not grown. Shrinking drops ids from the end.
                @Suppress("UNCHECKED_CAST")
                val list = target as MutableState<List<String>>
                // The resized copy is built apart and written back once, so observers of list see
                // a single change.
                val mutableListValue = list.value.toMutableList()
                val currentSize = mutableListValue.size
                if (count > currentSize) {
                    @Suppress("UNCHECKED_CAST")
                    val value = (source as MutableState<List<ChannelEntry>>).value
                    val elements = ArrayList<String>(value.size)
                    for (input in value) {
                        elements.add(input.id)
                    }
                    // The set also records ids added in this loop, so each unused id is taken once
                    // before repeats begin.
                    val sourceList = LinkedHashSet(mutableListValue)
                    var id = 0
                    // Prefer ids not yet in the list, otherwise cycle through all ids
                    while (mutableListValue.size < count && elements.isNotEmpty()) {
                        // id counts every addition, not only cycled ones, so cycling does not
                        // restart at the first entry: in the example above, the third slot takes
                        // elements[1].
                        val replacement = elements.firstOrNull { !sourceList.contains(it) }
                            ?: elements[id % elements.size]
                        mutableListValue.add(replacement)
                        sourceList.add(replacement)
                        id++
                    }
                } else {
                    while (mutableListValue.size > count) {
                        mutableListValue.removeAt(mutableListValue.lastIndex)
                    }
                }
                list.value = mutableListValue
                val focusedIndex = state as MutableIntState
                // Clamping keeps the focused index below count; a count of 0 sets it to -1.
                if (focusedIndex.intValue >= count) {
                    focusedIndex.intValue = count - 1
                }
                return Unit
            }
            else -> {
                val info = state as ProgramInfo
                val program = source as TvProgram
                val selection = ProgramSelection(count, program, info.name)
                @Suppress("UNCHECKED_CAST")
                (target as (ProgramSelection) -> Unit).invoke(selection)
                return Unit
            }
        }
    }
}
