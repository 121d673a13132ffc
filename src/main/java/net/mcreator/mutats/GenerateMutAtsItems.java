/*
 * Generates the Java sources and data files for every material and elytra variant pair: one item
 * class each, one item tag per variant, a creative tab listener and a registration snippet. main
 * runs them in that order and prints counts; the snippet comes last and is not counted. Materials
 * that CodeGenUtils.isVanilla accepts get a class built on an ArmorMaterials entry, and the rest
 * extend the chestplate class CodeGenUtils.getChestplateClass names. The ID pattern material +
 * "_chestplate_" + snake-case variant recurs in the tags and the snippet, so these places must
 * change together.
 */
package net.mcreator.mutats;

import net.mcreator.mutats.util.CodeGenUtils;

/**
 * mut_ats 模组物品类生成器
 */
public class GenerateMutAtsItems {

    public static void main(String[] args) {
        System.out.println("开始生成 mut_ats 鞘翅物品类文件...");
        int totalJava = generateItemClasses();
        int totalTags = generateTagFiles();
        // The creative tab class is a Java file, so a successful write of it is counted with the
        // item classes.
        if (generateCreativeTab()) totalJava++;
        System.out.println("生成完成！共生成 " + totalJava + " 个 Java 文件, " + totalTags + " 个标签文件");
        System.out.println("物品目录: src/main/java/net/mcreator/mutats/item");
        System.out.println("标签目录: src/main/resources/data/mut_ats/tags/item");
        // The snippet is produced after the summary, and its file write is neither counted nor
        // checked.
        generateRegistryCode();
    }

    private static int generateItemClasses() {
        int count = 0;
        for (String material : CodeGenUtils.MATERIALS) {
            for (String variant : CodeGenUtils.ELYTRA_VARIANTS) {
                // The class name joins the capitalized material, "Chestplate" and the variant as
                // given, and must match the className::new references that generateRegistryCode
                // builds with the same expression.
                String className = CodeGenUtils.capitalize(material) + "Chestplate" + variant + "Item";
                int maxExtraDur = getMaxExtraDurability(variant);
                // Every material that isVanilla accepts needs an entry in VANILLA_DURABILITY,
                // because the Integer from get is unboxed to an int parameter and a missing entry
                // throws NullPointerException.
                String content = CodeGenUtils.isVanilla(material)
                    ? buildVanillaItemClass(className, material,
                        CodeGenUtils.VANILLA_DURABILITY.get(material), maxExtraDur, variant)
                    : buildMutItemClass(className, material, CodeGenUtils.capitalize(material), maxExtraDur, variant);
                // Only writes that return true are counted, so the result equals materials ×
                // variants only when every write succeeds.
                if (CodeGenUtils.writeFile("src/main/java/net/mcreator/mutats/item/" + className + ".java", content))
                    count++;
            }
        }
        return count;
    }

    /** 变种鞘翅最大额外耐久 */
    private static int getMaxExtraDurability(String variant) {
        // Any variant not listed, including a misspelled name, falls back to 432, the same as
        // plain Elytra. The number is written into the generated class as DEFAULT_EXTRA_DURABILITY
        // and passed to ElytraDurabilityConfig.getMaxExtraDurability together with the variant
        // name.
        return switch (variant) {
            case "Elytra" -> 432;
            case "IronElytra" -> 557;
            case "GoldenElytra" -> 682;
            case "DiamondElytra" -> 1213;
            case "NetheriteElytra" -> 1448;
            default -> 432;
        };
    }

    /**
     * Writes one item tag per variant that lists that variant's chestplate item for every material
     * in MATERIALS order. With materials a and b, the tag for variant v holds
     * mut_ats:a_chestplate_v and mut_ats:b_chestplate_v. Returns the number of tag files written
     * successfully.
     */
    private static int generateTagFiles() {
        int count = 0;
        for (String variant : CodeGenUtils.ELYTRA_VARIANTS) {
            String variantSnake = CodeGenUtils.toSnakeCase(variant);
            String[] vals = new String[CodeGenUtils.MATERIALS.length];
            for (int i = 0; i < CodeGenUtils.MATERIALS.length; i++) {
                // This ID must match the registry name in generateRegistryCode and the lang keys,
                // or the tag would list items that are never registered.
                vals[i] = "mut_ats:" + CodeGenUtils.MATERIALS[i] + "_chestplate_" + variantSnake;
            }
            String json = CodeGenUtils.buildTagJson(vals);
            if (CodeGenUtils.writeFile("src/main/resources/data/mut_ats/tags/item/" + variantSnake + ".json", json))
                count++;
        }
        return count;
    }

