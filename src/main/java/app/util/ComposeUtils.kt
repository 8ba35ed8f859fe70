/*
 * Gathers top-level helpers that do not depend on each other. They cover binary searches over
 * laid-out paragraphs, vector icons built on first use and kept in top-level fields, SQLite schema
 * readers, a Room transaction runner, work manager setup and text constraint math. The rest are
 * composables for error, search, guide, settings, loading and selection-handle views. Every
 * composable follows one sequence: build a dirty mask from changed, either take the branch that
 * calls composer.L() or emit content, and finally store a restart lambda in scope.d when
 * composer.r() is non-null. ErrorMessage and ProgramInfo keep their icons in fields of other
 * classes, built the same lazy way as the icon getters here.
 */
package app.util

import B0.E_2
import B4.Q_2
import C0.A0_2
import C0.b0_2
import C0.k1_2
import C0.z0_2
import E.u0_2
import I.z_2
import K0.J
import K0.K
import L1.C_2
import L1.w
import N.A_2
import N.B0_2
import N.D0
import N.M0_2
import N.R0_2
import N.a0_2
import N.c0_2
import N.x1
import N.y1_2
import N.y_2
import N.z1_2
import P3.B_2
import P3.F0_2
import P3.L0_2
import P3.P_2
import P3.m0_2
import P3.x_2
import Q.O0_2
import Q.S_2
import Q.Y_2
import R3.H_2
import R3.n0_2
import R3.q0_2
import R3.x0_2
import android.content.Context
import android.content.res.Configuration
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.leanback.widget.Z_2
import androidx.recyclerview.widget.d0_2
import androidx.work.impl.WorkDatabase
import com.galvatix.iptv.data.source.local.UmaDatabase_Impl
import j0.N_2
import j0.T_2
import j0.V_2
import java.lang.reflect.Method
import java.time.Duration
import java.time.Instant
import java.util.TreeMap
import java.util.concurrent.RejectedExecutionException

/**
 * Null until arrowBackIcon first runs; from then on every call returns this same vector.
 */
@JvmField
var arrowBackVector: p0.f_2? = null

@JvmField
var vectorCache1: p0.f_2? = null

/**
 * Lazy slot for favoriteBorderIcon, filled on its first call.
 */
@JvmField
var favoriteBorderVector: p0.f_2? = null

/**
 * Lazy slot for homeIcon, filled on its first call.
 */
@JvmField
var homeVector: p0.f_2? = null

/**
 * Lazy slot for newspaperIcon, filled on its first call.
 */
@JvmField
var newspaperVector: p0.f_2? = null

@JvmField
var vectorCache2: p0.f_2? = null

@JvmField
var vectorCache3: p0.f_2? = null

@JvmField
var stateFlag: Boolean = false

@JvmField
var cachedMethod: Method? = null

/** Binary search for the paragraph that contains the vertical position [y]. */
fun findParagraphByY(paragraphs: ArrayList<*>, y: Float): Int {
    // Positions at or above the top map to paragraph 0 without searching.
    if (y <= 0.0f) {
        return 0
    }
    // At or past the g of the paragraph e4.t_2.e0 returns, the answer comes from e4.o_2.I instead
    // of the search.
    if (y >= (e4.t_2.e0(paragraphs) as K0.q_2).g) {
        return e4.o_2.I(paragraphs)
    }
    // The search needs paragraphs ordered by f with non-overlapping spans; a paragraph holds y
    // when f <= y < g.
    var high = paragraphs.size - 1
    var low = 0
    while (low <= high) {
        // ushr keeps the midpoint non-negative even if low + high overflows Int.
        val mid = (low + high) ushr 1
        val paragraph = paragraphs[mid] as K0.q_2
        // Example: spans [0,10), [10,25), [25,40) and y = 12. At mid = 1, f = 10 is not above 12
        // and g = 25 is not at or below 12, so comparison is 0 and 1 is returned.
        val comparison = if (paragraph.f > y) {
            1
        } else if (paragraph.g <= y) {
            -1
        } else {
            0
        }
        if (comparison < 0) {
            low = mid + 1
            continue
        }
        if (comparison <= 0) {
            return mid
        }
        high = mid - 1
    }
    // No span holds y here, so the result is the negative -(insertion point + 1). Example: spans
    // [0,10) and [15,25) with y = 12 give low = 1 and a result of -2.
    return -(low + 1)
}

/** Invokes [action] for every non-empty paragraph that overlaps the text [range]. */
fun forEachParagraphInRange(paragraphs: ArrayList<*>, range: Long, action: q4.c_2) {
    // Starts at the paragraph that the character-index search returns for J.e(range).
    var index = findParagraphByIndex(J.e(range), paragraphs)
    val size = paragraphs.size
    while (index < size) {
        val paragraph = paragraphs[index] as K0.q_2
        // Stops at the first paragraph whose start b reaches J.d(range), so paragraphs starting at
        // or after that bound are never visited.
        if (paragraph.b >= J.d(range)) {
            break
        }
        // A paragraph with b == c holds no characters and is skipped, but the walk goes on past
        // it.
        if (paragraph.b != paragraph.c) {
            action.invoke(paragraph)
        }
        index++
    }
}

/**
 * Matching is exact and case-sensitive, so names such as "tlsv1.2" or "TLSv1.0" fall to the else
 * branch and throw IllegalArgumentException.
 */
fun tlsVersionForJavaName(javaName: String): Q_2 {
    return when (javaName) {
        "TLSv1.1" -> Q_2.TLS_1_1
        "TLSv1.2" -> Q_2.TLS_1_2
        "TLSv1.3" -> Q_2.TLS_1_3
        "TLSv1" -> Q_2.TLS_1_0
        "SSLv3" -> Q_2.SSL_3_0
        else -> throw IllegalArgumentException("Unexpected TLS version: $javaName")
    }
}

/**
 * A cached vector is returned at once; otherwise the vector is built below and stored, so later
 * calls skip the build.
 */
fun arrowBackIcon(): p0.f_2 {
    val cached = arrowBackVector
    if (cached != null) {
        return cached
    }
    // Viewport and size are both 24 by 24. Unlike the other icon builders in this file, the
    // boolean argument is true here.
    val builder = p0.e_2("AutoMirrored.Filled.ArrowBack", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96)
    // Every icon in this file fills with V_2 wrapping j0.u_2.b.
    val fill = V_2(j0.u_2.b)
    // The path is collected in O0_2, and p0.e_2.a adds its node list path.a to the builder only
    // after the outline is complete.
    val path = O0_2(1)
    path.h(20.0f, 11.0f)
    path.d(7.83f)
    path.g(5.59f, -5.59f)
    path.f(12.0f, 4.0f)
    path.g(-8.0f, 8.0f)
    path.g(8.0f, 8.0f)
    path.g(1.41f, -1.41f)
    path.f(7.83f, 13.0f)
    path.d(20.0f)
    path.l(-2.0f)
    path.a()
    p0.e_2.a(builder, path.a, 0, fill)
    // builder.b() produces the vector, which is stored in the field before being returned.
    val vector = builder.b()
    arrowBackVector = vector
    return vector
}

