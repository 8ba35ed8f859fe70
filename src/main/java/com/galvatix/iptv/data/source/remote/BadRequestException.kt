package com.galvatix.iptv.data.source.remote

/** Error for HTTP 400 responses. */
class BadRequestException(message: String) : Exception(message)
