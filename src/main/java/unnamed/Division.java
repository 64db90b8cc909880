/*
 * Gives each division a numeric code that is unique only inside one group of constants, and maps a
 * code back to a constant by first checking which target LanguageInfo reports. The same code can
 * name different divisions, so fromCode depends on that global target setting. It throws for codes
 * or targets outside the listed groups.
 */
package unnamed;

public enum Division {
    SOLNOFEN_CORP(1),
    SOLNOFEN_CANADA(2),
    SOLNOFEN_ASIA_PACIFIC(3),
    SOLNOFEN_EUROPE(4),
    SOLNOFEN_TEST(5),
    SOLNOFEN_CORP_METALS(6),
    SOLNOFEN_ASIA_PACIFIC_CFD(7),
    SOLNOFEN_CORP_INT(8),
    SOLNOFEN_JAPAN(9),
    SOLNOFEN_JAPAN_CORP(10),
    RBS_GERMANY(1),
    RBS_UK(2),
    RBS_NETHERLANDS(3),
    MYG_CORPORATE(1),
    MYG_INDIVIDUAL(2),
    MYG_TEST(5),
    HSBC_CORPORATE(1),
    HSBC_INDIVIDUAL(2),
    HSBC_TEST(5);

    /**
     * Shared across groups: 1 is the code of SOLNOFEN_CORP, RBS_GERMANY, MYG_CORPORATE and
     * HSBC_CORPORATE, so getCode alone does not identify a constant.
     */
    private int code;

    private Division(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }

    /**
     * Targets are tried in the order solnofen, rbs, myg, hsbc. For example, code 2 yields RBS_UK
     * under "rbs" but MYG_INDIVIDUAL under "myg". fromCode(d.getCode()) returns d only when d
     * belongs to the current target's group.
     */
    public static Division fromCode(int code) {
        if (Pair.isSolnofen()) {
            switch(code) {
            case 1:
                return SOLNOFEN_CORP;
            case 2:
                return SOLNOFEN_CANADA;
            case 3:
                return SOLNOFEN_ASIA_PACIFIC;
            case 4:
                return SOLNOFEN_EUROPE;
            case 5:
                return SOLNOFEN_TEST;
            case 6:
                return SOLNOFEN_CORP_METALS;
            case 7:
                return SOLNOFEN_ASIA_PACIFIC_CFD;
            case 8:
                return SOLNOFEN_CORP_INT;
            case 9:
                return SOLNOFEN_JAPAN;
            case 10:
                return SOLNOFEN_JAPAN_CORP;
            default:
                break;
            }
        } else if (Pair.isRbs()) {
            switch (code) {
            case 1:
                return RBS_GERMANY;
            case 2:
                return RBS_UK;
            case 3:
                return RBS_NETHERLANDS;
            default:
                break;
            }
        } else if (Pair.isMyg()) {
            switch (code) {
            case 1:
                return MYG_CORPORATE;
            case 2:
                return MYG_INDIVIDUAL;
            case 5:
                return MYG_TEST;
            default:
                break;
            }
        } else if ("hsbc".equals(LanguageInfo.getTarget())) {
            switch (code) {
            case 1:
                return HSBC_CORPORATE;
            case 2:
                return HSBC_INDIVIDUAL;
            case 5:
                return HSBC_TEST;
            default:
                break;
            }
        }

        // Reached for a code outside the chosen group, such as 4 under "rbs", and for any other
        // target, including null.
        throw new IllegalArgumentException("Unknown division " + code +
                                           " for target " + LanguageInfo.getTarget());

    }
}
