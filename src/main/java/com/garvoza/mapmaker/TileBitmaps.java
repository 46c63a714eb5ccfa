/*
 * Decodes PNG textures from the app's assets and resizes them into fixed-size bitmaps, one per
 * tile type, kept in a shared static array indexed by each TileType ordinal. openTextureStream
 * picks the asset folder from the static theme field and returns an in-memory copy of the file,
 * which each loader passes to BitmapFactory. The decoded bitmap is then resized either by
 * scaleBitmap (filtered, centred matrix scale) or by Bitmap.createScaledBitmap without filtering.
 * Sizes are derived from the static tileScale, which loadTiles sets to 30 and loadTilesForTheme
 * sets to 40. loadTiles reassigns every slot using whatever theme is already stored, while
 * loadTilesForTheme stores the new theme first and then fills only the slots that are still null.
 */
package com.garvoza.mapmaker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Класс для загрузки и масштабирования битмапов каждого типа блоков из текстур текущей темы.
 */
public class TileBitmaps {

    /**
     * Base cell width in pixels; every size below is derived from it. Each loader overwrites it at
     * its start, so it holds the value of the last loader called, even for slots that loader kept
     * from an earlier call.
     */
    public static int tileScale;

    /**
     * Read by openTextureStream on every call to choose the asset folder. It starts at 1, and in
     * this class only loadTilesForTheme changes it, so loadTiles decodes from the folder of the
     * last theme set, or theme 1 if none was set.
     */
    public static int theme=1;


    /**
     * Each constant's ordinal is its index in tileBitmaps. Inserting or reordering constants moves
     * the slot each type uses, so stored or hard-coded indexes would then point at a different
     * type.
     */
    enum TileType{
        F1S,
        F1P,
        F1D,
        F21,
        F25,
        BLOCK_1,
        PM1,
        PM2,
        DMC1,
        DMC2,
        DMC3,
        DMC4,
        BBLUE,
        RRED,
        TOP,
        BOTTOM,
        LEFT,
        RIGHT,
        UC1,
        UC2,
        DC1,
        DC2,
        BLOCK_2,
        BLOCK_3,
        BLOCK_3S,
        BLOCK_3P,
        BLOCK_3D,
        BLOCK_4,
        BLOCK_4S,
        BLOCK_4P,
        BLOCK_4D,
        BUSHES,
        FON,
        BIG_FON,
        RESPAWN_BLOCK,
        BALL,
        BOSS,
        BRAWLER_1,
        BRAWLER_2,
        BRAWLER_3,
        BRICK,
        FENCE_1,
        FENCE_2,
        FENCE_3,
        FENCE_4,
        HEIST,
        MINE,
        POWERBOX,
        ROBOBOSS,
        STAR,
        TNT,
        UNBREACK,
        W_1,
        W_2,
        W_3,
        W_4,
        W_5,
        W_6,
        W_7,
        W_8,
        W_9,
        W_10,
        W_11,
        W_12,
        W_13,
        VASE,
        BONE,
        GRID,
        BONE2
    }
    /**
     * Sized to the number of constants, so each ordinal has a slot. Slots start as null, and
     * loadTilesForTheme treats null as "not loaded yet".
     */
    public static Bitmap[] tileBitmaps = new Bitmap[TileType.values().length];

    /**
     * Масштабирование битмапа с размерами "width" x "height".
     */
    public static Bitmap scaleBitmap(Bitmap originalBitmap, int width, int height) {
        // The result is always a new bitmap of exactly width x height. originalBitmap is only read
        // and stays unchanged.
        Bitmap scaledBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Casting to float keeps the fraction. In integer arithmetic, 30 / 64 would be 0 and the
        // drawn image would vanish.
        float scaleX = width / (float) originalBitmap.getWidth();
        float scaleY = height / (float) originalBitmap.getHeight();

        // Centre of the target. It serves both as the pivot of the scale and as the point the
        // source is centred on.
        float middleX = width / 2.0f;
        float middleY = height / 2.0f;

        Matrix scaleMatrix = new Matrix();
        // A scale with a pivot maps a point p to middle + s * (p - middle), so the centre stays in
        // place and the image grows or shrinks around it.
        scaleMatrix.setScale(scaleX, scaleY,middleX, middleY);

        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        // Draws the source with its centre on the target centre, then the matrix shrinks it onto
        // the target. Example: 64x118 into 30x55 gives sx = 0.46875 and an offset of 15 - 32 =
        // -17. The left edge maps to 15 + 0.46875 * (-32) = 0 and the right edge to 15 + 0.46875 *
        // 32 = 30, so the source fills the target. getWidth() / 2 is integer division, so an odd
        // size is rounded down by half a source pixel.
        canvas.drawBitmap(originalBitmap, middleX - originalBitmap.getWidth() / 2, middleY - originalBitmap.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG) {
            {
                // Instance initializer of an anonymous Paint subclass that turns on anti-aliasing.
                // With FILTER_BITMAP_FLAG, downscaled pixels are smoothed instead of being picked
                // by nearest neighbour.
                setAntiAlias(true);
            }


        });

