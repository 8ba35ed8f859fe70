package app.fonts;

/**
 * Shared size constants. Fields are declared in name order, but only the assignment order in the
 * static block matters.
 */
public abstract class Dimens {
    public static final float dimension1;
    public static final float dimension10;
    public static final float dimension100;
    public static final float dimension101;
    public static final float dimension11;
    public static final float dimension12;
    public static final float dimension13;
    public static final float dimension14;
    public static final float dimension15;
    public static final float dimension16;
    public static final float dimension17;
    public static final float dimension18;
    public static final float dimension19;
    public static final float dimension2;
    public static final float dimension20;
    public static final float dimension21;
    public static final float dimension22;
    public static final float dimension23;
    public static final float dimension24;
    public static final float dimension25;
    public static final float dimension26;
    public static final float dimension27;
    public static final float dimension28;
    public static final float dimension29;
    public static final float dimension3;
    public static final float dimension30;
    public static final float dimension31;
    public static final float dimension32;
    public static final float dimension33;
    public static final float dimension34;
    public static final float dimension35;
    public static final float dimension36;
    public static final float dimension37;
    public static final float dimension38;
    public static final float dimension39;
    public static final float dimension4;
    public static final float dimension40;
    public static final float dimension41;
    public static final float dimension42;
    public static final float dimension43;
    public static final float dimension44;
    public static final float dimension45;
    public static final float dimension46;
    public static final float dimension47;
    public static final float dimension48;
    public static final float dimension49;
    public static final float dimension5;
    public static final float dimension50;
    public static final float dimension51;
    public static final float dimension52;
    public static final float dimension53;
    public static final float dimension54;
    public static final float dimension55;
    public static final float dimension56;
    public static final float dimension57;
    public static final float dimension58;
    public static final float dimension59;
    public static final float dimension6;
    public static final float dimension60;
    public static final float dimension61;
    public static final float dimension62;
    public static final float dimension63;
    public static final float dimension64;
    public static final float dimension65;
    public static final float dimension66;
    public static final float dimension67;
    public static final float dimension68;
    public static final float dimension69;
    public static final float dimension7;
    public static final float dimension70;
    public static final float dimension71;
    public static final float dimension72;
    public static final float dimension73;
    public static final float dimension74;
    public static final float dimension75;
    public static final float dimension76;
    public static final float dimension77;
    public static final float dimension78;
    public static final float dimension79;
    public static final float dimension8;
    public static final float dimension80;
    public static final float dimension81;
    public static final float dimension82;
    public static final float dimension83;
    public static final float dimension84;
    public static final float dimension85;
    public static final float dimension86;
    public static final float dimension87;
    public static final float dimension88;
    public static final float dimension89;
    public static final float dimension9;
    public static final float dimension90;
    public static final float dimension91;
    public static final float dimension92;
    public static final float dimension93;
    public static final float dimension94;
    public static final float dimension95;
    public static final float dimension96;
    public static final float dimension97;
    public static final float dimension98;
    public static final float dimension99;

    static {
        // Order matters. Many entries copy an earlier one, and Java rejects reading a blank static
        // final before its assignment, so an alias can never move above its source.
        dimension1 = 4;
        dimension2 = 8;
        dimension3 = 12;
        dimension4 = 16;
        dimension5 = 24;
        dimension6 = 32;
        dimension7 = 40;
        // Aliases copy the value once at class load and do not track anything afterwards. Chain
        // example: dimension8 takes dimension4 = 16, and dimension13, 20, 27 and 39 all end at 16.
        dimension8 = dimension4;
        dimension9 = 28;
        dimension10 = 14;
        dimension11 = 56;
        dimension12 = 44;
        dimension13 = dimension8;
        dimension14 = 10;
        dimension15 = 3;
        // dimension16, 24, 40 and 46 all resolve to dimension5 = 24.
        dimension16 = dimension5;
        // dimension17, 21, 23, 57, 58, 64 and 94 all resolve to dimension14 = 10, so changing
        // dimension14 moves all seven.
        dimension17 = dimension14;
        dimension18 = 36;
        dimension19 = 18;
        dimension20 = dimension13;
        dimension21 = dimension17;
        dimension22 = dimension19;
        dimension23 = dimension21;
        dimension24 = dimension16;
        // dimension25, 26, 56 and 60 all resolve to dimension10 = 14.
        dimension25 = dimension10;
        dimension26 = dimension25;
        dimension27 = dimension20;
        dimension28 = 180;
        dimension29 = 110;
        dimension30 = 140;
        dimension31 = 90;
        dimension32 = 120;
        // dimension33 and 51 resolve to dimension28 = 180.
        dimension33 = dimension28;
        dimension34 = 100;
        dimension35 = dimension30;
        dimension36 = 80;
        dimension37 = 22;
        dimension38 = dimension18;
        dimension39 = dimension27;
        dimension40 = dimension24;
        dimension41 = dimension6;
        dimension42 = 48;
        dimension43 = dimension7;
        dimension44 = 6;
        dimension45 = 72;
        dimension46 = dimension40;
        dimension47 = dimension12;
        dimension48 = dimension45;
        dimension49 = 52;
        dimension50 = 220;
        dimension51 = dimension33;
        dimension52 = dimension11;
        dimension53 = dimension43;
        dimension54 = dimension44;
        dimension55 = 2;
        dimension56 = dimension26;
        dimension57 = dimension23;
        dimension58 = dimension57;
        // dimension59, 61, 67 and 99 all resolve to dimension2 = 8.
        dimension59 = dimension2;
        dimension60 = dimension56;
        dimension61 = dimension59;
        // dimension62, 65, 69 and 93 all resolve to dimension15 = 3.
        dimension62 = dimension15;
        dimension63 = 20;
        dimension64 = dimension58;
        dimension65 = dimension62;
        // dimension54, 66, 85 and 91 all resolve to dimension44 = 6.
        dimension66 = dimension54;
        dimension67 = dimension61;
        // dimension68, 89 and 92 all resolve to dimension55 = 2.
        dimension68 = dimension55;
        dimension69 = dimension65;
        dimension70 = 84;
        dimension71 = dimension49;
        dimension72 = 64;
        dimension73 = dimension47;
        dimension74 = dimension71;
        dimension75 = 160;
        dimension76 = dimension1;
        dimension77 = 420;
        dimension78 = dimension48;
        dimension79 = dimension36;
        dimension80 = dimension35;
        dimension81 = dimension63;
        dimension82 = 200;
        dimension83 = 70;
        dimension84 = dimension73;
        dimension85 = dimension66;
        dimension86 = dimension76;
        dimension87 = dimension3;
        dimension88 = dimension52;
        dimension89 = dimension68;
        dimension90 = dimension53;
        dimension91 = dimension85;
        dimension92 = dimension89;
        dimension93 = dimension69;
        dimension94 = dimension64;
        dimension95 = dimension32;
        dimension96 = 60;
        dimension97 = dimension38;
        dimension98 = 5;
        dimension99 = dimension67;
        dimension100 = dimension9;
        dimension101 = 480;
    }
}