    /**
     * The text block has no placeholders and is written as is, so it needs no %% escaping. The
     * generated listener is client-only; when the tab being built has the key
     * mut_ats:above_the_sky, it adds every entry of MutAtsItems.ITEMS in the order getEntries
     * returns them.
     */
    private static boolean generateCreativeTab() {
        String content = """
                package net.mcreator.mutats.client;

                import net.mcreator.mutats.init.MutAtsItems;
                import net.minecraft.core.registries.Registries;
                import net.minecraft.resources.ResourceKey;
                import net.minecraft.resources.ResourceLocation;
                import net.neoforged.api.distmarker.Dist;
                import net.neoforged.bus.api.SubscribeEvent;
                import net.neoforged.fml.common.EventBusSubscriber;
                import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;

                @EventBusSubscriber(modid = "mut_ats", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
                public class MutAtsCreativeTab {

                    @SubscribeEvent
                    public static void buildContents(BuildCreativeModeTabContentsEvent event) {
                        if (event.getTabKey() == ResourceKey.create(
                                Registries.CREATIVE_MODE_TAB,
                                ResourceLocation.fromNamespaceAndPath("mut_ats", "above_the_sky"))) {
                            MutAtsItems.ITEMS.getEntries().forEach(item -> event.accept(item.get()));
                        }
                    }
                }
                """;
        return CodeGenUtils.writeFile("src/main/java/net/mcreator/mutats/client/MutAtsCreativeTab.java", content);
    }

    /**
     * Builds a static block that registers each material and variant item as registryName →
     * className::new, then prints it and saves the same text to extragoods/RegistryCode.txt. The
     * text itself tells the reader to paste it into MutAtsItems.java, so nothing here edits that
     * class.
     */
    private static void generateRegistryCode() {
        StringBuilder sb = new StringBuilder();
        sb.append("\n========== 复制以下注册代码到 MutAtsItems.java ==========\n\n");
        sb.append("public static final DeferredRegister.Items ITEMS = \n");
        sb.append("    DeferredRegister.createItems(\"mut_ats\");\n\n");
        sb.append("static {\n");
        for (String material : CodeGenUtils.MATERIALS) {
            for (String variant : CodeGenUtils.ELYTRA_VARIANTS) {
                String className = CodeGenUtils.capitalize(material) + "Chestplate" + variant + "Item";
                String registryName = material + "_chestplate_" + CodeGenUtils.toSnakeCase(variant);
                // Each line pairs the snake-case ID with the no-argument constructor of the class,
                // named exactly as in generateItemClasses.
                sb.append("    ITEMS.register(\"").append(registryName).append("\", ").append(className).append("::new);\n");
            }
        }
        sb.append("}\n\n");
        sb.append("// 在 MutAtsMod 构造方法的用户代码块中添加：\n");
        sb.append("// MutAtsItems.ITEMS.register(modEventBus);\n");
        sb.append("\n========== 代码结束 ==========\n");
        System.out.println(sb.toString());
        CodeGenUtils.writeFile("extragoods/RegistryCode.txt", sb.toString());
    }

