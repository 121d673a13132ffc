/*
 * Supplies the lookup tables and string builders that a source generator uses to emit smithing
 * recipes, item models, item tags, language files and Java item classes, one for each pairing of a
 * chestplate material with an elytra variant. Tables keyed by material or variant name feed the ID
 * helpers, which turn a material and variant into namespaced IDs, texture paths and class names.
 * Those results are spliced into JSON and Java templates by plain string concatenation, and
 * writeFile saves each string under one of the output directories. All state is static and
 * immutable, so the methods can be called in any order. The output of buildOverrides is shaped to
 * go into buildBaseModel, and getElytraMethods closes the class text that both class builders
 * leave open.
 */
package net.mcreator.mutats.util;

import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * 代码生成通用工具类
 * 
 * 功能:
 * 1. 提供常量定义（材质、变体等）
 * 2. 生成 JSON 模板字符串
 * 3. 生成 Java 代码
 * 4. 文件写入
 * 
 * 使用方法:
 * ```java
 * import static net.mcreator.mutats.util.CodeGenUtils.*;
 * 
 * for (String material : MATERIALS) {
 *     for (String elytra : ELYTRA_VARIANTS) {
 *         ...
 *     }
 * }
 * 
 * String recipeJson = buildSmithingRecipe(baseId, additionId, resultId);
 * writeFile("path/to/recipe.json", recipeJson);
 * ```
 */
public final class CodeGenUtils {
    
    private CodeGenUtils() {
        // 工具类，禁止实例化
    }
    
    // ==================== 常量定义 ====================
    
    /**
     * 鞘翅变体列表: 变体名 -> 额外耐久值
     */
    public static final Map<String, Integer> ELYTRA_EXTRA_DURABILITY = Map.of(
        "Elytra", 432,
        "IronElytra", 557,
        "GoldenElytra", 682,
        "DiamondElytra", 1213,
        "NetheriteElytra", 1448
    );
    
    /**
     * 材料列表
     */
    public static final String[] MATERIALS = {
        "obsidian", "steel", "dragon", "blue_diamond", "gilding",
        "netherite_obsidian", "crying_obsidian", "copper", "emerald_armor",
        "advanced_steel", "netherite_redstone", "nether_star",
        "golden_chain", "diamond_chain", "netherite_chain",
        "iron", "golden", "diamond", "netherite",
        "netherite_emerald", "netherite_copper", "amethyst", "netherite_amethyst", "wither"
    };
    
    /**
     * 鞘翅变体列表
     */
    public static final String[] ELYTRA_VARIANTS = {
        "Elytra", "IronElytra", "GoldenElytra", "DiamondElytra", "NetheriteElytra"
    };
    
    /**
     * Vanilla 材料列表 (使用原版 ArmorItem)
     */
    public static final Set<String> VANILLA_MATERIALS = Set.of("iron", "golden", "diamond", "netherite");
    
    /**
     * 新架构材料列表 (胸甲类位于 xxxArmor 而非 xxxItem)
     */
    public static final Set<String> NEW_ARCH_MATERIALS = Set.of("amethyst", "netherite_amethyst", "wither");
    
    /**
     * 材料中文名称映射
     */
    public static final Map<String, String> MATERIAL_ZH = Map.ofEntries(
        Map.entry("obsidian", "黑曜石"),
        Map.entry("steel", "钢"),
        Map.entry("dragon", "龙"),
        Map.entry("blue_diamond", "蓝钻合金"),
        Map.entry("gilding", "鎏金"),
        Map.entry("netherite_obsidian", "下界合金黑曜石"),
        Map.entry("crying_obsidian", "悲悯"),
        Map.entry("copper", "铜"),
        Map.entry("emerald_armor", "绿宝石"),
        Map.entry("advanced_steel", "精钢"),
        Map.entry("netherite_redstone", "下界合金红石"),
        Map.entry("nether_star", "下界之星"),
        Map.entry("golden_chain", "金锁链"),
        Map.entry("diamond_chain", "钻石锁链"),
        Map.entry("netherite_chain", "下界合金锁链"),
        Map.entry("iron", "铁"),
        Map.entry("golden", "金"),
        Map.entry("diamond", "钻石"),
        Map.entry("netherite", "下界合金"),
        Map.entry("netherite_emerald", "下界合金绿宝石"),
        Map.entry("netherite_copper", "下界合金铜"),
        Map.entry("amethyst", "紫水晶"),
        Map.entry("netherite_amethyst", "下界合金紫水晶"),
        Map.entry("wither", "凋零")
    );
    
