package com.galvatix.iptv.data.source.remote

/** Wraps unexpected non-IO, non-HTTP errors. */
class UnknownException(message: String, cause: Throwable? = null) : Exception(message, cause)