    /**
     * Fills the vanilla-material template. The six formatted arguments must stay in placeholder
     * order: class name, variant, extra durability, constructor name, ArmorMaterials field and
     * durability multiplier. The multiplier is passed to ArmorItem.Type.CHESTPLATE.getDurability,
     * and each %% in the block becomes a single % after formatting.
     */
    private static String buildVanillaItemClass(String className, String mat, int matDurMul, int maxExtraDur, String variant) {
        // mField is pasted after "ArmorMaterials." in the super call, so it must name a field
        // there; a material missing from the map gives null, which formatted writes as the text
        // "null".
        String mField = CodeGenUtils.VANILLA_ARMOR_MATERIAL_FIELD.get(mat);
        // The generated item keeps a second durability pool in the ELYTRA_DURABILITY component,
        // which getExtraDurability creates at full and stores on first use. While gliding, on the
        // server only, every 20th tick removes one extra point, and once the pool is at 0 the
        // chestplate takes 1 damage instead; 432 points last 432 × 20 = 8640 ticks. The bar shows
        // while extra is below max. Its width is round(13 × extra / max) while the stack is
        // undamaged, so 216 of 432 gives round(6.5) = 7, and its color is 0x00AAFF.
        return """
                package net.mcreator.mutats.item;

                import net.minecraft.core.Holder;
                import net.minecraft.sounds.SoundEvent;
                import net.minecraft.sounds.SoundEvents;
                import net.minecraft.world.InteractionHand;
                import net.minecraft.world.InteractionResultHolder;
                import net.minecraft.world.entity.EquipmentSlot;
                import net.minecraft.world.entity.LivingEntity;
                import net.minecraft.world.entity.player.Player;
                import net.minecraft.world.item.*;
                import net.minecraft.world.level.Level;
                import net.minecraft.world.level.block.DispenserBlock;
                import net.neoforged.neoforge.common.extensions.IItemExtension;
                import net.mcreator.mutats.MutAtsMod;
                import net.mcreator.mutats.api.IElytraDurabilityProvider;
                import net.mcreator.mutats.component.ElytraDurability;
                import net.mcreator.mutats.util.ElytraDurabilityConfig;

                public class %s extends ArmorItem implements IItemExtension, Equipable, IElytraDurabilityProvider {
                    private static final String VARIANT = "%s";
                    private static final int DEFAULT_EXTRA_DURABILITY = %d;

                    public %s() {
                        super(ArmorMaterials.%s, ArmorItem.Type.CHESTPLATE, new Item.Properties()
                                .durability(ArmorItem.Type.CHESTPLATE.getDurability(%d))
                                .rarity(Rarity.UNCOMMON));
                        DispenserBlock.registerBehavior(this, ArmorItem.DISPENSE_ITEM_BEHAVIOR);
                    }

                    @Override
                    public int getDefaultExtraDurability() {
                        return ElytraDurabilityConfig.getMaxExtraDurability(VARIANT, DEFAULT_EXTRA_DURABILITY);
                    }

                    private static int getMaxExtraDurability() {
                        return ElytraDurabilityConfig.getMaxExtraDurability(VARIANT, DEFAULT_EXTRA_DURABILITY);
                    }

                    private ElytraDurability getExtraDurability(ItemStack stack) {
                        ElytraDurability data = stack.get(MutAtsMod.ELYTRA_DURABILITY);
                        if (data == null) {
                            data = new ElytraDurability(getMaxExtraDurability(), getMaxExtraDurability());
                            stack.set(MutAtsMod.ELYTRA_DURABILITY, data);
                        }
                        return data;
                    }

                    @Override
                    public boolean canElytraFly(ItemStack stack, LivingEntity entity) {
                        return ElytraItem.isFlyEnabled(stack);
                    }

                    @Override
                    public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {
                        if (!entity.level().isClientSide) {
                            int nextFlightTick = flightTicks + 1;
                            if (nextFlightTick %% 20 == 0) {
                                ElytraDurability extraDurability = getExtraDurability(stack);
                                if (extraDurability.durability() > 0) {
                                    int newDurability = extraDurability.durability() - 1;
                                    stack.set(MutAtsMod.ELYTRA_DURABILITY, new ElytraDurability(newDurability, extraDurability.maxDurability()));
                                } else {
                                    stack.hurtAndBreak(1, entity, EquipmentSlot.CHEST);
                                }
                                if (nextFlightTick %% 20 == 0) {
                                    entity.gameEvent(net.minecraft.world.level.gameevent.GameEvent.ELYTRA_GLIDE);
                                }
                            }
                        }
                        return true;
                    }

                    @Override
                    public EquipmentSlot getEquipmentSlot() {
                        return EquipmentSlot.CHEST;
                    }

                    @Override
                    public Holder<SoundEvent> getEquipSound() {
                        return SoundEvents.ARMOR_EQUIP_ELYTRA;
                    }

                    @Override
                    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
                        return this.swapWithEquipmentSlot(this, level, player, hand);
                    }

                    @Override
                    public boolean isBarVisible(ItemStack stack) {
                        ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
                        if (extra != null && extra.durability() < extra.maxDurability()) {
                            return true;
                        }
                        return super.isBarVisible(stack);
                    }

                    @Override
                    public int getBarWidth(ItemStack stack) {
                        ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
                        if (extra != null && !stack.isDamaged()) {
                            return Math.round(13.0F * extra.durability() / extra.maxDurability());
                        }
                        return super.getBarWidth(stack);
                    }

                    @Override
                    public int getBarColor(ItemStack stack) {
                        return 0x00AAFF;
                    }
                }
                """.formatted(className, variant, maxExtraDur, className, mField, matDurMul);
    }