    /**
     * 材料英文名称映射
     */
    public static final Map<String, String> MATERIAL_EN = Map.ofEntries(
        Map.entry("obsidian", "Obsidian"),
        Map.entry("steel", "Steel"),
        Map.entry("dragon", "Dragon"),
        Map.entry("blue_diamond", "Blue Diamond"),
        Map.entry("gilding", "Gilding"),
        Map.entry("netherite_obsidian", "Netherite Obsidian"),
        Map.entry("crying_obsidian", "Crying Obsidian"),
        Map.entry("copper", "Copper"),
        Map.entry("emerald_armor", "Emerald"),
        Map.entry("advanced_steel", "Advanced Steel"),
        Map.entry("netherite_redstone", "Netherite Redstone"),
        Map.entry("nether_star", "Nether Star"),
        Map.entry("golden_chain", "Golden Chain"),
        Map.entry("diamond_chain", "Diamond Chain"),
        Map.entry("netherite_chain", "Netherite Chain"),
        Map.entry("iron", "Iron"),
        Map.entry("golden", "Golden"),
        Map.entry("diamond", "Diamond"),
        Map.entry("netherite", "Netherite"),
        Map.entry("netherite_emerald", "Netherite Emerald"),
        Map.entry("netherite_copper", "Netherite Copper"),
        Map.entry("amethyst", "Amethyst"),
        Map.entry("netherite_amethyst", "Netherite Amethyst"),
        Map.entry("wither", "Wither")
    );
    
    /**
     * 变体中文名称映射
     */
    public static final Map<String, String> VARIANT_ZH = Map.of(
        "Elytra", "鞘翅",
        "IronElytra", "铁鞘翅",
        "GoldenElytra", "金鞘翅",
        "DiamondElytra", "钻石鞘翅",
        "NetheriteElytra", "下界合金鞘翅"
    );
    
    /**
     * 变体英文名称映射
     */
    public static final Map<String, String> VARIANT_EN = Map.of(
        "Elytra", "Elytra",
        "IronElytra", "Iron Elytra",
        "GoldenElytra", "Golden Elytra",
        "DiamondElytra", "Diamond Elytra",
        "NetheriteElytra", "Netherite Elytra"
    );
    
    /**
     * Vanilla 盔甲贴图路径
     */
    public static final Map<String, String> VANILLA_LAYER1 = Map.of(
        "iron", "minecraft:item/iron_chestplate",
        "golden", "minecraft:item/golden_chestplate",
        "diamond", "minecraft:item/diamond_chestplate",
        "netherite", "minecraft:item/netherite_chestplate"
    );
    
    /**
     * Vanilla 盔甲耐久基础值
     */
    public static final Map<String, Integer> VANILLA_DURABILITY = Map.of(
        "iron", 15,
        "golden", 7,
        "diamond", 33,
        "netherite", 37
    );
    
    /**
     * Vanilla ArmorMaterial 字段名称
     */
    public static final Map<String, String> VANILLA_ARMOR_MATERIAL_FIELD = Map.of(
        "iron", "IRON",
        "golden", "GOLD",
        "diamond", "DIAMOND",
        "netherite", "NETHERITE"
    );
    
