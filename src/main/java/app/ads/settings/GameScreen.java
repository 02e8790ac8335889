package app.ads.settings;

import app.data.LocalizationManager;
import app.input.ViewportSetup;
import app.puzzle.model.ChoiceButton;
import app.puzzle.model.GameObject;
import app.ui.stage.StageScreen;
import app.util.ObjectPools;
import app.util.ScreenMetrics;
import app.game.widgets.Game;
import c.b.a.m.i.b_2;
import c.b.a.n.j;
import c.b.a.n.k;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

/**
This is intended as the parent class for all game screens.
 */

public abstract class GameScreen implements Screen {

    // main interface to draw objects on screen
    public b_2 tiledMap;
    // store a Vector2 to avoid allocating one every time is needed.
    public k tempVector = ObjectPools.obtainVector2Plain();
    public Game overlay;
    // shared game resources
    public LocalizationManager resources;
    // localization bundle
    public ResourceBundle bundle;

    // parent (ScreenManager)
    public ScreenManager screenManager;

    // are touches acted on? set again at the end of each frame
    public boolean interactive = false;

    // cached assets for screen
    public c.b.a.l.r.l atlas = null;

    public boolean active = true;
    public Float pressTime;

    // loaded assets shared with the game
    public c.b.a.h.e_2 assets = new c.b.a.h.e_2();
    public c.b.a.l.i camera;
    // the scene to hold this stage's content
    public StageScreen scene;

    // supplies the input handler of this screen
    public ViewportSetup viewportSetup = null;

    // skin used for the atlas and the block sprites
    public app.puzzle.screen.Screen skinProvider = null;

    // cached settings
    public GameSettings settings = null;

    public List<ChoiceButton> toggleButtons;


    /**
     * Order matters: buildLevel and buildUi run before the scene exists, so one of them must set
     * tiledMap, which StageScreen receives. initObjects runs once the scene exists, then block
     * buttons are added, then setupListeners, then toggleButtons is collected.
     */
    public GameScreen(ScreenManager screenManager, app.puzzle.screen.Screen skinProvider, GameSettings settings) {
        // setup values
        this.screenManager = screenManager;
        // The manager's resources must already be loaded; the asset manager created in the field
        // initializer is replaced by the shared assets here.
        this.resources = this.screenManager.gameData;
        this.assets = this.resources.resources;
        this.bundle = this.resources.bundle;
        this.skinProvider = skinProvider;
        this.settings = settings;


        // A skin provider is required; the atlas and every button label come from it.
        this.atlas = this.skinProvider.getPack();
        // fetch the shared menu atlas
        this.assets.q("data/menu.pack", c.b.a.l.r.l.class);

        long width = ScreenMetrics.referenceWidth;
        long height = ScreenMetrics.referenceHeight;

        // create camera
        this.camera = new c.b.a.l.i(1080L, 1920L);
        this.camera.n = 1.0F;

        // Subclasses set tiledMap here or in buildUi; it is handed to the scene just below.
        this.buildLevel();
        this.buildUi();

        // create content holder and add objects
        ArrayList content = new ArrayList<>();
        this.scene = new StageScreen(this.camera, this.tiledMap, false, content);
        this.initObjects();

        // Only children named "block" under "objetos" become buttons; a null result adds none.
        ArrayList<c.b.a.m.e_2> blocks = this.scene.findObjectsNamed("objetos", "block");
        for(int h = 0; (blocks != null && h < blocks.size()); h++) {
            c.b.a.m.h.d_2 block = (c.b.a.m.h.d_2) blocks.get(h);
            // configure block with assets from skin
            String alias = this.skinProvider.getLabel();
            // find name of sprite and load it
            Integer value = null;
            // "value" must be an integer string or parsing throws; when absent the button value
            // stays null.
            String v = (String) block.b.a.e("value");
            if(v != null) {
                value = Integer.valueOf(v);
            }
            // "off" and "on" both default to "1". With label "blue" and off "3", the off region is
            // "blue_3_off".
            String key = "1";
            v = (String) block.b.a.e("off");
            if(v != null) {
                key = v;
            }
            String on = "1";
            v = (String) block.b.a.e("on");
            if(v != null) {
                on = v;
            }
            c.b.a.l.r.m region = this.atlas.l(alias + "_" + key + "_off");
            // create a new one as copy because the one returned is the same object
            region = new c.b.a.l.r.m(region.a, region.b, region.c_4, region.d, region.e);
            j bounds = block.c;
            // The button takes the size of the map rectangle.
            float width2 = bounds.c_4;
            float height2 = bounds.d;
            // create regions
            String onRegion = alias + "_" + on + "_on";
            String offRegion = alias + "_" + key + "_off";
            // create new button and add to list of actors
            ChoiceButton btn = new ChoiceButton(region, block, width2, height2, alias, onRegion, offRegion, this);
            btn.value = value;
            btn.scaleX = 1f;
            btn.scaleY = 1f;
            // Buttons go after everything initObjects added.
            this.scene.children.add(btn);
        }

        // Runs after the buttons exist, so overrides can reach them.
        this.setupListeners();

        // center the camera
        c.b.a.n.l pos = this.camera.a;
        long centerWidth = ScreenMetrics.referenceWidth;
        long centerHeight = ScreenMetrics.referenceHeight;
        // Half of the 1080 x 1920 camera size, so the view is centered.
        pos.e(540L, 960L, 0.0F);

        this.pressTime = 0f;

        // Collected after the buttons are added; called earlier, it would miss them.
        this.toggleButtons = (List) this.scene.getChildrenOfType(ChoiceButton.class);

        // Set last; takeInput needs it, so it must not be called during construction.
        viewportSetup = new ViewportSetup(this.screenManager);
    }

