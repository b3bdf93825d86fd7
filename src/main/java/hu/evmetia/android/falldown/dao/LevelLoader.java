package hu.evmetia.android.falldown.dao;

import android.content.Context;

import hu.evmetia.android.falldown.model.Level;
import hu.evmetia.android.falldown.model.PlateModel;
import hu.evmetia.android.falldown.model.Plates;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import timber.log.Timber;

/**
 * Singleton holding the data required to load the levels
 * <p/>
 * Levels are decoded from the encoded strings taken from the levels.properties file
 */
public class LevelLoader {

    /**
     * Asset name opened in the constructor; the file holds one encoded string per level.
     */
    private static final String LEVELS_PROPERTIES_FILENAME = "levels.properties";
    private final Properties encodedLevels = new Properties();
    private final Map<String, Plates> plateDonors = new HashMap<>();
    /**
     * Level keys take the form "level.N", e.g. "level.3" for level 3 (see getLevelProperty).
     */
    public  static final String LEVEL_PREFIX = "level";
    private static       LevelLoader levelLoaderInstance;

    protected LevelLoader(Context context) {
        super();

        // LEVEL SOURCE DATA RETRIEVAL

        try (InputStream levels = context.getAssets().open(LEVELS_PROPERTIES_FILENAME)) {
            // On failure the error is only logged and encodedLevels stays empty, so
            // getNumberOfLevels returns 0 and no level key resolves.
            encodedLevels.load(levels);
        } catch (IOException e) {
            Timber.e("Cannot load levels from " + LEVELS_PROPERTIES_FILENAME + ": %s", e.getMessage());
        }

        // PLATEMODEL FACTORY

        plateDonors.put("a", Plates.HALF_LEFT);
        // Plate symbols 'a' to 'p'; a level string may only use these from its sixth character on.
        plateDonors.put("b", Plates.HALF_RIGHT);
        plateDonors.put("c", Plates.HALF_TOP);
        plateDonors.put("d", Plates.HALF_BOTTOM);
        plateDonors.put("e", Plates.THIN_VERTICAL);
        plateDonors.put("f", Plates.THIN_HORIZONTAL);
        plateDonors.put("g", Plates.THICK_VERTICAL_SLOT);
        plateDonors.put("h", Plates.THICK_HORIZONTAL_SLOT);
        plateDonors.put("i", Plates.THIN_VERTICAL_SLOT);
        plateDonors.put("j", Plates.THIN_HORIZONTAL_SLOT);
        plateDonors.put("k", Plates.THICK_SQUARE_SLOT);
        plateDonors.put("l", Plates.THIN_SQUARE_SLOT);
        plateDonors.put("m", Plates.THICK_BRINK_SLOT);
        plateDonors.put("n", Plates.THIN_BRINK_SLOT);
        plateDonors.put("o", Plates.MIDDLE_TRIANGLE);
        plateDonors.put("p", Plates.MIDDLE_SQUARE);
    }

    /**
     * @param context Android's context
     *
     * <p>NB: The context is only used by the first call, which allocates the singleton
     *
     * @return Singleton instance, ensuring therefore all components use the same instance
     */
    public static synchronized LevelLoader getInstance(Context context) {
        // The method is synchronized, so two first callers cannot both construct an instance.
        // Later calls ignore their context.
        if (levelLoaderInstance == null)
            levelLoaderInstance = new LevelLoader(context);
        return levelLoaderInstance;
    }

    /**
     * @param levelNumber  level number
     *
     * @return a {@link Level}
     */
    public final Level getLevel(int levelNumber) {
        // The key must exist, or getProperty returns null and toCharArray throws. The string needs
        // at least 5 characters: 0 to 4 are global values, and 5 onwards are plates. Example
        // "cCcbc": 2*0.75=1.5; 'C' gives 0.2 and true; 'c' gives 1.0 ('C' would give -1.0); 'b'
        // gives 0.5; 2*2+0.5=4.5.
        final char[] level = encodedLevels.getProperty(getLevelProperty(levelNumber)).toCharArray();
        // GLOBAL PROPERTIES
        final Level retVal =
                new Level(convertBasis(level[0]) * 0.75f,
                          ((level[1] >= 'a') ? level[1] - 'a' : level[1] - 'A') * 0.1f,
                          level[1] >= 'A' && level[1] <= 'Z',
                          (level[2] >= 'a') ? (level[2] - 'a') * 0.5f : -(level[2] - 'A') * 0.5f,
                          convertBasis(level[3]) * 0.5f,
                          convertBasis(level[4]) * 2f +
                          (convertBasis(level[3]) * 0.5f));
        // PLATES PROPERTIES
        for (int i = 5; i < level.length; ++i)
            retVal.addPlateModel(getPlate(level[i]+"", i-4));
        return retVal;
    }

    /**
     * @param levelNumber  level number
     *
     * @return The key of the level in the levels.properties file
     */
    public static String getLevelProperty(int levelNumber) {
        return LEVEL_PREFIX + "." + levelNumber;
    }

    /**
     * @return The number of levels present in the input property file
     */
    public final int getNumberOfLevels() {
        // Counts every entry in the file, so it equals the level count only while the file holds
        // level keys alone.
        return encodedLevels.size();
    }

    /**
     * @param symbol  value corresponding to the tile symbol as per levels.properties
     * @param position  index of the plate in the level, starting at 1
     *
     * @return  a {@link PlateModel}
     */
    private PlateModel getPlate(String symbol, int position) {
        // A symbol outside the map makes get return null and the call throws. Each plate gets its
        // own model() result.
        return new PlateModel(plateDonors.get(symbol).model(), position);
    }

    /**
     * Decodes a level character: a-z map to 0-25, A-Z map to 26-51
     * @param x an encoded character
     * @return the decoded value
     */
    private static final int convertBasis (int x) {
        // 'a'..'z' become 0..25 and 'A'..'Z' become 26..51 ('A'-26 is 39). Any character below 'a'
        // takes the second branch.
        return ((x >= 'a') ? x-'a' : x-('A'-26));
    }

}
