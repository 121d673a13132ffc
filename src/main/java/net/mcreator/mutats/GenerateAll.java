/*
 * Runs the five resource generators one after another in a fixed order, printing a numbered banner
 * before each and passing the same args to every one. Each step is a plain synchronous call, so an
 * exception thrown by any step ends the run before the later steps start.
 */
package net.mcreator.mutats;

public class GenerateAll {
    public static void main(String[] args) {
        System.out.println("========================================");
        System.out.println("  mut_ats 模组资源一键生成器");
        System.out.println("========================================\n");

        System.out.println("[1/5] 生成胸甲→鞘翅配方...");
        GenerateChestplateToElytraRecipes.main(args);

        System.out.println("\n[2/5] 生成鞘翅变种切换配方...");
        GenerateElytraVariantSwitchRecipes.main(args);

        System.out.println("\n[3/5] 生成模型 JSON...");
        GenerateMutatsArmorElytra.main(args);

        System.out.println("\n[4/5] 生成物品类和标签...");
        GenerateMutAtsItems.main(args);

        System.out.println("\n[5/5] 生成语言文件...");
        GenerateMutAtsLang.main(args);

        System.out.println("\n========================================");
        System.out.println("  🎉 所有文件生成完毕！");
        System.out.println("========================================");
    }
}