fun favoriteBorderIcon(): p0.f_2 {
    val cached = favoriteBorderVector
    if (cached != null) {
        return cached
    }
    // The outline below has two subpaths, each ended by path.a(); both go to the builder as one
    // node list.
    val builder = p0.e_2("Filled.FavoriteBorder", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
    val fill = V_2(j0.u_2.b)
    val path = O0_2(1)
    path.h(16.5f, 3.0f)
    path.c(-1.74f, 0.0f, -3.41f, 0.81f, -4.5f, 2.09f)
    path.b(10.91f, 3.81f, 9.24f, 3.0f, 7.5f, 3.0f)
    path.b(4.42f, 3.0f, 2.0f, 5.42f, 2.0f, 8.5f)
    path.c(0.0f, 3.78f, 3.4f, 6.86f, 8.55f, 11.54f)
    path.f(12.0f, 21.35f)
    path.g(1.45f, -1.32f)
    path.b(18.6f, 15.36f, 22.0f, 12.28f, 22.0f, 8.5f)
    path.b(22.0f, 5.42f, 19.58f, 3.0f, 16.5f, 3.0f)
    path.a()
    path.h(12.1f, 18.55f)
    path.g(-0.1f, 0.1f)
    path.g(-0.1f, -0.1f)
    path.b(7.14f, 14.24f, 4.0f, 11.39f, 4.0f, 8.5f)
    path.b(4.0f, 6.5f, 5.5f, 5.0f, 7.5f, 5.0f)
    path.c(1.54f, 0.0f, 3.04f, 0.99f, 3.57f, 2.36f)
    path.e(1.87f)
    path.b(13.46f, 5.99f, 14.96f, 5.0f, 16.5f, 5.0f)
    path.c(2.0f, 0.0f, 3.5f, 1.5f, 3.5f, 3.5f)
    path.c(0.0f, 2.89f, -3.14f, 5.74f, -7.9f, 10.05f)
    path.a()
    p0.e_2.a(builder, path.a, 0, fill)
    val vector = builder.b()
    favoriteBorderVector = vector
    return vector
}

fun homeIcon(): p0.f_2 {
    val cached = homeVector
    if (cached != null) {
        return cached
    }
    // A single subpath, ended by one path.a() before it is added.
    val builder = p0.e_2("Filled.Home", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
    val fill = V_2(j0.u_2.b)
    val path = O0_2(1)
    path.h(10.0f, 20.0f)
    path.l(-6.0f)
    path.e(4.0f)
    path.l(6.0f)
    path.e(5.0f)
    path.l(-8.0f)
    path.e(3.0f)
    path.f(12.0f, 3.0f)
    path.f(2.0f, 12.0f)
    path.e(3.0f)
    path.l(8.0f)
    path.a()
    p0.e_2.a(builder, path.a, 0, fill)
    val vector = builder.b()
    homeVector = vector
    return vector
}

fun newspaperIcon(): p0.f_2 {
    val cached = newspaperVector
    if (cached != null) {
        return cached
    }
    // Five subpaths, each ended by path.a(), all passed together as one node list.
    val builder = p0.e_2("Filled.Newspaper", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
    val fill = V_2(j0.u_2.b)
    val path = O0_2(1)
    path.h(22.0f, 3.0f)
    path.g(-1.67f, 1.67f)
    path.f(18.67f, 3.0f)
    path.f(17.0f, 4.67f)
    path.f(15.33f, 3.0f)
    path.g(-1.66f, 1.67f)
    path.f(12.0f, 3.0f)
    path.g(-1.67f, 1.67f)
    path.f(8.67f, 3.0f)
    path.f(7.0f, 4.67f)
    path.f(5.33f, 3.0f)
    path.f(3.67f, 4.67f)
    path.f(2.0f, 3.0f)
    path.l(16.0f)
    path.c(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
    path.g(16.0f, 0.0f)
    path.c(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
    path.k(3.0f)
    path.a()
    path.h(11.0f, 19.0f)
    path.d(4.0f)
    path.l(-6.0f)
    path.e(7.0f)
    path.k(19.0f)
    path.a()
    path.h(20.0f, 19.0f)
    path.e(-7.0f)
    path.l(-2.0f)
    path.e(7.0f)
    path.k(19.0f)
    path.a()
    path.h(20.0f, 15.0f)
    path.e(-7.0f)
    path.l(-2.0f)
    path.e(7.0f)
    path.k(15.0f)
    path.a()
    path.h(20.0f, 11.0f)
    path.d(4.0f)
    path.k(8.0f)
    path.e(16.0f)
    path.k(11.0f)
    path.a()
    p0.e_2.a(builder, path.a, 0, fill)
    val vector = builder.b()
    newspaperVector = vector
    return vector
}

fun getOrNull(config: I0.i_2, key: I0.t_2): Any? {
    // Returns whatever the lookup of key in config.a yields; no fallback is applied.
    return config.a.get(key)
}

/** Returns the cached wrapper for [sqLiteDatabase], replacing it when it wraps another database. */
fun getWrappedDatabase(refHolder: R1.d_2, sqLiteDatabase: SQLiteDatabase): R1.c_2 {
    // The holder keeps a single wrapper. Passing the same database (compared with equals) returns
    // the held wrapper. Passing a different one builds a new wrapper, which replaces the old one
    // for later calls.
    var wrapper = refHolder.a
    if (wrapper == null || wrapper.a != sqLiteDatabase) {
        wrapper = R1.c_2(sqLiteDatabase)
        refHolder.a = wrapper
    }
    return wrapper
}

/** Extracts the five-bit field of [value] that starts at [shift]. */
fun fiveBitField(value: Int, shift: Int): Int {
    // Example: value 672 (binary 1010100000) with shift 5 gives 672 shr 5 = 21, and 21 and 0x1f =
    // 21. Every result lies in 0..31.
    return (value shr shift) and 0x1f
}

fun modulateAlpha(alpha: Float, color: Long): Long {
    // color is returned unchanged when alpha is NaN or at least 1. Otherwise the value j0.u_2.d
    // reads from color is multiplied by alpha and passed with color to j0.u_2.b; for example alpha
    // 0.5 halves that value.
    return if (!alpha.isNaN() && !(alpha >= 1.0f)) j0.u_2.b(j0.u_2.d(color) * alpha, color) else color
}

fun readForeignKeyFieldMappings(cursor: Cursor): List<*> {
    val idColumn = cursor.getColumnIndex("id")
    val seqColumn = cursor.getColumnIndex("seq")
    val fromColumn = cursor.getColumnIndex("from")
    val toColumn = cursor.getColumnIndex("to")
    // The builder starts with room for 10 entries and grows as rows arrive.
    val builder = f4.b_2(10)
    // Reads from the cursor's current position to its end and never closes the cursor, which stays
    // the caller's to close.
    while (cursor.moveToNext()) {
        val id = cursor.getInt(idColumn)
        val seq = cursor.getInt(seqColumn)
        val from: String = cursor.getString(fromColumn)
        val to: String = cursor.getString(toColumn)
        builder.add(N1.c_2(id, seq, from, to))
    }
    // Z_2.b is applied to the filled builder before e4.t_2.o0 produces the returned list.
    return e4.t_2.o0(Z_2.b(builder))
}

/** Reads the columns and sort orders of index [name]; returns null when the pragma lacks a needed column. */
fun readIndex(database: R1.c_2, name: String, unique: Boolean): N1.d_2? {
    val cursor = database.E("PRAGMA index_xinfo(`$name`)")
    var index: N1.d_2? = null
    try {
        val seqnoColumn = cursor.getColumnIndex("seqno")
        val cidColumn = cursor.getColumnIndex("cid")
        val nameColumn = cursor.getColumnIndex("name")
        val descColumn = cursor.getColumnIndex("desc")
        // getColumnIndex returns -1 for a missing column. If any of the four is missing, no row is
        // read and null is returned.
        if (seqnoColumn != -1 && cidColumn != -1 && nameColumn != -1 && descColumn != -1) {
            // Both maps are keyed by seqno, so values come out in seqno order whatever order the
            // rows arrive in; a repeated seqno keeps its last row.
            val columnsMap = TreeMap<Int, String>()
            val ordersMap = TreeMap<Int, String>()
            while (cursor.moveToNext()) {
                // Rows with a negative cid are left out of both lists; SQLite gives those to the
                // rowid and to expression columns.
                if (cursor.getInt(cidColumn) < 0) {
                    continue
                }
                val seqno = cursor.getInt(seqnoColumn)
                val columnName: String = cursor.getString(nameColumn)
                // Example: rows (seqno 0, name a, desc 0) and (seqno 1, name b, desc 1) give
                // columns [a, b] and orders [ASC, DESC].
                val order = if (cursor.getInt(descColumn) > 0) "DESC" else "ASC"
                columnsMap.put(seqno, columnName)
                ordersMap.put(seqno, order)
            }
            val columns = e4.t_2.t0(columnsMap.values)
            val orders = e4.t_2.t0(ordersMap.values)
            index = N1.d_2(name, columns, orders, unique)
        }
    } catch (e: Throwable) {
        // On any throwable, the cursor and that throwable go to Z_2.h inside finally and the
        // throwable is rethrown. On success, Z_2.h gets the cursor with null instead.
        try {
            throw e
        } finally {
            Z_2.h(cursor, e)
        }
    }
    Z_2.h(cursor, null)
    return index
}

fun bringIntoView(node: B0.m_2, rect: i0.d_2?, continuation: j4.c_2): Any? {
    // When a_4.o on the node is false, nothing is requested and the default d4.p_2.a is returned.
    val attached = (node as c0.n_2).a_4.o
    var result: Any? = d4.p_2.a
    if (attached) {
        // Coordinates come from B0.f_2.u before any parent lookup.
        val coordinates = B0.f_2.u(node)
        val parent: B.a_2?
        if (!(node as c0.n_2).a_4.o) {
            parent = null
        } else {
            // The lookup goes through B0.f_2.j with key B.k.r and falls back to B.l_2(node), so
            // parent is null only on the branch where a_4.o reads false.
            val found = B0.f_2.j(node, B.k.r) as B.a_2?
            parent = found ?: B.l_2(node)
        }
        if (parent != null) {
            // parent.O gets the coordinates, an A.u_2 built from rect and the same coordinates,
            // and the caller's continuation.
            val outcome = parent.O(coordinates, A.u_2(1, rect, coordinates), continuation)
            // Only the coroutine suspension marker is handed back; any other outcome is replaced
            // by d4.p_2.a.
            if (outcome === i4.a_2.COROUTINE_SUSPENDED) {
                result = outcome
            }
        }
    }
    return result
}

fun c0.o_2.tvFocusVisuals(
    focused: Boolean,
    shape: T_2,
    scale: Float = 1.0f,
    glowColor: Long = j0.u_2.g,
    borderWidth: Float = X3.e_2.b,
    glowRadius: Float = X3.e_2.c,
): c0.o_2 {
    // Attaches one L0_2 element through c0.a_2.b that carries all six visual settings. Defaults
    // are scale 1, glow j0.u_2.g, border X3.e_2.b and radius X3.e_2.c. ErrorMessage uses scale
    // 1.1, and for its retry button also zero border width and glow radius.
    return c0.a_2.b(this, L0_2(glowColor, focused, scale, glowRadius, borderWidth, shape))
}

/** Runs [block] in a Room transaction on the database's transaction executor. */
fun withTransaction(database: UmaDatabase_Impl, block: q4.c_2, continuation: j4.c_2): Any? {
    // The w wrapper around database and block is what runs on both paths below.
    val transactionBlock = w(database, block, null)
    // Looks for a C_2 element in the caller's context. When one is present, its dispatcher field a
    // is reused, so a call made inside another transaction runs on that transaction's dispatcher.
    val transactionElement = continuation.context.get(C_2.c) as C_2?
    val dispatcher: h4.h? = if (transactionElement != null) {
        transactionElement.a
    } else {
        null
    }
    if (dispatcher != null) {
        // On that path no executor is used; the block runs through a suspending switch to the
        // found dispatcher.
        return kotlinx.coroutines.i_2.withContext(dispatcher, transactionBlock, continuation)
    }
    val context: h4.k = continuation.context
    // Otherwise a cancellable continuation is created, and initCancellability is called on it
    // before the task is submitted.
    val cancellable = kotlinx.coroutines.r_2(androidx.leanback.transition.h.s(continuation), 1)
    cancellable.initCancellability()
    try {
        // A null database.c throws UninitializedPropertyAccessException. The catch below does not
        // handle that exception, because it only takes RejectedExecutionException.
        val executor = database.c
            ?: throw UninitializedPropertyAccessException(
                "lateinit property internalTransactionExecutor has not been initialized"
            )
        // L1.v_2 receives the caller's context, the continuation, the database and the wrapped
        // block, and runs on the executor's thread.
        executor.execute(L1.v_2(context, cancellable, database, transactionBlock))
    } catch (e: RejectedExecutionException) {
        // If the executor refuses the task, the continuation is cancelled with an
        // IllegalStateException wrapping the rejection, so the caller gets that failure instead of
        // waiting forever.
        cancellable.cancel(IllegalStateException("Unable to acquire a thread to perform the database transaction.", e))
    }
    // Returns the suspension marker while the task is still pending, or the outcome if it already
    // finished or was cancelled.
    return cancellable.getResult()
}

/**
 * Modifier, size and color use three-bit groups at 0xe, 0x70 and 0x380 of the dirty mask. Bit 4 of
 * defaultMask asks for color to be taken from the theme.
 */
fun LoadingIndicator(modifier: c0.o_2, size: F0_2, color: Long, composer: Q.p_2, changed: Int, defaultMask: Int) {
    var indicatorColor = color
    composer.S(1626097455)
    // 0x36 sets both low bits in the first two groups, so modifier and size are never compared
    // through composer.
    var dirty = changed or 0x36
    // Color is compared only when the caller left its group empty. When bit 4 of defaultMask is
    // set, it is marked 128 without any comparison.
    if ((changed and 0x380) == 0) {
        val colorFlag = if ((defaultMask and 4) == 0 && composer.e(indicatorColor)) {
            256
        } else {
            128
        }
        dirty = dirty or colorFlag
    }
    val finalModifier: c0.o_2
    val finalSize: F0_2
    // 0x2db keeps bit 0 plus the outer two bits of each group, and 146 (0x92) needs the lowest bit
    // of each set and the highest clear. Because of 0x36 the first two groups always qualify, so
    // the outcome turns on color's group and bit 0.
    if ((dirty and 0x2db) == 146 && composer.x()) {
        composer.L()
        finalModifier = modifier
        finalSize = size
    } else {
        composer.N()
        // The passed modifier and size are kept only when bit 0 of changed is set and composer.w()
        // is false.
        if ((changed and 1) != 0 && !composer.w()) {
            composer.L()
            if ((defaultMask and 4) != 0) {
                // Clearing 0x380 drops color's group once its value came from the default.
                dirty = dirty and 0x380.inv()
            }
            finalModifier = modifier
            finalSize = size
        } else {
            // This branch uses c0.l_2.a and F0_2.Small in place of the arguments. A defaulted
            // color comes from field a of the y_2 read through A_2.a.
            val companion = c0.l_2.a
            finalSize = F0_2.Small
            if ((defaultMask and 4) != 0) {
                indicatorColor = (composer.k(A_2.a) as y_2).a
                dirty = dirty and 0x380.inv()
            }
            finalModifier = companion
        }
        composer.q()
        // shr 3 moves color's group from 0x380 to 0x70, the second group, matching color as the
        // second argument; for example 0x100 becomes 0x20.
        B0_2.a(
            androidx.compose.foundation.layout.c_2.k(finalModifier, finalSize.a), indicatorColor, finalSize.b, 0L, 0,
            composer, (dirty shr 3) and 0x70
        )
    }
    val scope = composer.r()
    if (scope != null) {
        // The restart lambda gets the resolved modifier, size and color, along with the original
        // changed and defaultMask.
        scope.d = P3.a_2(finalModifier, finalSize, indicatorColor, changed, defaultMask)
    }
}

fun CategoryList(categories: List<*>, modifier: c0.o_2, composer: Q.p_2, changed: Int) {
    // No dirty comparison precedes the list, so it is emitted on every pass.
    composer.S(231037462)
    val listModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
    // Items come from P3.l_2 over categories, with y.g_2(X3.d_2.b) as the spacing between them.
    b3.a_2.c(
        listModifier, null, null, false, y.g_2(X3.d_2.b), null, null, false, P3.l_2(categories, 17), composer,
        24576, 238
    )
    val scope = composer.r()
    if (scope != null) {
        scope.d = b0_2(changed, categories, modifier, 10)
    }
}

fun ScanSection(
    scanProgress: H3.v_2,
    onScan: C0.q_2,
    primaryChecked: Boolean,
    primaryEmphasized: Boolean,
    onPrimaryToggle: C0.q_2,
    secondaryChecked: Boolean,
    secondaryEmphasized: Boolean,
    onSecondaryToggle: C0.q_2,
    onClear: C0.q_2,
    modifier: c0.o_2,
    composer: Q.p_2,
    changed: Int,
) {
    composer.S(882315340)
    // Ten parameters share one mask of three-bit groups starting at 0xe. Each group the caller
    // left empty gets its larger value when composer.f, g or h returns true, and its smaller value
    // otherwise.
    var dirty = if ((changed and 0xe) == 0) {
        (if (composer.f(scanProgress)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composer.h(onScan)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composer.g(primaryChecked)) 256 else 128)
    }
    if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composer.g(primaryEmphasized)) 2048 else 1024)
    }
    if ((0xe000 and changed) == 0) {
        dirty = dirty or (if (composer.h(onPrimaryToggle)) 16384 else 8192)
    }
    if ((0x70000 and changed) == 0) {
        dirty = dirty or (if (composer.g(secondaryChecked)) 131072 else 65536)
    }
    if ((0x380000 and changed) == 0) {
        dirty = dirty or (if (composer.g(secondaryEmphasized)) 1048576 else 524288)
    }
    if ((0x1c00000 and changed) == 0) {
        dirty = dirty or (if (composer.h(onSecondaryToggle)) 8388608 else 4194304)
    }
    if ((0xe000000 and changed) == 0) {
        dirty = dirty or (if (composer.h(onClear)) 67108864 else 33554432)
    }
    val dirtyAll = if ((0x70000000 and changed) == 0) {
        dirty or (if (composer.f(modifier)) 536870912 else 268435456)
    } else {
        dirty
    }
    // 0x5b6db6db keeps bit 0 and the outer two bits of all ten groups. 306783378 (0x12492492)
    // needs every group at its smaller value (2, 16, 128 and so on) with bit 0 clear.
    if ((dirtyAll and 0x5b6db6db) == 306783378 && composer.x()) {
        composer.L()
    } else {
        // Narrow screens get more spacing.
        val spacing: Float =
            if ((composer.k(AndroidCompositionLocals_androidKt.a) as Configuration).screenWidthDp < 600) 14f else 10f
        // The content lambda W3.i_2 receives every input plus the computed spacing. shr 24 moves
        // modifier's group from 0x70000000 to 0x70, matching modifier as the second argument, and
        // 0x180 fills the third group.
        h2.c_2.p(
            D3.a_2.N(2131886338, composer), modifier,
            Y.b_2.c(
                -1920040934, composer,
                W3.i_2(
                    scanProgress, onScan, spacing, primaryChecked, primaryEmphasized, onPrimaryToggle,
                    secondaryChecked, secondaryEmphasized, onSecondaryToggle, onClear
                )
            ),
            composer, ((dirtyAll shr 24) and 0x70) or 0x180
        )
    }
    val scope = composer.r()
    if (scope != null) {
        // The restart lambda receives the original arguments and changed, so a re-run repeats the
        // comparisons above.
        scope.d = P3.B0_2(
            scanProgress, onScan, primaryChecked, primaryEmphasized, onPrimaryToggle, secondaryChecked,
            secondaryEmphasized, onSecondaryToggle, onClear, modifier, changed
        )
    }
}

fun defaultDensity(): W0.c_2 {
    // Builds a new W0.c_2 with both arguments 1.0 on every call; nothing is cached.
    return W0.c_2(1.0f, 1.0f)
}

/** Centered error panel: icon, headline for the error type, message, optional settings button and retry button. */
fun ErrorMessage(
    message: String,
    onRetry: q4.a_2,
    modifier: c0.o_2,
    errorType: L3.c_2?,
    onOpenSettings: q4.a_2?,
    composer: Q.p_2,
    changed: Int,
    defaultMask: Int,
) {
    composer.S(-628484425)
    // message and onRetry are compared through composer. Modifier's group is then filled with
    // 0x180 without any comparison.
    var dirty = if ((changed and 0xe) == 0) {
        (if (composer.f(message)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composer.h(onRetry)) 32 else 16)
    }
    var dirtyAll = dirty or 0x180
    // Bit 8 of defaultMask stands for errorType and bit 16 (0x10) for onOpenSettings. A defaulted
    // parameter gets both bits of its group without comparison.
    val errorTypeDefault = defaultMask and 8
    var type = errorType
    if (errorTypeDefault != 0) {
        dirtyAll = dirty or 0xd80
    } else if ((changed and 0x1c00) == 0) {
        dirtyAll = dirtyAll or (if (composer.f(errorType)) 2048 else 1024)
    }
    val settingsDefault = defaultMask and 0x10
    var settingsAction = onOpenSettings
    if (settingsDefault != 0) {
        dirtyAll = dirtyAll or 0x6000
    } else if ((0xe000 and changed) == 0) {
        dirtyAll = dirtyAll or (if (composer.h(onOpenSettings)) 16384 else 8192)
    }
    val finalModifier: c0.o_2
    // 0xb6db covers bit 0 and five groups, and 9362 (0x2492) needs each group at its smaller
    // value.
    if ((dirtyAll and 0xb6db) == 9362 && composer.x()) {
        composer.L()
        finalModifier = modifier
    } else {
        val companion = c0.l_2.a
        // Defaults are applied here: UNKNOWN for errorType and null for the settings action.
        type = if (errorTypeDefault != 0) L3.c_2.UNKNOWN else type
        if (settingsDefault != 0) {
            settingsAction = null
        }
        // When errorType is not defaulted, a null errorType throws at type!!.
        val kind = type!!
        val ordinal = kind.ordinal
        val icon: p0.f_2
        // Ordinal 1 gets the link icon, ordinal 2 the wifi-off icon, and every other ordinal
        // D3.a_2.F(). The headline below follows the same split.
        if (ordinal != 1) {
            if (ordinal != 2) {
                icon = D3.a_2.F()
            } else {
                // The vector is kept in J4.l_2.g and built only while that field is null. Its path
                // has four subpaths.
                var wifiOff = J4.l_2.g
                if (wifiOff == null) {
                    val builder = p0.e_2("Filled.WifiOff", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fill = V_2(j0.u_2.b)
                    val path = O0_2(1)
                    path.h(22.99f, 9.0f)
                    path.b(19.15f, 5.16f, 13.8f, 3.76f, 8.84f, 4.78f)
                    path.g(2.52f, 2.52f)
                    path.c(3.47f, -0.17f, 6.99f, 1.05f, 9.63f, 3.7f)
                    path.g(2.0f, -2.0f)
                    path.a()
                    path.h(18.99f, 13.0f)
                    path.c(-1.29f, -1.29f, -2.84f, -2.13f, -4.49f, -2.56f)
                    path.g(3.53f, 3.53f)
                    path.g(0.96f, -0.97f)
                    path.a()
                    path.h(2.0f, 3.05f)
                    path.f(5.07f, 6.1f)
                    path.b(3.6f, 6.82f, 2.22f, 7.78f, 1.0f, 9.0f)
                    path.g(1.99f, 2.0f)
                    path.c(1.24f, -1.24f, 2.67f, -2.16f, 4.2f, -2.77f)
                    path.g(2.24f, 2.24f)
                    path.b(7.81f, 10.89f, 6.27f, 11.73f, 5.0f, 13.0f)
                    path.l(0.01f)
                    path.f(6.99f, 15.0f)
                    path.c(1.36f, -1.36f, 3.14f, -2.04f, 4.92f, -2.06f)
                    path.f(18.98f, 20.0f)
                    path.g(1.27f, -1.26f)
                    path.f(3.29f, 1.79f)
                    path.f(2.0f, 3.05f)
                    path.a()
                    path.h(9.0f, 17.0f)
                    path.g(3.0f, 3.0f)
                    path.g(3.0f, -3.0f)
                    path.c(-1.65f, -1.66f, -4.34f, -1.66f, -6.0f, 0.0f)
                    path.a()
                    p0.e_2.a(builder, path.a, 0, fill)
                    wifiOff = builder.b()
                    J4.l_2.g = wifiOff
                }
                icon = wifiOff
            }
        } else {
            // The vector is kept in android.support.v4.media.session.b_2.d and built only while
            // that field is null. Its path has three subpaths.
            var link = android.support.v4.media.session.b_2.d
            if (link == null) {
                val builder = p0.e_2("Filled.Link", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val fill = V_2(j0.u_2.b)
                val path = O0_2(1)
                path.h(3.9f, 12.0f)
                path.c(0.0f, -1.71f, 1.39f, -3.1f, 3.1f, -3.1f)
                path.e(4.0f)
                path.f(11.0f, 7.0f)
                path.f(7.0f, 7.0f)
                path.c(-2.76f, 0.0f, -5.0f, 2.24f, -5.0f, 5.0f)
                path.j(2.24f, 5.0f, 5.0f, 5.0f)
                path.e(4.0f)
                path.l(-1.9f)
                path.f(7.0f, 15.1f)
                path.c(-1.71f, 0.0f, -3.1f, -1.39f, -3.1f, -3.1f)
                path.a()
                path.h(8.0f, 13.0f)
                path.e(8.0f)
                path.l(-2.0f)
                path.f(8.0f, 11.0f)
                path.l(2.0f)
                path.a()
                path.h(17.0f, 7.0f)
                path.e(-4.0f)
                path.l(1.9f)
                path.e(4.0f)
                path.c(1.71f, 0.0f, 3.1f, 1.39f, 3.1f, 3.1f)
                path.j(-1.39f, 3.1f, -3.1f, 3.1f)
                path.e(-4.0f)
                path.f(13.0f, 17.0f)
                path.e(4.0f)
                path.c(2.76f, 0.0f, 5.0f, -2.24f, 5.0f, -5.0f)
                path.j(-2.24f, -5.0f, -5.0f, -5.0f)
                path.a()
                p0.e_2.a(builder, path.a, 0, fill)
                link = builder.b()
                android.support.v4.media.session.b_2.d = link
            }
            icon = link
        }
        val headlineOrdinal = kind.ordinal
        // Example: a kind with ordinal 2 gets "Can't reach the server" with the wifi-off icon.
        val headline = if (headlineOrdinal != 1) {
            if (headlineOrdinal != 2) "Something went wrong" else "Can't reach the server"
        } else {
            "Device not paired"
        }
        // The outer box is sized by c_2.c(companion, 1.0) and aligns its content to c0.b_2.e.
        val boxModifier = androidx.compose.foundation.layout.c_2.c(companion, 1.0f)
        val center = c0.b_2.e
        val boxPolicy = y.o_2.e(center, false)
        val boxHash = composer.P
        val boxLocals = composer.m()
        val boxMaterialized = c0.a_2.d(composer, boxModifier)
        val constructor = B0.j_2.b
        // The box, column and icon box each open with composer.U() and later close with
        // composer.p(true): the icon box first, then the column, then the box.
        composer.U()
        if (composer.O) {
            composer.l(constructor)
        } else {
            composer.d0()
        }
        val setMeasurePolicy = B0.j_2.f
        Q.d_2.U(composer, boxPolicy, setMeasurePolicy)
        val setLocals = B0.j_2.e
        Q.d_2.U(composer, boxLocals, setLocals)
        val setHash = B0.j_2.g
        // b1.a_2.v runs only when composer.O is true or composer.G() differs from the captured
        // hash.
        if (composer.O || composer.G() != boxHash) {
            b1.a_2.v(boxHash, composer, boxHash, setHash)
        }
        val setModifier = B0.j_2.d
        Q.d_2.U(composer, boxMaterialized, setModifier)
        val centerHorizontally = c0.b_2.o
        val arrangement = y.g_2(X3.d_2.c)
        val columnModifier = O3.f_2.a(androidx.compose.foundation.layout.a_2.j(companion, X3.d_2.g))
        val columnPolicy = y.t_2.a(arrangement, centerHorizontally, composer, 54)
        val columnHash = composer.P
        val columnLocals = composer.m()
        val columnMaterialized = c0.a_2.d(composer, columnModifier)
        composer.U()
        if (composer.O) {
            composer.l(constructor)
        } else {
            composer.d0()
        }
        Q.d_2.U(composer, columnPolicy, setMeasurePolicy)
        Q.d_2.U(composer, columnLocals, setLocals)
        if (composer.O || composer.G() != columnHash) {
            b1.a_2.v(columnHash, composer, columnHash, setHash)
        }
        Q.d_2.U(composer, columnMaterialized, setModifier)
        // The icon box is sized by X3.d_2.z0. Its background is scheme field w at 0.12 alpha with
        // shape N_2.a.
        val iconBoxModifier = androidx.compose.foundation.a_2.b(
            b1.b_2.g(androidx.compose.foundation.layout.c_2.k(companion, X3.d_2.z0), D0.k(composer).d),
            j0.u_2.b(0.12f, D0.j(composer).w), N_2.a
        )
        val iconBoxPolicy = y.o_2.e(center, false)
        val iconBoxHash = composer.P
        val iconBoxLocals = composer.m()
        val iconBoxMaterialized = c0.a_2.d(composer, iconBoxModifier)
        composer.U()
        if (composer.O) {
            composer.l(constructor)
        } else {
            composer.d0()
        }
        Q.d_2.U(composer, iconBoxPolicy, setMeasurePolicy)
        Q.d_2.U(composer, iconBoxLocals, setLocals)
        if (composer.O || composer.G() != iconBoxHash) {
            b1.a_2.v(iconBoxHash, composer, iconBoxHash, setHash)
        }
        Q.d_2.U(composer, iconBoxMaterialized, setModifier)
        val iconTint = D0.j(composer).w
        // The icon tint is the same scheme field w, at full strength.
        a0_2.a(icon, null, androidx.compose.foundation.layout.c_2.k(companion, X3.d_2.O), iconTint, composer, 432, 0)
        composer.p(true)
        val headlineStyle = D0.l(composer).h
        val bold = P0.A_2.i
        x1.b(
            headline, null, D0.j(composer).o, 0L, null, bold, null, 0L, null, V0.i_2(3), 0L, 0, false, 0, 0, null,
            headlineStyle, composer, 196608, 0, 64986
        )
        val messageStyle = D0.l(composer).k
        // The message group (dirtyAll and 0xe) is forwarded as the flag for the text's first
        // argument.
        x1.b(
            message, null, D0.j(composer).s, 0L, null, null, null, 0L, null, V0.i_2(3), 0L, 0, false, 0, 0, null,
            messageStyle, composer, dirtyAll and 0xe, 0, 65018
        )
        val gap = X3.d_2.a
        y.c_2.b(composer, androidx.compose.foundation.layout.c_2.e(companion, gap))
        composer.Q(-1510386596)
        val authRequired = L3.c_2.AUTH_REQUIRED
        val empty = Q.l_2.a
        val neverEqual = S_2.f
        // The settings button is only offered when pairing is required and a handler exists.
        if (kind == authRequired && settingsAction != null) {
            composer.Q(-1510384248)
            // Focus state lives in a slot. It is created once with false when composer.G() returns
            // the Q.l_2.a sentinel, and reused on later passes.
            var settingsFocusedSlot = composer.G()
            if (settingsFocusedSlot === empty) {
                settingsFocusedSlot = Q.d_2.N(false, neverEqual)
                composer.a0(settingsFocusedSlot)
            }
            val settingsFocused = settingsFocusedSlot as Y_2
            composer.p(false)
            val settingsShape = D0.k(composer).c
            // The shape from D0.k(composer).c serves both the focus visuals and the button.
            val settingsModifier = companion.tvFocusVisuals(
                settingsFocused.value as Boolean, D0.k(composer).c, 1.1f
            )
            composer.Q(-1510368796)
            var settingsCallbackSlot = composer.G()
            if (settingsCallbackSlot === empty) {
                // C0.Z_2(settingsFocused, 10) is stored once, because it captures only the state
                // holder.
                settingsCallbackSlot = C0.Z_2(settingsFocused, 10)
                composer.a0(settingsCallbackSlot)
            }
            val onSettingsFocusChanged = settingsCallbackSlot as q4.c_2
            composer.p(false)
            // shr 12 moves onOpenSettings' group from 0xe000 to 0xe, matching settingsAction as
            // the first argument.
            D0.a(
                settingsAction, androidx.compose.ui.focus.a_2.d(settingsModifier, onSettingsFocusChanged), false,
                settingsShape, null, null, null, null, null, P_2.a, composer,
                ((dirtyAll shr 12) and 0xe) or 0x30000000, 500
            )
            y.c_2.b(composer, androidx.compose.foundation.layout.c_2.e(companion, gap))
        }
        // The retry button is always shown, and its focus state is kept the same way as the
        // settings one.
        var retryFocusedSlot = b1.a_2.j(composer, false, -1510355032)
        if (retryFocusedSlot === empty) {
            retryFocusedSlot = Q.d_2.N(false, neverEqual)
            composer.a0(retryFocusedSlot)
        }
        val retryFocused = retryFocusedSlot as Y_2
        composer.p(false)
        composer.Q(-1510352814)
        // A focused retry button gets a 2-wide border in X3.c_2.L. An unfocused one gets a 1-wide
        // border in scheme field a.
        val retryBorder: t.u_2 = if (retryFocused.value as Boolean) {
            d0_2.a(2f, X3.c_2.L)
        } else {
            d0_2.a(1f, D0.j(composer).a)
        }
        composer.p(false)
        val retryShape = D0.k(composer).c
        val isRetryFocused = retryFocused.value as Boolean
        val focusShape = D0.k(composer).c
        // Border width and glow radius are zero here, since this button's own border already
        // changes with focus.
        val retryModifier = companion.tvFocusVisuals(
            isRetryFocused, focusShape, 1.1f, borderWidth = 0f, glowRadius = 0f
        )
        composer.Q(-1510324699)
        var retryCallbackSlot = composer.G()
        if (retryCallbackSlot === empty) {
            retryCallbackSlot = C0.Z_2(retryFocused, 11)
            composer.a0(retryCallbackSlot)
        }
        val onRetryFocusChanged = retryCallbackSlot as q4.c_2
        composer.p(false)
        // shr 3 moves onRetry's group from 0x70 to 0xe, matching onRetry as the first argument.
        D0.f(
            onRetry, androidx.compose.ui.focus.a_2.d(retryModifier, onRetryFocusChanged), false, retryShape, null,
            null, retryBorder, null, null, P_2.b, composer, ((dirtyAll shr 3) and 0xe) or 0x30000000, 436
        )
        composer.p(true)
        composer.p(true)
        finalModifier = companion
    }
    val scope = composer.r()
    if (scope != null) {
        // The restart lambda gets the resolved type and settings action, so a re-run keeps the
        // applied defaults together with the original defaultMask.
        scope.d = x_2(message, onRetry, finalModifier, type, settingsAction, changed, defaultMask, 2)
    }
}

fun GuideScreen(
    state: L3.l_2,
    onProgramSelected: q4.e_2,
    guideItems: H1.p_2,
    channelCallback: C0.s_2,
    programCallback: C0.t_2,
    modifier: c0.o_2,
    composer: Q.p_2,
    changed: Int,
) {
    // There is no dirty comparison, so the guide is emitted on every pass.
    composer.S(1082101834)
    composer.Q(1874876198)
    var selectedSlot = composer.G()
    val empty = Q.l_2.a
    val neverEqual = S_2.f
    if (selectedSlot === empty) {
        // Selection starts as null and is shared by the first and third content lambdas.
        selectedSlot = Q.d_2.N(null, neverEqual)
        composer.a0(selectedSlot)
    }
    val selected = selectedSlot as Y_2
    var nowSlot = b1.a_2.j(composer, false, 1874883513)
    if (nowSlot === empty) {
        // Instant.now() is read once, when the slot is created; after that only the ticker can
        // change the stored instant.
        nowSlot = Q.d_2.N(Instant.now(), neverEqual)
        composer.a0(nowSlot)
    }
    val now = nowSlot as Y_2
    composer.p(false)
    val unit = d4.p_2.a
    composer.Q(1874885746)
    var tickerSlot = composer.G()
    if (tickerSlot === empty) {
        // The ticker S3.a_2 is stored once and launched through Q.d_2.e with the same constant key
        // d4.p_2.a on every pass.
        tickerSlot = S3.a_2(now, null)
        composer.a0(tickerSlot)
    }
    val ticker = tickerSlot as q4.e_2
    composer.p(false)
    Q.d_2.e(composer, unit, ticker)
    // shr 12 moves modifier's group from 0x70000 (the sixth group) to 0x70, matching modifier as
    // the second argument.
    androidx.leanback.transition.c_2.q(
        D3.a_2.N(2131886340, composer), modifier, null, null,
        Y.b_2.c(884321285, composer, u0_2(5, state, selected)),
        Y.b_2.c(-116210066, composer, u0_2(6, state, channelCallback)),
        Y.b_2.c(1476478006, composer, H_2(state, onProgramSelected, guideItems, programCallback, now, selected)),
        composer, ((changed shr 12) and 0x70) or 0x1b6000, 12
    )
    val scope = composer.r()
    if (scope != null) {
        scope.d = P3.O0_2(state, onProgramSelected, guideItems, channelCallback, programCallback, modifier, changed, 4)
    }
}

fun HandlePopup(positionProvider: I.l_2, alignment: c0.c_2, content: Y.a_2, composer: Q.p_2, changed: Int) {
    composer.S(476043083)
    // Bit 8 of changed selects composer.h instead of composer.f for comparing the position
    // provider.
    var dirty = if ((changed and 6) == 0) {
        val providerChanged = if ((changed and 8) == 0) composer.f(positionProvider) else composer.h(positionProvider)
        (if (providerChanged) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(alignment)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.h(content)) 256 else 128)
    }
    // 0x93 keeps bit 0 and the outer bits of the three groups; 146 (0x92) needs each at its
    // smaller value.
    if ((dirty and 0x93) == 146 && composer.x()) {
        composer.L()
    } else {
        // The stored I.k is rebuilt when alignment's group reads 32, or the provider's reads 4, or
        // bit 8 is set and composer.f(positionProvider) returns true. Otherwise the stored
        // instance is reused.
        val invalid = (if ((dirty and 0x70) == 32) 1 else 0) or
            (if ((dirty and 0xe) == 4 || ((dirty and 8) != 0 && composer.f(positionProvider))) 1 else 0)
        var providerSlot = composer.G()
        if (invalid != 0 || providerSlot === Q.l_2.a) {
            providerSlot = I.k(alignment, positionProvider)
            composer.a0(providerSlot)
        }
        // shl 3 moves content's group from 0x380 to 0x1c00, matching content as the fourth
        // argument.
        a1.i_2.a(
            providerSlot as I.k, null, a1.w(false, true, true, 1, true, false), content, composer,
            ((dirty shl 3) and 0x1c00) or 0x180, 2
        )
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = z0_2(positionProvider, alignment, content, changed, 3)
    }
}

fun NoSearchResults(query: String, modifier: c0.o_2, composer: Q.p_2, changed: Int) {
    composer.S(954030706)
    val finalModifier: c0.o_2
    // 0x30 fills the modifier group, so only query is ever compared.
    val dirty = (if ((changed and 0xe) == 0) (if (composer.f(query)) 4 else 2) or changed else changed) or 0x30
    // 0x5b keeps bit 0 and the outer bits of two groups, and 18 (0x12) needs both at their smaller
    // value.
    if ((dirty and 0x5b) == 18 && composer.x()) {
        composer.L()
        finalModifier = modifier
    } else {
        val companion = c0.l_2.a
        // The column fills width through c_2.c(companion, 1.0), and X3.d_2.A0 is its only non-zero
        // padding value.
        val columnModifier = O3.f_2.a(
            androidx.compose.foundation.layout.a_2.m(
                androidx.compose.foundation.layout.c_2.c(companion, 1.0f), 0.0f, X3.d_2.A0, 0.0f, 0.0f, 13
            )
        )
        val centerHorizontally = c0.b_2.o
        val columnPolicy = y.t_2.a(y.j_2.b, centerHorizontally, composer, 48)
        val columnHash = composer.P
        val columnLocals = composer.m()
        val columnMaterialized = c0.a_2.d(composer, columnModifier)
        val constructor = B0.j_2.b
        composer.U()
        if (composer.O) {
            composer.l(constructor)
        } else {
            composer.d0()
        }
        Q.d_2.U(composer, columnPolicy, B0.j_2.f)
        Q.d_2.U(composer, columnLocals, B0.j_2.e)
        val setHash = B0.j_2.g
        if (composer.O || composer.G() != columnHash) {
            b1.a_2.v(columnHash, composer, columnHash, setHash)
        }
        Q.d_2.U(composer, columnMaterialized, B0.j_2.d)
        val icon = a.a_2.V()
        val colorSchemeLocal = A_2.a
        // The icon tint is scheme field f at 0.7 alpha.
        val iconTint = j0.u_2.b(0.7f, (composer.k(colorSchemeLocal) as y_2).f)
        a0_2.a(icon, null, androidx.compose.foundation.layout.c_2.k(companion, 48f), iconTint, composer, 432, 0)
        y.c_2.b(composer, androidx.compose.foundation.layout.c_2.e(companion, 20f))
        // The title is a formatted string resource whose only argument is query.
        val title = D3.a_2.O(2131886401, arrayOf<Any?>(query), composer)
        val typographyLocal = z1_2.a
        val titleStyle = (composer.k(typographyLocal) as y1_2).g
        x1.b(
            title, null, (composer.k(colorSchemeLocal) as y_2).o, 0L, null, P0.A_2.f, null, 0L, null, null, 0L, 0,
            false, 0, 0, null, titleStyle, composer, 196608, 0, 65498
        )
        y.c_2.b(composer, androidx.compose.foundation.layout.c_2.e(companion, 6f))
        val hint = D3.a_2.N(2131886406, composer)
        val hintStyle = (composer.k(typographyLocal) as y1_2).k
        x1.b(
            hint, null, (composer.k(colorSchemeLocal) as y_2).s, 0L, null, null, null, 0L, null, V0.i_2(3), 0L, 0,
            false, 0, 0, null, hintStyle, composer, 0, 0, 65018
        )
        composer.p(true)
        finalModifier = companion
    }
    val scope = composer.r()
    if (scope != null) {
        // The restart lambda gets c0.l_2.a rather than the modifier argument.
        scope.d = m0_2(query, finalModifier, changed, 1)
    }
}

fun RecentSearches(
    searches: List<*>,
    onSearchClick: q4.c_2,
    onClear: q4.a_2,
    modifier: c0.o_2,
    composer: Q.p_2,
    changed: Int,
) {
    // There is no dirty comparison, so the column, row, title, clear button and list are emitted
    // on every pass.
    composer.S(-2141016125)
    val companion = c0.l_2.a
    val columnModifier = androidx.compose.foundation.layout.c_2.d(companion, 1.0f)
    val columnPolicy = y.t_2.a(y.j_2.b, c0.b_2.n, composer, 0)
    val columnHash = composer.P
    val columnLocals = composer.m()
    val columnMaterialized = c0.a_2.d(composer, columnModifier)
    val constructor = B0.j_2.b
    composer.U()
    if (composer.O) {
        composer.l(constructor)
    } else {
        composer.d0()
    }
    val setMeasurePolicy = B0.j_2.f
    Q.d_2.U(composer, columnPolicy, setMeasurePolicy)
    val setLocals = B0.j_2.e
    Q.d_2.U(composer, columnLocals, setLocals)
    val setHash = B0.j_2.g
    if (composer.O || composer.G() != columnHash) {
        b1.a_2.v(columnHash, composer, columnHash, setHash)
    }
    val setModifier = B0.j_2.d
    Q.d_2.U(composer, columnMaterialized, setModifier)
    val rowModifier = androidx.compose.foundation.layout.c_2.d(companion, 1.0f)
    // The title and the clear button share one row, arranged with y.j_2.e and aligned with
    // c0.b_2.m.
    val rowPolicy = y.d0_2.b(y.j_2.e, c0.b_2.m, composer, 54)
    val rowHash = composer.P
    val rowLocals = composer.m()
    val rowMaterialized = c0.a_2.d(composer, rowModifier)
    composer.U()
    if (composer.O) {
        composer.l(constructor)
    } else {
        composer.d0()
    }
    Q.d_2.U(composer, rowPolicy, setMeasurePolicy)
    Q.d_2.U(composer, rowLocals, setLocals)
    if (composer.O || composer.G() != rowHash) {
        b1.a_2.v(rowHash, composer, rowHash, setHash)
    }
    Q.d_2.U(composer, rowMaterialized, setModifier)
    val title = D3.a_2.N(2131886404, composer)
    val titleStyle = (composer.k(z1_2.a) as y1_2).i
    val bold = P0.A_2.i
    x1.b(
        title, null, (composer.k(A_2.a) as y_2).o, 0L, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null,
        titleStyle, composer, 196608, 0, 65498
    )
    composer.Q(238291409)
    var focusedSlot = composer.G()
    val empty = Q.l_2.a
    if (focusedSlot === empty) {
        focusedSlot = Q.d_2.N(false, S_2.f)
        composer.a0(focusedSlot)
    }
    val clearFocused = focusedSlot as Y_2
    composer.p(false)
    // The animated value targets 1.1 while focused and 1.0 otherwise. It runs with s.d_2.n(250, 0,
    // O3.f_2.a, 2) under the label "clearScale".
    val clearScale = s.g_2.b(
        if (clearFocused.value as Boolean) 1.1f else 1.0f, s.d_2.n(250, 0, O3.f_2.a, 2), "clearScale", composer,
        3120, 20
    )
    composer.Q(238304699)
    val scaleChanged = composer.f(clearScale)
    var layerSlot = composer.G()
    // The layer lambda is rebuilt whenever composer.f(clearScale) returns true, so it captures the
    // current animated holder.
    if (scaleChanged || layerSlot === empty) {
        layerSlot = N.j0_2(clearScale, 9)
        composer.a0(layerSlot)
    }
    val applyScale = layerSlot as q4.c_2
    composer.p(false)
    val scaledModifier = androidx.compose.ui.graphics.a_2.a(companion, applyScale)
    composer.Q(238307278)
    var focusSlot = composer.G()
    if (focusSlot === empty) {
        // q0_2 is the focus callback for clearFocused, stored once.
        focusSlot = q0_2(clearFocused, 0)
        composer.a0(focusSlot)
    }
    val onClearFocusChanged = focusSlot as q4.c_2
    composer.p(false)
    // shr 6 moves onClear's group from 0x380 to 0xe, matching onClear as the first argument. The
    // button content R3.e_2 also reads clearFocused.
    D0.g(
        onClear, androidx.compose.ui.focus.a_2.d(scaledModifier, onClearFocusChanged), false, null, null, null, null,
        null, null, Y.b_2.c(1215140186, composer, R3.e_2(clearFocused, 2)), composer,
        ((changed shr 6) and 0xe) or 0x30000000, 508
    )
    composer.p(true)
    y.c_2.b(composer, androidx.compose.foundation.layout.c_2.e(companion, 14f))
    // The list uses spacing 10, and its items come from n0_2 over searches with onSearchClick.
    b3.a_2.c(
        null, null, null, false, y.g_2(10f), null, null, false, n0_2(1, searches, onSearchClick), composer, 24576,
        239
    )
    composer.p(true)
    val scope = composer.r()
    if (scope != null) {
        // The restart lambda gets c0.l_2.a in the modifier position.
        scope.d = c0_2(searches, onSearchClick, onClear, companion, changed)
    }
}

fun ConfirmDialog(onConfirm: q4.a_2, onDismiss: q4.a_2, composer: Q.p_2, changed: Int) {
    composer.S(-1032763158)
    var dirty = if ((changed and 0xe) == 0) {
        (if (composer.h(onConfirm)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composer.h(onDismiss)) 32 else 16)
    }
    // 0x5b keeps bit 0 and the outer bits of both groups, and 18 needs both at their smaller
    // value.
    if ((dirty and 0x5b) == 18 && composer.x()) {
        composer.L()
    } else {
        composer.Q(874703390)
        val requesterSlot = composer.G()
        val empty = Q.l_2.a
        // When the slot holds the sentinel, the requester comes from E_2.c(composer); otherwise
        // the stored slot value is cast to h0.o_2.
        val focusRequester = (if (requesterSlot === empty) E_2.c(composer) else requesterSlot) as h0.o_2
        composer.p(false)
        val unit = d4.p_2.a
        composer.Q(874705179)
        var effectSlot = composer.G()
        if (effectSlot === empty) {
            // W3.j_2 gets the requester and is stored once. It is launched through Q.d_2.e with
            // the constant key d4.p_2.a, the same pattern GuideScreen uses for its ticker.
            effectSlot = W3.j_2(focusRequester, null)
            composer.a0(effectSlot)
        }
        val requestInitialFocus = effectSlot as q4.e_2
        composer.p(false)
        Q.d_2.e(composer, unit, requestInitialFocus)
        // shr 3 moves onDismiss' group from 0x70 to 0xe, matching onDismiss as the first argument.
        // The content W3.k receives onDismiss, the requester and onConfirm.
        androidx.leanback.transition.d_2.e(
            onDismiss, a1.p_2(3), Y.b_2.c(-1668114701, composer, W3.k(onDismiss, focusRequester, onConfirm, 1)),
            composer, ((dirty shr 3) and 0xe) or 0x1b0, 0
        )
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = b0_2(changed, onConfirm, onDismiss, 12)
    }
}

fun SearchPrompt(modifier: c0.o_2, composer: Q.p_2, changed: Int) {
    composer.S(-1982257791)
    val finalModifier: c0.o_2
    // or 6 forces bits 1 and 2, so the test reduces to bits 0 and 3 both being clear. Example:
    // changed 0 gives 6 and 0xb = 2, which passes; changed 1 gives 3, which fails.
    if (((changed or 6) and 0xb) == 2 && composer.x()) {
        composer.L()
        finalModifier = modifier
    } else {
        val companion = c0.l_2.a
        val columnModifier = O3.f_2.a(
            androidx.compose.foundation.layout.a_2.m(
                androidx.compose.foundation.layout.c_2.c(companion, 1.0f), 0.0f, X3.d_2.A0, 0.0f, 0.0f, 13
            )
        )
        val centerHorizontally = c0.b_2.o
        val columnPolicy = y.t_2.a(y.j_2.b, centerHorizontally, composer, 48)
        val columnHash = composer.P
        val columnLocals = composer.m()
        val columnMaterialized = c0.a_2.d(composer, columnModifier)
        val constructor = B0.j_2.b
        composer.U()
        if (composer.O) {
            composer.l(constructor)
        } else {
            composer.d0()
        }
        Q.d_2.U(composer, columnPolicy, B0.j_2.f)
        Q.d_2.U(composer, columnLocals, B0.j_2.e)
        val setHash = B0.j_2.g
        if (composer.O || composer.G() != columnHash) {
            b1.a_2.v(columnHash, composer, columnHash, setHash)
        }
        Q.d_2.U(composer, columnMaterialized, B0.j_2.d)
        val icon = a.a_2.V()
        val colorSchemeLocal = A_2.a
        val iconTint = j0.u_2.b(0.7f, (composer.k(colorSchemeLocal) as y_2).f)
        // The layout matches NoSearchResults except for a 56 icon, other string resources and the
        // title colour below.
        a0_2.a(icon, null, androidx.compose.foundation.layout.c_2.k(companion, 56f), iconTint, composer, 432, 0)
        y.c_2.b(composer, androidx.compose.foundation.layout.c_2.e(companion, 20f))
        val title = D3.a_2.N(2131886398, composer)
        val typographyLocal = z1_2.a
        val titleStyle = (composer.k(typographyLocal) as y1_2).g
        // The title uses scheme field f at 0.7 alpha, the same tint as the icon.
        x1.b(
            title, null, j0.u_2.b(0.7f, (composer.k(colorSchemeLocal) as y_2).f), 0L, null, P0.A_2.f, null, 0L,
            null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 196608, 0, 65498
        )
        y.c_2.b(composer, androidx.compose.foundation.layout.c_2.e(companion, 6f))
        val hint = D3.a_2.N(2131886397, composer)
        val hintStyle = (composer.k(typographyLocal) as y1_2).k
        // The hint passes null where NoSearchResults passes V0.i_2(3).
        x1.b(
            hint, null, (composer.k(colorSchemeLocal) as y_2).s, 0L, null, null, null, 0L, null, null, 0L, 0, false,
            0, 0, null, hintStyle, composer, 0, 0, 65530
        )
        composer.p(true)
        finalModifier = companion
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = R3.w(finalModifier, changed, 1)
    }
}

fun LoadingPlaceholderGrid(animate: Boolean, modifier: c0.o_2, composer: Q.p_2, changed: Int) {
    composer.S(-503411792)
    // Two columns is the floor; the width check below can only raise it.
    var columns = 2
    val dirty = (if ((changed and 0xe) == 0) (if (composer.g(animate)) 4 else 2) or changed else changed) or 0x30
    val finalModifier: c0.o_2
    if ((dirty and 0x5b) == 18 && composer.x()) {
        composer.L()
        finalModifier = modifier
    } else {
        finalModifier = c0.l_2.a
        val screenWidthDp = (composer.k(AndroidCompositionLocals_androidKt.a) as Configuration).screenWidthDp
        // A width under 600 selects compact sizes: item 100 with step 116, otherwise item 140 with
        // step 156.
        val compact = screenWidthDp < 600
        val itemSize: Float = if (compact) 100f else 140f
        // At least two columns, otherwise as many as fit the screen width.
        val fitting = screenWidthDp / (if (compact) 116 else 156)
        // Example: 960 wide is not compact, and 960 / 156 = 6 columns. A compact 200 gives 200 /
        // 116 = 1, so columns stays at 2.
        if (fitting >= 2) {
            columns = fitting
        }
        val columnModifier = androidx.compose.foundation.layout.c_2.c(finalModifier, 1.0f)
        val columnPolicy = y.t_2.a(y.j_2.b, c0.b_2.n, composer, 0)
        val columnHash = composer.P
        val columnLocals = composer.m()
        val columnMaterialized = c0.a_2.d(composer, columnModifier)
        val constructor = B0.j_2.b
        composer.U()
        if (composer.O) {
            composer.l(constructor)
        } else {
            composer.d0()
        }
        Q.d_2.U(composer, columnPolicy, B0.j_2.f)
        Q.d_2.U(composer, columnLocals, B0.j_2.e)
        val setHash = B0.j_2.g
        if (composer.O || composer.G() != columnHash) {
            b1.a_2.v(columnHash, composer, columnHash, setHash)
        }
        Q.d_2.U(composer, columnMaterialized, B0.j_2.d)
        // The placeholder block above the grid uses background X3.c_2.k with field a of the N.L0_2
        // read through M0_2.a as its shape.
        y.o_2.a(
            androidx.compose.foundation.a_2.b(
                androidx.compose.foundation.layout.c_2.e(
                    androidx.compose.foundation.layout.c_2.n(finalModifier, 160f), 16f
                ),
                X3.c_2.k, (composer.k(M0_2.a) as N.L0_2).a
            ),
            composer, 0
        )
        y.c_2.b(composer, androidx.compose.foundation.layout.c_2.e(finalModifier, X3.d_2.t))
        // shl 12 moves animate's group from 0xe to 0xe000, and 0xc30 fills other groups without
        // any comparison.
        androidx.leanback.transition.c_2.e(columns, itemSize, animate, null, composer, ((dirty shl 12) and 0xe000) or 0xc30, 32)
        composer.p(true)
    }
    val scope = composer.r()
    if (scope != null) {
        // The restart lambda gets c0.l_2.a rather than the modifier argument.
        scope.d = B_2(animate, finalModifier, changed, 2)
    }
}

fun SelectionHandle(
    offsetProvider: I.l_2,
    isStartHandle: Boolean,
    direction: V0.h,
    handlesCrossed: Boolean,
    handleSize: Long,
    modifier: c0.o_2,
    composer: Q.p_2,
    changed: Int,
) {
    var size = handleSize
    composer.S(-843755800)
    // Bit 8 of changed selects composer.h instead of composer.f for comparing the provider.
    var dirty = if ((changed and 6) == 0) {
        val providerChanged = if ((changed and 8) == 0) composer.f(offsetProvider) else composer.h(offsetProvider)
        (if (providerChanged) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.g(isStartHandle)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.f(direction)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.g(handlesCrossed)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        // handleSize is never compared; its group is always 0x2000.
        dirty = dirty or 0x2000
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composer.f(modifier)) 131072 else 65536)
    }
    // 0x12493 keeps bit 0 and the lowest bit of six groups, and 74898 (0x12492) needs all six set
    // with bit 0 clear.
    if ((0x12493 and dirty) == 74898 && composer.x()) {
        composer.L()
    } else {
        composer.N()
        val dirtyWithoutSize: Int
        // The passed size survives only when bit 0 of changed is set and composer.w() is false.
        // Every other case replaces it with the constant below.
        if ((changed and 1) != 0 && !composer.w()) {
            composer.L()
            dirtyWithoutSize = dirty and 0xe000.inv()
        } else {
            // Both branches drop size's group 0xe000 from the mask used afterwards.
            dirtyWithoutSize = dirty and 0xe000.inv()
            size = 9205357640488583168L
        }
        composer.q()
        val rtl = V0.h.Rtl
        val ltr = V0.h.Ltr
        // Whether the handle points to the left, given direction and crossing.
        val isLeft: Boolean
        if (isStartHandle) {
            // Example: a start handle with Ltr and no crossing is left. Rtl with crossing is also
            // left. Ltr crossed or Rtl not crossed is right. An end handle gets the opposite
            // answer in each case.
            isLeft = direction == ltr && !handlesCrossed || direction == rtl && handlesCrossed
        } else {
            isLeft = !(direction == ltr && !handlesCrossed || direction == rtl && handlesCrossed)
        }
        // A left handle gets alignment c0.a_2.b, a right one c0.a_2.a.
        val alignment = if (isLeft) c0.a_2.b else c0.a_2.a
        val providerFlags = dirtyWithoutSize and 0xe
        // Boolean or evaluates every operand, so composer.g(isLeft) runs every time. The semantics
        // lambda I.e_2 is rebuilt when isStartHandle's group reads 32, the provider's reads 4 or
        // compares true, or isLeft compares true.
        val invalid = ((dirtyWithoutSize and 0x70) == 32) or
            (providerFlags == 4 || ((dirtyWithoutSize and 8) != 0 && composer.h(offsetProvider))) or
            composer.g(isLeft)
        var semanticsSlot = composer.G()
        if (invalid || semanticsSlot === Q.l_2.a) {
            semanticsSlot = I.e_2(offsetProvider, isStartHandle, isLeft)
            composer.a0(semanticsSlot)
        }
        val handleModifier = I0.k.a(modifier, false, semanticsSlot as q4.c_2)
        val viewConfiguration = composer.k(A0_2.q) as k1_2
        // The provider keeps its group from providerFlags, while the content group is set to 0x180
        // without comparison. The content I.c_2 gets the view configuration, size, isLeft, the
        // semantics modifier and the provider.
        HandlePopup(
            offsetProvider, alignment,
            Y.b_2.c(280174801, composer, I.c_2(viewConfiguration, size, isLeft, handleModifier, offsetProvider)),
            composer, providerFlags or 0x180
        )
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = I.d_2(offsetProvider, isStartHandle, direction, handlesCrossed, size, modifier, changed)
    }
}

fun SelectionHandleIcon(modifier: c0.o_2, iconVisible: q4.a_2, isLeft: Boolean, composer: Q.p_2, changed: Int) {
    composer.S(2111672474)
    var dirty = if ((changed and 6) == 0) {
        (if (composer.f(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.h(iconVisible)) 32 else 16)
    }
    val dirtyAll = if ((changed and 0x180) == 0) dirty or (if (composer.g(isLeft)) 256 else 128) else dirty
    // 0x93 keeps bit 0 and the outer bits of three groups, and 146 needs each at its smaller
    // value.
    if ((dirtyAll and 0x93) == 146 && composer.x()) {
        composer.L()
    } else {
        // The spacer's size comes from c_2.l with z_2.a and z_2.b. I.i_2 receives iconVisible and
        // isLeft and is attached through c0.a_2.b.
        y.c_2.b(
            composer,
            c0.a_2.b(androidx.compose.foundation.layout.c_2.l(modifier, z_2.a, z_2.b), I.i_2(iconVisible, isLeft))
        )
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = I.f_2(modifier, iconVisible, isLeft, changed)
    }
}

fun QueryChip(query: String, modifier: c0.o_2, composer: Q.p_2, changed: Int) {
    composer.S(-957616182)
    val dirty = if ((changed and 0xe) == 0) {
        (if (composer.f(query)) 4 else 2) or changed
    } else {
        changed
    }
    val dirtyAll = if ((changed and 0x70) == 0) dirty or (if (composer.f(modifier)) 32 else 16) else dirty
    // 0x5b keeps bit 0 and the outer bits of both groups, and 18 needs both at their smaller
    // value.
    if ((dirtyAll and 0x5b) == 18 && composer.x()) {
        composer.L()
    } else {
        val shape = (composer.k(M0_2.a) as N.L0_2).c
        val containerColor = (composer.k(A_2.a) as y_2).p
        val border = d0_2.a(1f, X3.i_2.b(composer))
        // The surface uses field c of the N.L0_2 read through M0_2.a as its shape and scheme field
        // p as its container. Its border is 1 wide in X3.i_2.b(composer), and the content P3.b_2
        // shows query.
        R0_2.a(
            androidx.compose.foundation.layout.c_2.e(modifier, X3.d_2.U), shape, containerColor, 0L, 0.0f, 0.0f,
            border, Y.b_2.c(-883809627, composer, P3.b_2(query, 3)), composer, 12582912, 56
        )
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = m0_2(query, modifier, changed, 2)
    }
}

fun PrimaryToggleRow(checked: Boolean, emphasized: Boolean, onToggle: C0.q_2, composer: Q.p_2, changed: Int) {
    composer.S(-772459882)
    var dirty = if ((changed and 0xe) == 0) {
        (if (composer.g(checked)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composer.g(emphasized)) 32 else 16)
    }
    val dirtyAll = if ((changed and 0x380) == 0) dirty or (if (composer.h(onToggle)) 256 else 128) else dirty
    // 0x2db keeps bit 0 and the outer bits of three groups, and 146 needs each at its smaller
    // value.
    if ((dirtyAll and 0x2db) == 146 && composer.x()) {
        composer.L()
    } else {
        // The body matches SecondaryToggleRow, except for group keys, variant 1 to R3.h, variant 2
        // to P3.q0_2 and variant 0 to W3.h.
        h2.c_2.o(
            Y.b_2.c(-1046898649, composer, R3.h(emphasized, 1)),
            Y.b_2.c(855312152, composer, P3.q0_2(checked, onToggle, 2)), null, composer, 54
        )
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = W3.h(checked, emphasized, onToggle, changed, 0)
    }
}

fun SecondaryToggleRow(checked: Boolean, emphasized: Boolean, onToggle: C0.q_2, composer: Q.p_2, changed: Int) {
    composer.S(884438234)
    var dirty = if ((changed and 0xe) == 0) {
        (if (composer.g(checked)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composer.g(emphasized)) 32 else 16)
    }
    val dirtyAll = if ((changed and 0x380) == 0) dirty or (if (composer.h(onToggle)) 256 else 128) else dirty
    if ((dirtyAll and 0x2db) == 146 && composer.x()) {
        composer.L()
    } else {
        // Uses variant 3 for both R3.h and P3.q0_2, and variant 1 for W3.h.
        h2.c_2.o(
            Y.b_2.c(1235003883, composer, R3.h(emphasized, 3)),
            Y.b_2.c(1037776988, composer, P3.q0_2(checked, onToggle, 3)), null, composer, 54
        )
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = W3.h(checked, emphasized, onToggle, changed, 1)
    }
}

/** Shows a loading text, a placeholder text, or the program's title, live marker, time span and channel. */
fun ProgramInfo(programInfo: L3.i_2?, isLoading: Boolean, composer: Q.p_2, changed: Int) {
    composer.S(-788807376)
    // A width under 600 selects the smaller styles for the title and the details text below.
    val compact = (composer.k(AndroidCompositionLocals_androidKt.a) as Configuration).screenWidthDp < 600
    composer.Q(885734041)
    val companion = c0.l_2.a
    // There are three mutually exclusive outcomes, and each stores its own S3.b_2 restart lambda
    // with variant 0, 1 or 2. isLoading wins even when programInfo is non-null.
    if (isLoading) {
        val text = D3.a_2.N(2131886222, composer)
        val style = (composer.k(z1_2.a) as y1_2).n
        val colorSchemeLocal = A_2.a
        val textColor = (composer.k(colorSchemeLocal) as y_2).s
        x1.b(
            text,
            androidx.compose.foundation.layout.a_2.k(
                androidx.compose.foundation.a_2.b(
                    b1.b_2.g(companion, X3.g_2.b), (composer.k(colorSchemeLocal) as y_2).r, N_2.a
                ),
                X3.d_2.d, X3.d_2.b
            ),
            textColor, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, style, composer, 0, 3120, 55288
        )
        // The group opened by composer.Q(885734041) is closed by composer.p(false) on both
        // branches before anything else is emitted.
        composer.p(false)
        val scope = composer.r()
        if (scope != null) {
            scope.d = S3.b_2(programInfo, isLoading, changed, 0)
        }
    } else {
        composer.p(false)
        composer.Q(885755925)
        // A null programInfo gets a single placeholder text with the same style as the loading
        // text but no background.
        if (programInfo == null) {
            val text = D3.a_2.N(2131886220, composer)
            val style = (composer.k(z1_2.a) as y1_2).n
            x1.b(
                text, null, (composer.k(A_2.a) as y_2).s, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0,
                null, style, composer, 0, 3120, 55290
            )
            composer.p(false)
            val scope = composer.r()
            if (scope != null) {
                scope.d = S3.b_2(programInfo, isLoading, changed, 1)
            }
        } else {
            composer.p(false)
            val startAlignment = c0.b_2.p
            val columnPolicy = y.t_2.a(y.g_2(X3.d_2.a), startAlignment, composer, 54)
            val columnHash = composer.P
            val columnLocals = composer.m()
            val columnMaterialized = c0.a_2.d(composer, companion)
            val constructor = B0.j_2.b
            composer.U()
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.d0()
            }
            val setMeasurePolicy = B0.j_2.f
            Q.d_2.U(composer, columnPolicy, setMeasurePolicy)
            val setLocals = B0.j_2.e
            Q.d_2.U(composer, columnLocals, setLocals)
            val setHash = B0.j_2.g
            if (composer.O || composer.G() != columnHash) {
                b1.a_2.v(columnHash, composer, columnHash, setHash)
            }
            val setModifier = B0.j_2.d
            Q.d_2.U(composer, columnMaterialized, setModifier)
            val centerVertically = c0.b_2.m
            val rowPolicy = y.d0_2.b(y.g_2(X3.d_2.b), centerVertically, composer, 54)
            val rowHash = composer.P
            val rowLocals = composer.m()
            val rowMaterialized = c0.a_2.d(composer, companion)
            composer.U()
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.d0()
            }
            Q.d_2.U(composer, rowPolicy, setMeasurePolicy)
            Q.d_2.U(composer, rowLocals, setLocals)
            if (composer.O || composer.G() != rowHash) {
                b1.a_2.v(rowHash, composer, rowHash, setHash)
            }
            Q.d_2.U(composer, rowMaterialized, setModifier)
            composer.Q(732457284)
            val program = programInfo.b
            // The live marker is shown only when program.f is true. Its vector is stored in b_2.c
            // and built from four path nodes.
            if (program.f) {
                var liveIcon = android.support.v4.media.session.b_2.c
                if (liveIcon == null) {
                    val builder = p0.e_2("Filled.FiberManualRecord", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fill = V_2(j0.u_2.b)
                    val nodes = ArrayList<Any>(32)
                    nodes.add(p0.n_2(12.0f, 12.0f))
                    nodes.add(p0.v_2(-8.0f, 0.0f))
                    nodes.add(p0.r_2(8.0f, 8.0f, 0.0f, true, true, 16.0f, 0.0f))
                    nodes.add(p0.r_2(8.0f, 8.0f, 0.0f, true, true, -16.0f, 0.0f))
                    p0.e_2.a(builder, nodes, 0, fill)
                    liveIcon = builder.b()
                    android.support.v4.media.session.b_2.c = liveIcon
                }
                val description = D3.a_2.N(2131886221, composer)
                val tint = (composer.k(A_2.a) as y_2).a
                a0_2.a(
                    liveIcon, description, androidx.compose.foundation.layout.c_2.e(companion, X3.d_2.M), tint,
                    composer, 384, 0
                )
            }
            composer.p(false)
            val titleStyle: K
            if (compact) {
                composer.Q(732472017)
                titleStyle = (composer.k(z1_2.a) as y1_2).n
                composer.p(false)
            } else {
                composer.Q(732473872)
                titleStyle = (composer.k(z1_2.a) as y1_2).i
                composer.p(false)
            }
            val colorSchemeLocal = A_2.a
            val titleColor = (composer.k(colorSchemeLocal) as y_2).q
            x1.b(
                program.b, null, titleColor, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                titleStyle, composer, 0, 3120, 55290
            )
            composer.p(true)
            val start = program.d
            val end = program.e
            // toMinutes truncates, so 29 min 59 s gives 29. b3.o_2.h gets that count and 0L.
            val minutes = b3.o_2.h(Duration.between(start, end).toMinutes(), 0L)
            val startText = S3.s_2.b(start)
            val endText = S3.s_2.b(end)
            // The StringBuilder holds startText, an en dash, endText and "  (", and E_2.e gets
            // minutes and " min)" with it. " · " and programInfo.c are appended to the result.
            val details = E_2.e(
                minutes, " min)",
                StringBuilder().append(startText).append(" \u2013 ").append(endText).append("  (")
            ) + " \u00b7 " + programInfo.c
            val detailsStyle: K
            if (compact) {
                composer.Q(1721276017)
                detailsStyle = (composer.k(z1_2.a) as y1_2).o
                composer.p(false)
            } else {
                composer.Q(1721277714)
                detailsStyle = (composer.k(z1_2.a) as y1_2).n
                composer.p(false)
            }
            x1.b(
                details, null, (composer.k(colorSchemeLocal) as y_2).a, 0L, null, null, null, 0L, null, null, 0L, 2,
                false, 1, 0, null, detailsStyle, composer, 0, 3120, 55290
            )
            composer.p(true)
            val scope = composer.r()
            if (scope != null) {
                scope.d = S3.b_2(programInfo, isLoading, changed, 2)
            }
        }
    }
}

/** Settings row whose action asks for confirmation before [onClear] runs. */
fun ClearDataRow(onClear: C0.q_2, composer: Q.p_2, changed: Int) {
    composer.S(1161339012)
    val dirty = if ((changed and 0xe) == 0) {
        (if (composer.h(onClear)) 4 else 2) or changed
    } else {
        changed
    }
    // 0xb keeps bit 0 and the outer bits of onClear's group, and 2 needs its smaller value.
    if ((dirty and 0xb) == 2 && composer.x()) {
        composer.L()
    } else {
        composer.Q(-383365323)
        var dialogSlot = composer.G()
        val empty = Q.l_2.a
        if (dialogSlot === empty) {
            // The dialog flag is stored once with false, and the row's content lambda x0_2
            // receives it.
            dialogSlot = Q.d_2.N(false, S_2.f)
            composer.a0(dialogSlot)
        }
        val showDialog = dialogSlot as Y_2
        composer.p(false)
        h2.c_2.o(W3.p_2.c, Y.b_2.c(-1770827326, composer, x0_2(showDialog, 1)), null, composer, 54)
        if (showDialog.value as Boolean) {
            composer.Q(-383326713)
            // onConfirm is rebuilt when onClear's group reads 4, so it never keeps a stale
            // onClear. onDismiss captures only the flag and is stored once.
            val callbackChanged = (dirty and 0xe) == 4
            var confirmSlot = composer.G()
            if (callbackChanged || confirmSlot === empty) {
                confirmSlot = R3.E_2(18, onClear, showDialog)
                composer.a0(confirmSlot)
            }
            val onConfirm = confirmSlot as q4.a_2
            var dismissSlot = b1.a_2.j(composer, false, -383323254)
            if (dismissSlot === empty) {
                dismissSlot = A.t_2(showDialog, 13)
                composer.a0(dismissSlot)
            }
            val onDismiss = dismissSlot as q4.a_2
            composer.p(false)
            // 48 (0x30) fills ConfirmDialog's second group, so ConfirmDialog never calls
            // composer.h for onDismiss.
            ConfirmDialog(onConfirm, onDismiss, composer, 48)
        }
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = A.p_2(onClear, changed, 8)
    }
}

fun ScanProgressRow(scanProgress: H3.v_2, onScan: C0.q_2, composer: Q.p_2, changed: Int) {
    composer.S(-423950538)
    val dirty = if ((changed and 0xe) == 0) {
        (if (composer.f(scanProgress)) 4 else 2) or changed
    } else {
        changed
    }
    val dirtyAll = if ((changed and 0x70) == 0) dirty or (if (composer.h(onScan)) 32 else 16) else dirty
    // 0x5b keeps bit 0 and the outer bits of both groups, and 18 needs both at their smaller
    // value.
    if ((dirtyAll and 0x5b) == 18 && composer.x()) {
        composer.L()
    } else {
        h2.c_2.o(
            Y.b_2.c(-73384889, composer, W3.m_2(scanProgress, 0)),
            Y.b_2.c(-270611784, composer, I1.k(11, scanProgress, onScan)), null, composer, 54
        )
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = b0_2(changed, scanProgress, onScan, 13)
    }
}

/** Draws the handle shape of the given [radius] into a shared bitmap, enlarging the bitmap when it is too small. */
fun createHandleImage(cacheScope: g0.c_2, radius: Float): j0.g_2 {
    // Example: radius 10.3 gives ceil 11, and size 22.
    val size = Math.ceil(radius.toDouble()).toFloat().toInt() * 2
    var image = a.a_2.a
    var canvas = a.a_2.b
    var drawScope = a.a_2.c
    // The shared image is reused while both its width and height are at least size. Otherwise a
    // new image and canvas replace the shared ones, so the bitmap may be larger than size.
    if (image == null || canvas == null || !(size <= image.a.width && size <= image.a.height)) {
        image = N_2.f(size, size, 1)
        a.a_2.a = image
        canvas = N_2.a(image)
        a.a_2.b = canvas
    }
    // The draw scope is created once and kept in a.a_2.c for every later call.
    if (drawScope == null) {
        drawScope = l0.b_2()
        a.a_2.c = drawScope
    }
    val layoutDirection = cacheScope.a.layoutDirection
    val bitmap = image.a
    val imageSize = b3.j_2.b(bitmap.width.toFloat(), bitmap.height.toFloat())
    val drawParams = drawScope.a
    // The four fields of the shared draw parameters are saved here and restored after drawing, so
    // the scope is left as it was found.
    val previousDensity = drawParams.a
    val previousDirection = drawParams.b
    val previousCanvas = drawParams.c
    val previousSize = drawParams.d
    drawParams.a = cacheScope
    drawParams.b = layoutDirection
    drawParams.c = canvas
    drawParams.d = imageSize
    // All drawing happens between canvas.o() and canvas.n().
    canvas.o()
    // The first call covers drawScope.e() with j0.u_2.b. The next call gets a size of radius by
    // radius, and e0 gets radius with centre (radius, radius).
    l0.d_2.v0(drawScope, j0.u_2.b, 0L, drawScope.e(), 0.0f, null, 58)
    l0.d_2.v0(drawScope, N_2.d(4278190080L), 0L, b3.j_2.b(radius, radius), 0.0f, null, 120)
    l0.d_2.e0(drawScope, N_2.d(4278190080L), radius, b3.a_2.d(radius, radius), 120)
    canvas.n()
    drawParams.a = previousDensity
    drawParams.b = previousDirection
    drawParams.c = previousCanvas
    drawParams.d = previousSize
    return image
}

fun createViewModel(modelClass: Class<*>): androidx.lifecycle.Y_2 {
    try {
        // Needs a no-argument constructor. Exceptions thrown by the constructor body arrive as
        // InvocationTargetException and are not wrapped, and a class that is not an
        // androidx.lifecycle.Y_2 fails at the cast.
        val instance = modelClass.getDeclaredConstructor().newInstance()
        return instance as androidx.lifecycle.Y_2
    } catch (e: NoSuchMethodException) {
        throw RuntimeException("Cannot create an instance of $modelClass", e)
    } catch (e: InstantiationException) {
        throw RuntimeException("Cannot create an instance of $modelClass", e)
    } catch (e: IllegalAccessException) {
        throw RuntimeException("Cannot create an instance of $modelClass", e)
    }
}

/** Builds the work database with its migrations and creates the work manager on top of it. */
fun createWorkManager(context: Context, configuration: Y1.b_2): Z1.s_2 {
    val executorService = configuration.b
    val taskExecutor = k2.b_2(executorService)
    val applicationContext = context.applicationContext
    val serialExecutor = taskExecutor.a
    // The boolean resource picks an in-memory builder with a null name and j = true. Otherwise a
    // file-named database with i set to Z1.o_2(0, context) is built.
    val useInMemoryDatabase = context.resources.getBoolean(2131034117)
    val clock = configuration.c
    val builder: L1.r_2
    if (useInMemoryDatabase) {
        builder = L1.r_2(applicationContext, WorkDatabase::class.java, null)
        builder.j = true
    } else {
        builder = J4.l_2.z(applicationContext, WorkDatabase::class.java, "androidx.work.workdb")
        builder.i = Z1.o_2(0, applicationContext)
    }
    // The serial executor of the task executor is assigned to builder.g.
    builder.g = serialExecutor
    val cleanupCallback = Z1.b_2(clock)
    // The callback gets the configuration's clock and is added to builder.d.
    builder.d.add(cleanupCallback)
    // Migrations are added in this fixed order; some are Z1.h calls given the context with a pair
    // of numbers.
    builder.a(Z1.d_2.h)
    builder.a(Z1.h(applicationContext, 2, 3))
    builder.a(Z1.d_2.i)
    builder.a(Z1.d_2.j)
    builder.a(Z1.h(applicationContext, 5, 6))
    builder.a(Z1.d_2.k)
    builder.a(Z1.d_2.l)
    builder.a(Z1.d_2.m)
    builder.a(Z1.h(applicationContext))
    builder.a(Z1.h(applicationContext, 10, 11))
    builder.a(Z1.d_2.d)
    builder.a(Z1.d_2.e)
    builder.a(Z1.d_2.f)
    builder.a(Z1.d_2.g)
    builder.l = false
    builder.m = true
    // The database is built first, because the processor, schedulers and manager below all take
    // it.
    val database = builder.b() as WorkDatabase
    val trackerContext = context.applicationContext
    val trackers = f2.k(trackerContext, taskExecutor)
    val processor = Z1.g_2(context.applicationContext, configuration, taskExecutor, database)
    // The schedulers receive the trackers and processor, and every piece is handed to Z1.s_2 along
    // with the application context.
    val schedulers = Z1.t_2.a.b(context, configuration, taskExecutor, database, trackers, processor) as List<*>
    return Z1.s_2(context.applicationContext, configuration, taskExecutor, database, schedulers, processor, trackers)
}

fun finalConstraints(constraints: Long, softWrap: Boolean, overflow: Int, maxIntrinsicWidth: Float): Long {
    val unbounded = Int.MAX_VALUE
    var maxWidth: Int
    // maxWidth is unbounded when softWrap is false and a.a_2.L(overflow, 2) is false, or when
    // W0.a_2.e(constraints) is false. Otherwise it comes from W0.a_2.i(constraints).
    if (!softWrap && !a.a_2.L(overflow, 2) || !W0.a_2.e(constraints)) {
        maxWidth = Int.MAX_VALUE
    } else {
        maxWidth = W0.a_2.i(constraints)
    }
    // When W0.a_2.k(constraints) differs, b3.o_2.l gets E.V_2.k(maxIntrinsicWidth), that value and
    // maxWidth.
    if (W0.a_2.k(constraints) != maxWidth) {
        maxWidth = b3.o_2.l(E.V_2.k(maxIntrinsicWidth), W0.a_2.k(constraints), maxWidth)
    }
    val maxHeight = W0.a_2.h(constraints)
    // Math.min(0, 262142) is always 0, so minWidth is 0 for every input.
    val minWidth = Math.min(0, 262142)
    val cappedMaxWidth = if (maxWidth == Int.MAX_VALUE) {
        Int.MAX_VALUE
    } else {
        // Example: maxWidth 300000 becomes 262142, while 500 stays 500.
        Math.min(maxWidth, 262142)
    }
    // J4.l_2.r gets 0 when the width is unbounded, otherwise the capped width.
    val allowedHeight = J4.l_2.r(if (cappedMaxWidth == Int.MAX_VALUE) minWidth else cappedMaxWidth)
    val finalMaxHeight = if (maxHeight != Int.MAX_VALUE) Math.min(allowedHeight, maxHeight) else unbounded
    // The third argument, Math.min(allowedHeight, 0), is never above 0.
    return J4.l_2.c(minWidth, cappedMaxWidth, Math.min(allowedHeight, 0), finalMaxHeight)
}

/** Binary search for the paragraph whose character range contains [index]. */
fun findParagraphByIndex(index: Int, paragraphs: List<*>): Int {
    var high = paragraphs.size - 1
    var low = 0
    while (low <= high) {
        val mid = (low + high) ushr 1
        val paragraph = paragraphs[mid] as K0.q_2
        // Example: ranges [0,5), [5,12), [12,20) and index 7. At mid = 1, b = 5 is not above 7 and
        // c = 12 is above it, so 1 is returned.
        val comparison = if (paragraph.b > index) {
            1
        } else if (paragraph.c <= index) {
            -1
        } else {
            0
        }
        if (comparison < 0) {
            low = mid + 1
            continue
        }
        if (comparison <= 0) {
            return mid
        }
        high = mid - 1
    }
    // An index outside every range returns -(low + 1); in the example above, index 25 ends with
    // low = 3 and returns -4.
    return -(low + 1)
}

/** Binary search for the paragraph whose line range contains [lineIndex]. */
fun findParagraphByLineIndex(lineIndex: Int, paragraphs: ArrayList<*>): Int {
    var high = paragraphs.size - 1
    var low = 0
    while (low <= high) {
        val mid = (low + high) ushr 1
        val paragraph = paragraphs[mid] as K0.q_2
        // This is the same search as above, using the line range d (inclusive) to e (exclusive).
        // Example: line ranges [0,3), [3,8) and lineIndex 5 return 1.
        val comparison = if (paragraph.d > lineIndex) {
            1
        } else if (paragraph.e <= lineIndex) {
            -1
        } else {
            0
        }
        if (comparison < 0) {
            low = mid + 1
            continue
        }
        if (comparison <= 0) {
            return mid
        }
        high = mid - 1
    }
    // A line outside every range returns -(insertion point + 1), which is always negative.
    return -(low + 1)
}
