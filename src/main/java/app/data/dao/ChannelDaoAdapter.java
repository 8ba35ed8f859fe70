/*
 * Serves as one of several unrelated helpers, chosen by which constructor runs; kind records the
 * choice and primary and secondary hold that role's state. The database constructor backs the two
 * channel queries, which build a Room query, wrap it in a ChannelQueryCallable and pass it with
 * the database to a helper. The text-and-finder constructor backs a, b, c and d, which step a
 * BreakIterator over the text and skip whitespace. The delegate-and-wrapper constructor backs the
 * two action-mode methods, and add and remove work on the set kept in secondary; a method used on
 * an instance built for another role fails at its cast.
 */
package app.data.dao;

import B0.H_2;
import B0.m0_2;
import B0.z0_2;

import Q.S_2;

import android.content.Context;
import android.os.CancellationSignal;
import android.view.ActionMode;
import android.view.Menu;
import android.view.ViewGroup;

import androidx.leanback.widget.Z_2;

import com.galvatix.iptv.data.source.local.UmaDatabase_Impl;

import j4.c_2;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.text.BreakIterator;
import java.util.WeakHashMap;

import kotlinx.coroutines.flow.Flow;

import m1.D_2;
import m1.P_2;
import m1.a0_2;

/** Plays one of several unrelated roles; {@code kind} tells which one an instance serves. */
public final class ChannelDaoAdapter implements M0.f_2 {
    /**
     * Set only by the constructors: 0, 3, 4 or 5 for the fixed ones, or whatever int was passed;
     * after that only toString reads it.
     */
    public int kind;
    public final Object primary;
    public Object secondary;

    public ChannelDaoAdapter(int kind) {
        this.kind = kind;
        // Kinds 2 and 5 get their own state and kind 5 leaves secondary null; every other int,
        // including the 1 that toString checks, puts in secondary the set that add, remove and
        // toString cast to z0_2.
        switch (kind) {
            case 2:
                primary = new S.d_2(new Reference[16]);
                secondary = new ReferenceQueue<>();
                return;
            case 5:
                primary = Q.d_2.N(Boolean.FALSE, S_2.f);
                return;
            default:
                {
                    d4.g_2[] modes = d4.g_2.$VALUES;
                    primary = Z_2.s(B0.i_2.c);
                    m0_2 comparator = new m0_2(1);
                    secondary = new z0_2(comparator);
                    return;
                }
        }
    }

    public ChannelDaoAdapter(UmaDatabase_Impl database) {
        kind = 0;
        this.primary = database;
        new DaoStatement(database, 0);
        secondary = new h2.f_2(2, new DaoInsertAdapter(database, 0), new DaoUpdateAdapter(database, 0));
    }

    /**
     * primary must be the same text the finder walks, since the boundary methods index it with the
     * finder's offsets.
     */
    public ChannelDaoAdapter(CharSequence text, M0.g_2 finder) {
        kind = 3;
        this.primary = text;
        this.secondary = finder;
    }

    public ChannelDaoAdapter(Object initial) {
        this(5);
        secondary = Q.d_2.N(initial, S_2.f);
        Q.d_2.N(initial, S_2.f);
    }

    public ChannelDaoAdapter(androidx.appcompat.app.z_2 delegate, h2.d_2 wrapper) {
        kind = 4;
        this.secondary = delegate;
        this.primary = wrapper;
    }

    @Override
    public int a(int offset) {
        do {
            M0.g_2 finder = (M0.g_2) this.secondary;
            finder.a(offset);
            offset = ((BreakIterator) finder.e).preceding(offset);
            if (offset == -1) {
                return -1;
            }
        } while (Character.isWhitespace(((CharSequence) primary).charAt(offset)));
        return offset;
    }

    @Override
    public int b(int offset) {
        do {
            M0.g_2 finder = (M0.g_2) this.secondary;
            finder.a(offset);
            offset = ((BreakIterator) finder.e).following(offset);
            if (offset == -1) {
                return -1;
            }
        } while (Character.isWhitespace(((CharSequence) primary).charAt(offset - 1)));
        return offset;
    }

    @Override
    public int c(int offset) {
        while (true) {
            M0.g_2 finder = (M0.g_2) this.secondary;
            finder.a(offset);
            offset = ((BreakIterator) finder.e).following(offset);
            if (offset == -1) {
                return -1;
            }
            CharSequence text = (CharSequence) this.primary;
            if (offset == text.length()) {
                break;
            }
            if (!Character.isWhitespace(text.charAt(offset))) {
                return offset;
            }
        }
        return -1;
    }

