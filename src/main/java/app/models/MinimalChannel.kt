package app.models

import app.model.LegacyStream

/** A channel as search lists it: its name, logo, number, stream, category and health. */
data class MinimalChannel(
    val id: String,
    val name: String,
    val logoUrl: String?,
    val number: String,
    val streamUrl: String,
    val categoryName: String?,
    val healthScore: String?,
)

/** The stored channel as search lists it; the health status stands as its score, the id as its number. */
fun LegacyStream.toMinimal() = MinimalChannel(id, name, logoUrl, id, streamUrl, groupTitle, status)
