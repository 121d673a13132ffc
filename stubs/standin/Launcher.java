// Stand-in for the game's start under NeoForge (not served here): loads the mod as the loader does, then plays a short session.
package standin;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Equipable;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

/** Usage: Launcher <item id> <flight ticks> <orb xp>. It runs as the client, with the server's rules for wear. */
public final class Launcher {
    public static final IEventBus MOD_BUS = BusBuilder.builder().markerType(IModBusEvent.class).build();
    public static final Map<PlayerSkin.Model, EntityRenderer<? extends Player>> SKINS = new EnumMap<>(PlayerSkin.Model.class);
    public static final Map<EntityType<?>, EntityRenderer<?>> RENDERERS = new LinkedHashMap<>();
    private static final List<String> ANNOTATIONS = List.of("L" + Mod.class.getName().replace('.', '/') + ";",
        "L" + EventBusSubscriber.class.getName().replace('.', '/') + ";");
    private static String modId;

    private Launcher() {
    }

    /**
     * Once per JVM: constructs the @Mod class with the mod bus, registers each @EventBusSubscriber of
     * the mod for the client on the bus it names, fires the registry events and adds render layers.
     */
    public static synchronized String load() throws Exception {
        if (modId != null) return modId;
        List<Class<?>> annotated = annotatedClasses();
        Class<?> modClass = annotated.stream().filter(c -> c.isAnnotationPresent(Mod.class)).findFirst().orElseThrow();
        modId = modClass.getAnnotation(Mod.class).value();
        // Only a constructor taking exactly an IEventBus is looked up; FML also accepts
        // constructors that take the mod container or the Dist as well.
        modClass.getConstructor(IEventBus.class).newInstance(MOD_BUS);
        for (Class<?> type : annotated) {
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            // An empty modid is skipped here, while FML treats a subscriber without a modid as
            // belonging to the mod whose file holds it.
            if (subscriber != null && subscriber.modid().equals(modId) && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                (subscriber.bus() == EventBusSubscriber.Bus.MOD ? MOD_BUS : NeoForge.EVENT_BUS).register(type);
            }
        }
        // Only these three registries get a RegisterEvent, in this order; the game fires one for
        // every registry.
        MOD_BUS.post(new RegisterEvent(Registries.DATA_COMPONENT_TYPE, BuiltInRegistries.DATA_COMPONENT_TYPE));
        MOD_BUS.post(new RegisterEvent(Registries.ITEM, BuiltInRegistries.ITEM));
        MOD_BUS.post(new RegisterEvent(Registries.CREATIVE_MODE_TAB, BuiltInRegistries.CREATIVE_MODE_TAB));
        // These are plain renderers with no layers, unlike the game's player and armor stand
        // renderers, which build in vanilla layers such as the elytra's, so draw reports only
        // mod-added layers.
        for (PlayerSkin.Model model : PlayerSkin.Model.values()) {
            SKINS.put(model, new LivingEntityRenderer<AbstractClientPlayer, EntityModel<AbstractClientPlayer>>(new EntityModel<>()));
        }
        RENDERERS.put(EntityType.ARMOR_STAND, new LivingEntityRenderer<ArmorStand, EntityModel<ArmorStand>>(new EntityModel<>()));
        RENDERERS.put(EntityType.EXPERIENCE_ORB, new EntityRenderer<ExperienceOrb>());
        MOD_BUS.post(new EntityRenderersEvent.AddLayers(RENDERERS, SKINS, new EntityModelSet()));
        return modId;
    }