    /**
     * Fills the template for non-vanilla materials. The class extends the chestplate class from
     * getChestplateClass, imports the one from getImportClass, and calls its no-argument
     * constructor instead of building Properties. Its six arguments follow the placeholders:
     * import, class name, parent class, variant, extra durability and constructor name.
     */
    private static String buildMutItemClass(String className, String mat, String matName, int maxExtraDur, String variant) {
        String parentClass = CodeGenUtils.getChestplateClass(mat, matName);
        String importClass = CodeGenUtils.getImportClass(mat, matName);
        // The generated body matches the vanilla template, except that extra durability is spent
        // every 10th flight tick instead of every 20th, while the glide game event still fires
        // only every 20th. So 432 extra points last 4320 ticks, half as long. The constructor also
        // registers the armor dispenser behavior for the item itself.
        return """
                package net.mcreator.mutats.item;

                import net.minecraft.core.Holder;
                import net.minecraft.sounds.SoundEvent;
                import net.minecraft.sounds.SoundEvents;
                import net.minecraft.world.InteractionHand;
                import net.minecraft.world.InteractionResultHolder;
                import net.minecraft.world.entity.EquipmentSlot;
                import net.minecraft.world.entity.LivingEntity;
                import net.minecraft.world.entity.player.Player;
                import net.minecraft.world.item.*;
                import net.minecraft.world.level.Level;
                import net.minecraft.world.level.block.DispenserBlock;
                import net.neoforged.neoforge.common.extensions.IItemExtension;
                import %s;
                import net.mcreator.mutats.MutAtsMod;
                import net.mcreator.mutats.api.IElytraDurabilityProvider;
                import net.mcreator.mutats.component.ElytraDurability;
                import net.mcreator.mutats.util.ElytraDurabilityConfig;

                public class %s extends %s implements IItemExtension, Equipable, IElytraDurabilityProvider {
                    private static final String VARIANT = "%s";
                    private static final int DEFAULT_EXTRA_DURABILITY = %d;

                    public %s() {
                        super();
                        DispenserBlock.registerBehavior(this, ArmorItem.DISPENSE_ITEM_BEHAVIOR);
                    }

                    @Override
                    public int getDefaultExtraDurability() {
                        return ElytraDurabilityConfig.getMaxExtraDurability(VARIANT, DEFAULT_EXTRA_DURABILITY);
                    }

                    private static int getMaxExtraDurability() {
                        return ElytraDurabilityConfig.getMaxExtraDurability(VARIANT, DEFAULT_EXTRA_DURABILITY);
                    }

                    private ElytraDurability getExtraDurability(ItemStack stack) {
                        ElytraDurability data = stack.get(MutAtsMod.ELYTRA_DURABILITY);
                        if (data == null) {
                            data = new ElytraDurability(getMaxExtraDurability(), getMaxExtraDurability());
                            stack.set(MutAtsMod.ELYTRA_DURABILITY, data);
                        }
                        return data;
                    }

                    @Override
                    public boolean canElytraFly(ItemStack stack, LivingEntity entity) {
                        return ElytraItem.isFlyEnabled(stack);
                    }

                    @Override
                    public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {
                        if (!entity.level().isClientSide) {
                            int nextFlightTick = flightTicks + 1;
                            if (nextFlightTick %% 10 == 0) {
                                ElytraDurability extraDurability = getExtraDurability(stack);
                                if (extraDurability.durability() > 0) {
                                    int newDurability = extraDurability.durability() - 1;
                                    stack.set(MutAtsMod.ELYTRA_DURABILITY, new ElytraDurability(newDurability, extraDurability.maxDurability()));
                                } else {
                                    stack.hurtAndBreak(1, entity, EquipmentSlot.CHEST);
                                }
                                if (nextFlightTick %% 20 == 0) {
                                    entity.gameEvent(net.minecraft.world.level.gameevent.GameEvent.ELYTRA_GLIDE);
                                }
                            }
                        }
                        return true;
                    }

                    @Override
                    public EquipmentSlot getEquipmentSlot() {
                        return EquipmentSlot.CHEST;
                    }

                    @Override
                    public Holder<SoundEvent> getEquipSound() {
                        return SoundEvents.ARMOR_EQUIP_ELYTRA;
                    }

                    @Override
                    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
                        return this.swapWithEquipmentSlot(this, level, player, hand);
                    }

                    @Override
                    public boolean isBarVisible(ItemStack stack) {
                        ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
                        if (extra != null && extra.durability() < extra.maxDurability()) {
                            return true;
                        }
                        return super.isBarVisible(stack);
                    }

                    @Override
                    public int getBarWidth(ItemStack stack) {
                        ElytraDurability extra = stack.get(MutAtsMod.ELYTRA_DURABILITY);
                        if (extra != null && !stack.isDamaged()) {
                            return Math.round(13.0F * extra.durability() / extra.maxDurability());
                        }
                        return super.getBarWidth(stack);
                    }

                    @Override
                    public int getBarColor(ItemStack stack) {
                        return 0x00AAFF;
                    }
                }
                """.formatted(importClass, className, parentClass, variant, maxExtraDur, className);
    }
}
