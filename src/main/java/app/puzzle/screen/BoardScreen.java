/*
 * Board screen that picks a texture pack path and a label from a screen id, loads that pack
 * through the game's resource manager, and keeps the result in pack. reshuffle repeats the choice
 * and the loading. setBoardSize maps a requested size to a supported board size and rebuilds the
 * label from it.
 */
package app.puzzle.screen;

import app.ads.settings.ScreenManager;
import app.util.ObjectPools;
import c.b.a.h.e_2;
import c.b.a.l.r.l;

import java.util.Random;

public class BoardScreen implements Screen {
    public l pack = null;
    public int screenId = 1202;
    public String packPath;
    public String requestedSize = "4x5";
    public String boardSize = "4x5";
    public String label = "item";
    public String labelPrefix = "item";
    public Random random = ObjectPools.obtainRandom();
    public boolean randomized = false;
    public ScreenManager game;

    public BoardScreen(ScreenManager game, int id) {
        this.game = game;
        packPath = "";
        screenId = id;

        // random.nextInt(1) is always 0, so id 1201 becomes 1202 and uses the numbers pack.
        if (id == 1201) {
            screenId = 1201+1+random.nextInt(1);
            randomized = true;
        }

        // The label takes the default requestedSize, which gives "number4x5". An id other than
        // 1200, 1201 or 1202 keeps an empty packPath and the label "item".
        if (screenId == 1202) {
            packPath = "data/numbers.pack";
            label = new StringBuilder("number").append(requestedSize).toString();
            labelPrefix = "number";
        } else if (screenId == 1200) {
            packPath = "data/menu.pack";
            label = "menu";
        }

        e_2 manager = game.gameData.resources;
        // Registration is synchronized on the shared resource manager; the pack is then read back
        // from it into pack.
        synchronized (manager) {
            manager.x(packPath, l.class, null);
        }
        game.gameData.resources.p();
        pack = game.gameData.resources.q(packPath, l.class);
    }

    public void reshuffle() {
        screenId = 1201+1+random.nextInt(1);
        randomized = true;

        // Runs with packPath as it stood before this call, because the branch below only sets it
        // afterwards.
        game.gameData.loadPack(packPath);

        if (screenId == 1202) {
            packPath = "data/numbers.pack";
            label = new StringBuilder("number").append(requestedSize).toString();
            labelPrefix = "number";
        } else if (screenId == 1200) {
            packPath = "data/menu.pack";
            label = "menu";
        }

        // Rebuilds the label from labelPrefix and the mapped size, replacing the one just set
        // above.
        setBoardSize(requestedSize);

        e_2 manager = game.gameData.resources;
        synchronized (manager) {
            manager.x(packPath, l.class, null);
        }
        game.gameData.resources.p();
        pack = game.gameData.resources.q(packPath, l.class);
    }

    @Override
    public boolean isRandomized(){
        return randomized;
    }

    @Override
    public String getPackPath() {
        return packPath;
    }

    @Override
    public l getPack() {
        return pack;
    }

    @Override
    public String getLabel() {
        return label;
    }

    public void setBoardSize(String size) {
        requestedSize = size;
        boardSize = size;

        // Unlisted sizes pass through unchanged. A request of "4x4" becomes board "4x5" with the
        // label "number4x5".
        if (size.equals("2x2") || size.equals("2x3")) {
            boardSize = "2x4";
        } else if (size.equals("3x3") || size.equals("3x3")) {
            boardSize = "3x4";
        } else if (size.equals("4x4")) {
            boardSize = "4x5";
        } else if (size.equals("5x6")) {
            boardSize = "5x8";
        }

        label = labelPrefix+boardSize;
    }
}