        // The caller receives the new bitmap. The decoded original is not recycled here and is
        // only freed once nothing references it.
        return scaledBitmap;
    }

    /**
     * Загрузка битмапов всех типов блоков.
     */
    public static  void loadTiles(Context context){
        // Fixed at 30, so the standard cell below is 30 x 55: (int)(30 * 1.85) = (int)55.5 = 55.
        tileScale = 30;

        // Each slot is set to null before its replacement is decoded, so the array no longer holds
        // the previous bitmap while the new one is built.
        tileBitmaps[TileType.BLOCK_1.ordinal()] = null;
        // Standard one-cell tile, 30 x 55, filtered through scaleBitmap.
        tileBitmaps[TileType.BLOCK_1.ordinal()] = scaleBitmap(
                BitmapFactory.decodeStream(openTextureStream("block_1", context)),
                tileScale,
                (int)(tileScale * 1.85));

        tileBitmaps[TileType.DMC3.ordinal()] = null;
        // DMC3 and DMC1 become 88 x 83, while DMC4 and DMC2 become 88 x 89. Width is (int)85.5 + 3
        // = 88, and height is (int)79.5 = 79 plus 4 or 10.
        tileBitmaps[TileType.DMC3.ordinal()] = scaleBitmap(
                BitmapFactory.decodeStream(openTextureStream("dmc3", context)),
                ((int)(tileScale * 2.85)+3),
                ((int)(tileScale * 2.65)+4));

        tileBitmaps[TileType.DMC4.ordinal()] = null;
        tileBitmaps[TileType.DMC4.ordinal()] = scaleBitmap(
                BitmapFactory.decodeStream(openTextureStream("dmc4", context)),
                ((int)(tileScale * 2.85)+3),
                ((int)(tileScale * 2.65)+10));

        tileBitmaps[TileType.DMC2.ordinal()] = null;
        tileBitmaps[TileType.DMC2.ordinal()] = scaleBitmap(
                BitmapFactory.decodeStream(openTextureStream("dmc2", context)),
                ((int)(tileScale * 2.85)+3),
                ((int)(tileScale * 2.65)+10));

        tileBitmaps[TileType.DMC1.ordinal()] = null;
        tileBitmaps[TileType.DMC1.ordinal()] = scaleBitmap(
                BitmapFactory.decodeStream(openTextureStream("dmc1", context)),
                ((int)(tileScale * 2.85)+3),
                ((int)(tileScale * 2.65)+4));

        tileBitmaps[TileType.PM1.ordinal()] = null;
        // PM1 is two cells wide and one cell high: 60 x 55.
        tileBitmaps[TileType.PM1.ordinal()] = scaleBitmap(
                BitmapFactory.decodeStream(openTextureStream("pt01", context)),
                tileScale*2,
                (int)(tileScale * 1.85));

        tileBitmaps[TileType.PM2.ordinal()] = null;
        // PM2 is a 60 x 60 square.
        tileBitmaps[TileType.PM2.ordinal()] = scaleBitmap(
                BitmapFactory.decodeStream(openTextureStream("pt02", context)),
                tileScale*2,
                tileScale*2);

        tileBitmaps[TileType.BBLUE.ordinal()] = null;
        // From BBLUE through RRED, each tile is two cells by two cells: 60 x 110. The cast happens
        // before the *2, so the height is 55 * 2 = 110, not (int)111.0.
        tileBitmaps[TileType.BBLUE.ordinal()] = scaleBitmap(
                BitmapFactory.decodeStream(openTextureStream("bblue", context)),
                tileScale*2,
                (int)(tileScale * 1.85)*2);

        tileBitmaps[TileType.TOP.ordinal()] = null;
        // In this loader TOP, BOTTOM, RIGHT and LEFT are double size. loadTilesForTheme loads the
        // same textures at one-cell size, so their size depends on which loader filled the slot.
        tileBitmaps[TileType.TOP.ordinal()] = scaleBitmap(
                BitmapFactory.decodeStream(openTextureStream("top", context)),
                tileScale*2,
                (int)(tileScale * 1.85)*2);

        tileBitmaps[TileType.BOTTOM.ordinal()] = null;
        tileBitmaps[TileType.BOTTOM.ordinal()] = scaleBitmap(
                BitmapFactory.decodeStream(openTextureStream("bottom", context)),
                tileScale*2,
                (int)(tileScale * 1.85)*2);

        tileBitmaps[TileType.RIGHT.ordinal()] = null;
        tileBitmaps[TileType.RIGHT.ordinal()] = scaleBitmap(
                BitmapFactory.decodeStream(openTextureStream("right", context)),
                tileScale*2,
                (int)(tileScale * 1.85)*2);

        tileBitmaps[TileType.LEFT.ordinal()] = null;
        tileBitmaps[TileType.LEFT.ordinal()] = scaleBitmap(
                BitmapFactory.decodeStream(openTextureStream("left", context)),
                tileScale*2,
                (int)(tileScale * 1.85)*2);

        // DC1, DC2, UC1 and UC2 also get the double size 60 x 110 here, unlike in
        // loadTilesForTheme.
        tileBitmaps[TileType.DC1.ordinal()] = null;
        tileBitmaps[TileType.DC1.ordinal()] = scaleBitmap(
                BitmapFactory.decodeStream(openTextureStream("dc1", context)),
                tileScale*2,
                (int)(tileScale * 1.85)*2);

        tileBitmaps[TileType.DC2.ordinal()] = null;
        tileBitmaps[TileType.DC2.ordinal()] = scaleBitmap(
                BitmapFactory.decodeStream(openTextureStream("dc2", context)),
                tileScale*2,
                (int)(tileScale * 1.85)*2);

        tileBitmaps[TileType.UC1.ordinal()] = null;
        tileBitmaps[TileType.UC1.ordinal()] = scaleBitmap(
                BitmapFactory.decodeStream(openTextureStream("uc1", context)),
                tileScale*2,
                (int)(tileScale * 1.85)*2);

        tileBitmaps[TileType.UC2.ordinal()] = null;
        tileBitmaps[TileType.UC2.ordinal()] = scaleBitmap(
                BitmapFactory.decodeStream(openTextureStream("uc2", context)),
                tileScale*2,
                (int)(tileScale * 1.85)*2);

        tileBitmaps[TileType.RRED.ordinal()] = null;
        tileBitmaps[TileType.RRED.ordinal()] = scaleBitmap(
                BitmapFactory.decodeStream(openTextureStream("rred", context)),
                tileScale*2,
                (int)(tileScale * 1.85)*2);

        tileBitmaps[TileType.BLOCK_2.ordinal()] = null;
        // BLOCK_2 through BUSHES all share the one-cell size 30 x 55.
        tileBitmaps[TileType.BLOCK_2.ordinal()] = scaleBitmap(
                BitmapFactory.decodeStream(openTextureStream("block_2", context)),
                tileScale,
                (int)(tileScale * 1.85));

        tileBitmaps[TileType.BLOCK_3.ordinal()] = null;
        tileBitmaps[TileType.BLOCK_3.ordinal()] = scaleBitmap(
                BitmapFactory.decodeStream(openTextureStream("block_3", context)),
                tileScale,
                (int)(tileScale * 1.85));

        tileBitmaps[TileType.BLOCK_3S.ordinal()] = null;
        tileBitmaps[TileType.BLOCK_3S.ordinal()] = scaleBitmap(
                BitmapFactory.decodeStream(openTextureStream("block_3s", context)),
                tileScale,
                (int)(tileScale * 1.85));

        tileBitmaps[TileType.BLOCK_3P.ordinal()] = null;
        tileBitmaps[TileType.BLOCK_3P.ordinal()] = scaleBitmap(
                BitmapFactory.decodeStream(openTextureStream("block_3p", context)),
                tileScale,
                (int)(tileScale * 1.85));

        tileBitmaps[TileType.BLOCK_3D.ordinal()] = null;
        tileBitmaps[TileType.BLOCK_3D.ordinal()] = scaleBitmap(
                BitmapFactory.decodeStream(openTextureStream("block_3d", context)),
                tileScale,
                (int)(tileScale * 1.85));

        tileBitmaps[TileType.BLOCK_4.ordinal()] = null;
        tileBitmaps[TileType.BLOCK_4.ordinal()] = scaleBitmap(
                BitmapFactory.decodeStream(openTextureStream("block_4", context)),
                tileScale,
                (int)(tileScale * 1.85));

        tileBitmaps[TileType.BLOCK_4S.ordinal()] = null;
        tileBitmaps[TileType.BLOCK_4S.ordinal()] = scaleBitmap(
                BitmapFactory.decodeStream(openTextureStream("block_4s", context)),
                tileScale,
                (int)(tileScale * 1.85));

        tileBitmaps[TileType.BLOCK_4P.ordinal()] = null;
        tileBitmaps[TileType.BLOCK_4P.ordinal()] = scaleBitmap(
                BitmapFactory.decodeStream(openTextureStream("block_4p", context)),
                tileScale,
                (int)(tileScale * 1.85));

        tileBitmaps[TileType.BLOCK_4D.ordinal()] = null;
        tileBitmaps[TileType.BLOCK_4D.ordinal()] = scaleBitmap(
                BitmapFactory.decodeStream(openTextureStream("block_4d", context)),
                tileScale,
                (int)(tileScale * 1.85));

        tileBitmaps[TileType.BUSHES.ordinal()] = null;
        tileBitmaps[TileType.BUSHES.ordinal()] = scaleBitmap(
                BitmapFactory.decodeStream(openTextureStream("bushes", context)),
                tileScale,
                (int)(tileScale * 1.85));

        tileBitmaps[TileType.FON.ordinal()] = null;
        // The background uses createScaledBitmap with filter off, which picks the nearest source
        // pixel: 30 * 21 by 30 * 33 gives 630 x 990.
        tileBitmaps[TileType.FON.ordinal()] = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(openTextureStream("fon", context)),
                tileScale * 21,
                tileScale * 33, false);

        tileBitmaps[TileType.RESPAWN_BLOCK.ordinal()] = null;
        // Uses the standard one-cell size, 30 x 55.
        tileBitmaps[TileType.RESPAWN_BLOCK.ordinal()] = scaleBitmap(
                BitmapFactory.decodeStream(openTextureStream("respawn_block", context)),
                tileScale,
                (int)(tileScale * 1.85));

        tileBitmaps[TileType.BALL.ordinal()] = null;
        // Paths with "Other Blocks/" name a subfolder inside the theme folder, giving for example
        // folder + "Other Blocks/ball.png". The space is passed to the asset manager as is.
        tileBitmaps[TileType.BALL.ordinal()] = scaleBitmap(
                BitmapFactory.decodeStream(openTextureStream("Other Blocks/ball", context)),
                tileScale,
                (int)(tileScale * 1.85));

        tileBitmaps[TileType.BONE.ordinal()] = null;
        tileBitmaps[TileType.BONE.ordinal()] = scaleBitmap(
                BitmapFactory.decodeStream(openTextureStream("Other Blocks/bone", context)),
                tileScale,
                (int)(tileScale * 1.85));

        tileBitmaps[TileType.BOSS.ordinal()] = null;
        // BOSS is three cells wide and two high: 90 x 110.
        tileBitmaps[TileType.BOSS.ordinal()] = scaleBitmap(
                BitmapFactory.decodeStream(openTextureStream("Other Blocks/boss", context)),
                tileScale * 3,
                (int)(tileScale * 1.85)*2);

        tileBitmaps[TileType.BRAWLER_1.ordinal()] = null;
        tileBitmaps[TileType.BRAWLER_1.ordinal()] = scaleBitmap(
                BitmapFactory.decodeStream(openTextureStream("Other Blocks/brawler_1", context)),
                tileScale,
                (int)(tileScale * 1.85));

        tileBitmaps[TileType.BRAWLER_2.ordinal()] = null;
        tileBitmaps[TileType.BRAWLER_2.ordinal()] = scaleBitmap(
                BitmapFactory.decodeStream(openTextureStream("Other Blocks/brawler_2", context)),
                tileScale,
                (int)(tileScale * 1.85));

        tileBitmaps[TileType.BRAWLER_3.ordinal()] = null;
        tileBitmaps[TileType.BRAWLER_3.ordinal()] = scaleBitmap(
                BitmapFactory.decodeStream(openTextureStream("Other Blocks/brawler_3", context)),
                tileScale,
                (int)(tileScale * 1.85));

        tileBitmaps[TileType.BRICK.ordinal()] = null;
        // BRICK is resized without filtering, so its edges stay hard, unlike the filtered tiles
        // around it. The size is still 30 x 55.
        tileBitmaps[TileType.BRICK.ordinal()] = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(openTextureStream("Other Blocks/brick", context)),
                tileScale,
                (int)(tileScale * 1.85), false);

        tileBitmaps[TileType.FENCE_1.ordinal()] = null;
        tileBitmaps[TileType.FENCE_1.ordinal()] = scaleBitmap(
                BitmapFactory.decodeStream(openTextureStream("Other Blocks/f_1", context)),
                tileScale,
                (int)(tileScale * 1.85));

        // FENCE_2 is cleared here but only reassigned after F25 below, so it stays null while F1S
        // to F25 are decoded.
        tileBitmaps[TileType.FENCE_2.ordinal()] = null;

        tileBitmaps[TileType.F1S.ordinal()] = null;
        // F1S, F1P, F1D, F21 and F25 all use the one-cell size 30 x 55 through scaleBitmap.
        tileBitmaps[TileType.F1S.ordinal()] = scaleBitmap(
                BitmapFactory.decodeStream(openTextureStream("Other Blocks/f_1s", context)),
                tileScale,
                (int)(tileScale * 1.85));

        tileBitmaps[TileType.F1P.ordinal()] = null;
        tileBitmaps[TileType.F1P.ordinal()] = scaleBitmap(
                BitmapFactory.decodeStream(openTextureStream("Other Blocks/f_1p", context)),
                tileScale,
                (int)(tileScale * 1.85));

        tileBitmaps[TileType.F1D.ordinal()] = null;
        tileBitmaps[TileType.F1D.ordinal()] = scaleBitmap(
                BitmapFactory.decodeStream(openTextureStream("Other Blocks/f_1d", context)),
                tileScale,
                (int)(tileScale * 1.85));

        tileBitmaps[TileType.F21.ordinal()] = null;
        tileBitmaps[TileType.F21.ordinal()] = scaleBitmap(
                BitmapFactory.decodeStream(openTextureStream("Other Blocks/f21", context)),
                tileScale,
                (int)(tileScale * 1.85));

        tileBitmaps[TileType.F25.ordinal()] = null;
        tileBitmaps[TileType.F25.ordinal()] = scaleBitmap(
                BitmapFactory.decodeStream(openTextureStream("Other Blocks/f25", context)),
                tileScale,
                (int)(tileScale * 1.85));

        tileBitmaps[TileType.FENCE_2.ordinal()] = null;
        // The FENCE_2 slot cleared earlier is filled here, followed by FENCE_3 and FENCE_4, all 30
        // x 55.
        tileBitmaps[TileType.FENCE_2.ordinal()] = scaleBitmap(
                BitmapFactory.decodeStream(openTextureStream("Other Blocks/f_2", context)),
                tileScale,
                (int)(tileScale * 1.85));

        tileBitmaps[TileType.FENCE_3.ordinal()] = null;
        tileBitmaps[TileType.FENCE_3.ordinal()] = scaleBitmap(
                BitmapFactory.decodeStream(openTextureStream("Other Blocks/f_3", context)),
                tileScale,
                (int)(tileScale * 1.85));

        tileBitmaps[TileType.FENCE_4.ordinal()] = null;
        tileBitmaps[TileType.FENCE_4.ordinal()] = scaleBitmap(
                BitmapFactory.decodeStream(openTextureStream("Other Blocks/f_4", context)),
                tileScale,
                (int)(tileScale * 1.85));

        tileBitmaps[TileType.HEIST.ordinal()] = null;
        // HEIST is two cells by two cells: 60 x 110.
        tileBitmaps[TileType.HEIST.ordinal()] = scaleBitmap(
                BitmapFactory.decodeStream(openTextureStream("Other Blocks/heist", context)),
                tileScale * 2,
                (int)(tileScale * 1.85)*2);

        tileBitmaps[TileType.MINE.ordinal()] = null;
        // Width is (int)45.0 + 15 = 60. Height is (int)(30 * 1.85 * 1.5) + 23: the product is
        // evaluated left to right as 55.5 * 1.5 = 83.25, so the height is 83 + 23 = 106.
        tileBitmaps[TileType.MINE.ordinal()] = scaleBitmap(
                BitmapFactory.decodeStream(openTextureStream("Other Blocks/mine", context)),
                (int)(tileScale * 1.5) + 15,
                (int)(tileScale * 1.85 * 1.5) + 23);

        tileBitmaps[TileType.POWERBOX.ordinal()] = null;
        // POWERBOX, like BRICK, TNT and UNBREACK, is unfiltered at 30 x 55.
        tileBitmaps[TileType.POWERBOX.ordinal()] = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(openTextureStream("Other Blocks/powerbox", context)),
                tileScale,
                (int)(tileScale * 1.85), false);

        tileBitmaps[TileType.ROBOBOSS.ordinal()] = null;
        // ROBOBOSS is four cells by four cells: 120 and (int)55.5 * 4 = 220.
        tileBitmaps[TileType.ROBOBOSS.ordinal()] = scaleBitmap(
                BitmapFactory.decodeStream(openTextureStream("Other Blocks/roboboss", context)),
                tileScale * 4,
                (int)(tileScale * 1.85)*4);

        tileBitmaps[TileType.STAR.ordinal()] = null;
        tileBitmaps[TileType.STAR.ordinal()] = scaleBitmap(
                BitmapFactory.decodeStream(openTextureStream("Other Blocks/star", context)),
                tileScale,
                (int)(tileScale * 1.85));

        tileBitmaps[TileType.TNT.ordinal()] = null;
        // TNT uses unfiltered nearest-pixel resizing at 30 x 55.
        tileBitmaps[TileType.TNT.ordinal()] = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(openTextureStream("Other Blocks/tnt", context)),
                tileScale,
                (int)(tileScale * 1.85), false);

        tileBitmaps[TileType.UNBREACK.ordinal()] = null;
        // UNBREACK uses unfiltered nearest-pixel resizing at 30 x 55.
        tileBitmaps[TileType.UNBREACK.ordinal()] = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(openTextureStream("Other Blocks/unbreack", context)),
                tileScale,
                (int)(tileScale * 1.85), false);

        tileBitmaps[TileType.VASE.ordinal()] = null;
        // VASE is filtered at the one-cell size, 30 x 55.
        tileBitmaps[TileType.VASE.ordinal()] = scaleBitmap(
                BitmapFactory.decodeStream(openTextureStream("Other Blocks/vase", context)),
                tileScale,
                (int)(tileScale * 1.85));

        tileBitmaps[TileType.W_1.ordinal()] = null;
        // W_1 through W_13 are small squares. 30 / 2 is integer division, 15, plus 2 gives 17 x
        // 17, and none of them is filtered.
        tileBitmaps[TileType.W_1.ordinal()] = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(openTextureStream("Other Blocks/w_1", context)),
                tileScale/2 + 2,
                tileScale/2 + 2, false);

        tileBitmaps[TileType.W_2.ordinal()] = null;
        tileBitmaps[TileType.W_2.ordinal()] = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(openTextureStream("Other Blocks/w_2", context)),
                tileScale/2 + 2,
                tileScale/2 + 2, false);

        tileBitmaps[TileType.W_3.ordinal()] = null;
        tileBitmaps[TileType.W_3.ordinal()] = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(openTextureStream("Other Blocks/w_3", context)),
                tileScale/2 + 2,
                tileScale/2 + 2, false);

        tileBitmaps[TileType.W_4.ordinal()] = null;
        tileBitmaps[TileType.W_4.ordinal()] = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(openTextureStream("Other Blocks/w_4", context)),
                tileScale/2 + 2,
                tileScale/2 + 2, false);

        tileBitmaps[TileType.W_5.ordinal()] = null;
        tileBitmaps[TileType.W_5.ordinal()] = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(openTextureStream("Other Blocks/w_5", context)),
                tileScale/2 + 2,
                tileScale/2 + 2, false);

        tileBitmaps[TileType.W_6.ordinal()] = null;
        tileBitmaps[TileType.W_6.ordinal()] = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(openTextureStream("Other Blocks/w_6", context)),
                tileScale/2 + 2,
                tileScale/2 + 2, false);

        tileBitmaps[TileType.W_7.ordinal()] = null;
        tileBitmaps[TileType.W_7.ordinal()] = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(openTextureStream("Other Blocks/w_7", context)),
                tileScale/2 + 2,
                tileScale/2 + 2, false);

        tileBitmaps[TileType.W_8.ordinal()] = null;
        tileBitmaps[TileType.W_8.ordinal()] = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(openTextureStream("Other Blocks/w_8", context)),
                tileScale/2 + 2,
                tileScale/2 + 2, false);

        tileBitmaps[TileType.W_9.ordinal()] = null;
        tileBitmaps[TileType.W_9.ordinal()] = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(openTextureStream("Other Blocks/w_9", context)),
                tileScale/2 + 2,
                tileScale/2 + 2, false);

        tileBitmaps[TileType.W_10.ordinal()] = null;
        tileBitmaps[TileType.W_10.ordinal()] = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(openTextureStream("Other Blocks/w_10", context)),
                tileScale/2 + 2,
                tileScale/2 + 2, false);

        tileBitmaps[TileType.W_11.ordinal()] = null;
        tileBitmaps[TileType.W_11.ordinal()] = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(openTextureStream("Other Blocks/w_11", context)),
                tileScale/2 + 2,
                tileScale/2 + 2, false);

        tileBitmaps[TileType.W_12.ordinal()] = null;
        tileBitmaps[TileType.W_12.ordinal()] = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(openTextureStream("Other Blocks/w_12", context)),
                tileScale/2 + 2,
                tileScale/2 + 2, false);

        tileBitmaps[TileType.W_13.ordinal()] = null;
        tileBitmaps[TileType.W_13.ordinal()] = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(openTextureStream("Other Blocks/w_13", context)),
                tileScale/2 + 2,
                tileScale/2 + 2, false);

        tileBitmaps[TileType.GRID.ordinal()] = null;
        // GRID is a 30 x 30 square: 15 + 15.
        tileBitmaps[TileType.GRID.ordinal()] = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(openTextureStream("Other Blocks/grid", context)),
                tileScale/2 + 15,
                tileScale/2 + 15, false);
        tileBitmaps[TileType.BIG_FON.ordinal()] = null;
        // The largest slot: 60 cells in each direction, 1800 x 1800, resized without filtering.
        tileBitmaps[TileType.BIG_FON.ordinal()] = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(openTextureStream("big_fon", context)),
                tileScale * 60,
                tileScale * 60, false);

        tileBitmaps[TileType.BONE2.ordinal()] = null;
        // BONE2 is unfiltered at 30 x 55, whereas BONE above is filtered through scaleBitmap.
        tileBitmaps[TileType.BONE2.ordinal()] = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(openTextureStream("Other Blocks/bone2", context)),
                tileScale,
                (int)(tileScale * 1.85), false);
    }


    /**
     * Установка темы и загрузка только ещё не загруженных битмапов.
     */
    public static void loadTilesForTheme(Context context, int mainTheme){

        // The theme is stored before any decode, because openTextureStream reads it on each call
        // below. Storing it afterwards would load this call's textures from the previous folder.
        theme=mainTheme;

        // Fixed at 40, so the standard cell here is 40 x 74 (40 * 1.85 = 74). This applies only to
        // slots that are null and get loaded in this call.
        tileScale = 40;

        // Every block below follows the same rule: a slot filled earlier, by loadTiles or by a
        // previous call with any theme, keeps its bitmap and size. Right after loadTiles has
        // filled every slot, this method decodes nothing and only updates theme and tileScale.
        if (tileBitmaps[TileType.BLOCK_1.ordinal()] == null) {
            // One-cell tile at this scale: 40 x 74.
            tileBitmaps[TileType.BLOCK_1.ordinal()] = scaleBitmap(
                    BitmapFactory.decodeStream(openTextureStream("block_1", context)),
                    tileScale,
                    (int) (tileScale * 1.85));
        }
        if (tileBitmaps[TileType.DMC3.ordinal()] == null) {
            // At scale 40 the DMC width is (int)114.0 + 3 = 117. Heights are (int)106.0 + 4 = 110
            // for DMC3 and DMC1, and 106 + 10 = 116 for DMC4 and DMC2.
            tileBitmaps[TileType.DMC3.ordinal()] = scaleBitmap(
                    BitmapFactory.decodeStream(openTextureStream("dmc3", context)),
                    ((int) (tileScale * 2.85) + 3),
                    ((int) (tileScale * 2.65) + 4));
        }
        if (tileBitmaps[TileType.DMC4.ordinal()] == null) {
            tileBitmaps[TileType.DMC4.ordinal()] = scaleBitmap(
                    BitmapFactory.decodeStream(openTextureStream("dmc4", context)),
                    ((int) (tileScale * 2.85) + 3),
                    ((int) (tileScale * 2.65) + 10));
        }
        if (tileBitmaps[TileType.DMC2.ordinal()] == null) {
            tileBitmaps[TileType.DMC2.ordinal()] = scaleBitmap(
                    BitmapFactory.decodeStream(openTextureStream("dmc2", context)),
                    ((int) (tileScale * 2.85) + 3),
                    ((int) (tileScale * 2.65) + 10));
        }
        if (tileBitmaps[TileType.DMC1.ordinal()] == null) {
            tileBitmaps[TileType.DMC1.ordinal()] = scaleBitmap(
                    BitmapFactory.decodeStream(openTextureStream("dmc1", context)),
                    ((int) (tileScale * 2.85) + 3),
                    ((int) (tileScale * 2.65) + 4));
        }
        if (tileBitmaps[TileType.PM1.ordinal()] == null) {
            // PM1 is 80 x 74 and PM2 below is 80 x 80.
            tileBitmaps[TileType.PM1.ordinal()] = scaleBitmap(
                    BitmapFactory.decodeStream(openTextureStream("pt01", context)),
                    tileScale * 2,
                    (int) (tileScale * 1.85));
        }
        if (tileBitmaps[TileType.PM2.ordinal()] == null) {
            tileBitmaps[TileType.PM2.ordinal()] = scaleBitmap(
                    BitmapFactory.decodeStream(openTextureStream("pt02", context)),
                    tileScale * 2,
                    tileScale * 2);
        }
        if (tileBitmaps[TileType.BBLUE.ordinal()] == null) {
            // BBLUE and RRED are two cells by two cells: 80 x 148.
            tileBitmaps[TileType.BBLUE.ordinal()] = scaleBitmap(
                    BitmapFactory.decodeStream(openTextureStream("bblue", context)),
                    tileScale * 2,
                    (int) (tileScale * 1.85) * 2);
        }
        if (tileBitmaps[TileType.RRED.ordinal()] == null) {
            tileBitmaps[TileType.RRED.ordinal()] = scaleBitmap(
                    BitmapFactory.decodeStream(openTextureStream("rred", context)),
                    tileScale * 2,
                    (int) (tileScale * 1.85) * 2);
        }
        if (tileBitmaps[TileType.BLOCK_2.ordinal()] == null) {
            // BLOCK_2 through BUSHES use the one-cell size 40 x 74.
            tileBitmaps[TileType.BLOCK_2.ordinal()] = scaleBitmap(
                    BitmapFactory.decodeStream(openTextureStream("block_2", context)),
                    tileScale,
                    (int) (tileScale * 1.85));
        }
        if (tileBitmaps[TileType.BLOCK_3.ordinal()] == null) {
            tileBitmaps[TileType.BLOCK_3.ordinal()] = scaleBitmap(
                    BitmapFactory.decodeStream(openTextureStream("block_3", context)),
                    tileScale,
                    (int) (tileScale * 1.85));
        }
        if (tileBitmaps[TileType.BLOCK_3S.ordinal()] == null) {
            tileBitmaps[TileType.BLOCK_3S.ordinal()] = scaleBitmap(
                    BitmapFactory.decodeStream(openTextureStream("block_3s", context)),
                    tileScale,
                    (int) (tileScale * 1.85));
        }
        if (tileBitmaps[TileType.BLOCK_3P.ordinal()] == null) {
            tileBitmaps[TileType.BLOCK_3P.ordinal()] = scaleBitmap(
                    BitmapFactory.decodeStream(openTextureStream("block_3p", context)),
                    tileScale,
                    (int) (tileScale * 1.85));
        }
        if (tileBitmaps[TileType.BLOCK_3D.ordinal()] == null) {
            tileBitmaps[TileType.BLOCK_3D.ordinal()] = scaleBitmap(
                    BitmapFactory.decodeStream(openTextureStream("block_3d", context)),
                    tileScale,
                    (int) (tileScale * 1.85));
        }
        if (tileBitmaps[TileType.BLOCK_4.ordinal()] == null) {
            tileBitmaps[TileType.BLOCK_4.ordinal()] = scaleBitmap(
                    BitmapFactory.decodeStream(openTextureStream("block_4", context)),
                    tileScale,
                    (int) (tileScale * 1.85));
        }
        if (tileBitmaps[TileType.BLOCK_4S.ordinal()] == null) {
            tileBitmaps[TileType.BLOCK_4S.ordinal()] = scaleBitmap(
                    BitmapFactory.decodeStream(openTextureStream("block_4s", context)),
                    tileScale,
                    (int) (tileScale * 1.85));
        }
        if (tileBitmaps[TileType.BLOCK_4P.ordinal()] == null) {
            tileBitmaps[TileType.BLOCK_4P.ordinal()] = scaleBitmap(
                    BitmapFactory.decodeStream(openTextureStream("block_4p", context)),
                    tileScale,
                    (int) (tileScale * 1.85));
        }
        if (tileBitmaps[TileType.BLOCK_4D.ordinal()] == null) {
            tileBitmaps[TileType.BLOCK_4D.ordinal()] = scaleBitmap(
                    BitmapFactory.decodeStream(openTextureStream("block_4d", context)),
                    tileScale,
                    (int) (tileScale * 1.85));
        }
        if (tileBitmaps[TileType.BUSHES.ordinal()] == null) {
            tileBitmaps[TileType.BUSHES.ordinal()] = scaleBitmap(
                    BitmapFactory.decodeStream(openTextureStream("bushes", context)),
                    tileScale,
                    (int) (tileScale * 1.85));
        }
        if (tileBitmaps[TileType.FON.ordinal()] == null) {
            // Unfiltered background, 40 * 21 by 40 * 33: 840 x 1320.
            tileBitmaps[TileType.FON.ordinal()] = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(openTextureStream("fon", context)),
                    tileScale * 21,
                    tileScale * 33, false);
        }
        if (tileBitmaps[TileType.RESPAWN_BLOCK.ordinal()] == null) {
            // Filtered at the one-cell size, 40 x 74.
            tileBitmaps[TileType.RESPAWN_BLOCK.ordinal()] = scaleBitmap(
                    BitmapFactory.decodeStream(openTextureStream("respawn_block", context)),
                    tileScale,
                    (int) (tileScale * 1.85));
        }
        if (tileBitmaps[TileType.BALL.ordinal()] == null) {
            // Loaded from the "Other Blocks" subfolder of the current theme folder.
            tileBitmaps[TileType.BALL.ordinal()] = scaleBitmap(
                    BitmapFactory.decodeStream(openTextureStream("Other Blocks/ball", context)),
                    tileScale,
                    (int) (tileScale * 1.85));
        }
        if (tileBitmaps[TileType.BONE.ordinal()] == null) {
            tileBitmaps[TileType.BONE.ordinal()] = scaleBitmap(
                    BitmapFactory.decodeStream(openTextureStream("Other Blocks/bone", context)),
                    tileScale,
                    (int) (tileScale * 1.85));
        }
        if (tileBitmaps[TileType.BOSS.ordinal()] == null) {
            // BOSS is three cells by two: 120 x 148.
            tileBitmaps[TileType.BOSS.ordinal()] = scaleBitmap(
                    BitmapFactory.decodeStream(openTextureStream("Other Blocks/boss", context)),
                    tileScale * 3,
                    (int) (tileScale * 1.85) * 2);
        }
        if (tileBitmaps[TileType.BRAWLER_1.ordinal()] == null) {
            tileBitmaps[TileType.BRAWLER_1.ordinal()] = scaleBitmap(
                    BitmapFactory.decodeStream(openTextureStream("Other Blocks/brawler_1", context)),
                    tileScale,
                    (int) (tileScale * 1.85));
        }
        if (tileBitmaps[TileType.BRAWLER_2.ordinal()] == null) {
            tileBitmaps[TileType.BRAWLER_2.ordinal()] = scaleBitmap(
                    BitmapFactory.decodeStream(openTextureStream("Other Blocks/brawler_2", context)),
                    tileScale,
                    (int) (tileScale * 1.85));
        }
        if (tileBitmaps[TileType.BRAWLER_3.ordinal()] == null) {
            tileBitmaps[TileType.BRAWLER_3.ordinal()] = scaleBitmap(
                    BitmapFactory.decodeStream(openTextureStream("Other Blocks/brawler_3", context)),
                    tileScale,
                    (int) (tileScale * 1.85));
        }
        if (tileBitmaps[TileType.BRICK.ordinal()] == null) {
            // BRICK stays unfiltered at 40 x 74.
            tileBitmaps[TileType.BRICK.ordinal()] = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(openTextureStream("Other Blocks/brick", context)),
                    tileScale,
                    (int) (tileScale * 1.85), false);
        }
        if (tileBitmaps[TileType.FENCE_1.ordinal()] == null) {
            tileBitmaps[TileType.FENCE_1.ordinal()] = scaleBitmap(
                    BitmapFactory.decodeStream(openTextureStream("Other Blocks/f_1", context)),
                    tileScale,
                    (int) (tileScale * 1.85));
        }
        // F1S, F1P, F1D, F21 and F25 use the one-cell size 40 x 74.
        if (tileBitmaps[TileType.F1S.ordinal()] == null) {
            tileBitmaps[TileType.F1S.ordinal()] = scaleBitmap(
                    BitmapFactory.decodeStream(openTextureStream("Other Blocks/f_1s", context)),
                    tileScale,
                    (int) (tileScale * 1.85));
        }
        if (tileBitmaps[TileType.F1P.ordinal()] == null) {
            tileBitmaps[TileType.F1P.ordinal()] = scaleBitmap(
                    BitmapFactory.decodeStream(openTextureStream("Other Blocks/f_1p", context)),
                    tileScale,
                    (int) (tileScale * 1.85));
        }
        if (tileBitmaps[TileType.F1D.ordinal()] == null) {
            tileBitmaps[TileType.F1D.ordinal()] = scaleBitmap(
                    BitmapFactory.decodeStream(openTextureStream("Other Blocks/f_1d", context)),
                    tileScale,
                    (int) (tileScale * 1.85));
        }
        if (tileBitmaps[TileType.F21.ordinal()] == null) {
            tileBitmaps[TileType.F21.ordinal()] = scaleBitmap(
                    BitmapFactory.decodeStream(openTextureStream("Other Blocks/f21", context)),
                    tileScale,
                    (int) (tileScale * 1.85));
        }
        if (tileBitmaps[TileType.F25.ordinal()] == null) {
            tileBitmaps[TileType.F25.ordinal()] = scaleBitmap(
                    BitmapFactory.decodeStream(openTextureStream("Other Blocks/f25", context)),
                    tileScale,
                    (int) (tileScale * 1.85));
        }
        // FENCE_2 is loaded once here, in sequence with FENCE_1, FENCE_3 and FENCE_4.
        if (tileBitmaps[TileType.FENCE_2.ordinal()] == null) {
            tileBitmaps[TileType.FENCE_2.ordinal()] = scaleBitmap(
                    BitmapFactory.decodeStream(openTextureStream("Other Blocks/f_2", context)),
                    tileScale,
                    (int) (tileScale * 1.85));
        }
        if (tileBitmaps[TileType.FENCE_3.ordinal()] == null) {
            tileBitmaps[TileType.FENCE_3.ordinal()] = scaleBitmap(
                    BitmapFactory.decodeStream(openTextureStream("Other Blocks/f_3", context)),
                    tileScale,
                    (int) (tileScale * 1.85));
        }
        if (tileBitmaps[TileType.FENCE_4.ordinal()] == null) {
            tileBitmaps[TileType.FENCE_4.ordinal()] = scaleBitmap(
                    BitmapFactory.decodeStream(openTextureStream("Other Blocks/f_4", context)),
                    tileScale,
                    (int) (tileScale * 1.85));
        }
        if (tileBitmaps[TileType.HEIST.ordinal()] == null) {
            // HEIST is two cells by two: 80 x 148.
            tileBitmaps[TileType.HEIST.ordinal()] = scaleBitmap(
                    BitmapFactory.decodeStream(openTextureStream("Other Blocks/heist", context)),
                    tileScale * 2,
                    (int) (tileScale * 1.85) * 2);
        }
        if (tileBitmaps[TileType.MINE.ordinal()] == null) {
            // Width is (int)60.0 + 15 = 75. Height is 40 * 1.85 = 74.0, times 1.5 = 111, plus 23 =
            // 134.
            tileBitmaps[TileType.MINE.ordinal()] = scaleBitmap(
                    BitmapFactory.decodeStream(openTextureStream("Other Blocks/mine", context)),
                    (int) (tileScale * 1.5) + 15,
                    (int) (tileScale * 1.85 * 1.5) + 23);
        }
        if (tileBitmaps[TileType.POWERBOX.ordinal()] == null) {
            // POWERBOX is unfiltered at 40 x 74.
            tileBitmaps[TileType.POWERBOX.ordinal()] = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(openTextureStream("Other Blocks/powerbox", context)),
                    tileScale,
                    (int) (tileScale * 1.85), false);
        }
        if (tileBitmaps[TileType.ROBOBOSS.ordinal()] == null) {
            // ROBOBOSS is four cells by four: 160 x 296.
            tileBitmaps[TileType.ROBOBOSS.ordinal()] = scaleBitmap(
                    BitmapFactory.decodeStream(openTextureStream("Other Blocks/roboboss", context)),
                    tileScale * 4,
                    (int) (tileScale * 1.85) * 4);
        }
        if (tileBitmaps[TileType.STAR.ordinal()] == null) {
            tileBitmaps[TileType.STAR.ordinal()] = scaleBitmap(
                    BitmapFactory.decodeStream(openTextureStream("Other Blocks/star", context)),
                    tileScale,
                    (int) (tileScale * 1.85));
        }
        if (tileBitmaps[TileType.TNT.ordinal()] == null) {
            // TNT, and UNBREACK after it, are unfiltered at 40 x 74.
            tileBitmaps[TileType.TNT.ordinal()] = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(openTextureStream("Other Blocks/tnt", context)),
                    tileScale,
                    (int) (tileScale * 1.85), false);
        }
        if (tileBitmaps[TileType.UNBREACK.ordinal()] == null) {
            tileBitmaps[TileType.UNBREACK.ordinal()] = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(openTextureStream("Other Blocks/unbreack", context)),
                    tileScale,
                    (int) (tileScale * 1.85), false);
        }
        if (tileBitmaps[TileType.VASE.ordinal()] == null) {
            // VASE is filtered at 40 x 74.
            tileBitmaps[TileType.VASE.ordinal()] = scaleBitmap(
                    BitmapFactory.decodeStream(openTextureStream("Other Blocks/vase", context)),
                    tileScale,
                    (int) (tileScale * 1.85));
        }
        if (tileBitmaps[TileType.W_1.ordinal()] == null) {
            // W_1 through W_4 are 40 / 2 + 2 = 22 pixels square. W_5 onward are loaded further
            // down with the same size.
            tileBitmaps[TileType.W_1.ordinal()] = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(openTextureStream("Other Blocks/w_1", context)),
                    tileScale / 2 + 2,
                    tileScale / 2 + 2, false);
        }
        if (tileBitmaps[TileType.W_2.ordinal()] == null) {
            tileBitmaps[TileType.W_2.ordinal()] = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(openTextureStream("Other Blocks/w_2", context)),
                    tileScale / 2 + 2,
                    tileScale / 2 + 2, false);
        }
        if (tileBitmaps[TileType.W_3.ordinal()] == null) {
            tileBitmaps[TileType.W_3.ordinal()] = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(openTextureStream("Other Blocks/w_3", context)),
                    tileScale / 2 + 2,
                    tileScale / 2 + 2, false);
        }
        if (tileBitmaps[TileType.W_4.ordinal()] == null) {
            tileBitmaps[TileType.W_4.ordinal()] = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(openTextureStream("Other Blocks/w_4", context)),
                    tileScale / 2 + 2,
                    tileScale / 2 + 2, false);
        }
        // Here DC1, DC2, UC1, UC2, TOP, BOTTOM, LEFT and RIGHT get the one-cell size 40 x 74.
        // loadTiles gives the same textures two cells by two.
        if (tileBitmaps[TileType.DC1.ordinal()] == null) {
            tileBitmaps[TileType.DC1.ordinal()] = scaleBitmap(
                    BitmapFactory.decodeStream(openTextureStream("dc1", context)),
                    tileScale,
                    (int) (tileScale * 1.85));
        }
        if (tileBitmaps[TileType.DC2.ordinal()] == null) {
            tileBitmaps[TileType.DC2.ordinal()] = scaleBitmap(
                    BitmapFactory.decodeStream(openTextureStream("dc2", context)),
                    tileScale,
                    (int) (tileScale * 1.85));
        }
        if (tileBitmaps[TileType.UC1.ordinal()] == null) {
            tileBitmaps[TileType.UC1.ordinal()] = scaleBitmap(
                    BitmapFactory.decodeStream(openTextureStream("uc1", context)),
                    tileScale,
                    (int) (tileScale * 1.85));
        }
        if (tileBitmaps[TileType.UC2.ordinal()] == null) {
            tileBitmaps[TileType.UC2.ordinal()] = scaleBitmap(
                    BitmapFactory.decodeStream(openTextureStream("uc2", context)),
                    tileScale,
                    (int) (tileScale * 1.85));
        }
        if (tileBitmaps[TileType.TOP.ordinal()] == null) {
            tileBitmaps[TileType.TOP.ordinal()] = scaleBitmap(
                    BitmapFactory.decodeStream(openTextureStream("top", context)),
                    tileScale,
                    (int) (tileScale * 1.85));
        }
        if (tileBitmaps[TileType.BOTTOM.ordinal()] == null) {
            tileBitmaps[TileType.BOTTOM.ordinal()] = scaleBitmap(
                    BitmapFactory.decodeStream(openTextureStream("bottom", context)),
                    tileScale,
                    (int) (tileScale * 1.85));
        }
        if (tileBitmaps[TileType.LEFT.ordinal()] == null) {
            tileBitmaps[TileType.LEFT.ordinal()] = scaleBitmap(
                    BitmapFactory.decodeStream(openTextureStream("left", context)),
                    tileScale,
                    (int) (tileScale * 1.85));
        }
        if (tileBitmaps[TileType.RIGHT.ordinal()] == null) {
            tileBitmaps[TileType.RIGHT.ordinal()] = scaleBitmap(
                    BitmapFactory.decodeStream(openTextureStream("right", context)),
                    tileScale,
                    (int) (tileScale * 1.85));
        }
        if (tileBitmaps[TileType.W_5.ordinal()] == null) {
            // W_5 through W_13 are 22 x 22 and unfiltered, like W_1 to W_4 above.
            tileBitmaps[TileType.W_5.ordinal()] = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(openTextureStream("Other Blocks/w_5", context)),
                    tileScale / 2 + 2,
                    tileScale / 2 + 2, false);
        }
        if (tileBitmaps[TileType.W_6.ordinal()] == null) {
            tileBitmaps[TileType.W_6.ordinal()] = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(openTextureStream("Other Blocks/w_6", context)),
                    tileScale / 2 + 2,
                    tileScale / 2 + 2, false);
        }
        if (tileBitmaps[TileType.W_7.ordinal()] == null) {
            tileBitmaps[TileType.W_7.ordinal()] = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(openTextureStream("Other Blocks/w_7", context)),
                    tileScale / 2 + 2,
                    tileScale / 2 + 2, false);
        }
        if (tileBitmaps[TileType.W_8.ordinal()] == null) {
            tileBitmaps[TileType.W_8.ordinal()] = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(openTextureStream("Other Blocks/w_8", context)),
                    tileScale / 2 + 2,
                    tileScale / 2 + 2, false);
        }
        if (tileBitmaps[TileType.W_9.ordinal()] == null) {
            tileBitmaps[TileType.W_9.ordinal()] = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(openTextureStream("Other Blocks/w_9", context)),
                    tileScale / 2 + 2,
                    tileScale / 2 + 2, false);
        }
        if (tileBitmaps[TileType.W_10.ordinal()] == null) {
            tileBitmaps[TileType.W_10.ordinal()] = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(openTextureStream("Other Blocks/w_10", context)),
                    tileScale / 2 + 2,
                    tileScale / 2 + 2, false);
        }
        if (tileBitmaps[TileType.W_11.ordinal()] == null) {
            tileBitmaps[TileType.W_11.ordinal()] = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(openTextureStream("Other Blocks/w_11", context)),
                    tileScale / 2 + 2,
                    tileScale / 2 + 2, false);
        }
        if (tileBitmaps[TileType.W_12.ordinal()] == null) {
            tileBitmaps[TileType.W_12.ordinal()] = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(openTextureStream("Other Blocks/w_12", context)),
                    tileScale / 2 + 2,
                    tileScale / 2 + 2, false);
        }
        if (tileBitmaps[TileType.W_13.ordinal()] == null) {
            tileBitmaps[TileType.W_13.ordinal()] = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(openTextureStream("Other Blocks/w_13", context)),
                    tileScale / 2 + 2,
                    tileScale / 2 + 2, false);
        }
        if (tileBitmaps[TileType.GRID.ordinal()] == null) {
            // GRID is 20 + 15 = 35 pixels square.
            tileBitmaps[TileType.GRID.ordinal()] = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(openTextureStream("Other Blocks/grid", context)),
                    tileScale / 2 + 15,
                    tileScale / 2 + 15, false);
        }

        if (tileBitmaps[TileType.BIG_FON.ordinal()] == null) {
            // 60 cells at scale 40 gives 2400 x 2400.
            tileBitmaps[TileType.BIG_FON.ordinal()] = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(openTextureStream("big_fon", context)),
                    tileScale * 60,
                    tileScale * 60, false);
        }
        if (tileBitmaps[TileType.BONE2.ordinal()] == null) {
            // BONE2 stays unfiltered at 40 x 74.
            tileBitmaps[TileType.BONE2.ordinal()] = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(openTextureStream("Other Blocks/bone2", context)),
                    tileScale,
                    (int) (tileScale * 1.85), false);
        }
    }

    /**
     * Открытие PNG-текстуры из папки текущей темы; null, если файла нет.
     */
    public static InputStream openTextureStream(String path, Context context){
        // The folder is resolved from theme at call time, so the same path can open different
        // files as the theme changes.
        String folder;
        // Theme values 1, 6, 11 and 12 share one folder, and 8 and 9 share another. Any value
        // outside 1 to 13, including 0 and negatives, falls to the default folder.
        switch (theme){
            case 1:
                folder = "textures/Showdownsd/";
                break;
            case 2:
                folder = "textures/Heist/";
                break;
            case 3:
                folder = "textures/Bounty/";
                break;
            case 4:
                folder = "textures/BrawlBall/";
                break;
            case 5:
                folder = "textures/BigGame/";
                break;
            case 6:
                folder = "textures/Showdownsd/";
                break;
            case 7:
                folder = "textures/Snow/";
                break;
            case 8:
                folder = "textures/Lunar/";
                break;
            case 9:
                folder = "textures/Lunar/";
                break;
            case 10:
                folder = "textures/metro/";
                break;
            case 11:
                folder = "textures/Showdownsd/";
                break;
            case 12:
                folder = "textures/Showdownsd/";
                break;
            case 13:
                folder = "textures/newtheme1/";
                break;
            default:
                // Also reached for any theme value no case names.
                folder = "textures/GemGrab/";
        }
        // path is given without an extension, and ".png" is always appended.
        // The asset is read whole and closed here, since callers hand the result straight to
        // decodeStream and never close it; the returned copy holds no open asset.
        try (InputStream asset = context.getAssets().open(folder + path + ".png")) {
            // The whole asset is copied into memory, so the returned stream has no link to the
            // asset file.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The file is read in chunks of 8192 bytes.
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at the end, and only the bytes read in each pass are written.
            // Example: a 20000-byte file arrives as 8192, 8192 and 3616 bytes, then -1.
            while ((read = asset.read(buffer)) != -1) {
                bytes.write(buffer, 0, read);
            }
            // The return value is built before try-with-resources closes the asset, so closing
            // does not affect the copy.
            return new ByteArrayInputStream(bytes.toByteArray());
        } catch (IOException e) {
        }
        // Reached when opening, reading or closing throws an IOException, which the empty catch
        // swallows. A close failure returns null even after all bytes were read. Callers pass the
        // result straight to BitmapFactory.decodeStream without checking for null.
        return null;
    }
}
