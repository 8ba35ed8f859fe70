package com.galvatix.iptv.data.source.remote

/** Error for HTTP 404 responses. */
class NotFoundException(message: String) : Exception(message)
