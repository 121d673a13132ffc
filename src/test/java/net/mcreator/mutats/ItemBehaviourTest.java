/*
 * Exercises the registered mut_ats chestplates after Launcher.load has brought up the game classes
 * and the mod. Tests cover equipping and dispensing, how gliding spends the pool and then the
 * item, the durability bar, when stacks gain the component and how its two codecs round-trip it,
 * Mending refilling the pool from experience orbs, and reading the pool-size config through a
 * class loader of its own. Server behaviour uses the shared SERVER level, while a level built with
 * true stands for the client side.
 */
package net.mcreator.mutats;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonPrimitive;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;

import net.mcreator.mutats.component.ElytraDurability;
import net.mcreator.mutats.util.ElytraDurabilityConfig;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Equipable;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DispenserBlock;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Launcher;

/** The chestplates' own behaviour and the two mixins, which the agent weaves in as the classes load. */
class ItemBehaviourTest {
    /**
     * Built with false, the server side; client checks build their own level with true.
     */
    private static final Level SERVER = new Level(false);

    @BeforeAll
    static void load() throws Exception {
        Launcher.load();
    }

    private static Item item(String path) {
        return BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("mut_ats", path));
    }

    /** A stack as the game makes one when it loads or receives it. */
    private static ItemStack loaded(String path) {
        // An empty patch, as for a loaded stack; such stacks are expected to hold a full pool,
        // unlike stacks made with the plain constructor.
        return new ItemStack(Holder.direct(item(path)), 1, DataComponentPatch.EMPTY);
    }

    private static ElytraDurability pool(ItemStack stack) {
        return stack.get(MutAtsMod.ELYTRA_DURABILITY);
    }

    private static void fly(ItemStack stack, Player player, int ticks) {
        // Passes flight ticks 0 to ticks - 1, so 20 ticks reach ticks 10 and 20 and spend two
        // points on a 10-tick item.
        for (int tick = 0; tick < ticks; tick++) stack.getItem().elytraFlightTick(stack, player, tick);
    }

    @Test
    void useWearsTheChestplateWithTheElytraSound() {
        Player player = new Player(SERVER);
        ItemStack worn = new ItemStack(Items.ELYTRA);
        ItemStack held = new ItemStack(item("obsidian_chestplate_golden_elytra"));
        player.setItemSlot(EquipmentSlot.CHEST, worn);
        player.setItemInHand(InteractionHand.MAIN_HAND, held);
        // Using the held chestplate swaps it with the worn elytra in both directions.
        held.getItem().use(SERVER, player, InteractionHand.MAIN_HAND);
        assertSame(held, player.getItemBySlot(EquipmentSlot.CHEST));
        assertSame(worn, player.getItemInHand(InteractionHand.MAIN_HAND));
        assertSame(SoundEvents.ARMOR_EQUIP_ELYTRA, ((Equipable) held.getItem()).getEquipSound());
        // Every one of the 120 mut_ats chestplates must have the armor dispenser behaviour.
        long dispensable = BuiltInRegistries.ITEM.keySet().stream().filter(id -> id.getNamespace().equals("mut_ats"))
            .map(BuiltInRegistries.ITEM::get).filter(i -> DispenserBlock.DISPENSER_REGISTRY.get(i) == ArmorItem.DISPENSE_ITEM_BEHAVIOR).count();
        assertEquals(120, dispensable);
    }

    @Test
    void glidingSpendsThePoolThenTheItem() {
        Player player = new Player(SERVER);
        ItemStack parentMod = loaded("dragon_chestplate_iron_elytra");
        fly(parentMod, player, 20);
        // 557 - 2 = 555 for a parent-mod chestplate, while the vanilla-material one spends only 1
        // in 20 ticks, following its 20-tick rule.
        assertEquals(new ElytraDurability(555, 557), pool(parentMod));
        ItemStack vanilla = loaded("netherite_chestplate_iron_elytra");
        fly(vanilla, player, 20);
        assertEquals(new ElytraDurability(556, 557), pool(vanilla));
        assertEquals(0, vanilla.getDamageValue());

        // With the pool empty the same 20 ticks cost 2 points of item damage, and the pool stays
        // at 0.
        parentMod.set(MutAtsMod.ELYTRA_DURABILITY, new ElytraDurability(0, 557));
        fly(parentMod, player, 20);
        assertEquals(2, parentMod.getDamageValue());
        assertEquals(0, pool(parentMod).durability());

        ItemStack onClient = loaded("dragon_chestplate_iron_elytra");
        // A client-side player spends nothing, so the pool stays full.
        fly(onClient, new Player(new Level(true)), 20);
        assertEquals(557, pool(onClient).durability());

        // Flight is allowed up to max damage minus 2 and refused at max damage minus 1.
        parentMod.setDamageValue(parentMod.getMaxDamage() - 2);
        assertTrue(parentMod.getItem().canElytraFly(parentMod, player));
        parentMod.setDamageValue(parentMod.getMaxDamage() - 1);
        assertFalse(parentMod.getItem().canElytraFly(parentMod, player));
    }

    @Test
    void barFollowsThePoolThenTheItemInBlue() {
        ItemStack stack = loaded("copper_chestplate_elytra");
        Item item = stack.getItem();
        // Full pool on an undamaged item: no bar.
        assertFalse(item.isBarVisible(stack));
        stack.set(MutAtsMod.ELYTRA_DURABILITY, new ElytraDurability(216, 432));
        assertTrue(item.isBarVisible(stack));
        // 13 * 216 / 432 = 6.5, rounded to 7.
        assertEquals(7, item.getBarWidth(stack));
        assertEquals(0x00AAFF, item.getBarColor(stack));

        for (ResourceLocation id : BuiltInRegistries.ITEM.keySet()) {
            if (!id.getNamespace().equals("mut_ats") || id.getPath().equals("elytra_upgrade_template")) continue;
            ItemStack worn = loaded(id.getPath());
            // About a quarter damage gives 13 - 3.25 = 9.75, rounded to 10, from the item's own
            // bar; emptying the pool afterwards must not change it.
            worn.setDamageValue(worn.getMaxDamage() / 4);
            assertEquals(10, worn.getItem().getBarWidth(worn), id.toString());
            worn.set(MutAtsMod.ELYTRA_DURABILITY, new ElytraDurability(0, pool(worn).maxDurability()));
            assertTrue(worn.getItem().isBarVisible(worn));
            assertEquals(10, worn.getItem().getBarWidth(worn), id.toString());
        }
    }

    @Test
    void componentOnLoadCopyAndInTransit() {
        // A loaded stack holds a full pool, a plain new stack none until copied, and a current
        // above max is treated as max.
        assertEquals(new ElytraDurability(1213, 1213), pool(loaded("golden_chestplate_diamond_elytra")));
        ItemStack received = new ItemStack(Holder.direct(item("golden_chestplate_diamond_elytra")), 1,
            DataComponentPatch.builder().set(MutAtsMod.ELYTRA_DURABILITY, new ElytraDurability(5, 1213)).build());
        assertEquals(new ElytraDurability(5, 1213), pool(received));
        assertEquals(new ElytraDurability(5, 1213), pool(received.copy()));
        ItemStack bare = new ItemStack(item("wither_chestplate_netherite_elytra"));
        assertEquals(null, pool(bare));
        assertEquals(new ElytraDurability(1448, 1448), pool(bare.copy()));
        assertEquals(new ElytraDurability(100, 100), new ElytraDurability(120, 100));

        // The saved codec keeps only the max, so decoding yields a full pool; the network codec
        // keeps both numbers.
        assertEquals(new JsonPrimitive(1213), ElytraDurability.CODEC.encode(new ElytraDurability(5, 1213)));
        assertEquals(new ElytraDurability(1213, 1213), ElytraDurability.CODEC.decode(new JsonPrimitive(1213)));
        ByteBuf buffer = Unpooled.buffer();
        ElytraDurability.STREAM_CODEC.encode(buffer, new ElytraDurability(5, 1213));
        assertEquals(new ElytraDurability(5, 1213), ElytraDurability.STREAM_CODEC.decode(buffer));
    }

    /**
     * Wears the chestplate, then lets a new orb of xp points touch the player.
     */
    private static ExperienceOrb touch(Player player, ItemStack chest, int xp) {
        player.setItemSlot(EquipmentSlot.CHEST, chest);
        ExperienceOrb orb = new ExperienceOrb(player.level(), xp);
        orb.playerTouch(player);
        return orb;
    }

    @Test
    void mendingRefillsThePoolFirst() throws Exception {
        Player player = new Player(SERVER);
        ItemStack stack = loaded("steel_chestplate_elytra");
        stack.set(MutAtsMod.ELYTRA_DURABILITY, new ElytraDurability(400, 432));
        // Without Mending the orb is untouched and the pool unchanged.
        ExperienceOrb withoutMending = touch(player, stack, 20);
        assertEquals(400, pool(stack).durability());
        assertEquals(20, withoutMending.value);

        stack.enchant(SERVER.registryAccess().registryOrThrow(Registries.ENCHANTMENT).getHolderOrThrow(Enchantments.MENDING), 1);
        // With Mending each xp point restores one pool point: 20 xp brings 400 to 420 and uses up
        // the orb.
        ExperienceOrb spent = touch(player, stack, 20);
        assertEquals(420, pool(stack).durability());
        assertTrue(spent.isRemoved());
        // Only 12 points are missing, so 50 xp leaves 38 on the orb, which survives.
        ExperienceOrb larger = touch(player, stack, 50);
        assertEquals(432, pool(stack).durability());
        assertEquals(38, larger.value);
        assertFalse(larger.isRemoved());

        ExperienceOrb merged = new ExperienceOrb(SERVER, 20);
        Field count = ExperienceOrb.class.getDeclaredField("count");
        count.setAccessible(true);
        // A count of 3 makes the orb act as three merged orbs of 20 xp each.
        count.setInt(merged, 3);
        stack.set(MutAtsMod.ELYTRA_DURABILITY, new ElytraDurability(400, 432));
        // One touch uses one merged unit: 20 points restored, count down to 2, value still 20.
        merged.playerTouch(player);
        assertEquals(420, pool(stack).durability());
        assertFalse(merged.isRemoved());
        assertEquals(20, merged.value);
        assertEquals(2, count.getInt(merged));
        // Only 12 of the next 20 xp are needed, so the remaining 8 go to the player's experience.
        merged.playerTouch(player);
        assertEquals(432, pool(stack).durability());
        assertEquals(8, player.totalExperience);
        assertEquals(20, merged.value);
        assertEquals(1, count.getInt(merged));

        stack.set(MutAtsMod.ELYTRA_DURABILITY, new ElytraDurability(400, 432));
        // A client-side touch neither refills the pool nor spends the orb.
        ExperienceOrb onClient = touch(new Player(new Level(true)), stack, 20);
        assertEquals(400, pool(stack).durability());
        assertEquals(20, onClient.value);
    }

    /** The config is read once per class loader, so each file gets a loader of its own. */
    private static Object configuredMax(Path dir, String json) throws Exception {
        // Places the file at data/mut_ats/elytra_durability.json under a root that the loader
        // below searches.
        Files.writeString(Files.createDirectories(dir.resolve("data/mut_ats")).resolve("elytra_durability.json"), json);
        URL[] path = {dir.toUri().toURL(), ElytraDurabilityConfig.class.getProtectionDomain().getCodeSource().getLocation(),
            Gson.class.getProtectionDomain().getCodeSource().getLocation()};
        Thread thread = Thread.currentThread();
        ClassLoader context = thread.getContextClassLoader();
        // The platform loader as parent makes this loader define ElytraDurabilityConfig itself
        // from these URLs, so the config is read afresh; it also serves as the context loader
        // during the call and is restored afterwards.
        try (URLClassLoader loader = new URLClassLoader(path, ClassLoader.getPlatformClassLoader())) {
            thread.setContextClassLoader(loader);
            Class<?> config = loader.loadClass(ElytraDurabilityConfig.class.getName());
            var max = config.getMethod("getMaxExtraDurability", String.class, int.class);
            // The fallback is 0, so non-zero results come from the file or the config's own
            // values, not from the argument.
            return max.invoke(null, "IronElytra", 0) + " " + max.invoke(null, "Elytra", 0);
        } finally {
            thread.setContextClassLoader(context);
        }
    }

    @Test
    void configFileOverridesAVariantsMax(@TempDir Path valid, @TempDir Path broken) throws Exception {
        // An unknown key is ignored, and malformed JSON leaves the standard values of 557 and 432
        // in place.
        assertEquals("600 432", configuredMax(valid, "{\"IronElytra\": 600, \"Unknown\": 5}"));
        assertEquals("557 432", configuredMax(broken, "{\"IronElytra\": "));
    }
}