    /**
     * Trim 材料列表
     */
    public static final String[] TRIM_MATERIALS = {
        "quartz", "iron", "netherite", "redstone", "copper",
        "gold", "emerald", "diamond", "lapis", "amethyst"
    };
    
    /**
     * Trim 数值列表
     */
    public static final float[] TRIM_VALUES = {
        0.1f, 0.2f, 0.3f, 0.4f, 0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1.0f
    };
    
    /**
     * 输出目录常量
     */
    public static final String RECIPE_DIR = "src/main/resources/data/mut_ats/recipe";
    /**
     * Each output directory is a relative path, and Path.of in writeFile resolves it against the
     * process working directory, so the generator has to run from the project root for the files
     * to land under src/main.
     */
    public static final String MODEL_DIR = "src/main/resources/assets/mut_ats/models/item";
    public static final String ITEM_DIR = "src/main/java/net/mcreator/mutats/item";
    public static final String TAG_DIR = "src/main/resources/data/mut_ats/tags/item";
    public static final String TAB_DIR = "src/main/java/net/mcreator/mutats/client";
    public static final String LANG_DIR = "src/main/resources/assets/mut_ats/lang";
    
    // ==================== 命名转换 ====================
    
    private static final Pattern CAMEL_TO_SNAKE = Pattern.compile("([a-z])([A-Z])");
    
    /**
     * 将PascalCase转换为snake_case
     * 例: IronElytra -> iron_elytra
     */
    public static String toSnakeCase(String camelCase) {
        // Inserts an underscore only where a lowercase letter is directly followed by an uppercase
        // one, then lowercases everything: IronElytra becomes Iron_Elytra and then iron_elytra,
        // while Elytra has no such boundary and becomes elytra. A run of capitals is not split, so
        // only PascalCase names like those in ELYTRA_VARIANTS convert cleanly.
        return CAMEL_TO_SNAKE.matcher(camelCase)
            .replaceAll("$1_$2")
            .toLowerCase();
    }
    
    /**
     * 将snake_case转换为PascalCase
     * 例: iron_elytra -> IronElytra
     */
    public static String capitalize(String underscoreSeparated) {
        // Splits on underscores and drops empty pieces, so doubled or trailing underscores add
        // nothing; it then uppercases the first character of each piece and joins the pieces with
        // no separator, so netherite_amethyst becomes NetheriteAmethyst. The rest of each piece is
        // kept as written, and an empty input yields an empty string.
        return Arrays.stream(underscoreSeparated.split("_"))
            .filter(s -> !s.isEmpty())
            .map(s -> Character.toUpperCase(s.charAt(0)) + s.substring(1))
            .collect(Collectors.joining());
    }
    
    // ==================== 文件操作 ====================
    
    /**
     * 写入文件，自动创建目录
     * @param path 文件路径
     * @param content 文件内容
     * @return 是否成功
     */
    public static boolean writeFile(String path, String content) {
        try {
            Path filePath = Path.of(path);
            // getParent is null for a bare file name; the file is then written into the working
            // directory and no directories are created.
            Path parent = filePath.getParent();
            if (parent != null) {
                // createDirectories succeeds when the directories already exist, and its own
                // IOException lands in the same catch, so a directory that cannot be created also
                // makes the method return false.
                Files.createDirectories(parent);
            }
            // An existing file is overwritten, not appended to. The success line prints only once
            // the writer has closed, so an error on close reaches the catch with no success message.
            try (FileWriter writer = new FileWriter(path)) {
                writer.write(content);
            }
            System.out.println("生成: " + path);
            return true;
        } catch (IOException e) {
            // A failure is reported on stderr and through the false return rather than rethrown,
            // so a caller looping over many files keeps going after one of them fails.
            System.err.println("写入失败: " + path);
            e.printStackTrace();
            return false;
        }
    }
    
    // ==================== 判断函数 ====================
    