    @Override
    public void dispose() {
        if(this.skinProvider != null) {
            // Skipped when no skin provider is set.
            this.screenManager.gameData.loadPack(this.skinProvider.getPackPath());
        }

        // dispose tiledMap and stage resources
        this.tiledMap.a();
        this.scene.a();

        // store temp vector back
        if (ObjectPools.vector2Pool != null && this.tempVector != null) {
            this.tempVector.a = 0;
            this.tempVector.b = 0;
            ObjectPools.vector2Pool.push(this.tempVector);
        }
        // clear all pools
        ObjectPools.vector2Pool.clear();
        ObjectPools.vector3Pool.clear();
        ObjectPools.rectanglePool.clear();
        ObjectPools.objectPool.clear();
        ObjectPools.secondObjectPool.clear();
        ObjectPools.entryPool.clear();
        ObjectPools.holderPool.clear();
        ObjectPools.vectorListPool.clear();

    }

    @Override
    public void render() {
        // The camera is updated before each draw.
        this.camera.c();
        this.scene.draw(this.camera);
    }

    // force overlay
    @Override
    public void renderOverlay() {
        // draw screen
        this.camera.c();
        this.scene.draw(this.camera);
        // The overlay is optional; without one this draws the same as render.
        if(this.overlay != null) {
            this.overlay.renderOverlay();
        }

    }

    /**
     * Called to allow the screen to build the gameplay level. The tiledMap handed to the
     * stage has to be set here or in buildUi().
     */
    abstract public void buildLevel();
    abstract public void buildUi();

    // optional method to initialize objects, default is to do nothing
    public void initObjects() {

    }

    /**
     * No-op by default; called after the block buttons are in the scene.
     */
    public void setupListeners() {

    }

    abstract public void update();

    @Override
    public Screen getParent() {
        // Always null here: a game screen has no parent screen.
        return null;
    }

    /**
     * Back returns input to the viewportSetup's handler.
     */
    public void onBackPressed() {
        // route input back to the viewportSetup's handler
        this.takeInput();
    }

    public void onHide() {

    }

    /**
     * Installs the viewportSetup's input handler, so viewportSetup must be non-null.
     */
    @Override
    public void takeInput() {
        b.e.c.a_2.j_2.h(this.viewportSetup.inputHandler);
    }
}
