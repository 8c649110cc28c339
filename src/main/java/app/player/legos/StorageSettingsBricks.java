/*
 * Builds the storage section of the app settings list from a pair of sizes. It adds a section
 * header, a row for each size formatted as megabytes or gigabytes, and a clear-cache button that
 * reports to the listener given at construction. transform lets a request pipeline call the same
 * builder, casting its input to a Pair.
 */
package app.player.legos;

import android.content.Context;
import android.content.res.Resources;

import app.adapter.SingleItemGroup;
import app.brick.cards.BrickActionListener;
import app.brick.cards.ButtonBrick;
import app.brick.cards.SectionBrick;
import app.brick.cards.SimpleTextWithInfoBrick;
import app.lego.adapter.LegoDataBase;
import app.request2.Transformer;

import com.garlemex.deezer360.R;

import java.util.ArrayList;
import java.util.Arrays;

public final class StorageSettingsBricks implements Transformer {
    public final BrickActionListener clearCacheAction;
    public final Context context;

    /**
     * A null context is rejected at once with a NullPointerException, because formatSize needs it
     * for every resource lookup. The clear-cache listener is stored without a check.
     */
    public StorageSettingsBricks(Context context2, BrickActionListener brickActionListener) {
        if (context2 != null) {
            this.context = context2;
            this.clearCacheAction = brickActionListener;
        } else {
            kotlin.jvm.internal.Intrinsics.throwJavaNpe("context");
            throw null;
        }
    }

    /**
     * Casts the input to a kotlin Pair, so other input types throw ClassCastException; a null
     * input reaches the builder and gives two placeholder rows.
     */
    @Override
    public Object transform(Object o) {
        return createStorageBricks((kotlin.Pair) o);
    }

    // Sizes below 1024 are shown in megabytes, larger ones in gigabytes
    public final String formatSize(Long l) {
        String quantityString;
        // A null size gives the placeholder text instead of a number.
        if (l != null) {
            // Values from 0 to 1023 stay in megabytes; from 1024 up, they are divided by 1024. For
            // example, 512 gives "512.00" megabytes, and 2048 gives "2.00" gigabytes.
            if (l.longValue() < 1024) {
                Resources resources = this.context.getResources();
                // The plural form is chosen by the whole number of megabytes, while the displayed
                // text keeps two decimals.
                int i = (int) l.longValue();
                Object[] objArr = new Object[1];
                float f2 = (float) l.longValue();
                // Formats with the default locale, so the decimal separator follows the device
                // locale.
                String format = String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(f2)}, 1));
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
                objArr[0] = format;
                quantityString = resources.getQuantityString(R.plurals.dz_storagecounter_text_Xmegabytes_mobile, i, objArr);
            } else {
                // Float division keeps the fraction; for example, 1536 becomes 1.5 and is shown as
                // "1.50".
                float longValue2 = l.longValue() / 1024.0F;
                Resources resources2 = this.context.getResources();
                // The plural quantity is truncated toward zero, so 1536 selects the form for
                // quantity 1 while the text reads "1.50".
                int i2 = (int) longValue2;
                Object[] objArr2 = new Object[1];
                String format2 = String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(longValue2)}, 1));
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(format2, "java.lang.String.format(format, *args)");
                objArr2[0] = format2;
                quantityString = resources2.getQuantityString(R.plurals.dz_storagecounter_text_Xgigabytes_mobile, i2, objArr2);
            }
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(quantityString, "if (value < 1024) {\n    \u2026\", sizeGB))\n            }");
        } else {
            // Uses quantity 0 with "--" as the argument, so the megabytes string shows a dash
            // placeholder.
            quantityString = this.context.getResources().getQuantityString(R.plurals.dz_storagecounter_text_Xmegabytes_mobile, 0, "--");
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(quantityString, "context.resources.getQua\u2026egabytes_mobile, 0, \"--\")");
        }
        return quantityString;
    }

    /**
     * Adds four single-item groups in a fixed order: the section header, the first size, the
     * second size, then the clear button. The resulting list data is handed to the adapter by the
     * caller.
     */
    public LegoDataBase createStorageBricks(kotlin.Pair<Long, Long> pair) {
        ArrayList arrayList = new ArrayList();
        SectionBrick sectionBrick = new SectionBrick("BRICK_ID_CACHE_SECTION", R.string.s360_appsettings_title_storage_sony360);
        SingleItemGroup sectionBrickset = new SingleItemGroup<>(sectionBrick);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(sectionBrickset, "SectionBrick(BRICK_ID_ST\u2026            .toBrickset()");
        arrayList.add(sectionBrickset);
        // The first value of the pair fills the row titled with the free-space string; a null pair
        // gives "--" here and in the next row.
        SimpleTextWithInfoBrick simpleTextWithInfoBrick = new SimpleTextWithInfoBrick("BRICK_ID_TOTAL_STORAGE_SIZE", R.string.s360_appsettings_title_freespace_sony360, formatSize(pair != null ? pair.getFirst() : null));
        SingleItemGroup totalSizeBrickset = new SingleItemGroup<>(simpleTextWithInfoBrick);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(totalSizeBrickset, "NominalSimpleTextWithInf\u2026           ).toBrickset()");
        arrayList.add(totalSizeBrickset);
        // The second value of the pair fills the row titled with the used-by-this-app string.
        SimpleTextWithInfoBrick simpleTextWithInfoBrick2 = new SimpleTextWithInfoBrick("BRICK_ID_USED_STORAGE_SIZE", R.string.s360_appsettings_title_usedbythisapp_sony360, formatSize(pair != null ? pair.getSecond() : null));
        SingleItemGroup usedSizeBrickset = new SingleItemGroup<>(simpleTextWithInfoBrick2);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(usedSizeBrickset, "NominalSimpleTextWithInf\u2026           ).toBrickset()");
        arrayList.add(usedSizeBrickset);
        // The button passes its id and the stored listener to the brick, so a click reports to
        // whoever built this transformer.
        ButtonBrick buttonBrick = new ButtonBrick("BRICK_ID_CLEAR_STORAGE", R.string.s360_appsettings_action_clearcache_sony360, this.clearCacheAction);
        SingleItemGroup buttonBrickset = new SingleItemGroup<>(buttonBrick);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(buttonBrickset, "ButtonBrick(BRICK_ID_CLE\u2026            .toBrickset()");
        arrayList.add(buttonBrickset);
        LegoDataBase ofBricks = LegoDataBase.ofBricks(arrayList);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(ofBricks, "LegoData.from(brickSets)");
        return ofBricks;
    }
}
