// Stand-in for the game and its mod loader: loads one part's mod jar as Forge does, then plays it from the console.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public class Game {
    /**
     * The first modId = "..." line is matched by a pattern; Forge parses mods.toml as TOML and
     * loads every mod it lists.
     */
    private static final Pattern MOD_ID = Pattern.compile("^\\s*modId\\s*=\\s*\"([^\"]+)\"", Pattern.MULTILINE);
    private static final InteractionHand HAND = InteractionHand.MAIN_HAND;

    private final PrintStream out;
    private final ClassLoader loader;
    private final IEventBus modEventBus;
    private final List<IGlobalLootModifier> lootModifiers = new ArrayList<>();
    private final RandomSource random = new RandomSource();
    private final Level level;
    private final Player player = new Player();

    /** Loads the mod in modFile (a jar, or a folder of its classes and resources) and prints what it registered. */
    public Game(Path modFile, PrintStream out) throws Exception {
        this.out = out;
        this.loader = new URLClassLoader(new URL[] {modFile.toUri().toURL()}, Game.class.getClassLoader());
        this.level = new Level(false, out);
        Matcher modIdLine = MOD_ID.matcher(read("META-INF/mods.toml"));
        if (!modIdLine.find()) {
            throw new IllegalStateException("No modId in the mods.toml of " + modFile);
        }
        String modId = modIdLine.group(1);
        // Stone and dirt are the only vanilla blocks, so looking up any other vanilla block gives
        // null here.
        ForgeRegistries.BLOCKS.register(new ResourceLocation("stone"), new Block(BlockBehaviour.Properties.m_284310_()));
        ForgeRegistries.BLOCKS.register(new ResourceLocation("dirt"), new Block(BlockBehaviour.Properties.m_284310_()));

        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext();
        findModClass(modFile, modId).getConstructor(FMLJavaModLoadingContext.class).newInstance(context);
        modEventBus = context.getModEventBus();
        // Only these three registries get a RegisterEvent, so a mod's deferred entries for any
        // other registry are never made or bound; Forge posts one for every registry.
        modEventBus.post(new RegisterEvent(ForgeRegistries.BLOCKS));
        modEventBus.post(new RegisterEvent(ForgeRegistries.ITEMS));
        modEventBus.post(new RegisterEvent(ForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS));
        modEventBus.post(new FMLCommonSetupEvent());

        // Only the mod's en_us file is read, where the game also loads vanilla and other mods'
        // strings and the selected language.
        JsonObject lang = readJson("assets/" + modId + "/lang/en_us.json");
        if (lang != null) {
            Map<String, String> translations = new HashMap<>();
            lang.entrySet().forEach(entry -> translations.put(entry.getKey(), entry.getValue().getAsString()));
            Language.inject(translations);
        }
        loadLootModifiers();

        printRegistered("block", ForgeRegistries.BLOCKS, modId);
        printRegistered("item", ForgeRegistries.ITEMS, modId);
        printRegistered("loot_modifier_serializer", ForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS, modId);
        out.println("ready");
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("usage: java -jar stubs-1.0-game.jar <mod jar>");
            System.exit(2);
        }
        Game game = new Game(Path.of(args[0]), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            game.command(line);
        }
    }

    /** Runs one console command, printing what happens. */
    public void command(String line) {
        String[] args = line.trim().split("\\s+");
        try {
            switch (args[0] + " " + (args.length - 1)) {
                case " 0" -> {
                }
                case "give 2" -> give(new ResourceLocation(args[1]), Integer.parseInt(args[2]));
                case "sneak 1" -> player.setShiftKeyDown(onOff(args[1]));
                case "creative 1" -> player.setCreative(onOff(args[1]));
                case "use 0" -> use();
                case "use-on 3" -> useOn(new BlockPos(Integer.parseInt(args[1]), Integer.parseInt(args[2]), Integer.parseInt(args[3])));
                case "tooltip 0" -> tooltip();
                case "tab 1" -> tab(args[1]);
                case "mine 1" -> mine(new ResourceLocation(args[1]));
                default -> out.println("unknown command " + line.trim());
            }
        } catch (IllegalArgumentException e) {
            out.println("unknown argument in " + line.trim());
        }
    }

    private static boolean onOff(String value) {
        if (!value.equals("on") && !value.equals("off")) {
            throw new IllegalArgumentException(value);
        }
        return value.equals("on");
    }

    private void give(ResourceLocation id, int count) {
        Item item = ForgeRegistries.ITEMS.getValue(id);
        if (item == null) {
            out.println("unknown item " + id);
            return;
        }
        player.setItemInHand(HAND, new ItemStack(item, count));
        out.println("hand: " + player.m_21120_(HAND));
    }

    private void use() {
        ItemStack stack = player.m_21120_(HAND);
        InteractionResult result = InteractionResult.PASS;
        if (!stack.isEmpty()) {
            InteractionResultHolder<ItemStack> holder = stack.getItem().m_7203_(level, player, HAND);
            player.setItemInHand(HAND, holder.object());
            result = holder.result();
        }
        out.println("result: " + result);
        out.println("hand: " + player.m_21120_(HAND));
    }

    private void useOn(BlockPos pos) {
        ItemStack stack = player.m_21120_(HAND);
        // The item's useOn runs directly, with no clicked face and without first giving the
        // clicked block a chance to handle the click as the game does.
        InteractionResult result = stack.isEmpty() ? InteractionResult.PASS : stack.getItem().m_6225_(new UseOnContext(level, player, HAND, pos));
        out.println("result: " + result);
        out.println("hand: " + player.m_21120_(HAND));
    }

    /** The item's name, then the lines it adds. */
    private void tooltip() {
        ItemStack stack = player.m_21120_(HAND);
        if (stack.isEmpty()) {
            return;
        }
        List<Component> lines = new ArrayList<>(List.of(Component.m_237115_(stack.getItem().getDescriptionId())));
        stack.getItem().m_7373_(stack, level, lines, TooltipFlag.NORMAL);
        lines.forEach(line -> out.println("tooltip: " + line.getString()));
    }

    /** What the mods add to the tab through the tab event, then the items whose Properties name the tab. */
    private void tab(String name) {
        ResourceKey<CreativeModeTab> key = CreativeModeTabs.allTabs().stream()
                .filter(tab -> tab.location().path().equals(name)).findFirst().orElse(null);
        if (key == null) {
            out.println("unknown tab " + name);
            return;
        }
        BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(key);
        modEventBus.post(event);
        List<Item> items = new ArrayList<>(event.getEntries());
        for (ResourceLocation id : ForgeRegistries.ITEMS.getKeys()) {
            Item item = ForgeRegistries.ITEMS.getValue(id);
            if (item.getCreativeTab() != null && item.getCreativeTab().getKey() == key) {
                items.add(item);
            }
        }
        items.forEach(item -> out.println("tab: " + ForgeRegistries.ITEMS.getKey(item)));
    }

    /** Breaks one block: the stand-in's blocks drop nothing of their own, and the loaded loot modifiers apply. */
    private void mine(ResourceLocation id) {
        Block block = ForgeRegistries.BLOCKS.getValue(id);
        if (block == null) {
            out.println("unknown block " + id);
            return;
        }
        // Only the block state is set; the game's block-breaking context also holds the position
        // and tool, so lookups of those give null here.
        LootContext context = new LootContext(random, Map.of(LootContextParams.f_81461_, block.m_49966_()));
        ObjectArrayList<ItemStack> drops = new ObjectArrayList<>();
        for (IGlobalLootModifier modifier : lootModifiers) {
            drops = modifier.apply(drops, context);
        }
        drops.forEach(stack -> out.println("drop: " + stack));
    }

    private Class<?> findModClass(Path modFile, String modId) throws IOException, ClassNotFoundException {
        try (FileSystem jar = Files.isDirectory(modFile) ? null : FileSystems.newFileSystem(modFile);
             Stream<Path> files = Files.walk(jar == null ? modFile : jar.getPath("/"))) {
            Path root = jar == null ? modFile : jar.getPath("/");
            for (Path file : (Iterable<Path>) files::iterator) {
                String name = root.relativize(file).toString();
                if (name.endsWith(".class")) {
                    Class<?> type = Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, loader);
                    Mod mod = type.getAnnotation(Mod.class);
                    if (mod != null && mod.value().equals(modId)) {
                        return type;
                    }
                }
            }
        }
        throw new IllegalStateException("No @Mod(\"" + modId + "\") class in " + modFile);
    }

    /** Decodes each modifier that global_loot_modifiers.json names with the codec registered under its "type". */
    private void loadLootModifiers() throws IOException {
        // Only the mod's own list is read and its replace flag ignored, where Forge merges this
        // file across all data packs.
        JsonObject list = readJson("data/forge/loot_modifiers/global_loot_modifiers.json");
        if (list == null) {
            return;
        }
        for (JsonElement entry : list.getAsJsonArray("entries")) {
            ResourceLocation id = new ResourceLocation(entry.getAsString());
            JsonObject data = readJson("data/" + id.namespace() + "/loot_modifiers/" + id.path() + ".json");
            if (data == null) {
                throw new IllegalStateException("Missing loot modifier " + id);
            }
            Codec<? extends IGlobalLootModifier> codec = ForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.getValue(new ResourceLocation(data.get("type").getAsString()));
            if (codec == null) {
                throw new IllegalStateException("Unknown loot modifier type in " + id);
            }
            lootModifiers.add(codec.decode(data));
        }
    }

    private <V> void printRegistered(String kind, ForgeRegistry<V> registry, String modId) {
        registry.getKeys().stream().filter(id -> id.namespace().equals(modId)).forEach(id -> out.println("registered " + kind + " " + id));
    }

    private String read(String resource) throws IOException {
        try (InputStream in = loader.getResourceAsStream(resource)) {
            if (in == null) {
                throw new IllegalStateException("No " + resource + " in the mod");
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Nullable
    private JsonObject readJson(String resource) throws IOException {
        return loader.getResource(resource) == null ? null : JsonParser.parseString(read(resource)).getAsJsonObject();
    }
}
