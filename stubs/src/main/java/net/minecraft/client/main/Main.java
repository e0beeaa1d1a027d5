// Stand-in for the game client's start: calls the mods' client entrypoints, then plays a session of game events read
// from standard input, one a line (see README). Loaded by the launcher's class loader, so the mixins are in effect.
package net.minecraft.client.main;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.stream.Stream;

import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_243;
import net.minecraft.class_2663;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4184;
import net.minecraft.class_433;
import net.minecraft.class_4587;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_746;

public final class Main {

    /** The local player's name in a session. */
    public static final String SELF = "me";
    private static final class_310 client = class_310.method_1551();
    private static final class_634 handler = new class_634();

    public static void main(String[] args) throws Exception {
        // Only --gameDir is read, and only when it comes first; the game's own main parses many
        // launch options in any order.
        if (args.length > 1 && args[0].equals("--gameDir")) FabricLoader.gameDir = Path.of(args[1]);
        // Client entrypoints are called here directly; in the game, Fabric Loader calls them while
        // the client starts up.
        for (ClientModInitializer mod : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) {
            mod.onInitializeClient();
        }
        world();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            try {
                play(line.split("\\s+"));
            } catch (RuntimeException e) {
                System.out.println("error: " + line + ": " + e);
            }
        }
    }

    private static void play(String[] a) throws InterruptedException {
        switch (a[0]) {
            case "join" -> {
                class_1657 player = find(a[1]);
                if (player == null) world().method_18456().add(player = new class_1657(world(), a[1]));
                player.x = Double.parseDouble(a[2]);
                player.y = Double.parseDouble(a[3]);
                player.z = Double.parseDouble(a[4]);
                player.alive = true;
            }
            case "leave" -> world().method_18456().remove(player(a[1]));
            case "die" -> player(a[1]).alive = false;
            case "use" -> player(a[1]).use(new class_1799(item(a[2])));
            case "stop" -> player(a[1]).use(null);
            case "tick" -> {
                runTasks();
                for (int n = a.length > 1 ? Integer.parseInt(a[1]) : 1; n > 0; n--) client.method_1574();
            }
            case "status" -> {
                class_2663 packet = new class_2663(player(a[1]), Byte.parseByte(a[2]));
                Thread network = new Thread(() -> handler.method_11148(packet));
                network.start();
                network.join();
            }
            case "wait" -> Thread.sleep(Long.parseLong(a[1]));
            case "attack" -> {
                class_746 self = (class_746) player(SELF);
                AttackEntityCallback.EVENT.invoker().interact(self, self.method_37908(), class_1268.field_5808, player(a[1]), null);
            }
            case "key" -> {
                if (!a[1].equals("escape")) class_304.press(Character.toUpperCase(a[1].charAt(0)));
                else if (client.field_1755 == null) client.method_1507(new class_433());
                else client.field_1755.method_25419();
            }
            case "menu" -> {
                for (ModMenuApi api : FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)) {
                    client.method_1507(api.getModConfigScreenFactory().create(client.field_1755));
                }
            }
            case "set" -> configScreen().getEntry(a[1]).setValue(a[2]);
            case "save" -> configScreen().save();
            case "render" -> {
                runTasks();
                if (client.field_1687 != null) {
                    // The eye sits a fixed 1.62 above the feet, the game's standing eye height;
                    // sneaking and swimming, which lower it in the game, are not followed.
                    class_243 eye = new class_243(client.field_1724.x, client.field_1724.y + 1.62, client.field_1724.z);
                    WorldRenderEvents.AFTER_ENTITIES.invoker().afterEntities(new WorldRenderContext(new class_4587(), new class_4184(eye)));
                }
                if (client.field_1755 != null) client.field_1755.method_25394(new class_332(), 0, 0, 0f);
            }
            case "disconnect" -> {
                client.tasks.clear(); // packets not yet handled are dropped with the connection
                ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(handler, client);
                client.field_1687 = null;
                client.field_1724 = null;
            }
            default -> throw new IllegalArgumentException("unknown event");
        }
    }

    /** A frame first runs what other threads handed to the client. */
    private static void runTasks() {
        for (Runnable task; (task = client.tasks.poll()) != null; ) task.run();
    }

    /** The client world; after a disconnect, the next event that needs one joins a server again. */
    private static class_638 world() {
        if (client.field_1687 == null) {
            client.field_1687 = new class_638();
            client.field_1724 = new class_746(client.field_1687, SELF);
            client.field_1687.method_18456().add(client.field_1724);
        }
        return client.field_1687;
    }

    private static class_1657 find(String name) {
        return world().method_18456().stream().filter(p -> p.method_5476().getString().equals(name)).findFirst().orElse(null);
    }

    private static class_1657 player(String name) {
        class_1657 player = find(name);
        if (player == null) throw new IllegalArgumentException("no player " + name);
        return player;
    }

    private static class_1792 item(String name) {
        return Stream.of(class_1802.field_8463, class_1802.field_8367, class_1802.field_8288)
                .filter(i -> i.toString().equals(name)).findFirst().orElseGet(() -> new class_1792(name));
    }

    private static ClothConfigScreen configScreen() {
        if (client.field_1755 instanceof ClothConfigScreen screen) return screen;
        throw new IllegalStateException("no config screen is open");
    }
}