    /**
     * 判断材料是否为Vanilla材料
     */
    public static boolean isVanilla(String material) {
        // getChestplateId uses this test to pick the minecraft namespace for iron, golden, diamond
        // and netherite.
        return VANILLA_MATERIALS.contains(material);
    }
    
    /**
     * 判断材料是否为新架构材料
     */
    public static boolean isNewArch(String material) {
        // Only amethyst, netherite_amethyst and wither are in NEW_ARCH_MATERIALS;
        // getChestplateClass and getImportClass use this test to choose the Armor outer class
        // instead of the Item one.
        return NEW_ARCH_MATERIALS.contains(material);
    }
    
    /**
     * 获取铠甲类名
     */
    public static String getChestplateClass(String material, String capitalizedMaterial) {
        // Returns the fully qualified nested Chestplate class that a generated item extends:
        // (amethyst, Amethyst) gives net.mcreator.mut.item.AmethystArmor.Chestplate, while (steel,
        // Steel) gives net.mcreator.mut.item.SteelItem.Chestplate. capitalizedMaterial is used
        // verbatim, so it should be the output of capitalize for the same material.
        if (isNewArch(material)) {
            return "net.mcreator.mut.item." + capitalizedMaterial + "Armor.Chestplate";
        }
        return "net.mcreator.mut.item." + capitalizedMaterial + "Item.Chestplate";
    }
    
    /**
     * 获取导入类名
     */
    public static String getImportClass(String material, String capitalizedMaterial) {
        // Gives the outer class of the one getChestplateClass returns for the same arguments, so
        // the generated import and the extends clause refer to the same class.
        if (isNewArch(material)) {
            return "net.mcreator.mut.item." + capitalizedMaterial + "Armor";
        }
        return "net.mcreator.mut.item." + capitalizedMaterial + "Item";
    }
    
    /**
     * 获取贴图层路径
     */
    public static String getLayer1(String material) {
        // Vanilla materials take their chestplate texture from VANILLA_LAYER1; any other name,
        // including one not in MATERIALS, falls back to the mut namespace, so steel gives
        // mut:item/steel_chestplate.
        return VANILLA_LAYER1.getOrDefault(material, "mut:item/" + material + "_chestplate");
    }
    
    /**
     * 获取铠甲ID
     */
    public static String getChestplateId(String material) {
        // iron gives minecraft:iron_chestplate and golden gives minecraft:golden_chestplate; every
        // non-vanilla name goes to the mut namespace, so steel gives mut:steel_chestplate.
        if (isVanilla(material)) {
            return "minecraft:" + material + "_chestplate";
        }
        return "mut:" + material + "_chestplate";
    }
    
    /**
     * 获取鞘翅ID
     */
    public static String getElytraId(String variant) {
        // The plain Elytra variant is the vanilla item; every other variant becomes a mut ID
        // through toSnakeCase, so DiamondElytra gives mut:diamond_elytra.
        if ("Elytra".equals(variant)) {
            return "minecraft:elytra";
        }
        return "mut:" + toSnakeCase(variant);
    }
    
    /**
     * 获取结果物ID
     */
    public static String getResultId(String material, String variant) {
        // Both parts go under the mut_ats namespace: (steel, IronElytra) gives
        // mut_ats:steel_chestplate_iron_elytra.
        return "mut_ats:" + material + "_chestplate_" + toSnakeCase(variant);
    }
    
    // ==================== JSON 模板生成 ====================
    
    /**
     * 构建锻造配方JSON
     */
    public static String buildSmithingRecipe(String baseId, String additionId, String resultId) {
        // Produces a smithing_transform recipe whose template is always
        // mut_ats:elytra_upgrade_template; base and addition are written under an item key, while
        // the result uses an id key. The three IDs are inserted verbatim between quotes, so they
        // should be plain namespaced IDs such as those from getChestplateId, getElytraId and
        // getResultId.
        return "{\n" +
            "  \"type\": \"minecraft:smithing_transform\",\n" +
            "  \"template\": {\n" +
            "    \"item\": \"mut_ats:elytra_upgrade_template\"\n" +
            "  },\n" +
            "  \"base\": {\n" +
            "    \"item\": \"" + baseId + "\"\n" +
            "  },\n" +
            "  \"addition\": {\n" +
            "    \"item\": \"" + additionId + "\"\n" +
            "  },\n" +
            "  \"result\": {\n" +
            "    \"id\": \"" + resultId + "\"\n" +
            "  }\n" +
            "}";
    }
    
