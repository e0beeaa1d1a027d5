// Stand-in for Minecraft 1.20.1's ClientWorld: the players the client knows of.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class class_638 extends class_1937 {

    private final List<class_1657> players = new ArrayList<>();

    public class_638() {
        super(true);
    }

    public List<class_1657> method_18456() {
        return players;
    }

    public class_1657 method_18470(UUID uuid) {
        return players.stream().filter(p -> p.method_5667().equals(uuid)).findFirst().orElse(null);
    }

    /**
     * Finds only players; the game's lookup covers every entity in the world.
     */
    @Override
    public class_1297 method_8469(int id) {
        return players.stream().filter(p -> p.method_5628() == id).findFirst().orElse(null);
    }
}
