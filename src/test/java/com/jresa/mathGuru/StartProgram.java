/*
 * Reads the file named by the script property and runs it line by line inside one Robolectric
 * test. Set-up lines are handled wherever they appear, but the launcher starts lazily on the first
 * other line, so only set-up written before that line comes ahead of the start. After every
 * action, print writes describe() plus what happened since the last print: intents started, the
 * latest showing dialog (which it then dismisses), new analytics events, the ad state and whether
 * the activity is finishing. A script with no action still starts the launcher once at the end.
 */
package com.jresa.mathGuru;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.FirebaseFirestore;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (not a test: it asserts nothing). Starts the launcher activity under
 * Robolectric with frames running, plays the script named by -Dscript, and prints after each
 * step the screen that shows and its widgets. Script lines:
 *   tap X Y | drag X1 Y1 X2 Y2 | back | wait SECONDS | restart | # comment
 * and, before the first step only, the set-up of the stand-in services:
 *   remote KEY=VALUE ...   (a "configuracion" document with dbpublic = true)
 *   seed N                 (the games' random draws repeat from run to run)
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

    /**
     * Null until the first action line; replaced on restart.
     */
    private Player player;
    /**
     * Index of the first analytics event not yet printed; kept across restarts, so older events
     * are not printed again.
     */
    private int events;

    @Test
    public void run() throws IOException {
        String script = System.getProperty("script");
        // An unset script property fails here.
        List<String> lines = Files.readAllLines(Paths.get(script));
        for (String line : lines) {
            // A blank line splits to a single empty word and is skipped together with comments.
            String[] word = line.trim().split("\\s+");
            if (word[0].isEmpty() || word[0].startsWith("#")) {
                continue;
            }
            if (word[0].equals("remote")) {
                c.c.d.c_2.register("[DEFAULT]");
                Map<String, Object> document = new HashMap<>();
                // dbpublic is put first, so a pair naming dbpublic overrides it. true and false
                // become Booleans and anything else a Double, so limit=3 is stored as 3.0; a
                // non-number or a pair without = throws.
                document.put("dbpublic", true);
                for (int i = 1; i < word.length; i++) {
                    String[] pair = word[i].split("=");
                    document.put(pair[0], pair[1].matches("true|false") ? Boolean.valueOf(pair[1]) : Double.valueOf(pair[1]));
                }
                // Each remote line adds its own document (remote1, remote2 and so on) rather than
                // replacing the last one.
                FirebaseFirestore.putDocument("configuracion", "remote" + nextDocument(), document);
                continue;
            }
            if (word[0].equals("seed")) {
                Player.seedRandoms(Long.parseLong(word[1]));
                continue;
            }
            // The launcher starts only now, after every set-up line above this one has run.
            if (player == null) {
                start();
            }
            switch (word[0]) {
                case "tap":
                    player.tap(Float.parseFloat(word[1]), Float.parseFloat(word[2]));
                    break;
                case "drag":
                    player.drag(Float.parseFloat(word[1]), Float.parseFloat(word[2]), Float.parseFloat(word[3]), Float.parseFloat(word[4]));
                    break;
                case "back":
                    player.back();
                    break;
                case "wait":
                    player.seconds(Float.parseFloat(word[1]));
                    break;
                case "restart":
                    // The old activity goes through pause, stop and destroy before a new Player
                    // and activity start.
                    player.controller.pause().stop().destroy();
                    start();
                    break;
                default:
                    // Unknown commands are echoed with ?? and skip print through continue, so they
                    // leave no screen dump.
                    System.out.println("?? " + line);
                    continue;
            }
            print("> " + line.trim());
        }
        if (player == null) {
            start();
        }
    }

    private int documents;

    private int nextDocument() {
        return ++documents;
    }

    private void start() {
        player = new Player();
        // a phone with a browser and a mail app, so the links and the email have somewhere to go
        player.install("browser", "https");
        player.install("mail", "mailto");
        // Up to 300 frames for the menu; if it does not come, the run fails and names the screen
        // that shows.
        player.until(app.ui.screens.MainMenuScreen.class);
        print("> start");
    }

    private void print(String step) {
        StringBuilder out = new StringBuilder(step).append('\n').append(player.describe());
        AndroidLauncher launcher = player.launcher;
        Intent intent;
        // getNextStartedActivity takes each intent off the queue, so every intent is printed once.
        while ((intent = shadowOf(launcher).getNextStartedActivity()) != null) {
            out.append("\n  started: ").append(intent.getAction()).append(' ').append(intent.getData());
        }
        // Only the latest dialog is checked, and dismissing it keeps it out of the next print;
        // without a message view, the dialog itself is printed.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            TextView message = dialog.findViewById(android.R.id.message);
            out.append("\n  dialog: ").append(message != null ? message.getText() : dialog);
            dialog.dismiss();
        }
        List<FirebaseAnalytics.Event> logged = FirebaseAnalytics.events;
        for (; events < logged.size(); events++) {
            FirebaseAnalytics.Event event = logged.get(events);
            out.append("\n  analytics: ").append(event.name).append(event.params == null || event.params.isEmpty() ? "" : " " + event.params);
        }
        // No ad line is printed when the launcher has no ad controller.
        if (launcher.adController != null) {
            out.append("\n  ads: ").append(app.ads.control.AdFlags.adsEnabled ? "on" : "off")
                    .append(", banner ").append(launcher.adController.banner.getVisibility() == View.VISIBLE ? "shown" : "hidden")
                    .append(", interstitials shown ").append(launcher.adController.interstitialAd.shown);
        }
        if (launcher.isFinishing()) {
            out.append("\n  activity finished");
        }
        System.out.println(out);
    }
}
