package com.galvatix.iptv.data.source.remote

import java.io.IOException

/** Wraps an I/O failure raised during a request. */
class NetworkException(message: String, cause: Throwable? = null) : IOException(message, cause)
