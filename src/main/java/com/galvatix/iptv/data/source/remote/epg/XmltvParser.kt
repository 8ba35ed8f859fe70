/*
 * Walks an XMLTV stream once with Android's pull parser and turns each `<programme>` element into
 * an EpgProgram. The opening tag's channel, start and stop attributes and the title, desc and icon
 * children are gathered into local variables. These are reset at each programme start and combined
 * at its closing tag, where parseTime converts the two times to instants. parse does not close the
 * stream.
 */
package com.galvatix.iptv.data.source.remote.epg

import android.util.Xml
import app.domain.model.EpgProgram
import java.io.InputStream
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import org.xmlpull.v1.XmlPullParser

/** Reads the `<programme>` elements of an XMLTV document. */
class XmltvParser {

    /**
     * Programmes without channel, start or stop, or with an unreadable time, are skipped; malformed
     * XML throws.
     */
    fun parse(input: InputStream): List<EpgProgram> {
        val parser = Xml.newPullParser()
        // With namespaces off, parser.name is the raw tag name, which the when below matches.
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
        // A null encoding lets the parser detect it from the XML declaration or the bytes.
        parser.setInput(input, null)
        val programs = ArrayList<EpgProgram>()
        var channel: String? = null
        var start: String? = null
        var stop: String? = null
        var title: String? = null
        var description: String? = null
        var icon: String? = null
        // Keeps title, desc and icon tags outside a programme, such as a `<channel>` element's
        // icon, from being taken as programme data.
        var inProgramme = false
        var event = parser.eventType
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG) {
                when (parser.name) {
                    "programme" -> {
                        inProgramme = true
                        channel = parser.getAttributeValue(null, "channel")
                        start = parser.getAttributeValue(null, "start")
                        stop = parser.getAttributeValue(null, "stop")
                        title = null
                        description = null
                        icon = null
                    }
                    // The first title and description win when several languages are given.
                    "title" -> if (inProgramme) parser.nextText().let { if (title == null) title = it }
                    "desc" -> if (inProgramme) parser.nextText().let { if (description == null) description = it }
                    "icon" -> if (inProgramme && icon == null) icon = parser.getAttributeValue(null, "src")
                }
            } else if (event == XmlPullParser.END_TAG && parser.name == "programme") {
                inProgramme = false
                // A missing or unreadable time becomes null here, and the check below then drops
                // the programme.
                val startTime = start?.let(::parseTime)
                val endTime = stop?.let(::parseTime)
                if (!channel.isNullOrBlank() && startTime != null && endTime != null) {
                    programs.add(EpgProgram(channel!!, title, description, startTime, endTime, icon))
                }
            }
            // nextText() leaves the parser on the child's END_TAG, so this next() moves on to the
            // following tag without skipping it.
            event = parser.next()
        }
        return programs
    }

    /** XMLTV time: `yyyyMMddHHmmss` and an optional offset such as `+0100`; no offset means UTC. */
    private fun parseTime(value: String): Instant? = try {
        val text = value.trim()
        // The first 14 characters are the local time; the rest is the offset. For example, a value
        // ending in 180000 +0100 leaves " +0100", which is trimmed to "+0100" and yields 17:00
        // UTC.
        val local = LocalDateTime.parse(text.take(14), TIME_FORMAT)
        val zone = text.drop(14).trim()
        // ZoneOffset.of throws on text it cannot read as an offset, and the catch turns that into
        // null.
        local.toInstant(if (zone.isEmpty()) ZoneOffset.UTC else ZoneOffset.of(zone))
    } catch (e: Exception) {
        null
    }

    private companion object {
        val TIME_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss")
    }
}
