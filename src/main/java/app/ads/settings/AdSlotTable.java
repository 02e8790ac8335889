/*
 * Keeps one GameStats object per supported settings combination and returns the one matching a
 * game screen. The constructor fills all 120 fields: 90 keyed by gameMode (1400 to 1402),
 * operationType (1301 to 1306) and hardness (200 to 204) for a MathGameScreen, and 30 keyed by
 * operationType and hardness alone for a TwinPairsGame. lookup walks nested exact comparisons on
 * context.settings and returns the stored field itself, so equal settings give the same object,
 * and anything outside those sets gives null. AdSettings holds four such tables and picks one by
 * challengeId before calling lookup.
 */
package app.ads.settings;

import math.game.screen.MathGameScreen;
import app.game.mathguru.screen.TwinPairsGame;

public class AdSlotTable {    
 
    /**
     * The first 30 fields serve gameMode 1400: in each name the middle number is the operationType
     * and the last the hardness, so slot1400_1305_203 answers operationType 1305 with hardness
     * 203. The fields are public and non-final, so other code may replace an entry; lookup returns
     * whatever the field holds at that moment, null included.
     */
    public GameStats slot1400_1301_200;
    public GameStats slot1400_1301_201;
    public GameStats slot1400_1301_202;
    public GameStats slot1400_1301_203;
    public GameStats slot1400_1301_204;
    public GameStats slot1400_1302_200;
    public GameStats slot1400_1302_201;
    public GameStats slot1400_1302_202;
    public GameStats slot1400_1302_203;
    public GameStats slot1400_1302_204;
    public GameStats slot1400_1304_200;
    public GameStats slot1400_1304_201;
    public GameStats slot1400_1304_202;
    public GameStats slot1400_1304_203;
    public GameStats slot1400_1304_204;
    public GameStats slot1400_1305_200;
    public GameStats slot1400_1305_201;
    public GameStats slot1400_1305_202;
    public GameStats slot1400_1305_203;
    public GameStats slot1400_1305_204;
    /**
     * Declaration order here, 1301, 1302, 1304, 1305, 1303, 1306, matches the order lookup tests
     * operationType; since every test is an exact equality, the order decides only how many
     * comparisons run, never which field comes back.
     */
    public GameStats slot1400_1303_200;
    public GameStats slot1400_1303_201;
    public GameStats slot1400_1303_202;
    public GameStats slot1400_1303_203;
    public GameStats slot1400_1303_204;
    /**
     * Row 1306 closes each block; it is the last operationType tested, so its entries take the
     * most comparisons to reach.
     */
    public GameStats slot1400_1306_200;
    public GameStats slot1400_1306_201;
    public GameStats slot1400_1306_202;
    public GameStats slot1400_1306_203;
    public GameStats slot1400_1306_204;
    
 
    /**
     * Same 6 by 5 layout for gameMode 1401; these fields are never returned for 1400 or 1402, even
     * with equal operationType and hardness.
     */
    public GameStats slot1401_1301_200;
    public GameStats slot1401_1301_201;
    public GameStats slot1401_1301_202;
    public GameStats slot1401_1301_203;
    public GameStats slot1401_1301_204;
    public GameStats slot1401_1302_200;
    public GameStats slot1401_1302_201;
    public GameStats slot1401_1302_202;
    public GameStats slot1401_1302_203;
    public GameStats slot1401_1302_204;
    public GameStats slot1401_1304_200;
    public GameStats slot1401_1304_201;
    public GameStats slot1401_1304_202;
    public GameStats slot1401_1304_203;
    public GameStats slot1401_1304_204;
    public GameStats slot1401_1305_200;
    public GameStats slot1401_1305_201;
    public GameStats slot1401_1305_202;
    public GameStats slot1401_1305_203;
    public GameStats slot1401_1305_204;
    public GameStats slot1401_1303_200;
    public GameStats slot1401_1303_201;
    public GameStats slot1401_1303_202;
    public GameStats slot1401_1303_203;
    public GameStats slot1401_1303_204;
    public GameStats slot1401_1306_200;
    public GameStats slot1401_1306_201;
    public GameStats slot1401_1306_202;
    public GameStats slot1401_1306_203;
    public GameStats slot1401_1306_204;
    
 
    /**
     * Block for gameMode 1402, the last of the three modes lookup accepts for a MathGameScreen.
     */
    public GameStats slot1402_1301_200;
    public GameStats slot1402_1301_201;
    public GameStats slot1402_1301_202;
    public GameStats slot1402_1301_203;
    public GameStats slot1402_1301_204;
    public GameStats slot1402_1302_200;
    public GameStats slot1402_1302_201;
    public GameStats slot1402_1302_202;
    public GameStats slot1402_1302_203;
    public GameStats slot1402_1302_204;
    public GameStats slot1402_1304_200;
    public GameStats slot1402_1304_201;
    public GameStats slot1402_1304_202;
    public GameStats slot1402_1304_203;
    public GameStats slot1402_1304_204;
    public GameStats slot1402_1305_200;
    public GameStats slot1402_1305_201;
    public GameStats slot1402_1305_202;
    public GameStats slot1402_1305_203;
    public GameStats slot1402_1305_204;
    public GameStats slot1402_1303_200;
    public GameStats slot1402_1303_201;
    public GameStats slot1402_1303_202;
    public GameStats slot1402_1303_203;
    public GameStats slot1402_1303_204;
    public GameStats slot1402_1306_200;
    public GameStats slot1402_1306_201;
    public GameStats slot1402_1306_202;
    public GameStats slot1402_1306_203;
    public GameStats slot1402_1306_204;
    
 
    /**
     * The plain fields carry no gameMode: two TwinPairsGame screens with equal operationType and
     * hardness share one entry whatever gameMode each has, so this block is 30 fields rather than
     * 90.
     */
    public GameStats plain_1301_200;
    public GameStats plain_1301_201;
    public GameStats plain_1301_202;
    public GameStats plain_1301_203;
    public GameStats plain_1301_204;
    public GameStats plain_1302_200;
    public GameStats plain_1302_201;
    public GameStats plain_1302_202;
    public GameStats plain_1302_203;
    public GameStats plain_1302_204;
    public GameStats plain_1304_200;
    public GameStats plain_1304_201;
    public GameStats plain_1304_202;
    public GameStats plain_1304_203;
    public GameStats plain_1304_204;
    public GameStats plain_1305_200;
    public GameStats plain_1305_201;
    public GameStats plain_1305_202;
    public GameStats plain_1305_203;
    public GameStats plain_1305_204;
    public GameStats plain_1303_200;
    public GameStats plain_1303_201;
    public GameStats plain_1303_202;
    public GameStats plain_1303_203;
    public GameStats plain_1303_204;
    public GameStats plain_1306_200;
    public GameStats plain_1306_201;
    public GameStats plain_1306_202;
    public GameStats plain_1306_203;
    public GameStats plain_1306_204;
    

