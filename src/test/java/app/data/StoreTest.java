/*
 * Tests the save files and the catalog. StatisticsStore creates its file with defaults, saves and
 * reloads changed values, and rewrites an empty file. ChallengeLoader reads the packaged catalog,
 * and falls back to one default challenge per list when the assets hold no catalog. Each test
 * starts from a fresh Player's manager.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import app.ads.settings.AdSettings;
import app.ads.settings.ScreenManager;
import app.core.GameContext;
import app.game.model.Challenge;
import app.game.model.ChallengeCatalog;
import com.jresa.mathGuru.Player;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    private ScreenManager manager;

    @Before
    public void startLauncher() {
        manager = new Player().manager();
    }

    @Test
    public void statisticsFileIsCreatedWithDefaultsAndKeepsWhatWasSaved() {
        String created = manager.statisticsStore.statsFile.m();
        // A new file holds the default rewardedTime of 121; passing created as the message prints
        // the whole file if the check fails.
        assertTrue(created, created.contains("\"rewardedTime\":121"));

        // The manager's ad timers are the statistics the store saves.
        manager.statistics.showRatePopUp = true;
        manager.statistics.type2Slots.slot1401_1305_203.correct = 7;
        // save reports success with true. A second store reading the same file then sees both
        // changes, while the untouched slot stays 0.
        assertTrue(manager.statisticsStore.save());

        AdSettings read = new StatisticsStore().statistics;
        assertTrue(read.showRatePopUp);
        assertEquals(7, read.type2Slots.slot1401_1305_203.correct);
        assertEquals(0, read.type2Slots.slot1401_1305_202.correct);
    }

    @Test
    public void emptyStatisticsFileGivesTheDefaultsAndIsRewritten() {
        // An empty file is read as unreadable: the defaults, including a ratePopUpTime of 30, are
        // used and written back.
        manager.statisticsStore.statsFile.q("", false);
        AdSettings read = new StatisticsStore().statistics;
        assertEquals(30f, read.ratePopUpTime, 0f);
        assertTrue(manager.statisticsStore.statsFile.m().contains("ratePopUpTime"));
    }

    @Test
    public void challengeLoaderReadsTheShippedCatalog() {
        ChallengeCatalog catalog = new ChallengeLoader().challenges;
        List<List<Challenge>> lists = List.of(catalog.classicChallengesList, catalog.testChallengesList,
                catalog.trueFalseChallengesList, catalog.dragDropChallengesList);
        for (List<Challenge> list : lists) {
            List<Integer> ids = new ArrayList<>();
            for (Challenge challenge : list) {
                ids.add(challenge.id);
            }
            // Each of the four lists holds ids 1 to 4, in file order.
            assertEquals(List.of(1, 2, 3, 4), ids);
        }
        assertEquals(Integer.valueOf(1401), catalog.testChallengesList.get(0).gameMode);
        assertEquals(Integer.valueOf(60), catalog.classicChallengesList.get(1).maxTime);
    }

    @Test
    public void missingCatalogGivesOneDefaultChallengePerList() {
        // The framework's own assets hold no catalog.
        GameContext.fileSystem = new c.b.a.j.a.i(Resources.getSystem().getAssets(), GameContext.fileSystem.localRoot);
        ChallengeCatalog catalog = new ChallengeLoader().challenges;
        assertEquals(1, catalog.classicChallengesList.size());
        assertEquals(1, catalog.dragDropChallengesList.size());
        // The fallback challenge carries gameMode 1.
        assertEquals(Integer.valueOf(1), catalog.classicChallengesList.get(0).gameMode);
    }
}
