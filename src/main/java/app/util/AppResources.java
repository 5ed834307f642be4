/*
 * Holds static lookup tables that the app reads by position: font names, mipmap icon ids, a short
 * accent color list and a longer palette. Each color is parsed once into an ARGB int when the
 * class is first loaded, so a malformed entry would throw there and fail class initialization.
 * Only the font table has a lookup helper, which does a linear search by exact name.
 */
package app.util;

import android.graphics.Color;

import typo.swipe.type.curve.R;

public class AppResources {
    /**
     * Font names in a fixed order, and a font's position is its index. Inserting or reordering
     * entries shifts every later index that findTypefaceIndex returns. There are 51 entries,
     * numbered 0 to 50: the first group runs from Abode at 0 to ChalkHand at 7, and alecxander
     * starts the second group at 8.
     */
    public static String[] fontNames = new String[] {
                "Abode",
                "STREETSCRIPTREDUX",
                "Netmuc",
                "OngDo",
                "Thuphap",
                "UmakeMeSmile",
                "Valentine",
                "ChalkHand",

                "alecxander",
                "Amadeus",
                "ArgosOngoing",
                "BeautifulEveryTime",
                "BlackChancery",
                "BlueberryMuffins",
                "Blackout Sunrise",
                "bruxi",
                "CallMeMaybe",
                "CabinSketch-Bold",
                "Codystar-Regular",
                "Carousel",
                "ChantelliAntiqua",
                "CharmingExpanded",
                "CheekyRabbit",
                "CiderScript",
                "CinnamonCake",
                "Crayon",
                "Dartangnon",
                "Didot",
                "Eater-Regular",
                "EmilysCandy-Regular",
                "Ewert-Regular",
                "FiolexGirl",
                "Geotica",
                "Gladifilthefte",
                "helveticaneuelight",
                "HeraBig",
                "Kaileen",
                "Lavanderia",
                "LovePassion",
                "LoveYaLikeASister",
                "Lovingyou",
                "Pepita",
                "RixLoveFool",
                "ACaslonPro",
                "SnigletRegular",
                "UTMAkashi",
                "UTMAlbaMatter",
                "UTMAmerikaSans",
                "UTMDuepuntozeroBold",
                "VitaminTabletE",
                "TimeNewRoman"
    };

    /**
     * Wraps the array in a list view and scans it with equals, returning the first match. Matching
     * is exact and case-sensitive: findTypefaceIndex("Didot") returns 27, while "didot" or a name
     * not in the table returns -1. Callers must handle -1 before using the result as an index.
     */
    public static int findTypefaceIndex(String name) {
        return java.util.Arrays.asList(fontNames).indexOf(name);
    }

    /**
     * Nine mipmap ids whose array order differs from their numeric suffixes. Index 1 holds icon7
     * and index 7 holds icon1, so position n does not name icon n.
     */
    public static Integer[] iconIds = new Integer[]{
            R.mipmap.icon0,
            R.mipmap.icon7,
            R.mipmap.icon8,
            R.mipmap.icon3,
            R.mipmap.icon4,
            R.mipmap.icon5,
            R.mipmap.icon6,
            R.mipmap.icon1,
            R.mipmap.icon2
    };

    /**
     * Twenty-two accent colors parsed from #RRGGBB strings, each with full alpha. White appears at
     * both index 0 and index 7.
     */
    public static Integer[] accentColors = new Integer[] {
            Color.parseColor("#FFFFFF"),
            Color.parseColor("#000000"),
            Color.parseColor("#0000FF"),
            Color.parseColor("#00FFFF"),
            Color.parseColor("#FF00FF"),
            Color.parseColor("#FF0000"),
            Color.parseColor("#00FF00"),
            Color.parseColor("#FFFFFF"),
            Color.parseColor("#FFFF00"),

            Color.parseColor("#F44336"),
            Color.parseColor("#9C27B0"),
            Color.parseColor("#673AB7"),
            Color.parseColor("#3F51B5"),
            Color.parseColor("#03A9F4"),
            Color.parseColor("#009688"),
            Color.parseColor("#795548"),

            Color.parseColor("#CDDC39"),
            Color.parseColor("#FFC107"),
            Color.parseColor("#FF9800"),
            Color.parseColor("#FF5722"),

            Color.parseColor("#9E9E9E"),
            Color.parseColor("#607D8B"),

    };

    /**
     * Fifty-nine palette colors grouped under the inline labels. The groups start at index 0 (7
     * entries), 7 (14), 21 (7), 28 (14), 42 (6) and 48 (11). Hex digits may be upper or lower
     * case, since Color.parseColor accepts both.
     */
    public static Integer[] paletteColors = new Integer[]{
            //Black
            Color.parseColor("#000000"),
            Color.parseColor("#1C1C1C"),
            Color.parseColor("#696969"),
            Color.parseColor("#BEBEBE"),
            Color.parseColor("#D3D3D3"),
            Color.parseColor("#F5F5F5"),
            Color.parseColor("#FFFFFF"),
//Red
            Color.parseColor("#CD0000"),
            Color.parseColor("#EE0000"),
            Color.parseColor("#fe0000"),
            Color.parseColor("#fe3200"),
            Color.parseColor("#fe6400"),
            Color.parseColor("#fd9800"),
            Color.parseColor("#fecb00"),
            Color.parseColor("#fde500"),
            Color.parseColor("#fefe00"),
            Color.parseColor("#fffe32"),
            Color.parseColor("#fefd65"),
            Color.parseColor("#fdfe98"),
            Color.parseColor("#fefecc"),
            Color.parseColor("#fefee6"),
//Green
            Color.parseColor("#008637"),
            Color.parseColor("#329f2a"),
            Color.parseColor("#64b71f"),
            Color.parseColor("#7ec11a"),
            Color.parseColor("#98ce16"),
            Color.parseColor("#cce609"),
            Color.parseColor("#e5f202"),

// blue
            Color.parseColor("#191970"),
            Color.parseColor("#27408B"),
            Color.parseColor("#0000CD"),
            Color.parseColor("#0000FF"),
            Color.parseColor("#436EEE"),
            Color.parseColor("#4876FF"),
            Color.parseColor("#1E90FF"),
            Color.parseColor("#63B8FF"),
            Color.parseColor("#98d7e6"),
            Color.parseColor("#caebf2"),

            Color.parseColor("#009fc6"),
            Color.parseColor("#32b2cf"),
            Color.parseColor("#66c4dd"),
            Color.parseColor("#98d7e8"),

// 5 color
            Color.parseColor("#ef007f"),
            Color.parseColor("#f33599"),
            Color.parseColor("#f567b1"),
            Color.parseColor("#f799cb"),
            Color.parseColor("#fbcbe3"),
            Color.parseColor("#fce4f1"),

// 6 color
            Color.parseColor("#f815db"),
            Color.parseColor("#e938d2"),
            Color.parseColor("#ef66dd"),
            Color.parseColor("#c840b6"),
            Color.parseColor("#ff43e7"),

            Color.parseColor("#3f0b44"),
            Color.parseColor("#310a35"),
            Color.parseColor("#af24bc"),
            Color.parseColor("#c328d1"),
            Color.parseColor("#d734e6"),
            Color.parseColor("#e63bf5")

    };
}
