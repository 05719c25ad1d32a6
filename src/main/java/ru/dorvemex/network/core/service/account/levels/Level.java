/*
 * Lists forty levels, each with an xp value that rises by 1000 per level up to level 10, then by
 * 2000, 3000 and 4000 per level in each following block of ten.
 */
package ru.dorvemex.network.core.service.account.levels;

public enum Level {

    LEVEL_1(1000),
    LEVEL_2(2000),
    LEVEL_3(3000),
    LEVEL_4(4000),
    LEVEL_5(5000),
    LEVEL_6(6000),
    LEVEL_7(7000),
    LEVEL_8(8000),
    LEVEL_9(9000),
    LEVEL_10(10000),
    LEVEL_11(12000),
    LEVEL_12(14000),
    LEVEL_13(16000),
    LEVEL_14(18000),
    LEVEL_15(20000),
    LEVEL_16(22000),
    LEVEL_17(24000),
    LEVEL_18(26000),
    LEVEL_19(28000),
    LEVEL_20(30000),
    LEVEL_21(33000),
    LEVEL_22(36000),
    LEVEL_23(39000),
    LEVEL_24(42000),
    LEVEL_25(45000),
    LEVEL_26(48000),
    LEVEL_27(51000),
    LEVEL_28(54000),
    LEVEL_29(57000),
    LEVEL_30(60000),
    LEVEL_31(64000),
    LEVEL_32(68000),
    LEVEL_33(72000),
    LEVEL_34(76000),
    LEVEL_35(80000),
    LEVEL_36(84000),
    LEVEL_37(88000),
    LEVEL_38(92000),
    LEVEL_39(96000),
    LEVEL_40(100000),

    ;

    private double xp;

    Level(double xp) {
        this.xp = xp;
    }

    public double getXp() {
        return xp;
    }

    /**
     * Maps a 1-based level number to its constant by ordinal, so getLevel(11) returns LEVEL_11
     * (12000); numbers outside 1 to 40 throw an index exception.
     */
    public static Level getLevel(int level) {
        return Level.values()[level - 1];
    }
}
