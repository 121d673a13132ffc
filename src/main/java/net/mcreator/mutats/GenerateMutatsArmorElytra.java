/*
 * Standalone generator that writes item model JSON files into the mod's resource folder. For each
 * material and elytra variant pair in CodeGenUtils it writes one main chestplate model plus one
 * model per trim material. main runs the nested loops and adds up the files written;
 * generateModels builds the file names and JSON text for a single pair.
 */
package net.mcreator.mutats;

import net.mcreator.mutats.util.CodeGenUtils;

/**
 * 鞘翅胸甲模型JSON生成器
 * 为每种材料与鞘翅变体生成胸甲主模型及各饰纹模型文件
 */
public class GenerateMutatsArmorElytra {

    public static void main(String[] args) {
        System.out.println("开始生成鞘翅胸甲模型 JSON 文件...");
        int count = 0;
        for (String material : CodeGenUtils.MATERIALS) {
            String layer1 = CodeGenUtils.getLayer1(material);
            for (String variant : CodeGenUtils.ELYTRA_VARIANTS) {
                count += generateModels(material, variant, layer1);
            }
        }
        System.out.println("生成完成！共生成 " + count + " 个 JSON 文件");
        System.out.println("输出目录: src/main/resources/assets/mut_ats/models/item");
    }

    private static int generateModels(String material, String variant, String layer1) {
        // The variant is converted to snake case for both the file name and the elytra item id, so
        // the model name and its texture reference stay in step.
        String armorName = material + "_chestplate_" + CodeGenUtils.toSnakeCase(variant);
        String elytraId = "mut_ats:item/" + CodeGenUtils.toSnakeCase(variant);
        int count = 0;

        // 主模型 JSON（基础胸甲 + 鞘翅覆盖）
        String overrides = CodeGenUtils.buildOverrides(armorName);
        String model = CodeGenUtils.buildBaseModel(elytraId, layer1, overrides);
        // A file is counted only when writeFile returns true, so the printed total can be lower
        // than pairs times files per pair if some writes fail.
        if (CodeGenUtils.writeFile("src/main/resources/assets/mut_ats/models/item/" + armorName + ".json", model)) count++;

        // 饰纹模型 JSON
        for (String trim : CodeGenUtils.TRIM_MATERIALS) {
            String trimModel = CodeGenUtils.buildTrimModel(elytraId, layer1, trim);
            String trimPath = "src/main/resources/assets/mut_ats/models/item/" + armorName + "_" + trim + "_trim.json";
            if (CodeGenUtils.writeFile(trimPath, trimModel)) count++;
        }

        return count;
    }
}
