/*
 * Checks MySQLiteHelper on the application context, with each test expecting to start from the
 * five rows of the databases/cff asset. The tests cover the first install, reading one row,
 * marking favourites, adding and rewriting text, and upgrading an older file.
 */
package com.pririlin.AmazingFootballFacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MySQLiteHelperTest {
    /**
     * These are the stored texts of rows 1 to 5, in id order. The tests compare them exactly as
     * stored.
     */
    static final List<String> SHIPPED = List.of("cH8pOrABiPhdO72O2UVUGA==", "1D5R5HQoSXm4OU6nXu+85g==",
            "iAx36D3yg1VNKIvqm1vNrw==", "elna3HwCIuMknIl7TI8sIA==", "f0kITU5skz8yTP+DQE6dLA==");

    private final Context context = RuntimeEnvironment.getApplication();

    private static List<String> texts(List<Facts> factsList) {
        List<String> texts = new ArrayList<>();
        for (Facts facts : factsList) {
            texts.add(facts.getFact());
        }
        return texts;
    }

    /**
     * Pins the installed state: the texts come in order, each id is its position plus one, and no
     * row has a favourite flag or a timestamp.
     */
    private static void assertShipped(List<Facts> factsList) {
        assertEquals(SHIPPED, texts(factsList));
        for (int i = 0; i < factsList.size(); i++) {
            assertEquals(i + 1, factsList.get(i).getId());
            assertFalse(factsList.get(i).getIsFav());
            assertNull(factsList.get(i).getTimeStamp());
        }
    }

    @Test
    public void firstOpenInstallsTheShippedFacts() throws Exception {
        assertShipped(new MySQLiteHelper(context).getAllFacts());
    }

    @Test
    public void getFactReadsOneRowAndAnUnknownIdGivesAnEmptyFacts() throws Exception {
        MySQLiteHelper helper = new MySQLiteHelper(context);
        Facts facts = helper.getFact(3);
        assertEquals(3, facts.getId());
        assertEquals(SHIPPED.get(2), facts.getFact());

        // An id with no row gives an unfilled Facts, with id 0 and null text, rather than null or
        // an exception.
        Facts unknown = helper.getFact(99);
        assertEquals(0, unknown.getId());
        assertNull(unknown.getFact());
    }

    @Test
    public void favouritesAreMarkedCountedListedUnmarkedAndCleared() throws Exception {
        MySQLiteHelper helper = new MySQLiteHelper(context);
        // Row 4 is marked before row 2, yet the list expects row 2 first, so favourites come back
        // in id order, not marking order.
        helper.updateTableFacts(4, true, new Date());
        helper.updateTableFacts(2, true, new Date());
        assertEquals(2, helper.getFavCount());
        List<Facts> favs = helper.getAllFavFacts();
        assertEquals(List.of(SHIPPED.get(1), SHIPPED.get(3)), texts(favs));
        assertNotNull(favs.get(0).getTimeStamp());

        helper.updateTableFacts(2, false, new Date());
        assertEquals(List.of(SHIPPED.get(3)), texts(helper.getAllFavFacts()));

        helper.deleteFavList();
        assertEquals(0, helper.getFavCount());
        assertEquals(0, helper.getAllFavFacts().size());
    }

    @Test
    public void createFactsAddsARowAndUpdateTableFacts2ReplacesItsText() throws Exception {
        MySQLiteHelper helper = new MySQLiteHelper(context);
        // The new row takes the next id, 6. Rewriting row 1 changes only its text and keeps it
        // first.
        helper.createFacts("bmV3");
        helper.updateTableFacts2(1, "b25l");
        List<Facts> factsList = helper.getAllFacts();
        assertEquals(6, factsList.size());
        assertEquals("b25l", factsList.get(0).getFact());
        assertEquals(6, factsList.get(5).getId());
        assertEquals("bmV3", factsList.get(5).getFact());
    }

    @Test
    public void anOlderInstalledDatabaseIsUpgradedByTheScript() throws Exception {
        // Plants an older file before the helper first opens it: the asset with rows 4 and 5
        // deleted and its version set to 2.
        File path = context.getDatabasePath("cff");
        path.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open("databases/cff")) {
            Files.copy(in, path.toPath());
        }
        SQLiteDatabase old = SQLiteDatabase.openDatabase(path.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        old.delete(MySQLiteHelper.TABLE_FACTS, MySQLiteHelper.COLUMN_ID + " > ?", new String[] {"3"});
        old.setVersion(2);
        old.close();

        // Opening at version 2 must bring back all five shipped rows and leave the file at version
        // 3.
        MySQLiteHelper helper = new MySQLiteHelper(context);
        assertShipped(helper.getAllFacts());
        assertEquals(3, helper.getReadableDatabase().getVersion());
    }
}
