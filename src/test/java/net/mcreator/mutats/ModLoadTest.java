/*
 * Tests that load the mod once and then inspect the global registries, creative tab, tooltip,
 * elytra render layer and generated JSON resources. The static load in load() must run before any
 * test, because every test reads registry and renderer state that it fills in. The helpers id()
 * and item() turn a bare path into a mut_ats location and an item lookup, and most checks go
 * through them. The render checks build a client player or armor stand, equip a chest item and
 * compare the list of render types the layer draws.
 */
package net.mcreator.mutats;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.mcreator.mutats.client.renderer.layer.MutatsElytraLayer;
import net.mcreator.mutats.component.ElytraDurability;
import net.mcreator.mutats.component.MutComponents;
import net.mcreator.mutats.init.MutAtsItems;
import net.mcreator.mutats.init.MutAtsTabs;
import net.mcreator.mutats.item.SteelChestplateIronElytraItem;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.PlayerModelPart;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.DeferredHolder;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.Launcher;

/** The mod as the start loads it: registries, creative tab, tooltip, elytra layer and generated data. */
class ModLoadTest {
    /**
     * Base skin texture for every test player; it is in the default "minecraft" namespace.
     */
    private static final ResourceLocation STEVE = ResourceLocation.withDefaultNamespace("textures/entity/player/wide/steve.png");

    /**
     * Runs once, before all tests of the class, because they share the registries it fills.
     */
    @BeforeAll
    static void load() throws Exception {
        Launcher.load();
    }