    /**
     * Creates a separate GameStats for every field, so no two keys share an object and a matching
     * lookup returns non-null until a field is reassigned. With four tables per AdSettings, that
     * is 480 GameStats per AdSettings.
     */
    public AdSlotTable(){
        // Each of the 30 assignments must name a distinct field; assigning one field twice would
        // leave another null and make its key's lookup return null.
        this.slot1400_1301_200 = new GameStats();
        this.slot1400_1301_201 = new GameStats();
        this.slot1400_1301_202 = new GameStats();
        this.slot1400_1301_203 = new GameStats();
        this.slot1400_1301_204 = new GameStats();
        this.slot1400_1302_200 = new GameStats();
        this.slot1400_1302_201 = new GameStats();
        this.slot1400_1302_202 = new GameStats();
        this.slot1400_1302_203 = new GameStats();
        this.slot1400_1302_204 = new GameStats();
        this.slot1400_1304_200 = new GameStats();
        this.slot1400_1304_201 = new GameStats();
        this.slot1400_1304_202 = new GameStats();
        this.slot1400_1304_203 = new GameStats();
        this.slot1400_1304_204 = new GameStats();
        this.slot1400_1305_200 = new GameStats();
        this.slot1400_1305_201 = new GameStats();
        this.slot1400_1305_202 = new GameStats();
        this.slot1400_1305_203 = new GameStats();
        this.slot1400_1305_204 = new GameStats();
        this.slot1400_1303_200 = new GameStats();
        this.slot1400_1303_201 = new GameStats();
        this.slot1400_1303_202 = new GameStats();
        this.slot1400_1303_203 = new GameStats();
        this.slot1400_1303_204 = new GameStats();
        this.slot1400_1306_200 = new GameStats();
        this.slot1400_1306_201 = new GameStats();
        this.slot1400_1306_202 = new GameStats();
        this.slot1400_1306_203 = new GameStats();
        this.slot1400_1306_204 = new GameStats();
        
 
        // The 1401 objects are fresh instances, separate from those of the 1400 block, so whatever
        // is stored in one mode's entry is not seen under another mode.
        this.slot1401_1301_200 = new GameStats();
        this.slot1401_1301_201 = new GameStats();
        this.slot1401_1301_202 = new GameStats();
        this.slot1401_1301_203 = new GameStats();
        this.slot1401_1301_204 = new GameStats();
        this.slot1401_1302_200 = new GameStats();
        this.slot1401_1302_201 = new GameStats();
        this.slot1401_1302_202 = new GameStats();
        this.slot1401_1302_203 = new GameStats();
        this.slot1401_1302_204 = new GameStats();
        this.slot1401_1304_200 = new GameStats();
        this.slot1401_1304_201 = new GameStats();
        this.slot1401_1304_202 = new GameStats();
        this.slot1401_1304_203 = new GameStats();
        this.slot1401_1304_204 = new GameStats();
        this.slot1401_1305_200 = new GameStats();
        this.slot1401_1305_201 = new GameStats();
        this.slot1401_1305_202 = new GameStats();
        this.slot1401_1305_203 = new GameStats();
        this.slot1401_1305_204 = new GameStats();
        this.slot1401_1303_200 = new GameStats();
        this.slot1401_1303_201 = new GameStats();
        this.slot1401_1303_202 = new GameStats();
        this.slot1401_1303_203 = new GameStats();
        this.slot1401_1303_204 = new GameStats();
        this.slot1401_1306_200 = new GameStats();
        this.slot1401_1306_201 = new GameStats();
        this.slot1401_1306_202 = new GameStats();
        this.slot1401_1306_203 = new GameStats();
        this.slot1401_1306_204 = new GameStats();
        
 
        // Adding a gameMode needs a field block, an allocation block like this one and a new
        // branch in lookup; leaving out the allocation makes its lookups return null, and leaving
        // out the branch sends them to the final null.
        this.slot1402_1301_200 = new GameStats();
        this.slot1402_1301_201 = new GameStats();
        this.slot1402_1301_202 = new GameStats();
        this.slot1402_1301_203 = new GameStats();
        this.slot1402_1301_204 = new GameStats();
        this.slot1402_1302_200 = new GameStats();
        this.slot1402_1302_201 = new GameStats();
        this.slot1402_1302_202 = new GameStats();
        this.slot1402_1302_203 = new GameStats();
        this.slot1402_1302_204 = new GameStats();
        this.slot1402_1304_200 = new GameStats();
        this.slot1402_1304_201 = new GameStats();
        this.slot1402_1304_202 = new GameStats();
        this.slot1402_1304_203 = new GameStats();
        this.slot1402_1304_204 = new GameStats();
        this.slot1402_1305_200 = new GameStats();
        this.slot1402_1305_201 = new GameStats();
        this.slot1402_1305_202 = new GameStats();
        this.slot1402_1305_203 = new GameStats();
        this.slot1402_1305_204 = new GameStats();
        this.slot1402_1303_200 = new GameStats();
        this.slot1402_1303_201 = new GameStats();
        this.slot1402_1303_202 = new GameStats();
        this.slot1402_1303_203 = new GameStats();
        this.slot1402_1303_204 = new GameStats();
        this.slot1402_1306_200 = new GameStats();
        this.slot1402_1306_201 = new GameStats();
        this.slot1402_1306_202 = new GameStats();
        this.slot1402_1306_203 = new GameStats();
        // This completes the 90 MathGameScreen entries: 3 modes times 6 operation types times 5
        // hardness values.
        this.slot1402_1306_204 = new GameStats();
        
 
        // plain objects are distinct from every slot object, so a TwinPairsGame and a
        // MathGameScreen with equal operationType and hardness get different GameStats.
        this.plain_1301_200 = new GameStats();
        this.plain_1301_201 = new GameStats();
        this.plain_1301_202 = new GameStats();
        this.plain_1301_203 = new GameStats();
        this.plain_1301_204 = new GameStats();
        this.plain_1302_200 = new GameStats();
        this.plain_1302_201 = new GameStats();
        this.plain_1302_202 = new GameStats();
        this.plain_1302_203 = new GameStats();
        this.plain_1302_204 = new GameStats();
        this.plain_1304_200 = new GameStats();
        this.plain_1304_201 = new GameStats();
        this.plain_1304_202 = new GameStats();
        this.plain_1304_203 = new GameStats();
        this.plain_1304_204 = new GameStats();
        this.plain_1305_200 = new GameStats();
        this.plain_1305_201 = new GameStats();
        this.plain_1305_202 = new GameStats();
        this.plain_1305_203 = new GameStats();
        this.plain_1305_204 = new GameStats();
        this.plain_1303_200 = new GameStats();
        this.plain_1303_201 = new GameStats();
        this.plain_1303_202 = new GameStats();
        this.plain_1303_203 = new GameStats();
        this.plain_1303_204 = new GameStats();
        this.plain_1306_200 = new GameStats();
        this.plain_1306_201 = new GameStats();
        this.plain_1306_202 = new GameStats();
        this.plain_1306_203 = new GameStats();
        // plain_1306_204 is the 120th and last allocation; once this runs, no field of the table
        // is null.
        this.plain_1306_204 = new GameStats();
        
    }
    
