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

/**
 * Turns the total and used sizes into the storage section of the settings list. The first value is
 * the total and the second is the used size.
 */
public final class StorageSettingsBricks implements Transformer {
    public final BrickActionListener clearCacheAction;
    public final Context context;

    public StorageSettingsBricks(Context context2, BrickActionListener brickActionListener) {
        // A null context ends in throw null, so formatSize can always reach its resources.
        if (context2 != null) {
            this.context = context2;
            this.clearCacheAction = brickActionListener;
        } else {
            h.c.b.i_2.a("context");
            throw null;
        }
    }

    @Override
    public Object transform(Object o) {
        return createStorageBricks((h.i_2) o);
    }

    // Sizes below 1024 are shown in megabytes, larger ones in gigabytes
    public final String formatSize(Long l) {
        String quantityString;
        if (l != null) {
            // The input is read as megabytes. 500 gives "500.00" with plural count 500, and 2560
            // gives 2560/1024 = 2.5, shown as "2.50" with count 2. The plural count is the
            // truncated whole number, so 1536 shows "1.50" with count 1.
            if (l.longValue() < 1024) {
                Resources resources = this.context.getResources();
                int i = (int) l.longValue();
                Object[] objArr = new Object[1];
                float f2 = (float) l.longValue();
                // %.2f uses the default locale, so the decimal separator varies by device.
                String format = String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(f2)}, 1));
                h.c.b.i_2.a(format, "java.lang.String.format(format, *args)");
                objArr[0] = format;
                quantityString = resources.getQuantityString(R.plurals.dz_storagecounter_text_Xmegabytes_mobile, i, objArr);
            } else {
                float longValue2 = l.longValue() / 1024.0F;
                Resources resources2 = this.context.getResources();
                int i2 = (int) longValue2;
                Object[] objArr2 = new Object[1];
                String format2 = String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(longValue2)}, 1));
                h.c.b.i_2.a(format2, "java.lang.String.format(format, *args)");
                objArr2[0] = format2;
                quantityString = resources2.getQuantityString(R.plurals.dz_storagecounter_text_Xgigabytes_mobile, i2, objArr2);
            }
            h.c.b.i_2.a(quantityString, "if (value < 1024) {\n    \u2026\", sizeGB))\n            }");
        } else {
            // An unknown size shows "--" in the megabytes form with plural count 0.
            quantityString = this.context.getResources().getQuantityString(R.plurals.dz_storagecounter_text_Xmegabytes_mobile, 0, "--");
            h.c.b.i_2.a(quantityString, "context.resources.getQua\u2026egabytes_mobile, 0, \"--\")");
        }
        return quantityString;
    }

    public LegoDataBase createStorageBricks(h.i_2<Long, Long> pair) {
        ArrayList arrayList = new ArrayList();
        SectionBrick sectionBrick = new SectionBrick("BRICK_ID_CACHE_SECTION", R.string.s360_appsettings_title_storage_sony360);
        SingleItemGroup sectionBrickset = new SingleItemGroup<>(sectionBrick);
        h.c.b.i_2.a(sectionBrickset, "SectionBrick(BRICK_ID_ST\u2026            .toBrickset()");
        arrayList.add(sectionBrickset);
        // A null pair shows "--" for both sizes instead of failing.
        SimpleTextWithInfoBrick simpleTextWithInfoBrick = new SimpleTextWithInfoBrick("BRICK_ID_TOTAL_STORAGE_SIZE", R.string.s360_appsettings_title_freespace_sony360, formatSize(pair != null ? pair.a : null));
        SingleItemGroup totalSizeBrickset = new SingleItemGroup<>(simpleTextWithInfoBrick);
        h.c.b.i_2.a(totalSizeBrickset, "NominalSimpleTextWithInf\u2026           ).toBrickset()");
        arrayList.add(totalSizeBrickset);
        SimpleTextWithInfoBrick simpleTextWithInfoBrick2 = new SimpleTextWithInfoBrick("BRICK_ID_USED_STORAGE_SIZE", R.string.s360_appsettings_title_usedbythisapp_sony360, formatSize(pair != null ? pair.b : null));
        SingleItemGroup usedSizeBrickset = new SingleItemGroup<>(simpleTextWithInfoBrick2);
        h.c.b.i_2.a(usedSizeBrickset, "NominalSimpleTextWithInf\u2026           ).toBrickset()");
        arrayList.add(usedSizeBrickset);
        // The clear-cache button uses the listener given to the constructor, which is stored
        // without a null check.
        ButtonBrick buttonBrick = new ButtonBrick("BRICK_ID_CLEAR_STORAGE", R.string.s360_appsettings_action_clearcache_sony360, this.clearCacheAction);
        SingleItemGroup buttonBrickset = new SingleItemGroup<>(buttonBrick);
        h.c.b.i_2.a(buttonBrickset, "ButtonBrick(BRICK_ID_CLE\u2026            .toBrickset()");
        arrayList.add(buttonBrickset);
        LegoDataBase ofBricks = LegoDataBase.ofBricks(arrayList);
        h.c.b.i_2.a(ofBricks, "LegoData.from(brickSets)");
        return ofBricks;
    }
}