    /**
     * Builds a mut_ats location, for example id("elytra_upgrade_template") gives
     * mut_ats:elytra_upgrade_template.
     */
    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("mut_ats", path);
    }

    private static Item item(String path) {
        return BuiltInRegistries.ITEM.get(id(path));
    }

    @Test
    void registersItemsComponentAndTab() {
        // Counts only mut_ats keys, so vanilla items do not affect the number; 121 must change
        // whenever an item is added or removed, together with the tab size checked below.
        assertEquals(121, BuiltInRegistries.ITEM.keySet().stream().filter(k -> k.getNamespace().equals("mut_ats")).count());
        assertInstanceOf(SteelChestplateIronElytraItem.class, item("steel_chestplate_iron_elytra"));
        assertNotNull(item("wither_chestplate_netherite_elytra"));
        assertNotNull(item("elytra_upgrade_template"));
        // assertSame, not assertEquals, so the registry must hold the very object stored in
        // ELYTRA_DURABILITY.
        assertSame(MutAtsMod.ELYTRA_DURABILITY, BuiltInRegistries.DATA_COMPONENT_TYPE.get(id("elytra_durability")));
        assertSame(MutAtsTabs.ABOVE_THE_SKY.get(), BuiltInRegistries.CREATIVE_MODE_TAB.get(id("above_the_sky")));
        assertThrows(IllegalArgumentException.class, () -> NeoForge.EVENT_BUS.register(MutComponents.class));
    }

    @Test
    void creativeTabListsEveryItemInRegistrationOrder() {
        assertEquals("MoreUpgrade:AboveTheSky", MutAtsTabs.ABOVE_THE_SKY.get().getDisplayName().getString());
        List<Item> shown = Launcher.buildTab(ResourceKey.create(Registries.CREATIVE_MODE_TAB, id("above_the_sky")))
            .getParentEntries().stream().map(ItemStack::getItem).toList();
        // Comparing whole lists checks both membership and order, so the tab must list the
        // deferred register's entries in registration order with none left out or added.
        assertEquals(MutAtsItems.ITEMS.getEntries().stream().map(DeferredHolder::get).toList(), shown);
        assertEquals(121, shown.size());
        // The vanilla combat tab must stay empty, so the mod adds none of its items there.
        assertTrue(Launcher.buildTab(ResourceKey.create(Registries.CREATIVE_MODE_TAB, ResourceLocation.withDefaultNamespace("combat")))
            .getParentEntries().isEmpty());
    }

    @Test
    void tooltipShowsThePool() {
        ItemStack chestplate = new ItemStack(item("diamond_chestplate_golden_elytra"));
        // The component holds 100 and 682, which the tooltip prints in that order as "100 / 682"
        // under the item name.
        chestplate.set(MutAtsMod.ELYTRA_DURABILITY, new ElytraDurability(100, 682));
        assertEquals(List.of("Diamond Chestplate Golden Elytra", "Elytra Durability: 100 / 682"),
            Launcher.tooltip(chestplate).stream().map(Component::getString).toList());
        // Without the component only the name line is shown, so the durability line depends on the
        // component being set.
        assertEquals(1, Launcher.tooltip(new ItemStack(item("elytra_upgrade_template"))).size());
    }

    /**
     * Equips the item in the chest slot of a new client player and draws it with the renderer
     * chosen by the skin's model, returning the render types drawn.
     */
    private static List<RenderType> drawnOnPlayer(String path, PlayerSkin skin) {
        AbstractClientPlayer player = new AbstractClientPlayer(new Level(true), skin);
        player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(item(path)));
        return Launcher.draw(Launcher.SKINS.get(skin.model()), player);
    }

    /**
     * Expected values are compared by equality with what the layer produces, so both must use
     * armorCutoutNoCull.
     */
    private static RenderType texture(String namespace, String path) {
        return RenderType.armorCutoutNoCull(ResourceLocation.fromNamespaceAndPath(namespace, path));
    }

    @Test
    void elytraLayerDrawsTheVariantOrThePlayersOwnTexture() {
        PlayerSkin plain = new PlayerSkin(STEVE, null, null, PlayerSkin.Model.WIDE);
        // A chestplate with an iron elytra draws the texture from the "mut" namespace, while a
        // plain elytra variant falls back to the vanilla elytra texture.
        assertEquals(List.of(texture("mut", "textures/entities/iron_elytra.png")), drawnOnPlayer("steel_chestplate_iron_elytra", plain));
        assertEquals(List.of(texture("minecraft", "textures/entity/elytra.png")), drawnOnPlayer("iron_chestplate_elytra", plain));

        ResourceLocation cape = ResourceLocation.withDefaultNamespace("cape.png");
        ResourceLocation wings = ResourceLocation.withDefaultNamespace("wings.png");
        // When the skin has its own elytra texture, it wins over both the cape and the item's
        // variant texture.
        assertEquals(List.of(RenderType.armorCutoutNoCull(wings)),
            drawnOnPlayer("copper_chestplate_diamond_elytra", new PlayerSkin(STEVE, cape, wings, PlayerSkin.Model.SLIM)));
        // With no elytra texture but a cape, the cape texture is drawn instead of the variant.
        assertEquals(List.of(RenderType.armorCutoutNoCull(cape)),
            drawnOnPlayer("copper_chestplate_diamond_elytra", new PlayerSkin(STEVE, cape, null, PlayerSkin.Model.SLIM)));
        // Hiding the cape model part makes the layer ignore the cape, so the golden variant
        // texture is drawn.
        AbstractClientPlayer capeHidden = new AbstractClientPlayer(new Level(true), new PlayerSkin(STEVE, cape, null, PlayerSkin.Model.WIDE));
        capeHidden.shownModelParts.remove(PlayerModelPart.CAPE);
        capeHidden.setItemSlot(EquipmentSlot.CHEST, new ItemStack(item("gilding_chestplate_golden_elytra")));
        assertEquals(List.of(texture("mut", "textures/entities/golden_elytra.png")), Launcher.draw(Launcher.SKINS.get(PlayerSkin.Model.WIDE), capeHidden));

        // A player with nothing in the chest slot gets no draw calls from the layer.
        AbstractClientPlayer bare = new AbstractClientPlayer(new Level(true), plain);
        assertTrue(Launcher.draw(Launcher.SKINS.get(PlayerSkin.Model.WIDE), bare).isEmpty());
        ArmorStand armorStand = new ArmorStand(new Level(true));
        armorStand.setItemSlot(EquipmentSlot.CHEST, new ItemStack(item("netherite_chestplate_netherite_elytra")));
        // contains rather than equals, so the armor stand renderer may draw other render types as
        // well.
        assertTrue(Launcher.draw(Launcher.RENDERERS.get(EntityType.ARMOR_STAND), armorStand).contains(texture("mut", "textures/entities/netherite_elytra.png")));
    }

    @Test
    void elytraLayerIsAddedToSkinsArmorStandAndLivingRenderers() {
        // Each skin model's renderer must end up with exactly one layer, and that layer must be
        // the elytra layer.
        for (PlayerSkin.Model model : PlayerSkin.Model.values()) {
            List<?> layers = ((LivingEntityRenderer<?, ?>) Launcher.SKINS.get(model)).layers;
            assertEquals(1, layers.size());
            assertInstanceOf(MutatsElytraLayer.class, layers.get(0));
        }
        assertFalse(((LivingEntityRenderer<?, ?>) Launcher.RENDERERS.get(EntityType.ARMOR_STAND)).layers.isEmpty());
        // The experience orb renderer is not a living renderer, so layers are only added where a
        // living renderer exists.
        assertFalse(Launcher.RENDERERS.get(EntityType.EXPERIENCE_ORB) instanceof LivingEntityRenderer);
    }

    /**
     * Fails with the path as message if the resource is absent; try-with-resources closes the
     * stream even when parsing throws.
     */
    private static JsonObject resource(String path) throws IOException {
        try (InputStream in = ModLoadTest.class.getClassLoader().getResourceAsStream(path)) {
            assertNotNull(in, path);
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /**
     * Splits at the first colon, so "mut_ats:iron_elytra" gives namespace mut_ats and path
     * iron_elytra; an id with no colon throws from substring. Ids outside mut_ats, such as vanilla
     * ones, pass without a check.
     */
    private static void assertRegistered(String id) {
        ResourceLocation location = ResourceLocation.fromNamespaceAndPath(id.substring(0, id.indexOf(':')), id.substring(id.indexOf(':') + 1));
        if (location.getNamespace().equals("mut_ats")) assertNotNull(BuiltInRegistries.ITEM.get(location), id);
    }

    @Test
    void generatedDataNamesRegisteredItems() throws Exception {
        // Turning the URI into a Path needs the resources to sit in a directory on disk, not
        // inside a jar.
        Path recipes = Path.of(ModLoadTest.class.getClassLoader().getResource("data/mut_ats/recipe").toURI());
        List<Path> files;
        try (Stream<Path> list = Files.list(recipes)) {
            files = list.toList();
        }
        // Exactly 600 recipe files must exist, and each must have template.item, base.item and
        // result.id or the lookups throw.
        assertEquals(600, files.size());
        for (Path file : files) {
            JsonObject recipe = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
            assertRegistered(recipe.getAsJsonObject("template").get("item").getAsString());
            assertRegistered(recipe.getAsJsonObject("base").get("item").getAsString());
            assertRegistered(recipe.getAsJsonObject("result").get("id").getAsString());
        }
        for (String tag : List.of("elytra", "iron_elytra", "golden_elytra", "diamond_elytra", "netherite_elytra")) {
            for (JsonElement value : resource("data/mut_ats/tags/item/" + tag + ".json").getAsJsonArray("values")) {
                assertRegistered(value.getAsString());
            }
        }
        JsonObject en = resource("assets/mut_ats/lang/en_us.json");
        JsonObject zh = resource("assets/mut_ats/lang/zh_cn.json");
        List<String> textures = new ArrayList<>();
        // Every mut_ats item needs a key in both language files and an item model whose texture
        // references are collected for the check below.
        for (ResourceLocation id : BuiltInRegistries.ITEM.keySet()) {
            if (!id.getNamespace().equals("mut_ats")) continue;
            assertTrue(en.has("item.mut_ats." + id.getPath()) && zh.has("item.mut_ats." + id.getPath()), id.toString());
            resource("assets/mut_ats/models/item/" + id.getPath() + ".json").getAsJsonObject("textures").entrySet()
                .forEach(e -> textures.add(e.getValue().getAsString()));
        }
        // Only mut_ats textures are checked, each once; for example "mut_ats:item/x" must exist as
        // assets/mut_ats/textures/item/x.png.
        textures.stream().filter(t -> t.startsWith("mut_ats:")).distinct().forEach(t -> assertNotNull(
            ModLoadTest.class.getClassLoader().getResource("assets/mut_ats/textures/" + t.substring("mut_ats:".length()) + ".png"), t));
    }
}