    /**
     * Matching runs level by level: screen type, then gameMode for a MathGameScreen only, then
     * operationType, then hardness. Each level uses exact == with no default branch, so an unknown
     * value at any level drops out of the chain and reaches the final return null; for example
     * hardness 205 or gameMode 1403 both yield null. A null context fails both instanceof tests
     * and also gets null, while a MathGameScreen or TwinPairsGame whose settings is null throws
     * NullPointerException at its first settings read.
     */
    public GameStats lookup(GameScreen context){
        // MathGameScreen is tested first, so an object that is both a MathGameScreen and a
        // TwinPairsGame takes this branch and never reaches the plain fields.
        if (context instanceof MathGameScreen) {
            // gameMode picks one of the three slot blocks; when it is none of 1400, 1401 or 1402,
            // no inner test runs and the method ends at the final null.
            if (context.settings.gameMode == 1400) {
                // operationType picks a row of five entries within the mode; a value outside the
                // six tested leaves the chain without returning.
                if (context.settings.operationType == 1301) {
                    // hardness picks the entry; values between or past 200 to 204, such as 199,
                    // get null rather than a nearby entry.
                    if (context.settings.hardness == 200) {
                        // Trace: gameMode 1400, operationType 1301, hardness 200 passes the first
                        // test at every level, the shortest path through lookup.
                        return this.slot1400_1301_200;
                    } else if (context.settings.hardness == 201) {
                        // Trace: 1400, 1301, 201 fails only the first hardness test.
                        return this.slot1400_1301_201;
                    } else if (context.settings.hardness == 202) {
                        return this.slot1400_1301_202;
                    } else if (context.settings.hardness == 203) {
                        return this.slot1400_1301_203;
                    } else if (context.settings.hardness == 204) {
                        // Trace: 1400, 1301, 204 fails hardness 200 to 203 before matching here,
                        // five hardness comparisons in all.
                        return this.slot1400_1301_204;
                    }
                } else if (context.settings.operationType == 1302) {
                    // For operationType 1302 this row is reached after one failed operationType
                    // test, 1301.
                    if (context.settings.hardness == 200) {
                        return this.slot1400_1302_200;
                    } else if (context.settings.hardness == 201) {
                        return this.slot1400_1302_201;
                    } else if (context.settings.hardness == 202) {
                        return this.slot1400_1302_202;
                    } else if (context.settings.hardness == 203) {
                        return this.slot1400_1302_203;
                    } else if (context.settings.hardness == 204) {
                        return this.slot1400_1302_204;
                    }
                } else if (context.settings.operationType == 1304) {
                    // Trace: 1400, 1304, 200 fails operationType 1301 and 1302, then matches
                    // hardness on the first test.
                    if (context.settings.hardness == 200) {
                        return this.slot1400_1304_200;
                    } else if (context.settings.hardness == 201) {
                        return this.slot1400_1304_201;
                    } else if (context.settings.hardness == 202) {
                        return this.slot1400_1304_202;
                    } else if (context.settings.hardness == 203) {
                        return this.slot1400_1304_203;
                    } else if (context.settings.hardness == 204) {
                        return this.slot1400_1304_204;
                    }
                } else if (context.settings.operationType == 1305) {
                    // Row 1305 is fourth in test order, so operationType 1305 costs three failed
                    // tests before this hardness chain starts.
                    if (context.settings.hardness == 200) {
                        return this.slot1400_1305_200;
                    } else if (context.settings.hardness == 201) {
                        return this.slot1400_1305_201;
                    } else if (context.settings.hardness == 202) {
                        return this.slot1400_1305_202;
                    } else if (context.settings.hardness == 203) {
                        // Trace: 1400, 1305, 203 fails operationType 1301, 1302 and 1304, then
                        // hardness 200, 201 and 202, and returns here.
                        return this.slot1400_1305_203;
                    } else if (context.settings.hardness == 204) {
                        return this.slot1400_1305_204;
                    }
                } else if (context.settings.operationType == 1303) {
                    // Tested fifth even though 1303 lies numerically between 1302 and 1304; for
                    // 1303 the chain fails on 1301, 1302, 1304 and 1305 first.
                    if (context.settings.hardness == 200) {
                        return this.slot1400_1303_200;
                    } else if (context.settings.hardness == 201) {
                        return this.slot1400_1303_201;
                    } else if (context.settings.hardness == 202) {
                        return this.slot1400_1303_202;
                    } else if (context.settings.hardness == 203) {
                        return this.slot1400_1303_203;
                    } else if (context.settings.hardness == 204) {
                        // Trace: 1400, 1303, 204 fails four operationType tests and four hardness
                        // tests before matching here.
                        return this.slot1400_1303_204;
                    }
                } else if (context.settings.operationType == 1306) {
                    // The last operationType tested in the 1400 block; a value such as 1307 fails
                    // here too and leaves the gameMode branch without a return.
                    if (context.settings.hardness == 200) {
                        return this.slot1400_1306_200;
                    } else if (context.settings.hardness == 201) {
                        return this.slot1400_1306_201;
                    } else if (context.settings.hardness == 202) {
                        return this.slot1400_1306_202;
                    } else if (context.settings.hardness == 203) {
                        return this.slot1400_1306_203;
                    } else if (context.settings.hardness == 204) {
                        // The deepest return in the 1400 block: operationType 1306 and hardness
                        // 204 are each tested last, so both rows are scanned to the end.
                        return this.slot1400_1306_204;
                    }
                }
            } else if (context.settings.gameMode == 1401) {
                // gameMode 1401 is reached only after the 1400 test fails; its rows repeat the
                // 1400 ordering exactly.
                if (context.settings.operationType == 1301) {
                    if (context.settings.hardness == 200) {
                        // Trace: 1401, 1301, 200 needs one failed gameMode test, then matches at
                        // the first operationType and hardness tests.
                        return this.slot1401_1301_200;
                    } else if (context.settings.hardness == 201) {
                        return this.slot1401_1301_201;
                    } else if (context.settings.hardness == 202) {
                        return this.slot1401_1301_202;
                    } else if (context.settings.hardness == 203) {
                        return this.slot1401_1301_203;
                    } else if (context.settings.hardness == 204) {
                        return this.slot1401_1301_204;
                    }
                } else if (context.settings.operationType == 1302) {
                    if (context.settings.hardness == 200) {
                        return this.slot1401_1302_200;
                    } else if (context.settings.hardness == 201) {
                        // Trace: 1401, 1302, 201 passes gameMode on the second test, operationType
                        // on the second and hardness on the second.
                        return this.slot1401_1302_201;
                    } else if (context.settings.hardness == 202) {
                        return this.slot1401_1302_202;
                    } else if (context.settings.hardness == 203) {
                        return this.slot1401_1302_203;
                    } else if (context.settings.hardness == 204) {
                        return this.slot1401_1302_204;
                    }
                } else if (context.settings.operationType == 1304) {
                    if (context.settings.hardness == 200) {
                        return this.slot1401_1304_200;
                    } else if (context.settings.hardness == 201) {
                        return this.slot1401_1304_201;
                    } else if (context.settings.hardness == 202) {
                        return this.slot1401_1304_202;
                    } else if (context.settings.hardness == 203) {
                        return this.slot1401_1304_203;
                    } else if (context.settings.hardness == 204) {
                        return this.slot1401_1304_204;
                    }
                } else if (context.settings.operationType == 1305) {
                    if (context.settings.hardness == 200) {
                        return this.slot1401_1305_200;
                    } else if (context.settings.hardness == 201) {
                        return this.slot1401_1305_201;
                    } else if (context.settings.hardness == 202) {
                        return this.slot1401_1305_202;
                    } else if (context.settings.hardness == 203) {
                        // Trace: gameMode 1401, operationType 1305, hardness 203 lands here; the
                        // same operationType and hardness under gameMode 1400 return
                        // slot1400_1305_203 instead.
                        return this.slot1401_1305_203;
                    } else if (context.settings.hardness == 204) {
                        return this.slot1401_1305_204;
                    }
                } else if (context.settings.operationType == 1303) {
                    if (context.settings.hardness == 200) {
                        return this.slot1401_1303_200;
                    } else if (context.settings.hardness == 201) {
                        return this.slot1401_1303_201;
                    } else if (context.settings.hardness == 202) {
                        return this.slot1401_1303_202;
                    } else if (context.settings.hardness == 203) {
                        return this.slot1401_1303_203;
                    } else if (context.settings.hardness == 204) {
                        // Trace: 1401, 1303, 204 returns here; hardness 205 with the same mode and
                        // type falls through this row and ends at the final null.
                        return this.slot1401_1303_204;
                    }
                } else if (context.settings.operationType == 1306) {
                    if (context.settings.hardness == 200) {
                        return this.slot1401_1306_200;
                    } else if (context.settings.hardness == 201) {
                        return this.slot1401_1306_201;
                    } else if (context.settings.hardness == 202) {
                        return this.slot1401_1306_202;
                    } else if (context.settings.hardness == 203) {
                        return this.slot1401_1306_203;
                    } else if (context.settings.hardness == 204) {
                        // Trace: 1401, 1306, 204 ends the 1401 block; hardness 205 here fails all
                        // five tests and reaches null.
                        return this.slot1401_1306_204;
                    }
                }
            } else if (context.settings.gameMode == 1402) {
                // gameMode 1402 is the third and last mode test, so it runs only after 1400 and
                // 1401 both fail.
                if (context.settings.operationType == 1301) {
                    if (context.settings.hardness == 200) {
                        return this.slot1402_1301_200;
                    } else if (context.settings.hardness == 201) {
                        // Trace: 1402, 1301, 201 returns here after two gameMode failures and one
                        // hardness failure.
                        return this.slot1402_1301_201;
                    } else if (context.settings.hardness == 202) {
                        return this.slot1402_1301_202;
                    } else if (context.settings.hardness == 203) {
                        return this.slot1402_1301_203;
                    } else if (context.settings.hardness == 204) {
                        return this.slot1402_1301_204;
                    }
                } else if (context.settings.operationType == 1302) {
                    if (context.settings.hardness == 200) {
                        return this.slot1402_1302_200;
                    } else if (context.settings.hardness == 201) {
                        return this.slot1402_1302_201;
                    } else if (context.settings.hardness == 202) {
                        return this.slot1402_1302_202;
                    } else if (context.settings.hardness == 203) {
                        return this.slot1402_1302_203;
                    } else if (context.settings.hardness == 204) {
                        return this.slot1402_1302_204;
                    }
                } else if (context.settings.operationType == 1304) {
                    if (context.settings.hardness == 200) {
                        // Trace: 1402, 1304, 200 fails gameMode twice and operationType twice,
                        // then matches hardness at once.
                        return this.slot1402_1304_200;
                    } else if (context.settings.hardness == 201) {
                        return this.slot1402_1304_201;
                    } else if (context.settings.hardness == 202) {
                        return this.slot1402_1304_202;
                    } else if (context.settings.hardness == 203) {
                        return this.slot1402_1304_203;
                    } else if (context.settings.hardness == 204) {
                        return this.slot1402_1304_204;
                    }
                } else if (context.settings.operationType == 1305) {
                    if (context.settings.hardness == 200) {
                        return this.slot1402_1305_200;
                    } else if (context.settings.hardness == 201) {
                        return this.slot1402_1305_201;
                    } else if (context.settings.hardness == 202) {
                        return this.slot1402_1305_202;
                    } else if (context.settings.hardness == 203) {
                        return this.slot1402_1305_203;
                    } else if (context.settings.hardness == 204) {
                        return this.slot1402_1305_204;
                    }
                } else if (context.settings.operationType == 1303) {
                    if (context.settings.hardness == 200) {
                        // Trace: 1402, 1303, 200 fails four operationType tests and no hardness
                        // tests before returning here.
                        return this.slot1402_1303_200;
                    } else if (context.settings.hardness == 201) {
                        return this.slot1402_1303_201;
                    } else if (context.settings.hardness == 202) {
                        return this.slot1402_1303_202;
                    } else if (context.settings.hardness == 203) {
                        return this.slot1402_1303_203;
                    } else if (context.settings.hardness == 204) {
                        return this.slot1402_1303_204;
                    }
                } else if (context.settings.operationType == 1306) {
                    if (context.settings.hardness == 200) {
                        // Trace: 1402, 1306, 200 fails five operationType tests before its row,
                        // then matches hardness on the first test.
                        return this.slot1402_1306_200;
                    } else if (context.settings.hardness == 201) {
                        return this.slot1402_1306_201;
                    } else if (context.settings.hardness == 202) {
                        return this.slot1402_1306_202;
                    } else if (context.settings.hardness == 203) {
                        return this.slot1402_1306_203;
                    } else if (context.settings.hardness == 204) {
                        // The longest path in lookup: gameMode 1402, operationType 1306 and
                        // hardness 204 are each the last value tested at their level.
                        return this.slot1402_1306_204;
                    }
                }
            }
        }
         else if (context instanceof TwinPairsGame) {
            
                // The TwinPairsGame branch never reads gameMode, so operationType 1302 with
                // hardness 201, for example, returns plain_1302_201 whether gameMode is 1400, 1402
                // or any other number.
                if (context.settings.operationType == 1301) {
                    if (context.settings.hardness == 200) {
                        // Trace: a TwinPairsGame with operationType 1301 and hardness 200 takes
                        // the shortest plain path, two comparisons after failing the
                        // MathGameScreen test and passing the TwinPairsGame test.
                        return this.plain_1301_200;
                    } else if (context.settings.hardness == 201) {
                        return this.plain_1301_201;
                    } else if (context.settings.hardness == 202) {
                        return this.plain_1301_202;
                    } else if (context.settings.hardness == 203) {
                        return this.plain_1301_203;
                    } else if (context.settings.hardness == 204) {
                        return this.plain_1301_204;
                    }
                } else if (context.settings.operationType == 1302) {
                    if (context.settings.hardness == 200) {
                        return this.plain_1302_200;
                    } else if (context.settings.hardness == 201) {
                        return this.plain_1302_201;
                    } else if (context.settings.hardness == 202) {
                        return this.plain_1302_202;
                    } else if (context.settings.hardness == 203) {
                        return this.plain_1302_203;
                    } else if (context.settings.hardness == 204) {
                        return this.plain_1302_204;
                    }
                } else if (context.settings.operationType == 1304) {
                    if (context.settings.hardness == 200) {
                        // Plain rows follow the same operationType order as the MathGameScreen
                        // rows, so 1304 is tested before 1305 and 1303.
                        return this.plain_1304_200;
                    } else if (context.settings.hardness == 201) {
                        return this.plain_1304_201;
                    } else if (context.settings.hardness == 202) {
                        return this.plain_1304_202;
                    } else if (context.settings.hardness == 203) {
                        return this.plain_1304_203;
                    } else if (context.settings.hardness == 204) {
                        return this.plain_1304_204;
                    }
                } else if (context.settings.operationType == 1305) {
                    if (context.settings.hardness == 200) {
                        // Trace: TwinPairsGame, operationType 1305, hardness 200 fails three
                        // operationType tests and returns here.
                        return this.plain_1305_200;
                    } else if (context.settings.hardness == 201) {
                        return this.plain_1305_201;
                    } else if (context.settings.hardness == 202) {
                        return this.plain_1305_202;
                    } else if (context.settings.hardness == 203) {
                        return this.plain_1305_203;
                    } else if (context.settings.hardness == 204) {
                        return this.plain_1305_204;
                    }
                } else if (context.settings.operationType == 1303) {
                    if (context.settings.hardness == 200) {
                        // Trace: TwinPairsGame, operationType 1303, hardness 200 fails 1301, 1302,
                        // 1304 and 1305 before returning here.
                        return this.plain_1303_200;
                    } else if (context.settings.hardness == 201) {
                        return this.plain_1303_201;
                    } else if (context.settings.hardness == 202) {
                        return this.plain_1303_202;
                    } else if (context.settings.hardness == 203) {
                        return this.plain_1303_203;
                    } else if (context.settings.hardness == 204) {
                        return this.plain_1303_204;
                    }
                } else if (context.settings.operationType == 1306) {
                    if (context.settings.hardness == 200) {
                        return this.plain_1306_200;
                    } else if (context.settings.hardness == 201) {
                        return this.plain_1306_201;
                    } else if (context.settings.hardness == 202) {
                        return this.plain_1306_202;
                    } else if (context.settings.hardness == 203) {
                        return this.plain_1306_203;
                    } else if (context.settings.hardness == 204) {
                        // Deepest return in the plain block; nothing follows in this branch, so
                        // any operationType or hardness not matched above goes on to the final
                        // null.
                        return this.plain_1306_204;
                    }
                }
            
        }
        
        // Reached by every unmatched case: a context of neither screen type, a null context, or a
        // gameMode, operationType or hardness outside the tested values. AdSettings.resolve passes
        // this null straight on, so its callers must handle it.
        return null;
    } 

}
