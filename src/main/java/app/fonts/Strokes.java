package app.fonts;

import N.L0_2;

public abstract class Strokes {
    public static final D.d_2 stroke12;
    public static final D.d_2 stroke28;
    public static final D.d_2 stroke4;
    public static final D.d_2 stroke6;
    public static final D.d_2 stroke8;
    public static final L0_2 strokeSet;

    static {
        stroke4 = D.e_2.a(4);
        stroke6 = D.e_2.a(6);
        stroke8 = D.e_2.a(8);
        stroke12 = D.e_2.a(12);
        stroke28 = D.e_2.a(28);
        // stroke2 and stroke16 are reachable only through strokeSet. stroke8 and stroke28 are not
        // part of the set.
        D.d_2 stroke2 = D.e_2.a(2);
        D.d_2 stroke16 = D.e_2.a(16);
        strokeSet = new L0_2(stroke2, stroke4, stroke6, stroke12, stroke16);
    }
}