    /**
     * 构建模型JSON（带overrides）
     */
    public static String buildBaseModel(String layer0, String layer1, String overrides) {
        // layer0 is written before layer1, so in the generated item model layer1 is drawn on top
        // of layer0.
        StringBuilder sb = new StringBuilder();
        sb.append("{\n");
        sb.append("  \"parent\": \"minecraft:item/generated\",\n");
        sb.append("  \"textures\": {\n");
        sb.append("    \"layer0\": \"").append(layer0).append("\",\n");
        sb.append("    \"layer1\": \"").append(layer1).append("\"\n");
        sb.append("  },\n");
        sb.append("  \"overrides\": [\n");
        // overrides is inserted unchanged between the brackets and must already be comma-separated
        // entries that each end in a newline, which is the shape buildOverrides produces; an empty
        // string gives an empty array.
        sb.append(overrides);
        sb.append("  ]\n");
        sb.append("}");
        return sb.toString();
    }
    
    /**
     * 构建Trim模型JSON
     */
    public static String buildTrimModel(String layer0, String layer1, String trimMaterial) {
        // Uses the same two base layers as buildBaseModel plus a third layer from the vanilla trim
        // textures, so quartz gives minecraft:trims/items/chestplate_trim_quartz; this model has
        // no overrides of its own.
        return "{\n" +
            "  \"parent\": \"minecraft:item/generated\",\n" +
            "  \"textures\": {\n" +
            "    \"layer0\": \"" + layer0 + "\",\n" +
            "    \"layer1\": \"" + layer1 + "\",\n" +
            "    \"layer2\": \"minecraft:trims/items/chestplate_trim_" + trimMaterial + "\"\n" +
            "  }\n" +
            "}";
    }
    
