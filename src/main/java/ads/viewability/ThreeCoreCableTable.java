package ads.viewability;

/**
 * Cross-sections (mm²) for one three-core cable in a pipe, from the wiring rules' tables 1.3.4
 * (copper) and 1.3.5 (aluminium): the first size whose permissible current is at least the level,
 * or 0 past the largest.
 */
public final class ThreeCoreCableTable {
    public static float aluminium(int level) {
        return level < 15 ? 2.0F
                : level < 17 ? 2.5F
                : level < 19 ? 3.0F
                : level < 22 ? 4.0F
                : level < 25 ? 5.0F
                : level < 27 ? 6.0F
                : level < 33 ? 8.0F
                : level < 39 ? 10.0F
                : level < 56 ? 16.0F
                : level < 66 ? 25.0F
                : level < 76 ? 35.0F
                : level < 106 ? 50.0F
                : level < 136 ? 70.0F
                : level < 166 ? 95.0F
                : level < 191 ? 120.0F
                : 0.0F;
    }

    public static float copper(int level) {
        return level < 15 ? 1.0F
                : level < 16 ? 1.5F
                : level < 20 ? 2.0F
                : level < 22 ? 2.5F
                : level < 25 ? 3.0F
                : level < 28 ? 4.0F
                : level < 32 ? 5.0F
                : level < 35 ? 6.0F
                : level < 44 ? 8.0F
                : level < 51 ? 10.0F
                : level < 71 ? 16.0F
                : level < 86 ? 25.0F
                : level < 101 ? 35.0F
                : level < 136 ? 50.0F
                : level < 176 ? 70.0F
                : level < 216 ? 95.0F
                : level < 251 ? 120.0F
                : 0.0F;
    }
}