    @Override
    public int d(int offset) {
        do {
            M0.g_2 finder = (M0.g_2) this.secondary;
            finder.a(offset);
            offset = ((BreakIterator) finder.e).preceding(offset);
            if (offset == -1 || offset == 0) {
                return -1;
            }
        } while (Character.isWhitespace(((CharSequence) primary).charAt(offset - 1)));
        return offset;
    }

    /**
     * The node's E() must be true, or the method does not return normally; secondary must hold the
     * set.
     */
    public void add(H_2 node) {
        if (!node.E()) {
            androidx.leanback.transition.h.z("DepthSortedSet.add called on an unattached node");
            throw null;
        }
        ((z0_2) secondary).add(node);
    }

    /**
     * primary must be the UmaDatabase_Impl; the query binds no arguments and reads only the
     * channels table.
     */
    public Flow observeActiveChannels() {
        L1.z_2 query = L1.z_2.b(0, "SELECT * FROM channels WHERE isActive = 1 ORDER BY name ASC");
        String[] tables = {"channels"};
        ChannelQueryCallable callable = new ChannelQueryCallable(this, query, 4);
        return androidx.leanback.transition.d_2.r((UmaDatabase_Impl) primary, tables, callable);
    }

    /**
     * A null id is bound as SQL NULL, and since id = NULL is never true in SQL, the lookup then
     * finds no row.
     */
    public Object getChannelById(String id, c_2 continuation) {
        L1.z_2 query = L1.z_2.b(1, "SELECT * FROM channels WHERE id = ?");
        if (id == null) {
            query.i(1);
        } else {
            query.e(1, id);
        }
        CancellationSignal signal = new CancellationSignal();
        ChannelQueryCallable callable = new ChannelQueryCallable(this, query, 2);
        return androidx.leanback.transition.d_2.v((UmaDatabase_Impl) primary, signal, callable, continuation);
    }

    /**
     * The platform callback hears first. Then, when v is set, any earlier animation in y goes to
     * b() before a new one aimed at 0 replaces it, so y holds the latest.
     */
    public void onDestroyActionMode(l.a_2 mode) {
        h2.d_2 wrapper = (h2.d_2) this.primary;
        l.e_2 actionMode = wrapper.a(mode);
        ((ActionMode.Callback) wrapper.a).onDestroyActionMode(actionMode);
        androidx.appcompat.app.z_2 delegate = (androidx.appcompat.app.z_2) this.secondary;
        if (delegate.w != null) {
            delegate.n.getDecorView().removeCallbacks(delegate.x);
        }
        if (delegate.v != null) {
            a0_2 previous = delegate.y;
            if (previous != null) {
                previous.b();
            }
            a0_2 animator = P_2.a(delegate.v);
            animator.a(0.0F);
            delegate.y = animator;
            animator.d(new androidx.appcompat.app.o_2(2, this));
        }
        delegate.u = null;
        ViewGroup group = delegate.B;
        WeakHashMap viewMap = P_2.a;
        D_2.c(group);
        delegate.B();
    }

    /**
     * The Menu made for a builder is cached in the wrapper's map, so later prepares pass the same
     * Menu to the platform callback.
     */
    public boolean onPrepareActionMode(l.a_2 mode, m.j_2 menuBuilder) {
        ViewGroup group = ((androidx.appcompat.app.z_2) secondary).B;
        WeakHashMap viewMap = P_2.a;
        D_2.c(group);
        h2.d_2 wrapper = (h2.d_2) this.primary;
        l.e_2 actionMode = wrapper.a(mode);
        p.H_2 menus = (p.H_2) wrapper.d;
        Menu menu = (Menu) menus.get(menuBuilder);
        if (menu == null) {
            menu = new m.y_2((Context) wrapper.b, menuBuilder);
            menus.put(menuBuilder, menu);
        }
        return ((ActionMode.Callback) wrapper.a).onPrepareActionMode(actionMode, menu);
    }

    public boolean remove(H_2 node) {
        if (!node.E()) {
            androidx.leanback.transition.h.z("DepthSortedSet.remove called on an unattached node");
            throw null;
        }
        return ((z0_2) secondary).remove(node);
    }

    @Override
    public String toString() {
        switch (kind) {
            case 1:
                return ((z0_2) secondary).toString();
            default:
                return super.toString();
        }
    }
}
