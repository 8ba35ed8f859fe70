package app.channels

import com.galvatix.iptv.R

/** LoadStateLambda: a failed refresh's message and the string id of its kind. */
internal fun mapFailure(error: Throwable): Pair<String?, Int> =
    error.message to (if (error is java.io.IOException) R.string.error_network_title else R.string.error_generic)
