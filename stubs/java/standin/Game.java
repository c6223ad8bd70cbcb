package standin;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mojang.brigadier.CommandDispatcher;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringJoiner;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1266;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1324;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.class_5134;
import net.minecraft.class_5250;
import net.minecraft.class_5321;
import net.minecraft.class_7157;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

/**
 * The stand-in game, not Minecraft: a server with the overworld (spawn 0,64,0), the nether and the
 * end, the mods that the stand-in loader starts, one player (no operator) at the overworld spawn,
 * and a console. Its folder holds config/ and world/.
 */
public final class Game {
    private static final String[] LEVELS = {"I", "II", "III", "IV", "V"};

    private final Path dir;
    private final PrintStream out;
    private final Map<String, String> language = new HashMap<>();
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private MinecraftServer server;
    private class_3222 player;

    public Game(Path dir, PrintStream out) {
        this.dir = dir;
        this.out = out;
    }

    /** Starts the game in the folder named by -Dgame.dir (default: run), reading console lines until stop or end of input. */
    public static void main(String[] args) throws IOException {
        Game game = new Game(Path.of(System.getProperty("game.dir", "run")), System.out);
        game.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.strip().equals("stop"); ) {
            game.run(line);
        }
        game.stop();
    }

    public MinecraftServer server() {
        return server;
    }

    public class_3222 player() {
        return player;
    }

    public void start() {
        Content.bootstrap();
        ServerLifecycleEvents.SERVER_STARTED.clear();
        CommandRegistrationCallback.EVENT.clear();
        FabricLoader.getInstance().launch(dir);
        readLanguage("minecraft");
        FabricLoader.getMods().forEach(mod -> readLanguage(mod.get("id").getAsString()));

        server = new MinecraftServer();
        server.addWorld(new class_3218(class_1937.field_25179, new class_2338(0, 64, 0), dir.resolve("world/data")));
        // Here the nether and the end keep their data under
        // world/dimensions/minecraft/<name>/data, whereas the real server stores these two in
        // world/DIM-1 and world/DIM1.
        for (String dimension : List.of("the_nether", "the_end")) {
            server.addWorld(new class_3218(dimension(dimension), new class_2338(0, 64, 0),
                    dir.resolve("world/dimensions/minecraft/" + dimension + "/data")));
        }
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157() { }, class_2170.class_5364.DEDICATED);
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);

        player = Content.PLAYER.create(server.method_30002());
        class_2338 spawn = server.method_30002().method_43126();
        player.moveTo(server.method_30002(), spawn.method_10263() + 0.5, spawn.method_10264(), spawn.method_10260() + 0.5);
        out.println("Server started in " + dir.toAbsolutePath() + "; Player joined at " + spawn);
    }

    /** Runs one console line: the stand-in's own commands, or a command for the dispatcher ("/..." as the player). */
    public void run(String line) {
        boolean asPlayer = line.startsWith("/");
        String command = asPlayer ? line.substring(1).strip() : line.strip();
        String[] words = command.split("\\s+");
        try {
            switch (words[0]) {
                case "summon" -> summon(words);
                case "tp" -> {
                    // The fifth word, if present, picks the dimension for the teleport, which the
                    // game's own tp command does not take.
                    player.moveTo(world(words, 4), Double.parseDouble(words[1]), Double.parseDouble(words[2]),
                            Double.parseDouble(words[3]));
                    out.println("Teleported Player to " + player.method_24515() + " in " + player.getWorld().method_27983().method_29177());
                }
                // Any subcommand adds the number in words[2] to every world's time, so "time set
                // 1000" adds 1000 rather than setting the time as the game's command does.
                case "time" -> {
                    server.getWorlds().forEach(world -> world.addTime(Long.parseLong(words[2])));
                    out.println("Time is now " + server.method_30002().method_8510());
                }
                case "kill" -> kill(Integer.parseInt(words[1]));
                case "modmenu" -> modmenu(words);
                default -> dispatcher.execute(command, new class_2168(asPlayer ? player : null, asPlayer ? 0 : 4,
                        text -> out.println(text(text)), text -> out.println("Error: " + text(text))));
            }
        } catch (RuntimeException e) {
            out.println("Error: " + e.getMessage());
        }
    }

    /** Saves the worlds' data. */
    public void stop() throws IOException {
        for (class_3218 world : server.getWorlds()) {
            world.method_17983().save();
        }
        out.println("Saved the world; server stopped");
    }

    private void summon(String[] words) {
        class_1299<?> type = class_7923.field_41177.get(new class_2960(words[1]));
        if (type == null) {
            throw new IllegalArgumentException("Unknown entity: " + words[1]);
        }
        class_3218 world = world(words, 5);
        class_1297 entity = type.create(world);
        entity.moveTo(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
        if (entity instanceof class_1308 mob) {
            // The mob is given a newly made local difficulty object, not the world's local
            // difficulty at its position as in the game.
            mob.method_5943(world, new class_1266(), class_3730.COMMAND, null, null);
        }
        world.method_8649(entity);
        out.println("Summoned " + describe(entity));
    }

    /**
     * Entities are found by their numeric id here, whereas the game's kill command takes a target
     * selector.
     */
    private void kill(int id) {
        for (class_3218 world : server.getWorlds()) {
            for (class_1297 entity : List.copyOf(world.getEntities())) {
                if (entity.getId() == id && entity instanceof class_1309 living) {
                    List<class_1297> before = List.copyOf(world.getEntities());
                    Map<String, Integer> drops = new LinkedHashMap<>();
                    living.die(new class_1282()).forEach(stack -> drops.merge(name(stack), 1, Integer::sum));
                    out.println("#" + id + " died; drops: " + (drops.isEmpty() ? "none" : drops));
                    world.getEntities().stream().filter(e -> !before.contains(e)).forEach(e -> out.println("Spawned " + describe(e)));
                    return;
                }
            }
        }
        throw new IllegalArgumentException("No living entity #" + id);
    }

    /** Opens the mods' config screens as Mod Menu does; with KEY VALUE, sets that entry and saves, as the screen's Save does. */
    private void modmenu(String[] words) {
        for (ModMenuApi api : FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)) {
            ClothConfigScreen screen = (ClothConfigScreen) api.getModConfigScreenFactory().create(null);
            if (words.length == 3) {
                AbstractConfigListEntry<?> entry = screen.categories.stream().flatMap(c -> c.entries.stream())
                        .filter(e -> key(e.fieldName).equals(words[1]) || key(e.fieldName).endsWith("." + words[1]))
                        .findFirst().orElseThrow(() -> new IllegalArgumentException("No entry " + words[1]));
                entry.setValue(words[2]);
                screen.save();
                out.println("Saved " + text(entry.fieldName) + " = " + entry.getValue());
                continue;
            }
            out.println(text(screen.title));
            for (ConfigCategory category : screen.categories) {
                out.println("[" + text(category.name) + "]");
                category.entries.forEach(e -> out.println("  " + text(e.fieldName) + " = " + e.getValue() + "  (" + key(e.fieldName) + ")"));
            }
        }
    }

    private void readLanguage(String namespace) {
        try (InputStream in = Game.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
            if (in != null) {
                language.putAll(new Gson().<Map<String, String>>fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                        new TypeToken<Map<String, String>>() { }.getType()));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A text resolved from the language files, its %s and %1$s filled in. */
    public String text(class_2561 text) {
        class_5250 resolved = (class_5250) text;
        Object[] args = Arrays.stream(resolved.args).map(a -> a instanceof class_2561 t ? text(t) : a).toArray();
        // The arguments are filled in by String.format, so a stray % or a missing argument throws;
        // the game's translatable text instead parses %s and %1$s itself.
        return String.format(Locale.ROOT, language.getOrDefault(resolved.key, resolved.key), args);
    }

    private static String key(class_2561 text) {
        return ((class_5250) text).key;
    }

    private String name(class_1799 stack) {
        // Always builds item.<namespace>.<path>, whereas the game's block items, such as
        // player_head, use the block's key, block.<namespace>.<path>.
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        return text(class_2561.method_43471("item." + id.namespace() + "." + id.path()));
    }

    private String describe(class_1297 entity) {
        StringJoiner line = new StringJoiner(", ", "#" + entity.getId() + " " + class_7923.field_41177.method_10221(entity.method_5864())
                + " at " + entity.method_24515() + " in " + entity.getWorld().method_27983().method_29177() + ": ", "");
        if (entity instanceof class_1309 living) {
            class_1324 attack = living.method_5996(class_5134.field_23721);
            line.add("health " + living.getHealth() + "/" + living.method_6063());
            line.add("attack " + (attack != null ? attack.getValue() : "none"));
            for (class_1304 slot : class_1304.values()) {
                class_1799 stack = living.method_6118(slot);
                if (!stack.method_7960()) {
                    line.add(slotName(slot) + " " + name(stack) + (stack.isEnchanted() ? " (enchanted)" : ""));
                }
            }
            List<String> effects = new ArrayList<>();
            for (class_1293 effect : living.getStatusEffects()) {
                effects.add(text(class_2561.method_43471(effect.effect().translationKey())) + " " + LEVELS[Math.min(effect.amplifier(), 4)]);
            }
            line.add("effects " + effects);
        }
        class_5250 name = (class_5250) entity.method_5476();
        line.add("name \"" + text(name) + "\"" + (name.style.color() != null ? String.format(" (#%06X)", name.style.color()) : ""));
        line.add("glowing " + entity.isGlowing());
        return line.toString();
    }

    private static String slotName(class_1304 slot) {
        return switch (slot) {
            case field_6173 -> "mainhand";
            case field_6169 -> "head";
            case field_6174 -> "chest";
            case field_6172 -> "legs";
            case field_6166 -> "feet";
        };
    }

    private class_3218 world(String[] words, int index) {
        class_3218 world = words.length > index
                ? server.method_3847(dimension(new class_2960(words[index]).path())) : server.method_30002();
        if (world == null) {
            throw new IllegalArgumentException("Unknown dimension: " + words[index]);
        }
        return world;
    }

    private static class_5321<class_1937> dimension(String path) {
        return class_5321.method_29179(class_7924.field_41223, new class_2960(path));
    }
}
