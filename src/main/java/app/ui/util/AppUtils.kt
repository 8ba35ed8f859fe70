/*
 * Collects static helpers for Compose screens and for networking: an IPv6 and host name parser
 * that yields a canonical host string, a public-key pin string built from a certificate, stream
 * wrappers around sockets, three vector icons cached on first use, and a function that fills unset
 * text style fields with defaults. Every composable here that takes a changed flag opens with
 * composer.S(key) and ends by storing an object holding its arguments in the scope returned by
 * composer.r(). Most of them also fold a per-parameter check into a dirty bitmask of three bits
 * per parameter, and take the branch that only calls app.ui.L() when no slot reports a change and
 * composer.x() is true. Small state such as a focus flag is created only when composer.G() hands
 * back the Q.l_2.a marker, and is then passed to composer.a0. A width below 600 dp switches
 * several screens to a compact arrangement, and the suspend helpers at the end count clicks or
 * follow drags before passing positions to an observer.
 */
package app.ui.util

import A.W_2
import A.z_2
import C0.A0_2
import C0.Z_2
import C0.k1_2
import E.h0_2
import E.k0_2
import H1.M_2
import H1.N_2
import H1.O_2
import H1.P_2
import H1.Q_2
import I1.r_2
import K0.C_2
import K0.D_2
import K0.E_2
import K0.K
import K0.t_2
import N.D0
import N.L
import N.R0_2
import N.c0_2
import N.x1
import N.y1_2
import N.z1_2
import P0.A_2
import P0.B_2
import P0.q_2
import P0.w
import P3.I_2
import P3.z0_2
import P4.H_2
import Q.O0_2
import Q.Y_2
import Q.i0_2
import Q.p_2
import R3.q0_2
import R3.r0_2
import R3.y_2
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.ExtractedText
import androidx.compose.foundation.BorderModifierNodeElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.leanback.transition.FadeAndShortSlide
import androidx.recyclerview.widget.d0_2
import j0.S_2
import j0.T_2
import j0.V_2
import j0.u_2
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.lang.ref.WeakReference
import java.net.IDN
import java.net.InetAddress
import java.net.Socket
import java.security.cert.X509Certificate
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.CancellationException
import app.stream.StreamErrorContext
import app.stream.StreamErrorMessage
import v0.o_2
import y.g0_2
import y4.n_2

/**
 * Base type whose two open methods report where a view's slide starts; the companion object
 * carries every static helper in this file.
 */
abstract class AppUtils {

    /**
     * Returns the view's current translationX, so a subclass that does not override this starts
     * the horizontal slide from wherever the view already sits.
     */
    open fun getStartTranslationX(fadeAndShortSlide: FadeAndShortSlide, viewGroup: ViewGroup, view: View, iArr: IntArray): Float {
        return view.translationX
    }

    /**
     * Vertical counterpart of getStartTranslationX: the view's current translationY is the
     * starting point unless a subclass overrides it.
     */
    open fun getStartTranslationY(fadeAndShortSlide: FadeAndShortSlide, viewGroup: ViewGroup, view: View, iArr: IntArray): Float {
        return view.translationY
    }

