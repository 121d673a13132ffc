/*
 * Writes smithing recipes that move an existing elytra chestplate from one variant to another of
 * the same material. The base is the source-variant result item, the addition is the target
 * variant's elytra, and the result is the target-variant item. Every ordered pair of distinct
 * variants is covered for each material.
 */
package net.mcreator.mutats;

import net.mcreator.mutats.util.CodeGenUtils;

/**
 * 鞘翅变种切换锻造配方生成器
 * 
 * 格式：一个现有鞘翅胸甲 + 另一个鞘翅模板 → 切换到对应变种
 */
public class GenerateElytraVariantSwitchRecipes {

    public static void main(String[] args) {
        System.out.println("开始生成鞘翅变种切换锻造配方...");
        int total = 0;
        for (String material : CodeGenUtils.MATERIALS) {
            for (String sourceVariant : CodeGenUtils.ELYTRA_VARIANTS) {
                for (String targetVariant : CodeGenUtils.ELYTRA_VARIANTS) {
                    // Skipping equal pairs leaves variants × (variants − 1) recipes per material,
                    // for example 5 × 4 = 20 with five variants, and both directions are written
                    // because the pairs are ordered.
                    if (!sourceVariant.equals(targetVariant)) {
                        String base = CodeGenUtils.getResultId(material, sourceVariant);
                        String addition = CodeGenUtils.getElytraId(targetVariant);
                        String result = CodeGenUtils.getResultId(material, targetVariant);
                        String json = CodeGenUtils.buildSmithingRecipe(base, addition, result);
                        String filename = material + "_chestplate_"
                            + CodeGenUtils.toSnakeCase(sourceVariant)
                            + "_to_"
                            + CodeGenUtils.toSnakeCase(targetVariant)
                            + ".json";
                        if (CodeGenUtils.writeFile("src/main/resources/data/mut_ats/recipe/" + filename, json))
                            total++;
                    }
                }
            }
        }
        System.out.println("生成完成！共生成 " + total + " 个配方文件");
        System.out.println("输出目录: src/main/resources/data/mut_ats/recipe");
    }
}
