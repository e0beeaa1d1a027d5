/*
 * End-to-end tests that each launch the game client in a child JVM through the Knot main class
 * with a game folder, feed it a script of commands on standard input and search the trace it
 * prints. Every drawn item, text, quad and fill appears in that trace with its colour and
 * position, so the assertions pin exact coordinates. Config tests write config/eatstats.json into
 * the game folder before the launch, or read it back afterwards.
 */
package me.nordetor.eatstats;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** One session a job, through the stand-in game client in its own JVM (Mixin holds static state). */
class SessionTest {

    @TempDir
    Path dir;

    /** Plays the session in a game folder and returns what it printed. */
    static String play(Path gameDir, String... lines) throws Exception {
        // The child runs the same java binary and class path as the tests, so it has the mod, the
        // libraries and the game classes. Merging stderr puts crash output into failure messages
        // and under the error check.
        Process game = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "net.fabricmc.loader.impl.Knot", "--gameDir", gameDir.toString())
                .redirectErrorStream(true).start();
        try (OutputStream in = game.getOutputStream()) {
            in.write(String.join("\n", lines).getBytes());
        }
        // Reading all output before waitFor keeps a child with a full pipe from stalling.
        String out = new String(game.getInputStream().readAllBytes());
        assertEquals(0, game.waitFor(), out);
        // Any printed error: fails the run, even on exit code 0.
        assertFalse(out.contains("error:"), out);
        return out;
    }

    String play(String... lines) throws Exception {
        return play(dir, lines);
    }

    @Test
    void startsAndTheOKeyOpensTheConfigScreen() throws Exception {
        String out = play("key o", "tick", "render");
        assertTrue(out.contains("EatStats client initialized"), out);
        assertTrue(out.contains("text \"EatStats Config\""), out);
    }

    @Test
    void countsEachAppleEatenForThirtyTicks() throws Exception {
        // Golden apples eaten for 30 and 45 ticks count, and so does the enchanted one eaten for
        // 30. The 29-tick apple and the bread do not, which gives counts of 2 and 1.
        String out = play("join A 3 0 4",
                "use A golden_apple", "tick 30", "stop A", "tick",
                "use A golden_apple", "tick 45", "stop A", "tick",
                "use A enchanted_golden_apple", "tick 30", "stop A", "tick",
                "use A golden_apple", "tick 29", "stop A", "tick",
                "use A bread", "tick 40", "stop A", "tick", "render");
        assertTrue(out.contains("item golden_apple at 2.760 0.680 4.000\ntext \"2\" #FF98FF98"), out);
        assertTrue(out.contains("item enchanted_golden_apple at 2.300 0.680 4.000\ntext \"1\" #FF98FF98"), out);
    }

    @Test
    void countsTotemPopsOfOthersOnceEvery500Ms() throws Exception {
        // The first frame comes 600 ms after the packets, which still count once.
        String out = play("join A 3 0 4", "join B -3 0 4", "status A 35", "status A 35", "wait 600", "render",
                "wait 600", "status A 35", "status me 35", "status B 2", "render");
        // The match spans both frames: the first ends with -1 beside A's icon, and the second
        // shows A at -2. B's status 2 and the local player's own status add no icon, so two totem
        // icons are printed in all.
        assertTrue(out.contains("text \"-1\" #FFFF6B6B at 2.620 0.760 4.000\nitem totem_of_undying at 2.760 0.680 4.000\ntext \"-2\" #FFFF6B6B"), out);
        assertEquals(2, out.split("item totem").length - 1, out);
    }

    @Test
    void hittingAPlayerResetsTheirApplesButNotTotems() throws Exception {
        String out = play("join A 3 0 4", "use A golden_apple", "tick 30", "status A 35", "attack A", "render");
        assertFalse(out.contains("golden_apple"), out);
        assertTrue(out.contains("text \"-1\""), out);
    }

    @Test
    void purgesPlayersOutOfRangeGoneOrDead() throws Exception {
        // A moves to 41 0 0, past the default distance limit of 40, B leaves and C dies, all
        // before one tick. They then rejoin at their old places, yet only D keeps an icon, at
        // 4.760 for x 5.
        String out = play("join A 3 0 4", "join B 1 0 1", "join C 0 0 3", "join D 5 0 0",
                "status A 35", "status B 35", "status C 35", "status D 35",
                "join A 41 0 0", "leave B", "die C", "tick", "join A 3 0 4", "join B 1 0 1", "join C 0 0 3", "render");
        assertEquals(2, out.split("item totem").length, out);
        assertTrue(out.contains("item totem_of_undying at 4.760"), out);
    }

    @Test
    void disconnectClearsEveryCount() throws Exception {
        String out = play("join A 3 0 4", "status A 35", "disconnect", "join A 3 0 4", "render");
        assertFalse(out.contains("item"), out);
    }

    @Test
    void overlayFollowsTheConfig() throws Exception {
        String[][] cases = {
                {"{}", "item totem_of_undying at 2.300 0.680 4.000\ntext \"-1\" #FFFF6B6B at 2.160 0.760 4.000", "quad"},
                {"{'displayPosition': 'ABOVE_NAME'}", "item golden_apple at 3.370 1.030 4.000"},
                {"{'displayPosition': 'UNDER_NAME'}", "item golden_apple at 3.370 0.330 4.000"},
                {"{'iconScale': 1.5}", "item golden_apple at 2.640 0.680 4.000"},
                {"{'backgroundAlpha': 0.5}", "quad #7F000000 at 2.900 0.560 4.000 / 2.460"},
                {"{'offsetX': 1, 'offsetY': 0.5, 'offsetZ': -1}", "item golden_apple at 3.760 1.180 3.000"},
                {"{'distanceLimit': 4}", "initialized", "item"},
                {"{'showGapples': false}", "item totem_of_undying at 2.760", "golden_apple"}};
        for (String[] c : cases) {
            Path game = Files.createDirectories(dir.resolve(String.valueOf(c[0].hashCode())));
            Files.writeString(Files.createDirectories(game.resolve("config")).resolve("eatstats.json"), c[0]);
            // After the overlay frame, the script opens the config screen and drags the X slider
            // to 25, which counts as 2.5. In the last check below, this moves the totem icon from
            // 2.760 to 5.260.
            String out = play(game, "join A 3 0 4", "use A golden_apple", "tick 30", "status A 35", "render",
                    "key o", "tick", "set option.eatstats.offset_x 25", "render");
            // Text before the first fill is the overlay frame drawn with the loaded file. The
            // optional third string must be absent from the whole output, the slider frame
            // included.
            assertTrue(out.split("fill #")[0].contains(c[1]), c[0] + "\n" + out);
            assertFalse(c.length > 2 && out.contains(c[2]), c[0] + "\n" + out);
        }
        // While the config screen is open, the X slider's live value moves the overlay before saving.
        assertTrue(play("join A 3 0 4", "status A 35", "key o", "tick", "set option.eatstats.offset_x 25", "render")
                .contains("item totem_of_undying at 5.260 0.680 4.000"));
    }

    @Test
    void readsTheSavedConfigAtStartAndDefaultsWhenMissingEmptyOrMalformed() throws Exception {
        Files.createDirectories(dir.resolve("config"));
        // The no-file case must run first, since each later case leaves its file behind. Only the
        // complete object gives X Offset 2.5; the empty and unclosed files fall back to 0.0.
        for (String file : new String[] {null, "", "{\"offsetX\": 2.5", "{\"offsetX\": 2.5}"}) {
            if (file != null) Files.writeString(dir.resolve("config/eatstats.json"), file);
            String out = play("key o", "tick", "render");
            assertTrue(out.contains("Distance Limit: 40"), out);
            assertTrue(out.contains("X Offset: " + (file != null && file.endsWith("}") ? "2.5" : "0.0")), out);
        }
    }

    @Test
    void configScreenSavesEditsThatTakeEffectAtOnce() throws Exception {
        // The distance slider clamps 500 to its top of 100, which is what gets saved. The alpha of
        // 1.5 is refused, so the file keeps 0.0 and the screen stays open.
        String out = play("join A 3 0 4", "status A 35", "key o", "tick", "render",
                "set option.eatstats.show_totems false", "set option.eatstats.distance_limit 500", "save", "render",
                "key o", "tick", "set option.eatstats.background_alpha 1.5", "save", "render");
        assertTrue(out.contains("Show Totem Pops: true"), out);
        String saved = Files.readString(dir.resolve("config/eatstats.json"));
        assertTrue(saved.contains("\"showTotems\": false") && saved.contains("\"distanceLimit\": 100"), saved);
        assertTrue(saved.contains("\"backgroundAlpha\": 0.0"), saved);
        assertEquals(1, out.split("item totem").length - 1, out);
        assertTrue(out.contains("cannot save: Background Alpha is out of range\nfill #4D000000"), out);
    }

    @Test
    void modMenuOpensTheConfigScreen() throws Exception {
        String out = play("menu", "render");
        assertTrue(out.contains("text \"EatStats Config\""), out);
        assertTrue(out.contains("X Offset: 0.0"), out);
    }

    @Test
    void configScreenHasALightBackgroundAndTheGameMenuItsOwn() throws Exception {
        String out = play("key o", "tick", "render", "key escape", "key escape", "render");
        // Both screens fill the whole 854 by 480 window. The first escape closes the config
        // screen, and the second opens the game menu with its more opaque fill.
        assertTrue(out.contains("fill #4D000000 from 0 0 to 854 480\ntext \"EatStats Config\""), out);
        assertTrue(out.contains("fill #C0101010 from 0 0 to 854 480\ntext \"Game Menu\""), out);
    }
}