    companion object {

        /**
         * All of these start null. getFlightIcon, getLiveTvIcon and getSettingsIcon fill
         * flightIcon, liveTvIcon and settingsIcon on their first call and return the stored value
         * on later calls.
         */
        @JvmField var iconCacheA: p0.f_2? = null
        @JvmField var iconCacheB: p0.f_2? = null
        @JvmField var flightIcon: p0.f_2? = null
        @JvmField var liveTvIcon: p0.f_2? = null
        @JvmField var iconCacheE: p0.f_2? = null
        @JvmField var settingsIcon: p0.f_2? = null
        @JvmField var iconCacheG: p0.f_2? = null

        /**
         * Pairs a P0.b_2 built from the context with a P0.d_2 built from an int, and returns both
         * inside a q_2.
         */
        @JvmStatic
        fun createFontResolver(context: Context): q_2 {
            val fontLoader = P0.b_2(context, 0)
            // On API 31 and above the int comes from B_2.a.a(context); on older platforms it is 0
            // and that call is never made.
            val sdkInt = if (Build.VERSION.SDK_INT >= 31) B_2.a.a(context) else 0
            val rowType = P0.d_2(sdkInt)
            return q_2(fontLoader, rowType)
        }

        /**
         * Parses the IPv6 address in [input] between [start] and [limit], or returns null if it is malformed.
         */
        @JvmStatic
        fun parseIpv6Address(start: Int, limit: Int, input: String): InetAddress? {
            // Walks the text once, writing two bytes per colon-separated group into a 16-byte
            // array; b is the next byte to write. A "::" records where the zero run goes, and at
            // the end the bytes written after that point are moved to the tail. Any syntax error
            // returns null at once rather than a partial address.
            val address = ByteArray(16)
            var b = 0
            // Byte offset just after the "::" run, or -1 while none has been seen; a second "::"
            // is rejected because this is no longer -1.
            var compress = -1
            // Index in the input where the current group's digits begin; the embedded dotted-quad
            // branch reparses from here.
            var groupOffset = -1
            var i = start
            loop@ while (i < limit) {
                // Eight groups already fill all 16 bytes, so any further input is one group too
                // many.
                if (b == 16) {
                    return null
                }
                val next = i + 2
                // This branch runs when the call with "::" succeeds at i. It counts one empty
                // group by advancing b by 2, so compress is the offset after that zero group, and
                // parsing resumes at next.
                if (next <= limit && n_2.I(i, input, "::", false)) {
                    if (compress != -1) {
                        return null
                    }
                    b += 2
                    // "::" at the very end has no group after it, so the loop stops here; e.g.
                    // "1::" ends with b = 4 and compress = 4.
                    if (next == limit) {
                        compress = b
                        break
                    }
                    compress = b
                    groupOffset = next
                } else {
                    // The first group needs no separator. For later groups a single ':' is
                    // skipped, a '.' starts the dotted-quad tail, and any other character makes
                    // the address invalid.
                    if (b != 0) {
                        if (!n_2.I(i, input, ":", false)) {
                            if (n_2.I(i, input, ".", false)) {
                                // Embedded IPv4 address in the last four bytes.
                                var addressOffset = b - 2
                                val addressStart = addressOffset
                                var pos = groupOffset
                                while (pos < limit) {
                                    if (addressOffset == 16) {
                                        return null
                                    }
                                    // Every part after the first must be preceded by exactly one
                                    // '.'.
                                    if (addressOffset != addressStart) {
                                        if (input[pos] != '.') {
                                            return null
                                        }
                                        pos++
                                    }
                                    var value = 0
                                    var digitEnd = pos
                                    while (digitEnd < limit) {
                                        val c = input[digitEnd]
                                        if (c < '0' || c > '9') {
                                            break
                                        }
                                        // A part that began with 0 may not have more digits, so
                                        // "01" and "00" are rejected while "0" is accepted.
                                        if (value == 0 && pos != digitEnd) {
                                            return null
                                        }
                                        value = value * 10 + c.code - '0'.code
                                        // Each decimal part must fit in one byte; "256" fails as
                                        // soon as the third digit is added.
                                        if (value > 255) {
                                            return null
                                        }
                                        digitEnd++
                                    }
                                    // Empty parts such as in "1..2" are rejected here.
                                    if (digitEnd - pos == 0) {
                                        return null
                                    }
                                    address[addressOffset] = value.toByte()
                                    addressOffset++
                                    pos = digitEnd
                                }
                                // Exactly four parts must have been written (offset from b - 2 to
                                // b + 2); then b counts the two extra bytes and the whole parse
                                // ends, since nothing may follow the dotted quad.
                                if (addressOffset == b + 2) {
                                    b += 2
                                    break@loop
                                }
                            }
                            // Reached when the character after a group is neither ':' nor '.', or
                            // when the dotted quad did not produce exactly four bytes.
                            return null
                        }
                        i++
                    }
                    // After a "::" groupOffset was already set to the index past it; here it
                    // becomes the index past the single ':' (or the start, for the first group).
                    groupOffset = i
                }
                // Characters are read until C4.c_2.q returns -1; each accepted result is added
                // after shifting the value left by four bits, so four characters fill 16 bits.
                i = groupOffset
                var value = 0
                while (i < limit) {
                    val digit = C4.c_2.q(input[i])
                    if (digit == -1) {
                        break
                    }
                    value = (value shl 4) + digit
                    i++
                }
                val groupLength = i - groupOffset
                // A group must have one to four characters; "12345" or an empty group between two
                // single colons returns null.
                if (groupLength == 0 || groupLength > 4) {
                    return null
                }
                // The group is stored big-endian: for value 0x1234 byte b gets 0x12 and byte b + 1
                // gets 0x34.
                val low = b + 1
                address[b] = ((value ushr 8) and 0xff).toByte()
                b += 2
                address[low] = (value and 0xff).toByte()
            }
            // Fewer than 16 bytes is valid only with a "::". Trace "::1": compress = 2 and b = 4,
            // so moved = 2; bytes 2 and 3 are copied to 14 and 15, then bytes 2 through 13 are
            // zeroed, giving fifteen zero bytes and a final 1.
            if (b != 16) {
                if (compress == -1) {
                    return null
                }
                val moved = b - compress
                System.arraycopy(address, compress, address, 16 - moved, moved)
                Arrays.fill(address, compress, 16 - b + compress, 0.toByte())
            }
            // For a 16-byte array holding an IPv4-mapped address, InetAddress.getByAddress returns
            // an Inet4Address, which parseIpv6OrHost handles through its 4-byte branch.
            return InetAddress.getByAddress(address)
        }

        /**
         * Builds the icon on the first call and stores it in flightIcon through also; while that
         * field is non-null the run block is skipped and the same p0.f_2 instance is returned.
         */
        @JvmStatic
        fun getFlightIcon(): p0.f_2 = flightIcon ?: run {
            // The name string and four 24.0f values go to p0.e_2; the path is filled with a brush
            // made from u_2.b.
            val simpleName = "Filled.Flight"
            val protectedVal = p0.e_2(simpleName, 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val fill = V_2(u_2.b)

            // The numbers in these O0_2 calls are fixed geometry and must stay in this order,
            // since each call continues from where the previous one ended.
            val pb = O0_2(1)
            pb.h(21.0f, 16.0f)
            pb.l(-2.0f)
            pb.g(-8.0f, -5.0f)
            pb.k(3.5f)
            pb.c(0.0f, -0.83f, -0.67f, -1.5f, -1.5f, -1.5f)
            pb.i(10.0f, 2.67f, 10.0f, 3.5f)
            pb.k(9.0f)
            pb.g(-8.0f, 5.0f)
            pb.l(2.0f)
            pb.g(8.0f, -2.5f)
            pb.k(19.0f)
            pb.g(-2.0f, 1.5f)
            pb.k(22.0f)
            pb.g(3.5f, -1.0f)
            pb.g(3.5f, 1.0f)
            pb.l(-1.5f)
            pb.f(13.0f, 19.0f)
            pb.l(-5.5f)
            pb.g(8.0f, 2.5f)
            pb.a()
            // The finished path list pb.a is added to the builder with the fill brush before
            // protectedVal.b() produces the icon.
            p0.e_2.a(protectedVal, pb.a, 0, fill)

            protectedVal.b()
        }.also { flightIcon = it }

        /**
         * Same lazy build-then-store pattern as getFlightIcon, caching into liveTvIcon; the path
         * has three closed parts, each ended by pb2.a().
         */
        @JvmStatic
        fun getLiveTvIcon(): p0.f_2 = liveTvIcon ?: run {
            val simpleName = "Filled.LiveTv"
            val protectedVal2 = p0.e_2(simpleName, 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val fill = V_2(u_2.b)

            val pb2 = O0_2(1)
            pb2.h(21.0f, 6.0f)
            pb2.e(-7.59f)
            pb2.g(3.29f, -3.29f)
            pb2.f(16.0f, 2.0f)
            pb2.g(-4.0f, 4.0f)
            pb2.g(-4.0f, -4.0f)
            pb2.g(-0.71f, 0.71f)
            pb2.f(10.59f, 6.0f)
            pb2.f(3.0f, 6.0f)
            pb2.c(-1.1f, 0.0f, -2.0f, 0.89f, -2.0f, 2.0f)
            pb2.l(12.0f)
            pb2.c(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
            pb2.e(18.0f)
            pb2.c(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
            pb2.f(23.0f, 8.0f)
            pb2.c(0.0f, -1.11f, -0.9f, -2.0f, -2.0f, -2.0f)
            pb2.a()
            pb2.h(21.0f, 20.0f)
            pb2.f(3.0f, 20.0f)
            pb2.f(3.0f, 8.0f)
            pb2.e(18.0f)
            pb2.l(12.0f)
            pb2.a()
            pb2.h(9.0f, 10.0f)
            pb2.l(8.0f)
            pb2.g(7.0f, -4.0f)
            pb2.a()
            p0.e_2.a(protectedVal2, pb2.a, 0, fill)

            protectedVal2.b()
        }.also { liveTvIcon = it }

        /**
         * Same lazy build-then-store pattern as getFlightIcon, caching into settingsIcon; the path
         * has two closed parts, each ended by pb3.a().
         */
        @JvmStatic
        fun getSettingsIcon(): p0.f_2 = settingsIcon ?: run {
            val simpleName = "Filled.Settings"
            val protectedVal3 = p0.e_2(simpleName, 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val fill = V_2(u_2.b)

            val pb3 = O0_2(1)
            pb3.h(19.14f, 12.94f)
            pb3.c(0.04f, -0.3f, 0.06f, -0.61f, 0.06f, -0.94f)
            pb3.c(0.0f, -0.32f, -0.02f, -0.64f, -0.07f, -0.94f)
            pb3.g(2.03f, -1.58f)
            pb3.c(0.18f, -0.14f, 0.23f, -0.41f, 0.12f, -0.61f)
            pb3.g(-1.92f, -3.32f)
            pb3.c(-0.12f, -0.22f, -0.37f, -0.29f, -0.59f, -0.22f)
            pb3.g(-2.39f, 0.96f)
            pb3.c(-0.5f, -0.38f, -1.03f, -0.7f, -1.62f, -0.94f)
            pb3.f(14.4f, 2.81f)
            pb3.c(-0.04f, -0.24f, -0.24f, -0.41f, -0.48f, -0.41f)
            pb3.e(-3.84f)
            pb3.c(-0.24f, 0.0f, -0.43f, 0.17f, -0.47f, 0.41f)
            pb3.f(9.25f, 5.35f)
            pb3.b(8.66f, 5.59f, 8.12f, 5.92f, 7.63f, 6.29f)
            pb3.f(5.24f, 5.33f)
            pb3.c(-0.22f, -0.08f, -0.47f, 0.0f, -0.59f, 0.22f)
            pb3.f(2.74f, 8.87f)
            pb3.b(2.62f, 9.08f, 2.66f, 9.34f, 2.86f, 9.48f)
            pb3.g(2.03f, 1.58f)
            pb3.b(4.84f, 11.36f, 4.8f, 11.69f, 4.8f, 12.0f)
            pb3.j(0.02f, 0.64f, 0.07f, 0.94f)
            pb3.g(-2.03f, 1.58f)
            pb3.c(-0.18f, 0.14f, -0.23f, 0.41f, -0.12f, 0.61f)
            pb3.g(1.92f, 3.32f)
            pb3.c(0.12f, 0.22f, 0.37f, 0.29f, 0.59f, 0.22f)
            pb3.g(2.39f, -0.96f)
            pb3.c(0.5f, 0.38f, 1.03f, 0.7f, 1.62f, 0.94f)
            pb3.g(0.36f, 2.54f)
            pb3.c(0.05f, 0.24f, 0.24f, 0.41f, 0.48f, 0.41f)
            pb3.e(3.84f)
            pb3.c(0.24f, 0.0f, 0.44f, -0.17f, 0.47f, -0.41f)
            pb3.g(0.36f, -2.54f)
            pb3.c(0.59f, -0.24f, 1.13f, -0.56f, 1.62f, -0.94f)
            pb3.g(2.39f, 0.96f)
            pb3.c(0.22f, 0.08f, 0.47f, 0.0f, 0.59f, -0.22f)
            pb3.g(1.92f, -3.32f)
            pb3.c(0.12f, -0.22f, 0.07f, -0.47f, -0.12f, -0.61f)
            pb3.f(19.14f, 12.94f)
            pb3.a()
            pb3.h(12.0f, 15.6f)
            pb3.c(-1.98f, 0.0f, -3.6f, -1.62f, -3.6f, -3.6f)
            pb3.j(1.62f, -3.6f, 3.6f, -3.6f)
            pb3.j(3.6f, 1.62f, 3.6f, 3.6f)
            pb3.i(13.98f, 15.6f, 12.0f, 15.6f)
            pb3.a()
            p0.e_2.a(protectedVal3, pb3.a, 0, fill)

            protectedVal3.b()
        }.also { settingsIcon = it }

        /**
         * True only when the error has a cause and its message contains "getsockname failed"; a
         * null message yields false through the safe call.
         */
        @JvmStatic
        fun isGetsockNameFailure(error: AssertionError): Boolean {
            return (error.cause != null) && (error.message?.contains("getsockname failed") == true)
        }

        /**
         * Returns false at the first change whose field i fails o_2.e(i, 2), and true otherwise;
         * an event with an empty change list gives true.
         */
        @JvmStatic
        fun isAllPointersUp(event: v0.h): Boolean {
            val changes = event.a as List<*>
            for (index in 0 until changes.size) {
                if (!o_2.e((changes[index] as v0.q_2).i, 2)) {
                    return false
                }
            }
            return true
        }

        /**
         * Runs the caller's builder block on a fresh H1.g_2, then wraps the resulting spec into an
         * argument named name. An explicit type in spec.c wins; otherwise the type is inferred
         * from the default value.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun createNavArgument(name: String, builder: q4.c_2): H1.e_2 {
            val argumentBuilder = H1.g_2()
            builder.invoke(argumentBuilder)
            val spec = argumentBuilder.a
            var type = spec.c as Q_2?
            if (type == null) {
                // Infer the argument type from its default value.
                val defaultValue: Any? = spec.d
                // The order of these checks matters: primitive arrays are matched before the
                // general array branches, and String before anything Serializable.
                type = if (defaultValue is Int) {
                    Q_2.b
                } else if (defaultValue is IntArray) {
                    Q_2.c
                } else if (defaultValue is Long) {
                    Q_2.d
                } else if (defaultValue is LongArray) {
                    Q_2.e
                } else if (defaultValue is Float) {
                    Q_2.f
                } else if (defaultValue is FloatArray) {
                    Q_2.g
                } else if (defaultValue is Boolean) {
                    Q_2.h
                } else if (defaultValue is BooleanArray) {
                    Q_2.i
                } else if (defaultValue is String || defaultValue == null) {
                    // A null default is typed the same as a String default, so an argument with
                    // neither type nor default ends up with Q_2.j.
                    Q_2.j
                } else if (defaultValue is Array<*> && defaultValue.isArrayOf<String>()) {
                    // String arrays are matched here because String is Serializable and would
                    // otherwise fall into the Serializable-array branch below.
                    Q_2.k
                } else if (defaultValue.javaClass.isArray &&
                    Parcelable::class.java.isAssignableFrom(defaultValue.javaClass.componentType!!)
                ) {
                    // Only reached for object arrays. A component type that is both Parcelable and
                    // Serializable takes this branch, since it is tested first.
                    M_2(defaultValue.javaClass.componentType as Class<Parcelable>)
                } else if (defaultValue.javaClass.isArray &&
                    Serializable::class.java.isAssignableFrom(defaultValue.javaClass.componentType!!)
                ) {
                    O_2(defaultValue.javaClass.componentType as Class<Serializable>)
                } else if (defaultValue is Parcelable) {
                    // A single Parcelable is typed by its runtime class; any other non-array value
                    // falls through to P_2 with its runtime class.
                    N_2(defaultValue.javaClass)
                } else {
                    P_2(defaultValue.javaClass)
                }
            }
            // The argument keeps spec.a, spec.d and spec.b exactly as the builder left them; only
            // the type may have been inferred.
            val argument = H1.f_2(type, spec.a, spec.d, spec.b)
            return H1.e_2(name, argument)
        }

        /**
         * Produces "sha256/" followed by the Base64 text of the SHA-256 digest of the key's
         * encoded form. For a 32-byte digest that is 44 characters, the last being a single '='.
         */
        @JvmStatic
        fun computePinHash(certificate: X509Certificate): String {
            val builder = StringBuilder("sha256/")
            // PublicKey.getEncoded on an X509 certificate's key yields the DER
            // SubjectPublicKeyInfo bytes, so the pin depends on the key and algorithm, not on the
            // rest of the certificate.
            val encoded = certificate.publicKey.encoded
            val length = encoded.size
            var index = 0
            android.support.v4.media.session.b_2.w(encoded.size.toLong(), 0, length)
            // The digest is taken from the result of the call named with "SHA-256"; map below is
            // indexed with 6-bit values from 0 to 63.
            val digest = P4.l_2(e4.n_2.K(encoded, 0, length)).b("SHA-256").a
            val map = P4.a_2.a
            // Base64 encoding of the SHA-256 digest.
            val out = ByteArray((digest.size + 2) / 3 * 4)
            // Whole 3-byte blocks end here. For 32 bytes, end = 30, giving ten blocks and 40
            // output characters before the tail.
            val end = digest.size - digest.size % 3
            var outIndex = 0
            while (index < end) {
                val first = digest[index]
                val second = digest[index + 1]
                val third = digest[index + 2]
                index += 3
                // Each 24-bit block splits into four 6-bit indexes: the top 6 bits of the first
                // byte, then 2 + 4 bits, then 4 + 2 bits, then the low 6 bits of the third byte.
                // The and 0xff masks stop sign extension of negative bytes.
                out[outIndex] = map[(first.toInt() and 0xff) shr 2]
                out[outIndex + 1] = map[((first.toInt() and 3) shl 4) or ((second.toInt() and 0xff) shr 4)]
                out[outIndex + 2] = map[((second.toInt() and 0xf) shl 2) or ((third.toInt() and 0xff) shr 6)]
                out[outIndex + 3] = map[third.toInt() and 0x3f]
                outIndex += 4
            }
            // A remainder of 0 writes nothing more; 2 bytes give three characters plus one '='
            // (code 61), and 1 byte gives two characters plus two '='. out was sized for this
            // padded length.
            val remaining = digest.size - end
            if (remaining != 1) {
                if (remaining == 2) {
                    val first = digest[index]
                    val second = digest[index + 1]
                    out[outIndex] = map[(first.toInt() and 0xff) shr 2]
                    out[outIndex + 1] = map[((first.toInt() and 3) shl 4) or ((second.toInt() and 0xff) shr 4)]
                    out[outIndex + 2] = map[(second.toInt() and 0xf) shl 2]
                    out[outIndex + 3] = 61
                }
            } else {
                val first = digest[index]
                out[outIndex] = map[(first.toInt() and 0xff) shr 2]
                out[outIndex + 1] = map[(first.toInt() and 3) shl 4]
                out[outIndex + 2] = 61
                out[outIndex + 3] = 61
            }
            // The 44 bytes are decoded with the y4.a_2.a charset and appended after the prefix.
            return builder.append(String(out, y4.a_2.a)).toString()
        }

        /**
         * The Q call with a fixed key and the p(false) at the end bracket the block, like every
         * other Q call in this file. The holder from the M call then gets field c set from
         * composer.k(Z.l_2.a) on each call, not only when it is first created.
         */
        @JvmStatic
        fun rememberStateHolder(composer: p_2): Z.g_2 {
            composer.Q(-796080049)
            // The empty array, the two companion values and the flag 3072 are passed to b_2.M as
            // they stand; the result is cast to Z.g_2, so any other type throws
            // ClassCastException.
            val holder = android.support.v4.media.session.b_2.M(arrayOfNulls<Any>(0), Z.g_2.d, Z.h.b, composer, 3072, 4) as Z.g_2
            holder.c = composer.k(Z.l_2.a) as Z.j_2
            composer.p(false)
            return holder
        }

        /**
         * Replaces unspecified values of [style] with defaults and resolves the text direction for [layoutDirection].
         */
        @JvmStatic
        fun resolveTextStyle(style: K, layoutDirection: W0.k): K {
            // Works field by field: each unset value in the span part and the paragraph part is
            // replaced with a fixed default, then both parts are rebuilt into a new K, with
            // style.c carried over unchanged.
            val spanStyle = style.a
            val textForeground = spanStyle.a
            // Only the exact V0.l_2.a marker triggers the D_2.a lookup; any other foreground is
            // kept.
            val foreground = if (textForeground == V0.l_2.a) D_2.a.invoke() as V0.n_2 else textForeground
            // Font size and letter spacing are each replaced by an E_2 default whenever d_2.I
            // reports true for them.
            val fontSize = if (androidx.leanback.transition.d_2.I(spanStyle.b)) E_2.a else spanStyle.b
            val fontWeight = spanStyle.c ?: A_2.e
            // A null font style becomes w(0) and a null synthesis becomes x_2(1); null weight and
            // family take A_2.e and P0.p_2.a.
            val fontStyle = w(spanStyle.d?.a ?: 0)
            val fontSynthesis = P0.x_2(spanStyle.e?.a ?: 1)
            val fontFamily = spanStyle.f ?: P0.p_2.a
            val fontFeatureSettings = spanStyle.g ?: ""
            var letterSpacing = spanStyle.h
            if (androidx.leanback.transition.d_2.I(letterSpacing)) {
                letterSpacing = E_2.b
            }
            // A missing baseline shift becomes 0.0f, and a missing geometric transform takes
            // V0.o_2.c.
            val baselineShift = V0.a_2(spanStyle.i?.a ?: 0.0f)
            val textGeometricTransform = spanStyle.j ?: V0.o_2.c
            // An explicit locale list on the span is used as is; only null triggers the shared
            // cache below.
            var localeList = spanStyle.k
            if (localeList == null) {
                // Reuse the cached locale list while the platform default stays the same.
                val cache = R0.c_2.a
                val platformLocales = LocaleList.getDefault()
                // The lock on cache.d makes reading and replacing the cached pair one step, so
                // cache.b and cache.c stay in step for concurrent callers.
                synchronized(cache.d as B.e_2) {
                    localeList = cache.c as R0.b_2?
                    if (localeList == null || platformLocales !== cache.b as LocaleList?) {
                        // Rebuilt when nothing is cached yet or when LocaleList.getDefault()
                        // returned a different object from cache.b; the check is by identity, so
                        // an equal but new LocaleList also causes a rebuild. Each platform Locale
                        // is wrapped in order.
                        val size = platformLocales.size()
                        val locales = ArrayList<R0.a_2>(size)
                        for (index in 0 until size) {
                            val locale = platformLocales.get(index)
                            locales.add(R0.a_2(locale))
                        }
                        localeList = R0.b_2(locales)
                        cache.b = platformLocales
                        cache.c = localeList
                    }
                }
            }
            // A background equal to 16L is replaced by E_2.c; every other value is kept.
            val background = if (spanStyle.l == 16L) E_2.c else spanStyle.l
            val textDecoration = spanStyle.m ?: V0.j_2.b
            val shadow = spanStyle.n ?: S_2.d
            val drawStyle = spanStyle.p ?: l0.g_2.a
            val resolvedSpanStyle = C_2(
                foreground, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily, fontFeatureSettings,
                letterSpacing, baselineShift, textGeometricTransform, localeList, background, textDecoration, shadow,
                spanStyle.o, drawStyle
            )

            val paragraphStyle = style.b
            // Paragraph fields use Int.MIN_VALUE or 0 as the unset value; textAlign falls back to
            // 5, lineBreak to V0.e_2.b and hyphens to 1.
            val textAlign = if (V0.i_2.a(paragraphStyle.a, Int.MIN_VALUE)) 5 else paragraphStyle.a
            var textDirection = paragraphStyle.b
            // Direction 3 resolves against the layout direction to 4 for ordinal 0 or 5 for
            // ordinal 1; an unset direction (Int.MIN_VALUE) resolves to 1 or 2 in the same way.
            if (V0.k.a(textDirection, 3)) {
                val ordinal = layoutDirection.ordinal
                if (ordinal == 0) {
                    textDirection = 4
                } else {
                    if (ordinal != 1) {
                        // Any layoutDirection ordinal other than 0 or 1 throws G0.e_2 instead of
                        // leaving the direction unresolved.
                        throw G0.e_2()
                    }
                    textDirection = 5
                }
            } else if (V0.k.a(textDirection, Int.MIN_VALUE)) {
                val ordinal = layoutDirection.ordinal
                if (ordinal == 0) {
                    textDirection = 1
                } else {
                    if (ordinal != 1) {
                        throw G0.e_2()
                    }
                    textDirection = 2
                }
            }
            // Line height follows the same d_2.I test as font size, and a null indent takes
            // V0.p_2.c.
            val lineHeight = if (androidx.leanback.transition.d_2.I(paragraphStyle.c)) K0.u_2.a else paragraphStyle.c
            val textIndent = paragraphStyle.d ?: V0.p_2.c
            val lineBreak = if (paragraphStyle.g == 0) V0.e_2.b else paragraphStyle.g
            val hyphens = if (V0.d_2.a(paragraphStyle.h, Int.MIN_VALUE)) 1 else paragraphStyle.h
            val textMotion = paragraphStyle.i ?: V0.q_2.c
            val resolvedParagraphStyle = t_2(
                textAlign, textDirection, lineHeight, textIndent, paragraphStyle.e, paragraphStyle.f, lineBreak,
                hyphens, textMotion
            )
            // style.c is passed through without any defaulting.
            return K(resolvedSpanStyle, resolvedParagraphStyle, style.c)
        }

        /**
         * Rounds the two floats from i0.c_2.e and i0.c_2.f to ints with Math.round and packs them
         * into one long, the first in the high 32 bits. For 10.4f and 20.5f the halves are 10 and
         * 21.
         */
        @JvmStatic
        fun roundToPackedSize(size: Long): Long {
            val roundToInt = Math.round(i0.c_2.e(size))
            val roundToInt2 = Math.round(i0.c_2.f(size))
            val high = roundToInt.toLong()
            // The low half is masked to 32 bits so a negative second value does not fill the high
            // half with sign bits; e.g. -1 becomes 0xffffffff.
            return (high shl 32) or (roundToInt2.toLong() and 0xffffffffL)
        }

        /**
         * Builds a sink over the socket's output stream; the same H_2 timeout object is passed
         * both to the inner P4.c_2 and to the outer one that wraps it. getOutputStream throws
         * IOException when the socket is closed or not connected.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun openSocketSink(socket: Socket): P4.c_2 {
            val timeout = H_2(socket)
            val outputStream = socket.getOutputStream()
            val sink = P4.c_2(1, outputStream, timeout)
            // The first int given to P4.c_2 differs between the two calls (1 for the inner object,
            // 0 for the outer), and it must stay that way with the argument order shown.
            return P4.c_2(0, timeout, sink)
        }

        /**
         * Wraps the stream with a new P4.K() instead of a socket-based timeout.
         */
        @JvmStatic
        fun openStreamSource(stream: InputStream): P4.d_2 {
            return P4.d_2(stream, P4.K())
        }

        /**
         * Mirrors openSocketSink for input: the H_2 timeout built from the socket wraps both the
         * raw source and the outer P4.d_2.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun openSocketSource(socket: Socket): P4.d_2 {
            val timeout = H_2(socket)
            val inputStream = socket.getInputStream()
            val source = P4.d_2(inputStream, timeout)
            return P4.d_2(timeout, source)
        }

        /**
         * Returns the canonical form of [host]: a compressed IPv6 or IPv4 address, or a lower-case ASCII host name.
         * Returns null if [host] is malformed.
         */
        @JvmStatic
        fun parseIpv6OrHost(host: String): String? {
            // Any colon routes the text to the IPv6 path; everything else goes to the host-name
            // path. Brackets are stripped only when they enclose the whole string.
            if (host.contains(":")) {
                val address = if (host.startsWith("[") && host.endsWith("]")) {
                    parseIpv6Address(1, host.length - 1, host)
                } else {
                    parseIpv6Address(0, host.length, host)
                }
                // A malformed address returns null here, before any canonical form is built.
                val result = address ?: return null

                // Convert IPv6 hex to canonical form.
                val address2 = result.address
                // Canonical IPv6 text: the longest run of zero groups spanning at least two groups
                // is written as "::", and the other groups are separated by single colons.
                if (address2.size == 16) {
                    // Only a run longer than the current best replaces it, so with two runs of
                    // equal length the first one is kept.
                    var longestRunOffset = -1
                    var longestRunLength = 0
                    var i = 0
                    while (i < address2.size) {
                        val currentRunOffset = i
                        // Advances over consecutive zero groups two bytes at a time; the i < 16
                        // check stops the scan before reading past the last group.
                        while (i < 16 && address2[i].toInt() == 0 && address2[i + 1].toInt() == 0) {
                            i += 2
                        }
                        val currentRunLength = i - currentRunOffset
                        // A lone zero group (length 2) is never collapsed, since at least 4 bytes
                        // are required.
                        if (currentRunLength > longestRunLength && currentRunLength >= 4) {
                            longestRunOffset = currentRunOffset
                            longestRunLength = currentRunLength
                        }
                        // Skips the non-zero group that ended the run.
                        i += 2
                    }
                    val buffer = P4.i_2()
                    var i2 = 0
                    while (i2 < address2.size) {
                        // At the run start one ':' is written and the run is skipped; if the run
                        // reaches the end a second ':' is added. For 2001:db8:0:0:0:0:0:1 the
                        // groups at bytes 0 and 2 are written, then at byte 4 a ':' is written and
                        // the scan jumps to 14, giving the shape G:G::G.
                        if (i2 == longestRunOffset) {
                            buffer.R(':'.code)
                            i2 += longestRunLength
                            if (i2 == 16) {
                                buffer.R(':'.code)
                            }
                        } else {
                            // Ordinary groups get a leading ':' except at byte 0; after a skipped
                            // run the next group's leading ':' completes the "::".
                            if (i2 > 0) {
                                buffer.R(':'.code)
                            }
                            // The two bytes are joined big-endian into one value and passed to
                            // buffer.T; the and 255 masks keep bytes above 0x7f positive.
                            buffer.T((((address2[i2].toInt() and 255) shl 8) or (address2[i2 + 1].toInt() and 255)).toLong())
                            i2 += 2
                        }
                    }
                    return buffer.L()
                }
                // An IPv4-mapped address comes back from getByAddress as 4 bytes, so its dotted
                // form from hostAddress is returned instead of IPv6 text.
                if (address2.size == 4) {
                    return result.hostAddress
                }
                throw AssertionError("Invalid IPv6 address: '$host'")
            }

            try {
                // IDN.toASCII turns Unicode labels into their ASCII form, and lower-casing with
                // Locale.US avoids locale-specific rules such as the Turkish dotless i.
                val ascii = IDN.toASCII(host).lowercase(Locale.US)
                // An empty result is rejected, so "" and inputs that convert to nothing return
                // null.
                if (ascii.isEmpty()) {
                    return null
                }
                // Check for invalid characters.
                for (element in ascii) {
                    // Rejects control characters at 31 and below, anything from 127 up, and the
                    // characters space, #, %, /, :, ?, @, [, \ and ].
                    if (element <= 31.toChar() || element >= 127.toChar() || " #%/:?@[\\]".indexOf(element) != -1) {
                        return null
                    }
                }
                return ascii
            } catch (e: IllegalArgumentException) {
                // IDN.toASCII throws IllegalArgumentException for labels it cannot convert; such
                // hosts return null.
                return null
            }
        }

        /**
         * Shows a selectable chip whose border and container color follow both selection and
         * focus. The focus flag is created once and updated by the focus callback, and the
         * finished chip is drawn by N.x_2.a.
         */
        @JvmStatic
        fun FocusableFilterChip(
            label: String?,
            selected: Boolean,
            selectedContainerColor: Long,
            selectedContentColor: Long,
            onClick: q4.a_2,
            modifier: c0.o_2?,
            shape: T_2?,
            composer: p_2,
            changed: Int,
            defaults: Int
        ) {
            composer.S(-1842908352)
            // Changed-parameter bits decide whether this group can be skipped.
            var dirty = if (changed and 0xe == 0) (if (composer.f(label)) 4 else 2) or changed else changed
            // Each parameter owns three bits of dirty from bit 1 up: label 0xe, selected 0x70,
            // selectedContainerColor 0x380, selectedContentColor 0x1c00, onClick 0xe000, modifier
            // 0x70000, shape 0x380000. A slot is filled only while changed leaves it zero, with 4
            // or 2 shifted into place; for selected that is 32 or 16.
            if (changed and 0x70 == 0) {
                dirty = dirty or (if (composer.g(selected)) 32 else 16)
            }
            if (changed and 0x380 == 0) {
                dirty = dirty or (if (composer.e(selectedContainerColor)) 256 else 128)
            }
            if (changed and 0x1c00 == 0) {
                dirty = dirty or (if (composer.e(selectedContentColor)) 2048 else 1024)
            }
            if (changed and 0xe000 == 0) {
                dirty = dirty or (if (composer.h(onClick)) 16384 else 8192)
            }
            // A defaulted modifier or shape puts 3 into its slot (0x30000 or 0x180000) without
            // calling the composer, and the actual default is substituted only on the non-skip
            // path.
            val modifierDefault = defaults and 0x20
            var resolvedModifier = modifier
            if (modifierDefault != 0) {
                dirty = dirty or 0x30000
            } else if (changed and 0x70000 == 0) {
                dirty = dirty or (if (composer.f(modifier)) 131072 else 65536)
            }
            val shapeDefault = defaults and 0x40
            var resolvedShape = shape
            if (shapeDefault != 0) {
                dirty = dirty or 0x180000
            } else if (changed and 0x380000 == 0) {
                dirty = dirty or (if (composer.f(shape)) 1048576 else 524288)
            }
            // 0x2db6db keeps bit 0 plus the lowest and highest bit of all seven slots, and 599186
            // is 2+16+128+1024+8192+65536+524288. The skip branch therefore runs only when no slot
            // holds 4 and composer.x() is true; a slot filled with 3 passes, because its middle
            // bit is not tested.
            if (dirty and 0x2db6db == 599186 && composer.x()) {
                app.ui.L()
            } else {
                if (modifierDefault != 0) {
                    resolvedModifier = c0.l_2.a
                }
                if (shapeDefault != 0) {
                    resolvedShape = X3.g_2.a
                }
                // The focus flag is built with Q.d_2.N(false, Q.S_2.f) only when composer.G()
                // returns the Q.l_2.a marker; the new state is handed to a0, and the value is read
                // back from the same state on later runs.
                composer.Q(604517291)
                var focusedState = composer.G()
                val empty = Q.l_2.a
                if (focusedState === empty) {
                    focusedState = Q.d_2.N(false, Q.S_2.f)
                    composer.a0(focusedState)
                }
                val isFocused = focusedState as Y_2
                composer.p(false)
                composer.Q(604519737)
                // A focused chip gets a 2.5f border in X3.c_2.L; unfocused and unselected gets a
                // 1.0f border; selected but unfocused gets null, so no border.
                val border = if (isFocused.value as Boolean) {
                    d0_2.a(2.5f, X3.c_2.L)
                } else {
                    if (!selected) d0_2.a(1.0f, X3.i_2.b(composer)) else null
                }
                composer.p(false)
                // The first color is u_2.b applied to 0.15f and X3.c_2.g while focused, and u_2.f
                // otherwise; the selected colors are passed through.
                val colors = L.a(
                    if (isFocused.value as Boolean) u_2.b(0.15f, X3.c_2.g) else u_2.f,
                    selectedContainerColor, selectedContentColor, composer
                )
                // The focus callback Z_2(isFocused, 4) is created once under the same marker
                // check, so it keeps writing into the same isFocused state.
                composer.Q(604547877)
                var focusCallback = composer.G()
                if (focusCallback === empty) {
                    focusCallback = Z_2(isFocused, 4)
                    composer.a0(focusCallback)
                }
                val onFocusChanged = focusCallback as q4.c_2
                composer.p(false)
                val focusModifier = androidx.compose.ui.focus.a_2.d(resolvedModifier, onFocusChanged)
                val focused = isFocused.value as Boolean
                val zero = 0.0f
                // The focused flag and shape go to Z1.u_2.O along with 1.1f; the modifier chain is
                // built with focus tracking first and this call after it.
                val glowModifier = Z1.u_2.O(focusModifier, focused, resolvedShape, 1.1f, 0L, zero, zero, 8)
                // The flag int remaps slots to the callee's argument order: dirty shr 3 moves
                // selected from bits 4–6 to bits 1–3, shr 9 moves onClick from bits 13–15 to bits
                // 4–6, and shl 3 moves shape from bits 19–21 to bits 22–24, its eighth-argument
                // slot. 0x180 puts 3 in slot 2 for the content lambda.
                N.x_2.a(
                    selected, onClick, Y.b_2.c(1294652653, composer, P3.u_2(selected, label, isFocused, 0)),
                    glowModifier, false, null, null, resolvedShape, colors, null, border, null, composer,
                    ((dirty shr 3) and 0xe) or 0x180 or ((dirty shr 9) and 0x70) or ((dirty shl 3) and 0x1c00000), 0
                )
            }
            // The scope object is built even after a skip, so it carries the argument values;
            // resolvedModifier and resolvedShape are still the raw arguments in that case.
            val scope = composer.r()
            if (scope != null) {
                scope.d = P3.v_2(
                    label, selected, selectedContainerColor, selectedContentColor, onClick, resolvedModifier,
                    resolvedShape, changed, defaults
                )
            }
        }

        /**
         * Shows a loading placeholder sized by screen width, laid out through leanback c_2.e.
         */
        @JvmStatic
        fun LoadingPlaceholder(modifier: c0.o_2?, composer: p_2, changed: Int) {
            var resolvedModifier = modifier
            composer.S(-578945202)
            // or 6 forces bits 1 and 2 on, and mask 0xb then tests bits 0, 1 and 3, so the skip
            // needs bits 0 and 3 of changed clear and composer.x() true.
            if (((changed or 6) and 0xb) == 2 && composer.x()) {
                app.ui.L()
            } else {
                // The layout starts from c0.l_2.a, and that value is also what the scope object
                // receives.
                resolvedModifier = c0.l_2.a
                // Widths under 600 dp count as compact: 3 rather than 5 is passed, with the
                // smaller X3.d_2 spacing and padding values.
                val compact = (composer.k(AndroidCompositionLocals_androidKt.a) as Configuration).screenWidthDp < 600
                // The third argument is the negation of N3.a_2.a read from the N3.c_2.a local; the
                // flag 3120 is passed as it stands.
                androidx.leanback.transition.c_2.e(
                    if (compact) 3 else 5, if (compact) X3.d_2.D else X3.d_2.B,
                    !(composer.k(N3.c_2.a) as N3.a_2).a,
                    androidx.compose.foundation.layout.a_2.k(
                        resolvedModifier, if (compact) X3.d_2.h else X3.d_2.g, X3.d_2.A
                    ),
                    composer, 3120, 0
                )
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = R3.w(resolvedModifier, changed, 0)
            }
        }

        /**
         * Shows a channel grid for one category or for all of them. The view model is looked up
         * from the nearest ViewModelStoreOwner unless the caller supplied one, the category drives
         * a keyed load effect, and the title and back action depend on the selected category in
         * the UI state.
         */
        @JvmStatic
        fun ChannelsScreen(
            onBack: q4.a_2,
            onItemClick: q4.c_2,
            onAction: q4.a_2,
            onCategoryChange: q4.c_2,
            category: String?,
            modifier: c0.o_2?,
            viewModel: Y3.w?,
            composer: p_2,
            changed: Int,
            defaults: Int
        ) {
            composer.S(2141654010)
            var dirty = if (changed and 0xe == 0) (if (composer.h(onBack)) 4 else 2) or changed else changed
            if (changed and 0x70 == 0) {
                dirty = dirty or (if (composer.h(onItemClick)) 32 else 16)
            }
            if (changed and 0x380 == 0) {
                dirty = dirty or (if (composer.h(onAction)) 256 else 128)
            }
            if (changed and 0x1c00 == 0) {
                dirty = dirty or (if (composer.h(onCategoryChange)) 2048 else 1024)
            }
            val categoryDefault = defaults and 0x10
            var resolvedCategory = category
            if (categoryDefault != 0) {
                // A defaulted category puts 3 into bits 13–15 without a composer check, and
                // becomes null on the non-skip path.
                dirty = dirty or 0x6000
            } else if (changed and 0xe000 == 0) {
                dirty = dirty or (if (composer.f(category)) 16384 else 8192)
            }
            // or 0xb0000 puts 0x30000 into the modifier slot and 0x80000, the slot's low bit, into
            // the viewModel slot, so neither parameter is ever checked and both always look
            // unchanged to the skip test.
            val dirtyWithDefaults = dirty or 0xb0000
            val resolvedModifier: c0.o_2?
            val resolvedViewModel: Y3.w?
            if (dirtyWithDefaults and 0x2db6db == 599186 && composer.x()) {
                // After a skip the original modifier and viewModel go into the scope object
                // unchanged.
                app.ui.L()
                resolvedModifier = modifier
                resolvedViewModel = viewModel
            } else {
                composer.N()
                val finalDirty: Int
                val activeViewModel: Y3.w
                // When bit 0 of changed is set and composer.w() is false, the arguments are taken
                // as given; viewModel must be non-null here, since !! throws NullPointerException
                // otherwise.
                if (changed and 1 != 0 && !composer.w()) {
                    app.ui.L()
                    finalDirty = dirtyWithDefaults and 0x380000.inv()
                    resolvedModifier = modifier
                    activeViewModel = viewModel!!
                } else {
                    if (categoryDefault != 0) {
                        resolvedCategory = null
                    }
                    val companion = c0.l_2.a
                    composer.R(1890788296)
                    // No owner in the composition throws IllegalStateException with the message
                    // shown instead of creating an orphan model.
                    val owner = E1.b_2.a(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val factory = b3.a_2.i(owner, composer)
                    composer.R(1729797275)
                    // An owner that is an androidx.lifecycle.j_2 contributes its own extras from
                    // d(); any other owner uses D1.a_2.b.
                    val extras = if (owner is androidx.lifecycle.j_2) owner.d() else D1.a_2.b
                    // Obtains the Y3.w instance for this owner through J4.d_2.E with the factory
                    // from b3.a_2.i; the two R calls above are closed by the two p(false) calls
                    // that follow.
                    val model = J4.d_2.E(Y3.w::class.java, owner, factory, extras, composer)
                    composer.p(false)
                    composer.p(false)
                    activeViewModel = model as Y3.w
                    // Clears the viewModel slot (0x380000) from the flags passed on, in both
                    // branches.
                    finalDirty = dirtyWithDefaults and 0x380000.inv()
                    resolvedModifier = companion
                }
                resolvedViewModel = activeViewModel
                composer.q()
                // uiState is read from activeViewModel.n through a.a_2.K, so its value reflects
                // the model's current state on each run.
                val uiState = a.a_2.K(activeViewModel.n, composer)
                val gridState = W_2.a(composer)
                composer.Q(1418606521)
                val remembered = composer.G()
                // A new focus requester is made by B0.E_2.c only when composer.G() returns the
                // marker; otherwise the returned object is reused.
                val focusRequester = (if (remembered === Q.l_2.a) B0.E_2.c(composer) else remembered) as h0.o_2
                composer.p(false)
                // The effect is keyed on resolvedCategory, so Q.d_2.e receives a new R3.x_2 on
                // every run but uses the category as its key.
                val loadEffect = R3.x_2(activeViewModel, null, resolvedCategory)
                val shiftedDirty = finalDirty shr 12
                Q.d_2.e(composer, resolvedCategory, loadEffect)
                val selectedCategory = (uiState.value as L3.b_2).h
                // With no category selected in the UI state the title falls back to "All
                // Channels".
                val title = selectedCategory ?: "All Channels"
                // No back action is offered only when both the UI state's category and the
                // argument category are null; otherwise E.D_2 gets the category, onBack, the model
                // and the focus requester.
                val backAction = if ((uiState.value as L3.b_2).h == null && resolvedCategory == null) {
                    null
                } else {
                    E.D_2(resolvedCategory, onBack, activeViewModel, focusRequester)
                }
                val categoryName = (uiState.value as L3.b_2).h
                // The title color is derived from the category name through X3.c_2.a only when a
                // category is set; otherwise null is passed.
                val titleColor = if (categoryName != null) u_2(X3.c_2.a(categoryName)) else null
                // finalDirty shr 12 moves the modifier slot from bits 16–18 to bits 4–6, matching
                // resolvedModifier as the second argument; 0x1b0000 and the 16 are fixed.
                androidx.leanback.transition.c_2.q(
                    title, resolvedModifier, backAction, titleColor, null,
                    Y.b_2.c(173532446, composer, k0_2(focusRequester, resolvedCategory, uiState, activeViewModel, 1)),
                    Y.b_2.c(
                        364497126, composer,
                        y_2(uiState, onAction, gridState, onItemClick, activeViewModel, onCategoryChange)
                    ),
                    composer, (shiftedDirty and 0x70) or 0x1b0000, 16
                )
            }
            // The scope object receives resolvedCategory after default resolution, so a rerun uses
            // null rather than the caller's category when the default bit was set.
            val scope = composer.r()
            if (scope != null) {
                scope.d = z0_2(
                    onBack, onItemClick, onAction, onCategoryChange, resolvedCategory, resolvedModifier,
                    resolvedViewModel, changed, defaults
                )
            }
        }

        /**
         * Fills the area with a theme background and a drawn glow layer, then lays out content in
         * a box. The darkness decision, the colors and the draw block are tied together, so the
         * block is rebuilt whenever any of them changes.
         */
        @JvmStatic
        fun AppBackground(
            modifier: c0.o_2?,
            darkTheme: Boolean,
            content: Y.a_2,
            composer: p_2,
            changed: Int,
            defaults: Int
        ) {
            composer.S(-434551987)
            val modifierDefault = defaults and 1
            var dirty: Int
            var resolvedModifier = modifier
            // A defaulted modifier puts 6 into slot 0; otherwise the slot is filled from
            // composer.f or taken from changed.
            if (modifierDefault != 0) {
                dirty = changed or 6
            } else if (changed and 0xe == 0) {
                dirty = (if (composer.f(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            // darkTheme's slot is set to 0x10, the low bit, without a composer check, because the
            // value is recomputed below on the non-skip path.
            if (changed and 0x70 == 0) {
                dirty = dirty or 0x10
            }
            if (changed and 0x380 == 0) {
                dirty = dirty or (if (composer.h(content)) 256 else 128)
            }
            var resolvedDark = darkTheme
            // 0x2db keeps bit 0 and the low and high bits of three slots; 146 is 2+16+128, so the
            // skip needs all three slots unchanged and composer.x() true.
            if (dirty and 0x2db == 146 && composer.x()) {
                app.ui.L()
            } else {
                composer.N()
                val finalDirty: Int
                if (changed and 1 != 0 && !composer.w()) {
                    app.ui.L()
                    finalDirty = dirty and 0x70.inv()
                } else {
                    // On the default path the darkTheme argument is replaced by a value computed
                    // from the theme, so whatever the caller passed is not used there.
                    if (modifierDefault != 0) {
                        resolvedModifier = c0.l_2.a
                    }
                    // Dark when the theme background is dark.
                    resolvedDark = j0.N_2.w((composer.k(N.A_2.a) as N.y_2).n) < 0.5f
                    // The darkTheme slot is cleared from the flags in both branches because that
                    // value is recomputed rather than passed along.
                    finalDirty = dirty and 0x70.inv()
                }
                composer.q()
                // Dark mode uses X3.c_2.h, U and V; light mode uses X3.c_2.p and two colors built
                // by j0.N_2.c from fixed ints.
                val backgroundColor = if (resolvedDark) X3.c_2.h else X3.c_2.p
                val glowColor = if (resolvedDark) X3.c_2.U else j0.N_2.c(137798003)
                val secondaryGlowColor = if (resolvedDark) X3.c_2.V else j0.N_2.c(0)
                val backgroundModifier = androidx.compose.foundation.a_2.b(
                    androidx.compose.foundation.layout.c_2.c(resolvedModifier, 1.0f), backgroundColor, j0.N_2.a
                )
                composer.Q(815811174)
                // All three inputs are checked with or rather than ||, so each check runs every
                // time; any one reporting a change rebuilds X3.a_2.
                val invalid = composer.e(glowColor) or composer.g(resolvedDark) or composer.e(secondaryGlowColor)
                var drawBlock = composer.G()
                if (invalid || drawBlock === Q.l_2.a) {
                    val block = X3.a_2(glowColor, secondaryGlowColor, resolvedDark)
                    composer.a0(block)
                    drawBlock = block
                }
                val onDraw = drawBlock as q4.c_2
                composer.p(false)
                val drawModifier = androidx.compose.ui.draw.a_2.a(backgroundModifier, onDraw)
                // shl 3 moves content from bits 7–9 to bits 10–12; the later shr 6 with mask 0x70
                // places it at bits 4–6, the second slot of the content call, whose first slot is
                // the scope.
                val contentDirty = (finalDirty shl 3) and 0x1c00
                // The box measure policy comes from y.o_2.e with c0.b_2.a and false; the node is
                // then emitted between composer.U() and the closing p(true).
                val measurePolicy = y.o_2.e(c0.b_2.a, false)
                val compositeKeyHash = composer.P
                val localMap = composer.m()
                val materializedModifier = c0.a_2.d(composer, drawModifier)
                val nodeFactory = B0.j_2.b
                composer.U()
                // When composer.O is true the node factory is passed to l; otherwise d0 is called.
                // The setters below then apply the policy, locals, key hash and modifier in that
                // order.
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.d0()
                }
                Q.d_2.U(composer, measurePolicy, B0.j_2.f)
                Q.d_2.U(composer, localMap, B0.j_2.e)
                val setCompositeKeyHash = B0.j_2.g
                // The key hash is written only when composer.O is true or when composer.G()
                // differs from it.
                if (composer.O || composer.G() != compositeKeyHash) {
                    b1.a_2.v(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                Q.d_2.U(composer, materializedModifier, B0.j_2.d)
                // The content runs inside the box with 6 in slot 0, before p(true) closes the
                // node.
                content.invoke(
                    androidx.compose.foundation.layout.b_2.a, composer, ((contentDirty shr 6) and 0x70) or 6
                )
                composer.p(true)
            }
            val scope = composer.r()
            if (scope != null) {
                // The scope object gets the resolved darkness value, not the caller's argument.
                scope.d = X3.b_2(resolvedModifier, resolvedDark, content, changed, defaults)
            }
        }

        /**
         * Wraps D0.a in a button that scales to 1.05f while focused and 1.0f otherwise. The focus
         * flag, the layer block fed by the animated scale and the focus callback are each created
         * under the marker check and linked through the isFocused state.
         */
        @JvmStatic
        fun FocusScaleButton(
            onClick: q4.a_2,
            modifier: c0.o_2?,
            enabled: Boolean,
            colors: N.a_2?,
            content: Y.a_2,
            composer: p_2,
            changed: Int,
            defaults: Int
        ) {
            composer.S(2099103065)
            var dirty = if (changed and 0xe == 0) (if (composer.h(onClick)) 4 else 2) or changed else changed
            val modifierDefault = defaults and 2
            var resolvedModifier = modifier
            // A defaulted modifier puts 3 at bits 4–6 (0x30) and a defaulted enabled puts 3 at
            // bits 7–9 (0x180), without composer checks.
            if (modifierDefault != 0) {
                dirty = dirty or 0x30
            } else if (changed and 0x70 == 0) {
                dirty = dirty or (if (composer.f(modifier)) 32 else 16)
            }
            val enabledDefault = defaults and 4
            var resolvedEnabled = enabled
            if (enabledDefault != 0) {
                dirty = dirty or 0x180
            } else if (changed and 0x380 == 0) {
                dirty = dirty or (if (composer.g(enabled)) 256 else 128)
            }
            if (changed and 0x1c00 == 0) {
                dirty = dirty or (if (composer.f(colors)) 2048 else 1024)
            }
            val fullDirty = if (changed and 0xe000 == 0) dirty or (if (composer.h(content)) 16384 else 8192) else dirty
            // 0xb6db keeps bit 0 and the low and high bits of five slots; 9362 is
            // 2+16+128+1024+8192.
            if (fullDirty and 0xb6db == 9362 && composer.x()) {
                app.ui.L()
            } else {
                composer.N()
                if (changed and 1 != 0 && !composer.w()) {
                    app.ui.L()
                } else {
                    // Defaults are applied only when bit 0 of changed is clear or composer.w() is
                    // true; a defaulted enabled becomes true.
                    resolvedModifier = if (modifierDefault != 0) c0.l_2.a else resolvedModifier
                    resolvedEnabled = if (enabledDefault != 0) true else resolvedEnabled
                }
                composer.q()
                composer.Q(-2029486950)
                var focusedState = composer.G()
                val empty = Q.l_2.a
                if (focusedState === empty) {
                    focusedState = Q.d_2.N(false, Q.S_2.f)
                    composer.a0(focusedState)
                }
                val isFocused = focusedState as Y_2
                composer.p(false)
                // The target is 1.05f while focused and 1.0f otherwise; the label "btnScale" and
                // the flags 3120 and 20 are passed along.
                val scale = s.g_2.b(
                    if (isFocused.value as Boolean) 1.05f else 1.0f, s.d_2.n(250, 0, O3.f_2.a, 2),
                    "btnScale", composer, 3120, 20
                )
                val shape = X3.g_2.a
                composer.Q(-2029474022)
                // The N.j0_2 layer block is rebuilt when composer.f(scale) reports true or nothing
                // is stored yet, so it always reads the current scale object.
                val scaleChanged = composer.f(scale)
                var layerBlock = composer.G()
                if (scaleChanged || layerBlock === empty) {
                    layerBlock = N.j0_2(scale, 10)
                    composer.a0(layerBlock)
                }
                val onLayer = layerBlock as q4.c_2
                composer.p(false)
                val scaledModifier = androidx.compose.ui.graphics.a_2.a(resolvedModifier, onLayer)
                composer.Q(-2029472012)
                var focusCallback = composer.G()
                if (focusCallback === empty) {
                    // The focus callback is created once and writes into the same isFocused state
                    // that drives the scale target.
                    focusCallback = q0_2(isFocused, 4)
                    composer.a0(focusCallback)
                }
                val onFocusChanged = focusCallback as q4.c_2
                composer.p(false)
                // Flags map slots to D0.a's order: onClick and enabled keep bits 1–3 and 7–9; shl
                // 3 moves colors from bits 10–12 to 13–15; shl 15 moves content from bits 13–15 to
                // bits 28–30, the tenth argument. 0xc00 puts 3 into the shape slot.
                D0.a(
                    onClick, androidx.compose.ui.focus.a_2.d(scaledModifier, onFocusChanged), resolvedEnabled, shape,
                    colors, null, null, null, null, content, composer,
                    (fullDirty and 0xe) or 0xc00 or (fullDirty and 0x380) or ((fullDirty shl 3) and 0xe000) or
                        ((fullDirty shl 15) and 0x70000000),
                    480
                )
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = R3.D0(onClick, resolvedModifier, resolvedEnabled, colors, content, changed, defaults)
            }
        }

        /**
         * Outlined variant of FocusScaleButton. It scales the same way, and while focused its
         * border becomes 2.0f wide in a color from u_2.b applied to 0.5f and X3.c_2.L.
         */
        @JvmStatic
        fun FocusScaleOutlinedButton(
            onClick: q4.a_2,
            modifier: c0.o_2?,
            border: t.u_2?,
            content: Y.a_2,
            composer: p_2,
            changed: Int,
            defaults: Int
        ) {
            composer.S(1481541689)
            var dirty = if (changed and 0xe == 0) (if (composer.h(onClick)) 4 else 2) or changed else changed
            val modifierDefault = defaults and 2
            var resolvedModifier = modifier
            if (modifierDefault != 0) {
                dirty = dirty or 0x30
            } else if (changed and 0x70 == 0) {
                dirty = dirty or (if (composer.f(modifier)) 32 else 16)
            }
            var resolvedBorder = border
            // With the border default bit (4) set the slot gets 128 without a composer check;
            // otherwise the composer decides between 256 and 128.
            if (changed and 0x380 == 0) {
                val borderBits = if (defaults and 4 == 0) {
                    if (composer.f(border)) 256 else 128
                } else {
                    128
                }
                dirty = dirty or borderBits
            }
            if (changed and 0x1c00 == 0) {
                dirty = dirty or (if (composer.h(content)) 2048 else 1024)
            }
            // 0x16db keeps bit 0 and the low and high bits of four slots; 1170 is 2+16+128+1024.
            if (dirty and 0x16db == 1170 && composer.x()) {
                app.ui.L()
            } else {
                composer.N()
                if (changed and 1 != 0 && !composer.w()) {
                    app.ui.L()
                    // With the border defaulted, its slot is cleared in both branches, because the
                    // value passed on is not the caller's.
                    dirty = if (defaults and 4 != 0) dirty and 0x380.inv() else dirty
                } else {
                    if (modifierDefault != 0) {
                        resolvedModifier = c0.l_2.a
                    }
                    // The default border is 1.0f wide in the color returned by X3.i_2.b.
                    if (defaults and 4 != 0) {
                        resolvedBorder = d0_2.a(1.0f, X3.i_2.b(composer))
                        dirty = dirty and 0x380.inv()
                    }
                }
                composer.q()
                composer.Q(2132613596)
                var focusedState = composer.G()
                val empty = Q.l_2.a
                if (focusedState === empty) {
                    focusedState = Q.d_2.N(false, Q.S_2.f)
                    composer.a0(focusedState)
                }
                val isFocused = focusedState as Y_2
                composer.p(false)
                val scale = s.g_2.b(
                    if (isFocused.value as Boolean) 1.05f else 1.0f, s.d_2.n(250, 0, O3.f_2.a, 2),
                    "outlinedBtnScale", composer, 3120, 20
                )
                // The focused border replaces resolvedBorder only for drawing; the scope object
                // still receives resolvedBorder.
                val activeBorder = if (isFocused.value as Boolean) d0_2.a(2.0f, u_2.b(0.5f, X3.c_2.L)) else resolvedBorder
                val shape = X3.g_2.a
                composer.Q(2132630748)
                val scaleChanged = composer.f(scale)
                var layerBlock = composer.G()
                if (scaleChanged || layerBlock === empty) {
                    layerBlock = N.j0_2(scale, 11)
                    composer.a0(layerBlock)
                }
                val onLayer = layerBlock as q4.c_2
                composer.p(false)
                val scaledModifier = androidx.compose.ui.graphics.a_2.a(resolvedModifier, onLayer)
                composer.Q(2132632758)
                var focusCallback = composer.G()
                if (focusCallback === empty) {
                    focusCallback = q0_2(isFocused, 5)
                    composer.a0(focusCallback)
                }
                val onFocusChanged = focusCallback as q4.c_2
                composer.p(false)
                // shl 18 moves content from bits 10–12 to bits 28–30; onClick keeps bits 1–3, and
                // 0xc00 sets the shape slot.
                D0.f(
                    onClick, androidx.compose.ui.focus.a_2.d(scaledModifier, onFocusChanged), false, shape, null,
                    null, activeBorder, null, null, content, composer,
                    (dirty and 0xe) or 0xc00 or ((dirty shl 18) and 0x70000000), 436
                )
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = I_2(onClick, resolvedModifier, resolvedBorder, content, changed, defaults)
            }
        }

        /**
         * Lays out one channel row: the number, a round logo box that shows the logo URL or a
         * category icon, then the name in a column. Selection switches the logo size, the padding,
         * the spacing and the text styles.
         */
        @JvmStatic
        fun ChannelListItem(
            name: String,
            number: Int,
            logoUrl: String?,
            category: String,
            selected: Boolean,
            modifier: c0.o_2?,
            composer: p_2,
            changed: Int
        ) {
            composer.S(706080102)
            var dirty = if (changed and 0xe == 0) (if (composer.f(name)) 4 else 2) or changed else changed
            if (changed and 0x70 == 0) {
                dirty = dirty or (if (composer.d(number)) 32 else 16)
            }
            if (changed and 0x380 == 0) {
                dirty = dirty or (if (composer.f(logoUrl)) 256 else 128)
            }
            if (changed and 0x1c00 == 0) {
                dirty = dirty or (if (composer.f(category)) 2048 else 1024)
            }
            // or 0x30000 fixes the modifier slot at 3 without a check; selected comes from
            // composer.g when changed leaves its slot empty.
            val fullDirty = (if (changed and 0xe000 == 0) dirty or (if (composer.g(selected)) 16384 else 8192) else dirty) or 0x30000
            val resolvedModifier: c0.o_2?
            if (fullDirty and 0x5b6db == 74898 && composer.x()) {
                // 0x5b6db keeps bit 0 and the low and high bits of six slots; 74898 is
                // 2+16+128+1024+8192+65536.
                app.ui.L()
                resolvedModifier = modifier
            } else {
                val companion = c0.l_2.a
                // A selected row uses X3.d_2.V0 for the logo and X3.d_2.a for horizontal padding;
                // unselected rows use L0 and c.
                val logoSize = if (selected) X3.d_2.V0 else X3.d_2.L0
                val fillWidth = androidx.compose.foundation.layout.c_2.d(companion, 1.0f)
                val horizontalPadding = if (selected) X3.d_2.a else X3.d_2.c
                val verticalPadding = X3.d_2.a
                val rowModifier = androidx.compose.foundation.layout.a_2.k(fillWidth, horizontalPadding, verticalPadding)
                val centerVertically = c0.b_2.m
                // Spacing is X3.d_2.b when unselected and reuses the vertical padding value when
                // selected.
                val spacing = if (!selected) X3.d_2.b else verticalPadding
                val rowPolicy = y.d0_2.b(y.g_2(spacing), centerVertically, composer, 48)
                val rowKeyHash = composer.P
                val rowLocalMap = composer.m()
                val rowMaterialized = c0.a_2.d(composer, rowModifier)
                val nodeFactory = B0.j_2.b
                // Three nodes nest here: the row opened now, the logo box and the name column,
                // each opened by U and closed by its own p(true).
                composer.U()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.d0()
                }
                val setMeasurePolicy = B0.j_2.f
                Q.d_2.U(composer, rowPolicy, setMeasurePolicy)
                val setLocalMap = B0.j_2.e
                Q.d_2.U(composer, rowLocalMap, setLocalMap)
                val setCompositeKeyHash = B0.j_2.g
                if (composer.O || composer.G() != rowKeyHash) {
                    b1.a_2.v(rowKeyHash, composer, rowKeyHash, setCompositeKeyHash)
                }
                val setModifier = B0.j_2.d
                Q.d_2.U(composer, rowMaterialized, setModifier)
                // The number is shown with style o when selected and n otherwise, each read under
                // its own Q key so the two branches stay separate groups.
                val numberText = number.toString()
                val numberStyle: K
                if (selected) {
                    composer.Q(-205930673)
                    numberStyle = (composer.k(z1_2.a) as y1_2).o
                    composer.p(false)
                } else {
                    composer.Q(-205928976)
                    numberStyle = (composer.k(z1_2.a) as y1_2).n
                    composer.p(false)
                }
                val colorSchemeLocal = N.A_2.a
                x1.b(
                    numberText, null, (composer.k(colorSchemeLocal) as N.y_2).s, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, numberStyle, composer, 0, 0, 65530
                )
                // The logo box has the same size for image and icon, clipped with D.e_2.a and
                // given the background color r from the color scheme.
                val logoModifier = androidx.compose.foundation.layout.c_2.k(companion, logoSize)
                val circle = D.e_2.a
                val logoBoxModifier = androidx.compose.foundation.a_2.b(
                    b1.b_2.g(logoModifier, circle), (composer.k(colorSchemeLocal) as N.y_2).r, j0.N_2.a
                )
                val boxPolicy = y.o_2.e(c0.b_2.e, false)
                val boxKeyHash = composer.P
                val boxLocalMap = composer.m()
                val boxMaterialized = c0.a_2.d(composer, logoBoxModifier)
                composer.U()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.d0()
                }
                Q.d_2.U(composer, boxPolicy, setMeasurePolicy)
                Q.d_2.U(composer, boxLocalMap, setLocalMap)
                if (composer.O || composer.G() != boxKeyHash) {
                    b1.a_2.v(boxKeyHash, composer, boxKeyHash, setCompositeKeyHash)
                }
                Q.d_2.U(composer, boxMaterialized, setModifier)
                // shr 6 moves logoUrl's slot from bits 7–9 to bits 1–3, the first argument of
                // n2.x_2.c; the crop mode is z0.i_2.b.
                if (logoUrl != null) {
                    composer.Q(1228562351)
                    val crop = z0.i_2.b
                    n2.x_2.c(
                        logoUrl, null, b1.b_2.g(androidx.compose.foundation.layout.c_2.k(companion, logoSize), circle),
                        crop, composer, ((fullDirty shr 6) and 0xe) or 0x180030
                    )
                    composer.p(false)
                } else {
                    // Without a URL, the icon and its tint both come from the category string, at
                    // size X3.d_2.M when selected or N otherwise.
                    composer.Q(1228838437)
                    val icon = X3.c_2.b(category)
                    val tint = X3.c_2.a(category)
                    N.a0_2.a(
                        icon, null,
                        androidx.compose.foundation.layout.c_2.k(companion, if (selected) X3.d_2.M else X3.d_2.N),
                        tint, composer, 48, 0
                    )
                    composer.p(false)
                }
                // Closes the logo box before the name column is opened as the row's next child.
                composer.p(true)
                val columnPolicy = y.t_2.a(y.j_2.b, c0.b_2.n, composer, 0)
                val columnKeyHash = composer.P
                val columnLocalMap = composer.m()
                val columnMaterialized = c0.a_2.d(composer, companion)
                composer.U()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.d0()
                }
                Q.d_2.U(composer, columnPolicy, setMeasurePolicy)
                Q.d_2.U(composer, columnLocalMap, setLocalMap)
                if (composer.O || composer.G() != columnKeyHash) {
                    b1.a_2.v(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash)
                }
                Q.d_2.U(composer, columnMaterialized, setModifier)
                val nameStyle: K
                if (selected) {
                    composer.Q(-514530162)
                    nameStyle = (composer.k(z1_2.a) as y1_2).o
                    composer.p(false)
                } else {
                    composer.Q(-514528337)
                    nameStyle = (composer.k(z1_2.a) as y1_2).n
                    composer.p(false)
                }
                // The name uses color q from the scheme and keeps its slot bits 1–3 unchanged,
                // since name is the first argument here too; the 2 values and the flags are passed
                // as they stand.
                x1.b(
                    name, null, (composer.k(colorSchemeLocal) as N.y_2).q, 0L, null, null, null, 0L, null, null, 0L,
                    2, false, 2, 0, null, nameStyle, composer, fullDirty and 0xe, 3120, 55290
                )
                // The first p(true) closes the column and the second the row.
                composer.p(true)
                composer.p(true)
                resolvedModifier = companion
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = R3.D0(name, number, logoUrl, category, selected, resolvedModifier, changed)
            }
        }

        /**
         * Draws a thin bar inset by padding, with color a from the color scheme.
         */
        @JvmStatic
        fun AccentDivider(padding: Float, modifier: c0.o_2?, composer: p_2, changed: Int) {
            var resolvedModifier = modifier
            composer.S(-288910908)
            // The modifier slot is fixed at 3 (0x30); the skip needs padding's slot unchanged
            // (0x5b against 18) and composer.x() true.
            val dirty = (if (changed and 0xe == 0) (if (composer.c(padding)) 4 else 2) or changed else changed) or 0x30
            if (dirty and 0x5b == 18 && composer.x()) {
                app.ui.L()
            } else {
                resolvedModifier = c0.l_2.a
                // Inside out: padding applied to c0.l_2.a, c_2.b with 1.0f, c_2.n with X3.d_2.K0,
                // then the background.
                y.o_2.a(
                    androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.c_2.n(
                            androidx.compose.foundation.layout.c_2.b(
                                androidx.compose.foundation.layout.a_2.h(resolvedModifier, padding), 1.0f
                            ),
                            X3.d_2.K0
                        ),
                        (composer.k(N.A_2.a) as N.y_2).a, j0.N_2.a
                    ),
                    composer, 0
                )
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = S3.n_2(padding, resolvedModifier, changed)
            }
        }

        /**
         * Packs a into the high 32 bits and b into the low 32; b is masked so a negative value
         * cannot overwrite the high half. packIntPair(1, -1) gives 0x00000001ffffffff.
         */
        @JvmStatic
        fun packIntPair(a: Int, b: Int): Long = (a.toLong() shl 32) or (b.toLong() and 0xffffffffL)

        /**
         * Provides the back-stack entry as the value of three composition locals, then runs
         * content through r_2 with stateHolder inside that scope.
         */
        @JvmStatic
        fun BackStackEntryLocalsProvider(entry: H1.k, stateHolder: Z.g_2, content: Y.a_2, composer: p_2, changed: Int) {
            composer.S(-1579360880)
            // The entry is bound to E1.b_2.a, to the local lifecycle owner and to
            // AndroidCompositionLocals_androidKt.e in one call, so content sees all three at once.
            Q.d_2.b(
                arrayOf<i0_2>(
                    E1.b_2.a.a(entry),
                    AndroidCompositionLocals_androidKt.getLocalLifecycleOwner().a(entry),
                    AndroidCompositionLocals_androidKt.e.a(entry)
                ),
                Y.b_2.b(-52928304, composer, r_2(stateHolder, content, changed, 0)), composer, 56
            )
            val scope = composer.r()
            if (scope != null) {
                // The trailing 4 passed to C0.z0_2 differs per caller in this file (4, 5, 10, 11)
                // and has to stay as it is.
                scope.d = C0.z0_2(entry, stateHolder, content, changed, 4)
            }
        }

        /**
         * Shows text on a clipped, colored pill; a defaulted modifier puts 3 at bits 4–6 and
         * resolves to c0.l_2.a.
         */
        @JvmStatic
        fun BadgeLabel(text: String, modifier: c0.o_2?, composer: p_2, changed: Int, defaults: Int) {
            composer.S(1171552673)
            var dirty = if (changed and 0xe == 0) (if (composer.f(text)) 4 else 2) or changed else changed
            val modifierDefault = defaults and 2
            var resolvedModifier = modifier
            if (modifierDefault != 0) {
                dirty = dirty or 0x30
            } else if (changed and 0x70 == 0) {
                dirty = dirty or (if (composer.f(modifier)) 32 else 16)
            }
            if (dirty and 0x5b == 18 && composer.x()) {
                app.ui.L()
            } else {
                if (modifierDefault != 0) {
                    resolvedModifier = c0.l_2.a
                }
                val textStyle = X3.j_2.e
                val textColor = X3.c_2.T
                // The text sits on the modifier clipped to X3.g_2.d, filled with X3.c_2.R and
                // padded 18.0f and 10.0f; text keeps slot bits 1–3 as the first argument.
                x1.b(
                    text,
                    androidx.compose.foundation.layout.a_2.k(
                        androidx.compose.foundation.a_2.b(
                            b1.b_2.g(resolvedModifier, X3.g_2.d), X3.c_2.R, j0.N_2.a
                        ),
                        18.0f, 10.0f
                    ),
                    textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer,
                    (dirty and 0xe) or 0x180, 1572864, 65528
                )
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = A.q_2(text, resolvedModifier, changed, defaults)
            }
        }

        /**
         * Stacks a title, a framed PIN, the status message, an optional countdown and an optional
         * retry button. Each flag decides whether its part is emitted, and the column's alignment
         * argument is remapped into the column call's flags.
         */
        @JvmStatic
        fun PairingCodePanel(
            pin: String,
            statusMessage: String,
            statusColor: Long,
            countdownText: String,
            showCountdown: Boolean,
            showRetry: Boolean,
            onRetry: q4.a_2,
            modifier: c0.o_2?,
            horizontalAlignment: c0.e_2?,
            composer: p_2,
            changed: Int,
            defaults: Int
        ) {
            composer.S(-1970254494)
            var dirty = if (changed and 0xe == 0) (if (composer.f(pin)) 4 else 2) or changed else changed
            if (changed and 0x70 == 0) {
                dirty = dirty or (if (composer.f(statusMessage)) 32 else 16)
            }
            if (changed and 0x380 == 0) {
                dirty = dirty or (if (composer.e(statusColor)) 256 else 128)
            }
            if (changed and 0x1c00 == 0) {
                dirty = dirty or (if (composer.f(countdownText)) 2048 else 1024)
            }
            if (changed and 0xe000 == 0) {
                dirty = dirty or (if (composer.g(showCountdown)) 16384 else 8192)
            }
            if (changed and 0x70000 == 0) {
                dirty = dirty or (if (composer.g(showRetry)) 131072 else 65536)
            }
            if (changed and 0x380000 == 0) {
                dirty = dirty or (if (composer.h(onRetry)) 1048576 else 524288)
            }
            // A defaulted modifier puts 3 at bits 22–24 (0xc00000) and a defaulted alignment puts
            // 3 at bits 25–27 (0x6000000).
            val modifierDefault = defaults and 0x80
            var resolvedModifier = modifier
            if (modifierDefault != 0) {
                dirty = dirty or 0xc00000
            } else if (changed and 0x1c00000 == 0) {
                dirty = dirty or (if (composer.f(modifier)) 8388608 else 4194304)
            }
            val alignmentDefault = defaults and 0x100
            var resolvedAlignment = horizontalAlignment
            if (alignmentDefault != 0) {
                dirty = dirty or 0x6000000
            } else if (changed and 0xe000000 == 0) {
                dirty = dirty or (if (composer.f(horizontalAlignment)) 67108864 else 33554432)
            }
            // 0xb6db6db keeps bit 0 and the low and high bits of nine slots; 38347922 is the low
            // bit of each.
            if (dirty and 0xb6db6db == 38347922 && composer.x()) {
                app.ui.L()
            } else {
                val companion = c0.l_2.a
                if (modifierDefault != 0) {
                    resolvedModifier = companion
                }
                if (alignmentDefault != 0) {
                    resolvedAlignment = c0.b_2.o
                }
                val top = y.j_2.d
                // dirty shr 18 brings onRetry's slot (bits 19–21) to bits 1–3; in the column flags
                // below it also brings the alignment slot (bits 25–27) to bits 7–9.
                val shiftedDirty = dirty shr 18
                // The column flags take alignment from bits 7–9 of shiftedDirty and shift it right
                // by 3 into bits 4–6, the second-argument slot; the modifier bits taken with shr
                // 21 drop out under the 0x70 mask, and 6 fills slot 0.
                val columnPolicy = y.t_2.a(
                    top, resolvedAlignment, composer,
                    (((((dirty shr 21) and 0xe) or 0x30 or (shiftedDirty and 0x380)) shr 3) and 0x70) or 6
                )
                val columnKeyHash = composer.P
                val columnLocalMap = composer.m()
                val columnMaterialized = c0.a_2.d(composer, resolvedModifier)
                val nodeFactory = B0.j_2.b
                composer.U()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.d0()
                }
                val setMeasurePolicy = B0.j_2.f
                Q.d_2.U(composer, columnPolicy, setMeasurePolicy)
                val setLocalMap = B0.j_2.e
                Q.d_2.U(composer, columnLocalMap, setLocalMap)
                val setCompositeKeyHash = B0.j_2.g
                if (composer.O || composer.G() != columnKeyHash) {
                    b1.a_2.v(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash)
                }
                val setModifier = B0.j_2.d
                Q.d_2.U(composer, columnMaterialized, setModifier)
                // The title comes from D3.a_2.N with a fixed resource int, using style m and color
                // s.
                x1.b(
                    D3.a_2.N(2131886375, composer), null, D0.j(composer).s, 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, D0.l(composer).m, composer, 0, 0, 65530
                )
                val sectionSpacing = 12.0f
                y.c_2.b(composer, androidx.compose.foundation.layout.c_2.e(companion, sectionSpacing))
                val centerVertically = c0.b_2.m
                val rowPolicy = y.d0_2.b(y.j_2.a, centerVertically, composer, 48)
                val rowKeyHash = composer.P
                val rowLocalMap = composer.m()
                val rowMaterialized = c0.a_2.d(composer, companion)
                composer.U()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.d0()
                }
                Q.d_2.U(composer, rowPolicy, setMeasurePolicy)
                Q.d_2.U(composer, rowLocalMap, setLocalMap)
                if (composer.O || composer.G() != rowKeyHash) {
                    b1.a_2.v(rowKeyHash, composer, rowKeyHash, setCompositeKeyHash)
                }
                Q.d_2.U(composer, rowMaterialized, setModifier)
                // The PIN box is sized through X3.f_2.a, given a 1.0f border whose color is
                // u_2.b(0.4f, accent) on shape c, then filled and padded.
                val pinBoxModifier = X3.f_2.a(companion, X3.e_2.c, D0.k(composer).c)
                val accent = X3.c_2.g
                val borderColor = u_2.b(0.4f, accent)
                val pinShape = D0.k(composer).c
                val borderBrush = V_2(borderColor)
                val pinBackground = androidx.compose.foundation.a_2.b(
                    pinBoxModifier.g(BorderModifierNodeElement(1.0f, borderBrush, pinShape)), D0.j(composer).p,
                    D0.k(composer).c
                )
                val pinPadding = X3.d_2.d
                val pinBox = androidx.compose.foundation.layout.a_2.k(pinBackground, pinPadding, X3.d_2.c)
                val boxPolicy = y.o_2.e(c0.b_2.e, false)
                val boxKeyHash = composer.P
                val boxLocalMap = composer.m()
                val boxMaterialized = c0.a_2.d(composer, pinBox)
                composer.U()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.d0()
                }
                Q.d_2.U(composer, boxPolicy, setMeasurePolicy)
                Q.d_2.U(composer, boxLocalMap, setLocalMap)
                if (composer.O || composer.G() != boxKeyHash) {
                    b1.a_2.v(boxKeyHash, composer, boxKeyHash, setCompositeKeyHash)
                }
                Q.d_2.U(composer, boxMaterialized, setModifier)
                // The PIN keeps its slot bits 1–3 and is drawn in the accent color with X3.j_2.h.
                x1.b(
                    pin, null, accent, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, X3.j_2.h,
                    composer, (dirty and 0xe) or 0x180, 1572864, 65530
                )
                composer.p(true)
                // Closes the PIN box; a spacer of width X3.d_2.d then separates it from the status
                // column in the same row.
                y.c_2.b(composer, androidx.compose.foundation.layout.c_2.n(companion, pinPadding))
                val statusPolicy = y.t_2.a(y.j_2.b, c0.b_2.n, composer, 0)
                val statusKeyHash = composer.P
                val statusLocalMap = composer.m()
                val statusMaterialized = c0.a_2.d(composer, companion)
                composer.U()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.d0()
                }
                Q.d_2.U(composer, statusPolicy, setMeasurePolicy)
                Q.d_2.U(composer, statusLocalMap, setLocalMap)
                if (composer.O || composer.G() != statusKeyHash) {
                    b1.a_2.v(statusKeyHash, composer, statusKeyHash, setCompositeKeyHash)
                }
                Q.d_2.U(composer, statusMaterialized, setModifier)
                // shr 3 moves statusMessage from bits 4–6 to bits 1–3, while statusColor stays at
                // bits 7–9, matching the third argument.
                x1.b(
                    statusMessage, null, statusColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    D0.l(composer).k, composer, ((dirty shr 3) and 0xe) or (dirty and 0x380), 0, 65530
                )
                composer.Q(1566560834)
                // The countdown and its 4.0f spacer exist only while showCountdown is true; the
                // Q/p(false) pair around them keeps the group count the same either way.
                if (showCountdown) {
                    y.c_2.b(composer, androidx.compose.foundation.layout.c_2.e(companion, 4.0f))
                    // shr 9 moves countdownText from bits 10–12 to bits 1–3.
                    x1.b(
                        countdownText, null, X3.c_2.F, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        D0.l(composer).l, composer, ((dirty shr 9) and 0xe) or 0x180, 0, 65530
                    )
                }
                // The group is closed first, then the status column, then the row.
                composer.p(false)
                composer.p(true)
                composer.p(true)
                composer.Q(120721177)
                // The retry part, with its spacer, exists only while showRetry is true.
                if (showRetry) {
                    y.c_2.b(composer, androidx.compose.foundation.layout.c_2.e(companion, sectionSpacing))
                    // Defaults 6 sets both the modifier bit (2) and the enabled bit (4), so
                    // FocusScaleButton uses c0.l_2.a and enabled true, and the false passed here
                    // is not used. onRetry's slot comes from shiftedDirty, and 0x6000 marks the
                    // content slot.
                    FocusScaleButton(
                        onRetry, null, false, N.b_2.a(accent, D0.j(composer).b, composer), U3.b_2.a, composer,
                        (shiftedDirty and 0xe) or 0x6000, 6
                    )
                }
                composer.p(false)
                composer.p(true)
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = U3.h(
                    pin, statusMessage, statusColor, countdownText, showCountdown, showRetry, onRetry,
                    resolvedModifier, resolvedAlignment, changed, defaults
                )
            }
        }

        /**
         * Starts seven keyed effects, each watching one field of the state, plus one keyed on
         * state.c() that also receives handler. Each effect object is rebuilt when state's slot is
         * 4 or nothing is stored yet.
         */
        @JvmStatic
        fun PlayerStateEffects(state: V3.F_2, timestamp: Long, handler: R3.a0_2, composer: p_2, changed: Int) {
            composer.S(-2111269681)
            var dirty = if (changed and 0xe == 0) (if (composer.f(state)) 4 else 2) or changed else changed
            if (changed and 0x70 == 0) {
                dirty = dirty or (if (composer.e(timestamp)) 32 else 16)
            }
            if (changed and 0x380 == 0) {
                dirty = dirty or (if (composer.h(handler)) 256 else 128)
            }
            if (dirty and 0x2db == 146 && composer.x()) {
                app.ui.L()
            } else {
                // firstKey and secondKey together key the first effect through Q.d_2.g, which
                // takes two keys.
                val firstKey = state.a.g()
                val secondKey = state.b()
                composer.Q(-1580598607)
                val stateDirty = dirty and 0xe
                // stateDirty == 4 means state's slot reported a change, whether from composer.f or
                // from the caller's changed bits.
                val stateChanged = stateDirty == 4
                var firstEffect = composer.G()
                val empty = Q.l_2.a
                if (stateChanged || firstEffect === empty) {
                    firstEffect = V3.G_2(state, null)
                    composer.a0(firstEffect)
                }
                composer.p(false)
                // The first effect is V3.G_2(state, null), keyed on state.a.g() and state.b().
                Q.d_2.g(firstKey, secondKey, firstEffect as q4.e_2, composer)
                val secondEffectKey = state.b.g()
                composer.Q(-1580592031)
                var secondEffect = composer.G()
                if (stateDirty == 4 || secondEffect === empty) {
                    secondEffect = V3.H_2(state, null)
                    composer.a0(secondEffect)
                }
                composer.p(false)
                Q.d_2.e(composer, secondEffectKey, secondEffect as q4.e_2)
                val thirdEffectKey = state.c.g()
                composer.Q(-1580582672)
                // The third effect also captures timestamp, so it is rebuilt when timestamp's slot
                // is 32 (4 shifted into bits 4–6), and timestamp is its second key.
                val thirdChanged = ((dirty and 0x70) == 32) or (stateDirty == 4)
                var thirdEffect = composer.G()
                if (thirdChanged || thirdEffect === empty) {
                    thirdEffect = V3.I_2(state, timestamp, null)
                    composer.a0(thirdEffect)
                }
                composer.p(false)
                Q.d_2.g(thirdEffectKey, timestamp, thirdEffect as q4.e_2, composer)
                val fourthEffectKey = state.d.g()
                composer.Q(-1580577057)
                var fourthEffect = composer.G()
                if (stateDirty == 4 || fourthEffect === empty) {
                    fourthEffect = V3.J(state, null)
                    composer.a0(fourthEffect)
                }
                composer.p(false)
                Q.d_2.e(composer, fourthEffectKey, fourthEffect as q4.e_2)
                val fifthEffectKey = state.j.g()
                composer.Q(-1580570869)
                var fifthEffect = composer.G()
                if (stateDirty == 4 || fifthEffect === empty) {
                    fifthEffect = V3.K(state, null)
                    composer.a0(fifthEffect)
                }
                composer.p(false)
                Q.d_2.e(composer, fifthEffectKey, fifthEffect as q4.e_2)
                val sixthEffectKey = state.k.g()
                composer.Q(-1580564519)
                var sixthEffect = composer.G()
                if (stateDirty == 4 || sixthEffect === empty) {
                    sixthEffect = V3.L(state, null)
                    composer.a0(sixthEffect)
                }
                composer.p(false)
                Q.d_2.e(composer, sixthEffectKey, sixthEffect as q4.e_2)
                val seventhEffectKey = state.m.g()
                composer.Q(-1580558759)
                var seventhEffect = composer.G()
                if (stateDirty == 4 || seventhEffect === empty) {
                    seventhEffect = V3.M_2(state, null)
                    composer.a0(seventhEffect)
                }
                composer.p(false)
                Q.d_2.e(composer, seventhEffectKey, seventhEffect as q4.e_2)
                val textKey = state.c()
                composer.Q(-1580550015)
                // The handler effect is rebuilt when state changed or when handler's slot is 256
                // (4 at bits 7–9), so it never keeps an old handler.
                val handlerChanged = (stateDirty == 4) or ((dirty and 0x380) == 256)
                var handlerEffect = composer.G()
                if (handlerChanged || handlerEffect === empty) {
                    handlerEffect = V3.N_2(state, handler, null)
                    composer.a0(handlerEffect)
                }
                composer.p(false)
                // Keyed on state.c(), the last of the eight effects.
                Q.d_2.e(composer, textKey, handlerEffect as q4.e_2)
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = E.a_2(state, timestamp, handler, changed)
            }
        }

        /**
         * Shows one selectable option whose border color, border width and scale animate with
         * focus and selection; clicking passes value to onSelect.
         */
        @JvmStatic
        fun SettingsOptionItem(
            label: String,
            value: String,
            current: String,
            onSelect: q4.c_2,
            composer: p_2,
            changed: Int
        ) {
            composer.S(773341756)
            var dirty = if (changed and 0xe == 0) (if (composer.f(label)) 4 else 2) or changed else changed
            if (changed and 0x70 == 0) {
                dirty = dirty or (if (composer.f(value)) 32 else 16)
            }
            if (changed and 0x380 == 0) {
                dirty = dirty or (if (composer.f(current)) 256 else 128)
            }
            if (changed and 0x1c00 == 0) {
                dirty = dirty or (if (composer.h(onSelect)) 2048 else 1024)
            }
            if (dirty and 0x16db == 1170 && composer.x()) {
                app.ui.L()
            } else {
                // The option counts as selected when current equals value by string equality.
                val selected = current == value
                composer.Q(473283655)
                var focusedState = composer.G()
                val empty = Q.l_2.a
                if (focusedState === empty) {
                    focusedState = Q.d_2.N(false, Q.S_2.f)
                    composer.a0(focusedState)
                }
                val isFocused = focusedState as Y_2
                composer.p(false)
                val borderColor: Long
                // Border color priority: focus (X3.c_2.L) beats selection (color a from the
                // scheme), which beats the plain X3.i_2.b color.
                if (isFocused.value as Boolean) {
                    composer.Q(473287920)
                    composer.p(false)
                    borderColor = X3.c_2.L
                } else if (selected) {
                    composer.Q(473289964)
                    borderColor = (composer.k(N.A_2.a) as N.y_2).a
                    composer.p(false)
                } else {
                    composer.Q(473290865)
                    borderColor = X3.i_2.b(composer)
                    composer.p(false)
                }
                val easing = O3.f_2.a
                // Color, width and scale each animate with an s.d_2.n spec built from 250, 0, the
                // easing and 2, under their own labels.
                val animatedBorderColor = r.L.a(borderColor, s.d_2.n(250, 0, easing, 2), "optionBorder", composer, 432, 8)
                // Width is 2.0f when focused or selected and 1.0f only when neither holds.
                val borderWidth = if (!(isFocused.value as Boolean) && !selected) 1.0f else 2.0f
                val widthSpec = s.d_2.n(250, 0, easing, 2)
                val animatedBorderWidth = s.g_2.a(borderWidth, widthSpec, "optionBorderWidth", composer, 432, 8)
                val animatedScale = s.g_2.b(
                    if (isFocused.value as Boolean) 1.05f else 1.0f, s.d_2.n(250, 0, easing, 2),
                    "optionScale", composer, 3120, 20
                )
                val companion = c0.l_2.a
                composer.Q(473310695)
                val scaleChanged = composer.f(animatedScale)
                var layerBlock = composer.G()
                // The layer block N.j0_2(scale, 12) is rebuilt when the animated scale object
                // reports a change.
                if (scaleChanged || layerBlock === empty) {
                    layerBlock = N.j0_2(animatedScale, 12)
                    composer.a0(layerBlock)
                }
                val onLayer = layerBlock as q4.c_2
                composer.p(false)
                val scaledModifier = androidx.compose.ui.graphics.a_2.a(companion, onLayer)
                composer.Q(473312705)
                var focusCallback = composer.G()
                if (focusCallback === empty) {
                    focusCallback = q0_2(isFocused, 6)
                    composer.a0(focusCallback)
                }
                val onFocusChanged = focusCallback as q4.c_2
                composer.p(false)
                val focusModifier = androidx.compose.ui.focus.a_2.d(scaledModifier, onFocusChanged)
                val shape = X3.g_2.a
                val containerColor: Long
                if (selected) {
                    composer.Q(473316664)
                    // A selected option's container color is u_2.b applied to 0.12f and color a;
                    // otherwise color p from the scheme.
                    containerColor = u_2.b(0.12f, (composer.k(N.A_2.a) as N.y_2).a)
                    composer.p(false)
                } else {
                    composer.Q(473318796)
                    containerColor = (composer.k(N.A_2.a) as N.y_2).p
                    composer.p(false)
                }
                val border = d0_2.a(
                    (animatedBorderWidth.value as W0.e_2).a, (animatedBorderColor.value as u_2).a
                )
                composer.Q(473321496)
                // The click lambda captures value and onSelect, so it is rebuilt when onSelect's
                // slot is 2048 (4 at bits 10–12) or value's slot is 32 (4 at bits 4–6).
                val clickChanged = ((dirty and 0x1c00) == 2048) or ((dirty and 0x70) == 32)
                var clickBlock = composer.G()
                if (clickChanged || clickBlock === empty) {
                    clickBlock = r0_2(1, value, onSelect)
                    composer.a0(clickBlock)
                }
                val onClick = clickBlock as q4.a_2
                composer.p(false)
                // R0_2.b gets the click lambda, the focus-aware modifier, the shape, the container
                // color and the animated border; the content is built from label and selected.
                R0_2.b(
                    onClick, focusModifier, false, shape, containerColor, 0L, 0.0f, 0.0f, border, null,
                    Y.b_2.c(1603724551, composer, P3.q0_2(1, label, selected)), composer, 3072, 740
                )
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = c0_2(changed, 7, label, value, current, onSelect)
            }
        }

        /**
         * Places primaryContent in a column and secondaryContent after it, either stacked in an
         * outer column below 600 dp or side by side in a full-width row. In the row case the
         * primary column gets the g0_2 modifier.
         */
        @JvmStatic
        fun AdaptiveLayout(
            primaryContent: Y.a_2,
            secondaryContent: Y.a_2,
            modifier: c0.o_2?,
            composer: p_2,
            changed: Int
        ) {
            composer.S(-1193651833)
            val dirty = if (changed and 0xe == 0) changed or (if (composer.h(primaryContent)) 4 else 2) else changed
            // or 0x180 fixes the modifier slot at 3; the skip compares mask 0x2db with 146 over
            // three slots.
            val fullDirty = (if (changed and 0x70 == 0) dirty or (if (composer.h(secondaryContent)) 32 else 16) else dirty) or 0x180
            val resolvedModifier: c0.o_2?
            if (fullDirty and 0x2db == 146 && composer.x()) {
                app.ui.L()
                resolvedModifier = modifier
            } else {
                val companion = c0.l_2.a
                // The screen width comes from the Configuration in
                // AndroidCompositionLocals_androidKt.a and drives the branch below.
                val screenWidthDp = (composer.k(AndroidCompositionLocals_androidKt.a) as Configuration).screenWidthDp
                val columnScope = y.v_2.a
                val start = c0.b_2.n
                // Both branches open different Q groups (-1988188429 and -1987964671), so
                // switching layouts across the 600 dp line replaces the whole subtree.
                if (screenWidthDp < 600) {
                    // Narrow screens stack both parts in a column.
                    composer.Q(-1988188429)
                    val fillWidth = androidx.compose.foundation.layout.c_2.d(companion, 1.0f)
                    val spacing = X3.d_2.b
                    val outerPolicy = y.t_2.a(y.g_2(spacing), start, composer, 6)
                    val outerKeyHash = composer.P
                    val outerLocalMap = composer.m()
                    val outerMaterialized = c0.a_2.d(composer, fillWidth)
                    val nodeFactory = B0.j_2.b
                    composer.U()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    val setMeasurePolicy = B0.j_2.f
                    Q.d_2.U(composer, outerPolicy, setMeasurePolicy)
                    val setLocalMap = B0.j_2.e
                    Q.d_2.U(composer, outerLocalMap, setLocalMap)
                    val setCompositeKeyHash = B0.j_2.g
                    if (composer.O || composer.G() != outerKeyHash) {
                        b1.a_2.v(outerKeyHash, composer, outerKeyHash, setCompositeKeyHash)
                    }
                    val setModifier = B0.j_2.d
                    Q.d_2.U(composer, outerMaterialized, setModifier)
                    // shl 9 moves primaryContent from bits 1–3 to bits 10–12, and shr 6 with mask
                    // 0x70 then gives bits 4–6, its slot after the column scope argument.
                    val contentDirty = (fullDirty shl 9) and 0x1c00
                    val innerPolicy = y.t_2.a(y.j_2.b, start, composer, 0)
                    val innerKeyHash = composer.P
                    val innerLocalMap = composer.m()
                    val innerMaterialized = c0.a_2.d(composer, companion)
                    composer.U()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    Q.d_2.U(composer, innerPolicy, setMeasurePolicy)
                    Q.d_2.U(composer, innerLocalMap, setLocalMap)
                    if (composer.O || composer.G() != innerKeyHash) {
                        b1.a_2.v(innerKeyHash, composer, innerKeyHash, setCompositeKeyHash)
                    }
                    Q.d_2.U(composer, innerMaterialized, setModifier)
                    // primaryContent runs inside the inner column with y.v_2.a as scope; the
                    // p(true) after it closes that column.
                    primaryContent.invoke(columnScope, composer, 6 or ((contentDirty shr 6) and 0x70))
                    composer.p(true)
                    // shr 3 moves secondaryContent from bits 4–6 to bits 1–3; it runs in the outer
                    // layout after the inner column, then p(true) closes the outer node.
                    secondaryContent.invoke(composer, (fullDirty shr 3) and 0xe)
                    composer.p(true)
                    composer.p(false)
                } else {
                    // Wide screens place both parts side by side.
                    composer.Q(-1987964671)
                    val fillWidth = androidx.compose.foundation.layout.c_2.d(companion, 1.0f)
                    val centerVertically = c0.b_2.m
                    val rowPolicy = y.d0_2.b(y.j_2.a, centerVertically, composer, 48)
                    val rowKeyHash = composer.P
                    val rowLocalMap = composer.m()
                    val rowMaterialized = c0.a_2.d(composer, fillWidth)
                    val nodeFactory = B0.j_2.b
                    composer.U()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    val setMeasurePolicy = B0.j_2.f
                    Q.d_2.U(composer, rowPolicy, setMeasurePolicy)
                    val setLocalMap = B0.j_2.e
                    Q.d_2.U(composer, rowLocalMap, setLocalMap)
                    val setCompositeKeyHash = B0.j_2.g
                    if (composer.O || composer.G() != rowKeyHash) {
                        b1.a_2.v(rowKeyHash, composer, rowKeyHash, setCompositeKeyHash)
                    }
                    val setModifier = B0.j_2.d
                    Q.d_2.U(composer, rowMaterialized, setModifier)
                    // The primary column in the row gets g0_2.a.a(companion, true) as its
                    // modifier, while the secondary content is given no modifier of its own.
                    val weightedModifier = g0_2.a.a(companion, true)
                    val contentDirty = (fullDirty shl 9) and 0x1c00
                    val columnPolicy = y.t_2.a(y.j_2.b, start, composer, 0)
                    val columnKeyHash = composer.P
                    val columnLocalMap = composer.m()
                    val columnMaterialized = c0.a_2.d(composer, weightedModifier)
                    composer.U()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    Q.d_2.U(composer, columnPolicy, setMeasurePolicy)
                    Q.d_2.U(composer, columnLocalMap, setLocalMap)
                    if (composer.O || composer.G() != columnKeyHash) {
                        b1.a_2.v(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash)
                    }
                    Q.d_2.U(composer, columnMaterialized, setModifier)
                    primaryContent.invoke(columnScope, composer, 6 or ((contentDirty shr 6) and 0x70))
                    composer.p(true)
                    secondaryContent.invoke(composer, (fullDirty shr 3) and 0xe)
                    composer.p(true)
                    // Closes the Q group of this branch after both nodes are closed.
                    composer.p(false)
                }
                resolvedModifier = companion
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = C0.z0_2(primaryContent, secondaryContent, resolvedModifier, changed, 10)
            }
        }

        /**
         * Wraps content in a full-width surface with shape X3.g_2.b, color p from the scheme and a
         * 1.0f border, with the title passed to the content lambda.
         */
        @JvmStatic
        fun SettingsSection(title: String?, modifier: c0.o_2, content: Y.a_2, composer: p_2, changed: Int) {
            composer.S(-2025934189)
            var dirty = if (changed and 0xe == 0) (if (composer.f(title)) 4 else 2) or changed else changed
            if (changed and 0x70 == 0) {
                dirty = dirty or (if (composer.f(modifier)) 32 else 16)
            }
            val fullDirty = if (changed and 0x380 == 0) dirty or (if (composer.h(content)) 256 else 128) else dirty
            if (fullDirty and 0x2db == 146 && composer.x()) {
                app.ui.L()
            } else {
                // The content lambda I1.k(8, title, content) receives both the title and the
                // content; 12582960 and 56 are passed as they stand.
                R0_2.a(
                    androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), X3.g_2.b,
                    (composer.k(N.A_2.a) as N.y_2).p, 0L, 0.0f, 0.0f, d0_2.a(1.0f, X3.i_2.b(composer)),
                    Y.b_2.c(-1253441554, composer, I1.k(8, title, content)), composer, 12582960, 56
                )
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = C0.z0_2(title, modifier, content, changed, 11)
            }
        }

        /**
         * Sets up the navigation host with a transition block that depends on the mode flag and on
         * 16.0f converted by W0.b_2.M; the block is rebuilt when either changes.
         */
        @JvmStatic
        fun AppNavHost(navController: H1.F_2, startDestination: String?, modifier: c0.o_2, composer: p_2, changed: Int) {
            composer.S(702769288)
            val tvMode = (composer.k(N3.c_2.a) as N3.a_2).a
            // M turns 16.0f into an int using the density local from A0_2.f, so the offset follows
            // the screen density.
            val offsetPx = (composer.k(A0_2.f) as W0.b_2).M(16.0f)
            composer.Q(-1440851915)
            // Both checks run because or is used instead of ||; either change rebuilds M3.n_2.
            val invalid = composer.g(tvMode) or composer.d(offsetPx)
            var transitionBlock = composer.G()
            if (invalid || transitionBlock === Q.l_2.a) {
                transitionBlock = M3.n_2(tvMode, offsetPx)
                composer.a0(transitionBlock)
            }
            val transitions = transitionBlock as q4.c_2
            composer.p(false)
            // startDestination (bits 4–6) and modifier (bits 7–9) keep their slots, matching their
            // second and third argument positions; 0x6d80008 is fixed.
            D3.a_2.i(
                navController, startDestination, modifier, null, null, transitions, M3.o_2.b, M3.o_2.c, M3.o_2.d,
                H1.p_2(navController, 16), composer, (changed and 0x70) or 0x6d80008 or (changed and 0x380)
            )
            val scope = composer.r()
            if (scope != null) {
                scope.d = C0.z0_2(navController, startDestination, modifier, changed, 5)
            }
        }

        /**
         * Shows a scrollable row of categories and keeps the selected one in view; the item lambda
         * E.x_2 receives the list, selection, listener, focus requester and grid state.
         */
        @JvmStatic
        fun CategoryRow(
            categories: List<Any?>,
            selected: String?,
            gridState: A.S_2,
            listener: R3.n_2,
            focusRequester: h0.o_2,
            includeAll: Boolean,
            modifier: c0.o_2?,
            composer: p_2,
            changed: Int
        ) {
            composer.S(-129368826)
            val companion = c0.l_2.a
            val listState = z.t_2.a(0, composer, 3)
            val compact = (composer.k(AndroidCompositionLocals_androidKt.a) as Configuration).screenWidthDp < 600
            // Scroll position of the selected category, shifted by one when an "all" entry comes first.
            var scrollIndex = 0
            // Example: categories ["News", "Sports"] with selected "Sports" and includeAll true
            // gives scrollIndex 2. A null selection or a name not in the list leaves 0.
            if (selected != null) {
                val index = categories.indexOf(selected)
                if (index >= 0) {
                    scrollIndex = index + (if (includeAll) 1 else 0)
                }
            }
            composer.Q(1460656396)
            // The scroll effect is rebuilt when the list state or the target index changes.
            val invalid = composer.f(listState) or composer.d(scrollIndex)
            var scrollEffect = composer.G()
            if (invalid || scrollEffect === Q.l_2.a) {
                scrollEffect = R3.q_2(scrollIndex, null, listState)
                composer.a0(scrollEffect)
            }
            val onSelectedChanged = scrollEffect as q4.e_2
            composer.p(false)
            // The effect is keyed on selected, so it runs again when the selection changes.
            Q.d_2.e(composer, selected, onSelectedChanged)
            val fillWidth = androidx.compose.foundation.layout.c_2.d(companion, 1.0f)
            val spacing = 10.0f
            val rowModifier = androidx.compose.foundation.layout.a_2.l(fillWidth, 0.0f, spacing, 1)
            val contentPadding = androidx.compose.foundation.layout.a_2.a(if (compact) X3.d_2.h else X3.d_2.g, 0.0f, 2)
            // The row uses 10.0f both as its vertical padding and as the spacing between items;
            // horizontal content padding is X3.d_2.h when compact and g otherwise.
            b3.a_2.c(
                rowModifier, listState, contentPadding, false, y.g_2(spacing), null, null, false,
                E.x_2(includeAll, categories, selected, listener, focusRequester, gridState), composer, 24576, 232
            )
            val scope = composer.r()
            if (scope != null) {
                scope.d = P3.r0_2(categories, selected, gridState, listener, focusRequester, includeAll, companion, changed)
            }
        }

        /**
         * Lays out the channel items in a grid whose column sizing, spacing and padding all switch
         * at 600 dp; each item gets the click, platform service and focus callbacks through E.p_2.
         */
        @JvmStatic
        fun ChannelGrid(
            items: List<Any?>,
            gridState: A.T_2,
            onItemClick: q4.c_2,
            platformService: C0.s_2,
            onItemFocus: q4.c_2,
            modifier: c0.o_2?,
            composer: p_2,
            changed: Int
        ) {
            composer.S(220672409)
            val companion = c0.l_2.a
            // Below 600 dp the grid uses 100.0f in A.b_2 and the tighter X3.d_2 spacing and
            // padding; otherwise it uses 140.0f.
            val compact = (composer.k(AndroidCompositionLocals_androidKt.a) as Configuration).screenWidthDp < 600
            val itemSpacing = if (compact) X3.d_2.w else X3.d_2.A
            // The grid modifier passes the full-size modifier to androidx.compose.ui.focus.a_2.c
            // together with null.
            val columns = A.b_2(if (compact) 100.0f else 140.0f)
            val gridModifier = androidx.compose.ui.focus.a_2.c(
                androidx.compose.foundation.layout.c_2.c(companion, 1.0f), null
            )
            val horizontalPadding = if (compact) X3.d_2.h else X3.d_2.g
            val verticalPadding = if (compact) X3.d_2.j else X3.d_2.A
            val contentPadding = y.Z_2(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
            val horizontalArrangement = y.g_2(itemSpacing)
            // shl 3 moves gridState from bits 4–6 to bits 7–9, its third-argument slot in
            // D3.a_2.e; the same arrangement is passed as both spacing arguments.
            D3.a_2.e(
                columns, gridModifier, gridState, contentPadding, false, y.g_2(itemSpacing), horizontalArrangement,
                null, false, E.p_2(items, onItemClick, platformService, onItemFocus), composer,
                (changed shl 3) and 0x380, 400
            )
            val scope = composer.r()
            if (scope != null) {
                scope.d = P3.O0_2(items, gridState, onItemClick, platformService, onItemFocus, companion, changed)
            }
        }

        /**
         * Looks up the I1.a_2 model for the current owner, gives it a weak reference to
         * stateHolder, then lets stateHolder run content keyed by the model's b value.
         */
        @JvmStatic
        fun SaveableStateProvider(stateHolder: Z.g_2, content: Y.a_2, composer: p_2, changed: Int) {
            composer.S(1211832233)
            composer.R(1729797275)
            // No owner throws IllegalStateException with the message shown.
            val owner = E1.b_2.a(composer)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val extras = if (owner is androidx.lifecycle.j_2) owner.d() else D1.a_2.b
            // The factory argument is null, unlike ChannelsScreen, which passes one from b3.a_2.i.
            val model = J4.d_2.E(I1.a_2::class.java, owner, null, extras, composer)
            composer.p(false)
            val backStackModel = model as I1.a_2
            // A WeakReference does not keep stateHolder alive, so code reading c must allow for it
            // having been collected.
            backStackModel.c = WeakReference(stateHolder)
            // content's slot at bits 4–6 passes through; 0x208 is fixed.
            stateHolder.b(backStackModel.b, content, composer, (changed and 0x70) or 0x208)
            val scope = composer.r()
            if (scope != null) {
                scope.d = r_2(stateHolder, content, changed, 1)
            }
        }

        /**
         * Waits on the main pass until every pointer change of an event passes the up check, then returns that event.
         */
        @JvmStatic
        suspend fun awaitAllPointersUp(scope: v0.B_2): v0.h {
            // The first event is read before the loop, and each later one only after the current
            // event fails; an event with no changes counts as all up, so it is returned at once.
            var event = scope.a(v0.i_2.Main) as v0.h
            while (true) {
                val changes = event.a as List<*>
                // One change failing o_2.a is enough to wait for the next event.
                var allUp = true
                var index = 0
                while (index < changes.size) {
                    if (!o_2.a(changes[index] as v0.q_2)) {
                        allUp = false
                        break
                    }
                    index++
                }
                if (allUp) {
                    return event
                }
                // Keeps suspending on the Main pass until an event passes; cancelling the
                // coroutine is the only other way out.
                event = scope.a(v0.i_2.Main) as v0.h
            }
        }

        /**
         * Counts consecutive clicks, then picks a selection adjustment from the count and starts a
         * selection at the press position. If a drag then completes, its changes are handled.
         */
        @JvmStatic
        suspend fun handleMouseSelection(scope: v0.B_2, observer: A.M_2, clickCounter: G4.e_2, down: v0.h) {
            // Count consecutive clicks close in time and position.
            val previousDown = clickCounter.d as v0.q_2?
            val currentDown = (down.a as List<*>)[0] as v0.q_2
            // The count grows only when the previous press exists, the time gap is under
            // viewConfiguration.b() and the distance is under the slop; otherwise it resets to 1.
            // Example: a second press 200 after the first with b() at 300 and within slop makes 2.
            if (previousDown != null) {
                val elapsed = currentDown.b - previousDown.b
                val viewConfiguration = clickCounter.c as k1_2
                if (elapsed < viewConfiguration.b()) {
                    val slop = v.F_2.f(viewConfiguration, previousDown.i)
                    // The distance comes from i0.c_2.d applied to i0.c_2.h of the two positions,
                    // with the slop from v.F_2.f using the previous change's field i.
                    if (i0.c_2.d(i0.c_2.h(previousDown.c, currentDown.c)) < slop) {
                        clickCounter.b++
                    } else {
                        clickCounter.b = 1
                    }
                } else {
                    clickCounter.b = 1
                }
            } else {
                clickCounter.b = 1
            }
            // The current press is stored, so the next call compares against it.
            clickCounter.d = currentDown
            val firstChange = (down.a as List<*>)[0] as v0.q_2
            val clicks = clickCounter.b
            // One click picks I.p_2.d, two pick I.p_2.e, and any other count, including 3 and
            // above, picks I.p_2.f.
            val adjustment: C4.a_2 = if (clicks != 1) (if (clicks != 2) I.p_2.f else I.p_2.e) else I.p_2.d
            val position = firstChange.c
            val manager = observer.b as I.P_2
            var started = false
            // Selection starts only if manager.h() is true, the text is non-empty, and manager.d
            // and its d() are both non-null; otherwise the function returns without dragging.
            if (manager.h() && manager.j().a.a.length != 0) {
                val textState = manager.d
                if (textState != null && textState.d() != null) {
                    manager.i?.b()
                    manager.l = position
                    // Before handing off to the observer, the press position is stored in l, q is
                    // reset to -1 and f(true) is called, all on the manager.
                    manager.q = -1
                    manager.f(true)
                    observer.x(manager.j(), manager.l, true, adjustment)
                    started = true
                }
            }
            if (!started) {
                return
            }
            // The drag runs through v.F_2.d with the press id and the z_2 callback, which carries
            // the same adjustment.
            val completed = v.F_2.d(scope, firstChange.a, z_2(14, observer, adjustment)) as Boolean
            if (completed) {
                // Only after a completed drag does each change of the scope's current event that
                // satisfies o_2.b get its a() call.
                val changes = scope.e.u.a as List<*>
                for (index in 0 until changes.size) {
                    val change = changes[index] as v0.q_2
                    if (o_2.b(change)) {
                        change.a()
                    }
                }
            }
        }

        /**
         * Copies the whole text of the state into an ExtractedText, with the selection bounds from
         * K0.J.e and K0.J.d.
         */
        @JvmStatic
        fun toExtractedText(state: Q0.y_2): ExtractedText {
            val extractedText = ExtractedText()
            val text = state.a.a
            extractedText.text = text
            extractedText.startOffset = 0
            // startOffset 0 with partialStartOffset -1 reports the full text instead of a changed
            // range, and partialEndOffset is the text length.
            extractedText.partialEndOffset = text.length
            extractedText.partialStartOffset = -1
            val selection = state.b
            extractedText.selectionStart = K0.J.e(selection)
            extractedText.selectionEnd = K0.J.d(selection)
            // Text without a newline is flagged FLAG_SINGLE_LINE; any '\n' clears the flags to 0.
            extractedText.flags = if (!state.a.a.contains('\n')) {
                ExtractedText.FLAG_SINGLE_LINE
            } else {
                0
            }
            return extractedText
        }

        /**
         * Waits for a drag start within slop of the first press, passes its position to
         * observer.c, then follows the drag. Completion calls observer.a() and failure calls
         * onCancel().
         */
        @JvmStatic
        suspend fun handleTouchSelection(scope: v0.B_2, observer: h0_2, down: v0.h) {
            try {
                val firstDown = e4.t_2.W(down.a as List<*>) as v0.q_2
                // A null result from v.F_2.b returns without notifying the observer.
                val dragStart = v.F_2.b(scope, firstDown.a) as v0.q_2? ?: return
                val position = dragStart.c
                val slop = v.F_2.f(scope.d(), firstDown.i)
                // A start at or beyond the slop distance from the press also returns silently;
                // only closer starts begin a selection.
                if (!(i0.c_2.d(i0.c_2.h(firstDown.c, position)) < slop)) {
                    return
                }
                // observer.c receives the drag start position, not the original press position.
                observer.c(position)
                // The E.c0_2 callback given to the drag receives the observer.
                val completed = v.F_2.d(scope, dragStart.a, E.c0_2(observer, 1)) as Boolean
                if (completed) {
                    val changes = scope.e.u.a as List<*>
                    for (index in 0 until changes.size) {
                        val change = changes[index] as v0.q_2
                        if (o_2.b(change)) {
                            change.a()
                        }
                    }
                    // observer.a() runs after the changes satisfying o_2.b have had their a()
                    // called.
                    observer.a()
                } else {
                    observer.onCancel()
                }
            } catch (e: CancellationException) {
                // Cancellation notifies the observer and then rethrows, so the coroutine still
                // ends as cancelled.
                observer.onCancel()
                throw e
            }
        }

        /**
         * Wraps this P4.G_2 in a new P4.B_2 on each call.
         */
        @JvmStatic
        fun P4.G_2.toBufferedSink(): P4.B_2 {
            val bufferedSink = P4.B_2(this)
            return bufferedSink
        }

        /**
         * Wraps this P4.I_2 in a new P4.C_2 on each call.
         */
        @JvmStatic
        fun P4.I_2.toBufferedSource(): P4.C_2 {
            val bufferedSource = P4.C_2(this)
            return bufferedSource
        }
    }
}