    /** The classes of the mod's root that carry @Mod or @EventBusSubscriber, found without loading the others. */
    private static List<Class<?>> annotatedClasses() throws IOException, URISyntaxException, ClassNotFoundException {
        Path root = Path.of(Launcher.class.getClassLoader().getResource("META-INF/neoforge.mods.toml").toURI()).getParent().getParent();
        List<Class<?>> found = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                boolean[] hit = {false};
                new ClassReader(Files.readAllBytes(file)).accept(new ClassVisitor(Opcodes.ASM9) {
                    @Override
                    public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                        hit[0] |= ANNOTATIONS.contains(descriptor);
                        return null;
                    }
                }, ClassReader.SKIP_CODE);
                if (hit[0]) {
                    String name = root.relativize(file).toString().replace('/', '.');
                    found.add(Class.forName(name.substring(0, name.length() - ".class".length())));
                }
            }
        }
        return found;
    }

    /** Builds a creative tab's contents, as the game does when the tab is opened. */
    public static BuildCreativeModeTabContentsEvent buildTab(ResourceKey<CreativeModeTab> key) {
        // The event starts empty and only listeners fill it, whereas the game first feeds the
        // tab's own display items into it, so those are not counted.
        return MOD_BUS.post(new BuildCreativeModeTabContentsEvent(key));
    }

    /** The tooltip of a stack: its name, then what the game-bus listeners add. */
    public static List<Component> tooltip(ItemStack stack) {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        // Only the translated name comes before the listeners; the game's tooltip also holds lines
        // such as enchantments, and durability with advanced tooltips.
        List<Component> lines = new ArrayList<>(List.of(Component.translatable("item." + id.getNamespace() + "." + id.getPath())));
        NeoForge.EVENT_BUS.post(new ItemTooltipEvent(stack, lines));
        return lines;
    }

    /** What the renderer's layers draw for the entity: the render type of each buffer they ask for. */
    @SuppressWarnings("unchecked")
    public static List<RenderType> draw(EntityRenderer<?> renderer, LivingEntity entity) {
        List<RenderType> drawn = new ArrayList<>();
        PoseStack poseStack = new PoseStack();
        for (var layer : ((LivingEntityRenderer<LivingEntity, ?>) renderer).layers) {
            layer.render(poseStack, type -> {
                drawn.add(type);
                return new VertexConsumer() {
                };
            }, 0xF000F0, entity, 0, 0, 0, 0, 0, 0);
        }
        return drawn;
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 3) {
            System.out.println("Usage: Launcher <item id> <flight ticks> <orb xp>");
            System.exit(2);
        }
        String mod = load();
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath(mod, args[0]);
        Item item = BuiltInRegistries.ITEM.get(id);
        if (item == null) {
            System.out.println("Unknown item: " + id);
            System.exit(1);
        }
        System.out.println("Registered " + BuiltInRegistries.ITEM.keySet().stream().filter(k -> k.getNamespace().equals(mod)).count() + " " + mod + " items");
        for (ResourceLocation tab : BuiltInRegistries.CREATIVE_MODE_TAB.keySet()) {
            System.out.println("Tab " + tab + ": \"" + BuiltInRegistries.CREATIVE_MODE_TAB.get(tab).getDisplayName().getString() + "\", "
                + buildTab(ResourceKey.create(Registries.CREATIVE_MODE_TAB, tab)).getParentEntries().size() + " items");
        }

        Level server = new Level(false);
        Player player = new Player(server);
        ItemStack stack = new ItemStack(Holder.direct(item), 1, DataComponentPatch.EMPTY);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        item.use(server, player, InteractionHand.MAIN_HAND);
        if (player.getItemBySlot(EquipmentSlot.CHEST) != stack) {
            System.out.println(id + " is not worn; tooltip " + tooltip(stack));
            return;
        }
        System.out.println("Equipped " + id + " in the chest slot, sound " + ((Equipable) item).getEquipSound().value());
        var pool = BuiltInRegistries.DATA_COMPONENT_TYPE.get(ResourceLocation.fromNamespaceAndPath(mod, "elytra_durability"));
        int ticks = Integer.parseInt(args[1]);
        int flown = 0;
        print("start", stack, pool);
        while (flown < ticks && item.canElytraFly(stack, player) && item.elytraFlightTick(stack, player, flown)) {
            flown++;
            if (flown % 100 == 0 || flown == ticks) print("after " + flown + " flight ticks", stack, pool);
        }
        if (flown < ticks) print("landed after " + flown + " flight ticks", stack, pool);

        AbstractClientPlayer wearer = new AbstractClientPlayer(new Level(true), new PlayerSkin(
            ResourceLocation.withDefaultNamespace("textures/entity/player/wide/steve.png"), null, null, PlayerSkin.Model.WIDE));
        wearer.setItemSlot(EquipmentSlot.CHEST, stack);
        System.out.println("Player wearing it draws " + draw(SKINS.get(PlayerSkin.Model.WIDE), wearer));
        ArmorStand armorStand = new ArmorStand(new Level(true));
        armorStand.setItemSlot(EquipmentSlot.CHEST, stack);
        System.out.println("Armor stand wearing it draws " + draw(RENDERERS.get(EntityType.ARMOR_STAND), armorStand));

        stack.enchant(server.registryAccess().registryOrThrow(Registries.ENCHANTMENT).getHolderOrThrow(Enchantments.MENDING), 1);
        ExperienceOrb orb = new ExperienceOrb(server, Integer.parseInt(args[2]));
        orb.playerTouch(player);
        System.out.println("Mending: an orb of " + args[2] + " xp touches the player: pool " + stack.get(pool)
            + ", orb " + (orb.isRemoved() ? "removed" : "keeps " + orb.value + " xp"));
        print("after Mending", stack, pool);
    }

    private static void print(String when, ItemStack stack, DataComponentType<?> pool) {
        Item item = stack.getItem();
        System.out.println(when + ": pool " + stack.get(pool)
            + ", damage " + stack.getDamageValue() + " / " + stack.getMaxDamage()
            + ", bar " + (item.isBarVisible(stack) ? item.getBarWidth(stack) + "/13 #" + String.format("%06X", item.getBarColor(stack)) : "hidden")
            + ", tooltip " + tooltip(stack));
    }
}
