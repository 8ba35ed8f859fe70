package model

/** The tone of a status message: its colour. */
enum class MessageType { SUCCESS, WARNING, NEUTRAL }
