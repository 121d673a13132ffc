/*
 * Runs each code generator as a separate java process whose working directory is a fresh temp
 * folder, then checks the printed summary, how many files landed in each output folder and the
 * contents of sample outputs. run starts the child and fails the test on a non-zero exit, count
 * and json read results back from the temp folder, and item pulls ids out of recipe JSON. The
 * later tests call CodeGenUtils directly to pin down naming and id rules the generators rely on.
 */
package net.mcreator.mutats;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import net.mcreator.mutats.util.CodeGenUtils;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each generator runs in its own process, in a scratch folder, as it runs from the project root. */
class GeneratorsTest {
    /**
     * Output folders relative to the working directory; since run sets that to dir, every path
     * here resolves inside the temp folder.
     */
    private static final String RECIPES = "src/main/resources/data/mut_ats/recipe";
    private static final String MODELS = "src/main/resources/assets/mut_ats/models/item";
    private static final String TAGS = "src/main/resources/data/mut_ats/tags/item";
    private static final String LANG = "src/main/resources/assets/mut_ats/lang";
    private static final String ITEMS = "src/main/java/net/mcreator/mutats/item";

    /**
     * A new folder per test method, so each count sees only what that test's generator wrote.
     */
    @TempDir
    Path dir;

    private String run(Class<?> generator) throws Exception {
        // The child's classpath is only the location holding the generator class.
        String classes = Path.of(generator.getProtectionDomain().getCodeSource().getLocation().toURI()).toString();
        // Uses the same Java installation as the test; UTF-8 encoding keeps the child's output
        // matching how it is decoded below.
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
            "-Dfile.encoding=UTF-8", "-cp", classes, generator.getName())
            .directory(dir.toFile()).redirectErrorStream(true).start();
        // Output is drained before waitFor; waiting first could stall a child that fills the pipe
        // buffer.
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, process.waitFor(), out);
        return out;
    }

    private long count(String folder) throws IOException {
        // Counts direct entries only; a folder that was never created makes Files.list throw.
        try (Stream<Path> files = Files.list(dir.resolve(folder))) {
            return files.count();
        }
    }

    private JsonObject json(String file) throws IOException {
        return JsonParser.parseString(Files.readString(dir.resolve(file))).getAsJsonObject();
    }

    /**
     * Returns the item id inside a recipe's template, base or addition object.
     */
    private static String item(JsonObject recipe, String part) {
        return recipe.getAsJsonObject(part).get("item").getAsString();
    }

    @Test
    void chestplateToElytraRecipes() throws Exception {
        // 120 is one smithing recipe per result item; 5 tag files, one per variant, make that 24
        // materials times 5 variants.
        assertTrue(run(GenerateChestplateToElytraRecipes.class).contains("共生成 120 个配方文件"));
        assertEquals(120, count(RECIPES));
        // One base from the parent mod (mut namespace) and one vanilla base (minecraft namespace),
        // so both id rules are exercised.
        JsonObject steel = json(RECIPES + "/steel_chestplate_iron_elytra.json");
        assertEquals("minecraft:smithing_transform", steel.get("type").getAsString());
        assertEquals("mut_ats:elytra_upgrade_template", item(steel, "template"));
        assertEquals("mut:steel_chestplate", item(steel, "base"));
        assertEquals("mut:iron_elytra", item(steel, "addition"));
        assertEquals("mut_ats:steel_chestplate_iron_elytra", steel.getAsJsonObject("result").get("id").getAsString());
        JsonObject iron = json(RECIPES + "/iron_chestplate_elytra.json");
        assertEquals("minecraft:iron_chestplate", item(iron, "base"));
        assertEquals("minecraft:elytra", item(iron, "addition"));
    }

    @Test
    void variantSwitchRecipes() throws Exception {
        // 480 = 120 items times the 4 other variants; the loop rejects any recipe whose result
        // equals its base.
        assertTrue(run(GenerateElytraVariantSwitchRecipes.class).contains("共生成 480 个配方文件"));
        assertEquals(480, count(RECIPES));
        try (Stream<Path> files = Files.list(dir.resolve(RECIPES))) {
            for (Path file : files.toList()) {
                JsonObject recipe = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
                assertNotEquals(item(recipe, "base"), recipe.getAsJsonObject("result").get("id").getAsString(), file.toString());
            }
        }
        // Files are named base_to_target, and the addition is the elytra of the target variant.
        JsonObject golden = json(RECIPES + "/golden_chestplate_diamond_elytra_to_elytra.json");
        assertEquals("mut_ats:golden_chestplate_diamond_elytra", item(golden, "base"));
        assertEquals("minecraft:elytra", item(golden, "addition"));
        assertEquals("mut_ats:golden_chestplate_elytra", golden.getAsJsonObject("result").get("id").getAsString());
    }

    @Test
    void itemModelsWithTrimOverrides() throws Exception {
        // 1320 = 120 base models plus 120 times 10 trimmed models; each base must list 10
        // overrides that resolve to generated files.
        assertTrue(run(GenerateMutatsArmorElytra.class).contains("共生成 1320 个 JSON 文件"));
        assertEquals(1320, count(MODELS));
        for (String material : CodeGenUtils.MATERIALS) {
            for (String variant : CodeGenUtils.ELYTRA_VARIANTS) {
                JsonObject model = json(MODELS + "/" + material + "_chestplate_" + CodeGenUtils.toSnakeCase(variant) + ".json");
                assertEquals(10, model.getAsJsonArray("overrides").size());
                for (JsonElement override : model.getAsJsonArray("overrides")) {
                    // Strips the namespace prefix to find the override's model file in the same
                    // folder.
                    String name = override.getAsJsonObject().get("model").getAsString().substring("mut_ats:item/".length());
                    assertTrue(Files.exists(dir.resolve(MODELS + "/" + name + ".json")), name);
                }
            }
        }
        // layer0 is the elytra texture and layer1 the chestplate; trimmed models add the trim
        // texture as layer2.
        JsonObject steel = json(MODELS + "/steel_chestplate_iron_elytra.json").getAsJsonObject("textures");
        assertEquals("mut_ats:item/iron_elytra", steel.get("layer0").getAsString());
        assertEquals("mut:item/steel_chestplate", steel.get("layer1").getAsString());
        JsonObject ironTrim = json(MODELS + "/iron_chestplate_elytra_gold_trim.json").getAsJsonObject("textures");
        assertEquals("minecraft:item/iron_chestplate", ironTrim.get("layer1").getAsString());
        assertEquals("minecraft:trims/items/chestplate_trim_gold", ironTrim.get("layer2").getAsString());
    }

    @Test
    void itemClassesTagsTabAndRegistrySnippet() throws Exception {
        // 121 Java files are the 120 item classes plus the creative tab, which is written outside
        // the item folder.
        assertTrue(run(GenerateMutAtsItems.class).contains("共生成 121 个 Java 文件, 5 个标签文件"));
        assertEquals(120, count(ITEMS));
        String tab = Files.readString(dir.resolve("src/main/java/net/mcreator/mutats/client/MutAtsCreativeTab.java"));
        assertTrue(tab.contains("@EventBusSubscriber(modid = \"mut_ats\", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)"), tab);
        for (String variant : CodeGenUtils.ELYTRA_VARIANTS) {
            List<String> values = json(TAGS + "/" + CodeGenUtils.toSnakeCase(variant) + ".json").getAsJsonArray("values").asList()
                .stream().map(JsonElement::getAsString).toList();
            // Each variant tag must list the result ids in MATERIALS order.
            assertEquals(Stream.of(CodeGenUtils.MATERIALS).map(m -> CodeGenUtils.getResultId(m, variant)).toList(), values);
        }
        String golden = Files.readString(dir.resolve(ITEMS + "/GoldenChestplateNetheriteElytraItem.java"));
        // A vanilla-material chestplate is generated on ArmorItem, with its own default pool and a
        // 20-tick spend rule.
        assertTrue(golden.contains("extends ArmorItem") && golden.contains("ArmorMaterials.GOLD") && golden.contains("getDurability(7)"));
        assertTrue(golden.contains("DEFAULT_EXTRA_DURABILITY = 1448") && golden.contains("nextFlightTick % 20 == 0"));
        String wither = Files.readString(dir.resolve(ITEMS + "/WitherChestplateElytraItem.java"));
        // A parent-mod material extends the parent mod's chestplate class and keeps the 10-tick
        // rule.
        assertTrue(wither.contains("extends net.mcreator.mut.item.WitherArmor.Chestplate") && wither.contains("nextFlightTick % 10 == 0"));
        assertEquals(120, Files.readAllLines(dir.resolve("extragoods/RegistryCode.txt")).stream().filter(l -> l.contains("ITEMS.register(\"")).count());
    }

    @Test
    void languageFiles() throws Exception {
        String out = run(GenerateMutAtsLang.class);
        // Both languages must end up with the same 123 keys.
        assertTrue(out.contains("✓ 生成: en_us.json (123 个条目)") && out.contains("✓ 生成: zh_cn.json (123 个条目)"));
        JsonObject en = json(LANG + "/en_us.json");
        JsonObject zh = json(LANG + "/zh_cn.json");
        assertEquals(123, en.size());
        assertEquals(123, zh.size());
        assertEquals("Steel Chestplate Iron Elytra", en.get("item.mut_ats.steel_chestplate_iron_elytra").getAsString());
        assertEquals("铁鞘翅钢胸甲", zh.get("item.mut_ats.steel_chestplate_iron_elytra").getAsString());
        // The emerald_armor id keeps its suffix in the key, while the English name drops it.
        assertEquals("Emerald Chestplate Elytra", en.get("item.mut_ats.emerald_armor_chestplate_elytra").getAsString());
        assertEquals("鞘翅锻造模板", zh.get("item.mut_ats.elytra_upgrade_template").getAsString());
        assertEquals("Elytra Durability: %d / %d", en.get("item.mut_ats.extra_durability.tooltip").getAsString());
    }

    @Test
    void generateAllRunsEveryGenerator() throws Exception {
        String out = run(GenerateAll.class);
        // Step markers must appear in order, and totals equal the single runs combined: 600
        // recipes = 120 + 480.
        assertTrue(out.indexOf("[1/5]") < out.indexOf("[5/5]") && out.contains("所有文件生成完毕"));
        assertEquals(600, count(RECIPES));
        assertEquals(1320, count(MODELS));
        assertEquals(5, count(TAGS));
        assertEquals(2, count(LANG));
        assertEquals(120, count(ITEMS));
    }

    @Test
    void failedWritesAreNeitherCountedNorReported() throws Exception {
        // A directory where the target file should go makes just that write fail, so the summary
        // must report 119.
        Files.createDirectories(dir.resolve(RECIPES + "/steel_chestplate_elytra.json"));
        assertTrue(run(GenerateChestplateToElytraRecipes.class).contains("共生成 119 个配方文件"));
        Files.createDirectories(dir.resolve(LANG + "/en_us.json"));
        String out = run(GenerateMutAtsLang.class);
        assertFalse(out.contains("✓ 生成: en_us.json"));
        assertTrue(out.contains("✓ 生成: zh_cn.json"));

        // A path below a regular file cannot be created, so writeFile must return false and print
        // no success line.
        Path underAFile = dir.resolve("plain.txt/child.json");
        Files.writeString(dir.resolve("plain.txt"), "");
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // writeFile prints in this process, so System.out is captured here and restored in
        // finally, even if the assertion throws.
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            assertFalse(CodeGenUtils.writeFile(underAFile.toString(), "{}"));
        } finally {
            System.setOut(console);
        }
        assertFalse(printed.toString(StandardCharsets.UTF_8).contains("生成:"));
    }

    @Test
    void namingRules() {
        assertEquals("diamond_elytra", CodeGenUtils.toSnakeCase("DiamondElytra"));
        assertEquals("elytra", CodeGenUtils.toSnakeCase("Elytra"));
        assertEquals("BlueDiamond", CodeGenUtils.capitalize("blue_diamond"));
        // Underscores are dropped wherever they appear, including leading, trailing and doubled
        // ones; empty input stays empty.
        assertEquals("AB", CodeGenUtils.capitalize("_a__b_"));
        assertEquals("", CodeGenUtils.capitalize(""));
    }

    @Test
    void vanillaParentModAndNewArchitectureIds() {
        // Vanilla materials map to minecraft ids, others to the mut namespace; results always use
        // mut_ats.
        assertEquals("minecraft:golden_chestplate", CodeGenUtils.getChestplateId("golden"));
        assertEquals("mut:steel_chestplate", CodeGenUtils.getChestplateId("steel"));
        assertEquals("minecraft:elytra", CodeGenUtils.getElytraId("Elytra"));
        assertEquals("mut:netherite_elytra", CodeGenUtils.getElytraId("NetheriteElytra"));
        assertEquals("mut_ats:netherite_chestplate_elytra", CodeGenUtils.getResultId("netherite", "Elytra"));
        assertEquals("minecraft:item/diamond_chestplate", CodeGenUtils.getLayer1("diamond"));
        assertEquals("mut:item/wither_chestplate", CodeGenUtils.getLayer1("wither"));
        // Parent-mod class names follow either an Armor or an Item pattern depending on the
        // material, as amethyst versus nether_star and iron show.
        assertEquals("net.mcreator.mut.item.AmethystArmor.Chestplate", CodeGenUtils.getChestplateClass("amethyst", "Amethyst"));
        assertEquals("net.mcreator.mut.item.AmethystArmor", CodeGenUtils.getImportClass("amethyst", "Amethyst"));
        assertEquals("net.mcreator.mut.item.NetherStarItem.Chestplate", CodeGenUtils.getChestplateClass("nether_star", "NetherStar"));
        assertEquals("net.mcreator.mut.item.IronItem", CodeGenUtils.getImportClass("iron", "Iron"));
    }
}
