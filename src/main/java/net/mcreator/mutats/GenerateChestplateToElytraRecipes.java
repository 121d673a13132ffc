/*
 * Writes one smithing recipe JSON for each material and elytra variant pair: that material's
 * chestplate plus the variant's elytra item yields the combined result item. CodeGenUtils supplies
 * the lists, the item IDs and the JSON; this class only loops, names the files and counts them.
 */
package net.mcreator.mutats;

import net.mcreator.mutats.util.CodeGenUtils;

/**
 * 胸甲→鞘翅锻造配方生成器
 * 
 * 格式：一个材料胸甲 + 鞘翅模板 → 对应变种鞘翅胸甲
 */
public class GenerateChestplateToElytraRecipes {

    public static void main(String[] args) {
        System.out.println("开始生成胸甲→鞘翅胸甲锻造配方...");
        int total = 0;
        for (String material : CodeGenUtils.MATERIALS) {
            for (String variant : CodeGenUtils.ELYTRA_VARIANTS) {
                String base = CodeGenUtils.getChestplateId(material);
                String addition = CodeGenUtils.getElytraId(variant);
                String result = CodeGenUtils.getResultId(material, variant);
                String json = CodeGenUtils.buildSmithingRecipe(base, addition, result);
                String filename = material + "_chestplate_"
                    + CodeGenUtils.toSnakeCase(variant) + ".json";
                // Only writes that report success add to total, so the printed count can be lower
                // than materials times variants.
                if (CodeGenUtils.writeFile("src/main/resources/data/mut_ats/recipe/" + filename, json))
                    total++;
            }
        }
        System.out.println("生成完成！共生成 " + total + " 个配方文件");
        System.out.println("输出目录: src/main/resources/data/mut_ats/recipe");
    }
}