    /**
     * 构建overrides JSON
     */
    public static String buildOverrides(String armorName) {
        StringBuilder sb = new StringBuilder();
        // TRIM_MATERIALS and TRIM_VALUES are read by the same index, so both arrays must keep the
        // same length and order; a shorter TRIM_VALUES would throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < TRIM_MATERIALS.length; i++) {
            String trimMaterial = TRIM_MATERIALS[i];
            float trimValue = TRIM_VALUES[i];
            sb.append("    {\n");
            // Each entry names its model from armorName and the trim material, so armorName
            // steel_chestplate_iron_elytra at index 0 gives
            // mut_ats:item/steel_chestplate_iron_elytra_quartz_trim.
            sb.append("      \"model\": \"mut_ats:item/").append(armorName).append("_").append(trimMaterial).append("_trim\",\n");
            sb.append("      \"predicate\": {\n");
            // The float is appended in its standard string form, so 0.1f prints as 0.1 and 1.0f as
            // 1.0, giving trim_type predicates from 0.1 to 1.0 in steps of 0.1.
            sb.append("        \"trim_type\": ").append(trimValue).append("\n");
            sb.append("      }\n");
            sb.append("    }");
            // The comma goes after every entry except the last, because JSON does not allow a
            // trailing comma inside an array.
            if (i < TRIM_MATERIALS.length - 1) {
                sb.append(",");
            }
            sb.append("\n");
        }
        return sb.toString();
    }
    
    /**
     * 构建item tag JSON
     */
    public static String buildTagJson(String... values) {
        StringBuilder sb = new StringBuilder();
        sb.append("{\n");
        // With replace set to false, the game merges these values with other tag files of the same
        // name instead of replacing them.
        sb.append("  \"replace\": false,\n");
        sb.append("  \"values\": [\n");
        // With no arguments the loop is skipped and the tag gets an empty values array; otherwise
        // the values appear in argument order, each quoted verbatim, with a comma after all but
        // the last.
        for (int i = 0; i < values.length; i++) {
            sb.append("    \"").append(values[i]).append("\"");
            if (i < values.length - 1) {
                sb.append(",");
            }
            sb.append("\n");
        }
        sb.append("  ]\n");
        sb.append("}");
        return sb.toString();
    }
    
    /**
     * 构建语言文件JSON
     */
    public static String buildLangJson(Map<String, String> entries) {
        StringBuilder sb = new StringBuilder();
        sb.append("{\n");
        // count is compared with total so that no comma follows the final entry. Entries are
        // written in the map's own iteration order, so a LinkedHashMap keeps insertion order,
        // while a HashMap or Map.of gives no fixed order.
        int count = 0;
        int total = entries.size();
        for (Map.Entry<String, String> entry : entries.entrySet()) {
            count++;
            sb.append("  \"").append(entry.getKey()).append("\": \"").append(entry.getValue()).append("\"");
            if (count < total) {
                sb.append(",");
            }
            sb.append("\n");
        }
        sb.append("}");
        return sb.toString();
    }
    
    // ==================== Java 代码生成 ====================
    
    /**
     * 生成Vanilla鞘翅物品类
     * @param className 类名
     * @param material 材质（iron/golden/diamond/netherite）
     * @param durability 耐久基础值
     * @return java代码字符串
     */
    public static String buildVanillaItemClass(String className, String material, int durability) {
        // material should be one of the four keys iron, golden, diamond or netherite; golden maps
        // to the GOLD field.
        String armorMaterialField = VANILLA_ARMOR_MATERIAL_FIELD.get(material);
        
        // durability is passed into the generated getDurability call on the chestplate type rather
        // than used as a final value, matching the base numbers in VANILLA_DURABILITY. The text
        // stops after the constructor without closing the class; getElytraMethods appends the
        // overridden methods and the final brace.
        return "package net.mcreator.mutats.item;\n" +
            "\n" +
            "import net.minecraft.core.Holder;\n" +
            "import net.minecraft.sounds.SoundEvent;\n" +
            "import net.minecraft.sounds.SoundEvents;\n" +
            "import net.minecraft.world.InteractionHand;\n" +
            "import net.minecraft.world.InteractionResultHolder;\n" +
            "import net.minecraft.world.entity.EquipmentSlot;\n" +
            "import net.minecraft.world.entity.LivingEntity;\n" +
            "import net.minecraft.world.entity.player.Player;\n" +
            "import net.minecraft.world.item.*;\n" +
            "import net.minecraft.world.level.Level;\n" +
            "import net.minecraft.world.level.block.DispenserBlock;\n" +
            "import net.neoforged.neoforge.common.extensions.IItemExtension;\n" +
            "\n" +
            "public class " + className + " extends ArmorItem implements IItemExtension, Equipable {\n" +
            "    \n" +
            "    public " + className + "() {\n" +
            "        super(ArmorMaterials." + armorMaterialField + ", ArmorItem.Type.CHESTPLATE, new Item.Properties()\n" +
            "                .durability(ArmorItem.Type.CHESTPLATE.getDurability(" + durability + "))\n" +
            "                .rarity(Rarity.UNCOMMON));\n" +
            "        DispenserBlock.registerBehavior(this, ArmorItem.DISPENSE_ITEM_BEHAVIOR);\n" +
            "    }\n" +
            getElytraMethods();
    }
    
    /**
     * 生成模组材质鞘翅物品类
     * @param className 类名
     * @param material 材质
     * @param capitalizedMaterial 大写形式（如Amethyst）
     * @return java代码字符串
     */
    public static String buildMutItemClass(String className, String material, String capitalizedMaterial) {
        // Unlike the vanilla builder, the generated class inherits its material and durability
        // from the mod chestplate class it extends, so its constructor only calls super() and
        // registers the dispenser behavior.
        String chestplateClass = getChestplateClass(material, capitalizedMaterial);
        String importClass = getImportClass(material, capitalizedMaterial);
        
        return "package net.mcreator.mutats.item;\n" +
            "\n" +
            "import net.minecraft.core.Holder;\n" +
            "import net.minecraft.sounds.SoundEvent;\n" +
            "import net.minecraft.sounds.SoundEvents;\n" +
            "import net.minecraft.world.InteractionHand;\n" +
            "import net.minecraft.world.InteractionResultHolder;\n" +
            "import net.minecraft.world.entity.EquipmentSlot;\n" +
            "import net.minecraft.world.entity.LivingEntity;\n" +
            "import net.minecraft.world.entity.player.Player;\n" +
            "import net.minecraft.world.item.*;\n" +
            "import net.minecraft.world.level.Level;\n" +
            "import net.minecraft.world.level.block.DispenserBlock;\n" +
            "import net.neoforged.neoforge.common.extensions.IItemExtension;\n" +
            "import " + importClass + ";\n" +
            "\n" +
            "public class " + className + " extends " + chestplateClass + " implements IItemExtension, Equipable {\n" +
            "    \n" +
            "    public " + className + "() {\n" +
            "        super();\n" +
            "        DispenserBlock.registerBehavior(this, ArmorItem.DISPENSE_ITEM_BEHAVIOR);\n" +
            "    }\n" +
            getElytraMethods();
    }
    
    /**
     * 获取鞘翅方法代码（含类结尾的右括号）
     */
    private static String getElytraMethods() {
        // The generated elytraFlightTick acts only on the server and counts with flightTicks plus
        // one. At every tenth tick it emits the glide game event, and at every twentieth it also
        // removes one durability point, so flightTicks 19 gives both and flightTicks 9 gives only
        // the event. It returns true so flight continues. The other overrides put the item in the
        // chest slot, use the elytra equip sound, swap the item into that slot on use and block
        // repair. The final brace closes the class that both builders leave open.
        return "    \n" +
            "    @Override\n" +
            "    public boolean canElytraFly(ItemStack stack, LivingEntity entity) {\n" +
            "        return ElytraItem.isFlyEnabled(stack);\n" +
            "    }\n" +
            "    \n" +
            "    @Override\n" +
            "    public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {\n" +
            "        if (!entity.level().isClientSide) {\n" +
            "            int nextFlightTick = flightTicks + 1;\n" +
            "            if (nextFlightTick % 10 == 0) {\n" +
            "                if (nextFlightTick % 20 == 0) {\n" +
            "                    stack.hurtAndBreak(1, entity, EquipmentSlot.CHEST);\n" +
            "                }\n" +
            "                entity.gameEvent(net.minecraft.world.level.gameevent.GameEvent.ELYTRA_GLIDE);\n" +
            "            }\n" +
            "        }\n" +
            "        return true;\n" +
            "    }\n" +
            "    \n" +
            "    @Override\n" +
            "    public EquipmentSlot getEquipmentSlot() {\n" +
            "        return EquipmentSlot.CHEST;\n" +
            "    }\n" +
            "    \n" +
            "    @Override\n" +
            "    public Holder<SoundEvent> getEquipSound() {\n" +
            "        return SoundEvents.ARMOR_EQUIP_ELYTRA;\n" +
            "    }\n" +
            "    \n" +
            "    @Override\n" +
            "    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {\n" +
            "        return this.swapWithEquipmentSlot(this, level, player, hand);\n" +
            "    }\n" +
            "    \n" +
            "    @Override\n" +
            "    public boolean isRepairable(ItemStack stack) {\n" +
            "        return false;\n" +
            "    }\n" +
            "}\n";
    }
}
