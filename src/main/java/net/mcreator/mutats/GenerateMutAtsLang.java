/*
 * Builds en_us.json and zh_cn.json from the same material and variant loops. Each item key is
 * item.mut_ats. followed by the registry name. Three fixed keys follow the items: the upgrade
 * template, the creative tab title and the durability tooltip. English names read material, "
 * Chestplate ", variant; Chinese names put the variant before the material and end in 胸甲.
 */
package net.mcreator.mutats;

import java.util.LinkedHashMap;
import java.util.Map;

import net.mcreator.mutats.util.CodeGenUtils;

/**
 * mut_ats 模组语言文件生成器
 * 
 * 生成 en_us.json 和 zh_cn.json，包含鞘翅胸甲条目 + 模板/标签
 */
public class GenerateMutAtsLang {

    public static void main(String[] args) {
        System.out.println("开始生成语言文件...");
        generateLangFile("en_us", false);
        generateLangFile("zh_cn", true);
        System.out.println("\n语言文件生成完成！");
        System.out.println("输出目录: src/main/resources/assets/mut_ats/lang");
    }

    private static void generateLangFile(String langCode, boolean chinese) {
        // LinkedHashMap keeps insertion order, so item names come first in material-then-variant
        // order; a repeated key would overwrite its earlier value and lower entries.size().
        Map<String, String> entries = new LinkedHashMap<>();

        // 生成物品名称
        for (String material : CodeGenUtils.MATERIALS) {
            for (String variant : CodeGenUtils.ELYTRA_VARIANTS) {
                String item = material + "_chestplate_" + CodeGenUtils.toSnakeCase(variant);
                String key = "item.mut_ats." + item;
                // A material or variant missing from the name maps yields null, which string
                // concatenation writes as the text "null".
                String value = chinese
                    ? CodeGenUtils.VARIANT_ZH.get(variant) + CodeGenUtils.MATERIAL_ZH.get(material) + "胸甲"
                    : CodeGenUtils.MATERIAL_EN.get(material) + " Chestplate " + CodeGenUtils.VARIANT_EN.get(variant);
                entries.put(key, value);
            }
        }

        // 模板、标签和提示文本
        if (chinese) {
            entries.put("item.mut_ats.elytra_upgrade_template", "鞘翅锻造模板");
            entries.put("item_group.mut_ats.above_the_sky", "更多锻造模板：凌空之上");
            // The %d placeholders are stored literally, since nothing in this generator formats
            // these strings.
            entries.put("item.mut_ats.extra_durability.tooltip", "鞘翅耐久： %d / %d");
        } else {
            entries.put("item.mut_ats.elytra_upgrade_template", "Elytra Upgrade Smithing Template");
            entries.put("item_group.mut_ats.above_the_sky", "MoreUpgrade:AboveTheSky");
            entries.put("item.mut_ats.extra_durability.tooltip", "Elytra Durability: %d / %d");
        }

        String json = CodeGenUtils.buildLangJson(entries);
        // The ✓ line prints only when the file was written.
        if (CodeGenUtils.writeFile("src/main/resources/assets/mut_ats/lang/" + langCode + ".json", json))
            System.out.println("✓ 生成: " + langCode + ".json (" + entries.size() + " 个条目)");
    }
}
