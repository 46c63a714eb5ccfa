/*
 * Exercises the static tile cache in TileBitmaps under native graphics, so real bitmaps are
 * decoded and their pixels can be read. Slots are indexed by TileType ordinal and shared across
 * tests, so each test starts with every slot emptied and the theme set to 1. The tests expect
 * loadTiles to fill every slot at scale 30. They expect loadTilesForTheme to fill only empty
 * slots, at scale 40, from that theme's texture folder.
 */
package com.garvoza.mapmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.garvoza.mapmaker.TileBitmaps.TileType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;

/** Job 4: tile textures built from the theme's folder at scale 30 or 40. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TileBitmapsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void emptySlots() {
        java.util.Arrays.fill(TileBitmaps.tileBitmaps, null);
        // Resetting the theme as well as the slots keeps a test from inheriting a theme that
        // another test set.
        TileBitmaps.theme = 1;
    }

    private static Bitmap slot(TileType type) {
        // Reads the shared array directly by the type's ordinal, the same index the loaders fill.
        return TileBitmaps.tileBitmaps[type.ordinal()];
    }

    private static void assertSize(int width, int height, TileType type) {
        assertEquals(type + " width", width, slot(type).getWidth());
        assertEquals(type + " height", height, slot(type).getHeight());
    }

    private void assertEverySlotBuilt() {
        for (TileType type : TileType.values()) {
            assertNotNull(type + " theme " + TileBitmaps.theme, slot(type));
        }
    }

    private int centreColour(String file) throws IOException {
        try (InputStream in = context.getAssets().open(file)) {
            Bitmap texture = BitmapFactory.decodeStream(in);
            // Samples the middle pixel of a raw asset, so a built tile's pixel can be traced to
            // the file it came from.
            return texture.getPixel(texture.getWidth() / 2, texture.getHeight() / 2);
        }
    }

    @Test
    public void loadTilesBuildsEverySlotAtScale30() {
        TileBitmaps.loadTiles(context);

        assertEquals(30, TileBitmaps.tileScale);
        assertEverySlotBuilt();
        // Expected sizes at scale 30: BLOCK_1 is 30 by 55, and FON is 630 by 990, which is 21
        // times 30 by 18 times 55.
        assertSize(30, 55, TileType.BLOCK_1);
        assertSize(60, 110, TileType.BBLUE);
        assertSize(630, 990, TileType.FON);
        assertSize(60, 106, TileType.MINE);
        assertSize(90, 110, TileType.BOSS);
    }

    @Test
    public void loadTilesForThemeAfterLoadTilesBuildsNothingNew() {
        TileBitmaps.loadTiles(context);
        // clone copies the array of references, so assertSame below proves each slot still holds
        // the very bitmap that loadTiles made.
        Bitmap[] loaded = TileBitmaps.tileBitmaps.clone();

        TileBitmaps.loadTilesForTheme(context, 2);

        // The theme is recorded even though no slot is rebuilt, and the sizes stay at their
        // scale-30 values.
        assertEquals(2, TileBitmaps.theme);
        for (TileType type : TileType.values()) {
            assertSame(type.toString(), loaded[type.ordinal()], slot(type));
        }
        assertSize(30, 55, TileType.BLOCK_1);
        assertSize(60, 110, TileType.TOP);
    }

    @Test
    public void emptySlotsAreBuiltAtScale40FromTheThemesFolder() throws IOException {
        int heist = centreColour("textures/Heist/block_1.png");
        // If the two themes' block_1 textures shared a centre colour, the pixel match below could
        // not tell their folders apart.
        assertNotEquals(centreColour("textures/Showdownsd/block_1.png"), heist);

        TileBitmaps.loadTilesForTheme(context, 2);

        assertEquals(40, TileBitmaps.tileScale);
        assertSize(40, 74, TileType.BLOCK_1);
        assertSize(40, 74, TileType.TOP);
        // At scale 40 BLOCK_1 is 40 by 74, so (20, 37) is its centre, which must match the centre
        // sampled from the Heist texture.
        assertEquals(heist, slot(TileType.BLOCK_1).getPixel(20, 37));
    }

    @Test
    public void everyThemeFillsEveryEmptySlot() {
        // Covers themes 0 to 13 inclusive, emptying the slots first each round so that every load
        // has to build all of them.
        for (int theme = 0; theme <= 13; theme++) {
            emptySlots();
            TileBitmaps.loadTilesForTheme(context, theme);
            assertEverySlotBuilt();
        }
    }

    @Test
    public void loadingLeavesNoTextureStreamOpen() {
        // mNumRefs is read by reflection from the AssetManager; an equal count before and after
        // the loads means every opened stream was closed.
        int openBefore = ReflectionHelpers.getField(context.getAssets(), "mNumRefs");

        TileBitmaps.loadTiles(context);
        // Emptying the slots between the calls makes the theme load open its own textures instead
        // of keeping what loadTiles built.
        java.util.Arrays.fill(TileBitmaps.tileBitmaps, null);
        TileBitmaps.loadTilesForTheme(context, 3);

        assertEquals(openBefore, (int) ReflectionHelpers.getField(context.getAssets(), "mNumRefs"));
    }

    @Test
    public void openTextureStreamGivesNullForMissingFile() {
        // A missing asset must come back as null rather than as a thrown exception.
        assertNull(TileBitmaps.openTextureStream("no such tile", context));
    }
}
