// Stand-in for Minecraft 1.21.1 (not served here): only the members that mut_ats and the start call.
package net.minecraft.world.item;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;

/**
 * As in the game, new ItemStack(item) and copy() do not pass through the public
 * (Holder, int, DataComponentPatch) constructor; that one is how a stack is loaded or received.
 */
public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0, new HashMap<>());
    private static final Map<TagKey<Item>, Set<String>> TAGS = new ConcurrentHashMap<>();
    private final Item item;
    private final Map<DataComponentType<?>, Object> components;
    private final Map<Holder<Enchantment>, Integer> enchantments = new HashMap<>();
    private int count;
    private int damage;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this(item.asItem(), count, new HashMap<>());
    }

    public ItemStack(Holder<Item> item, int count, DataComponentPatch patch) {
        this(item.value(), count, patch.applyTo(new HashMap<>()));
    }

    private ItemStack(Item item, int count, Map<DataComponentType<?>, Object> components) {
        this.item = item;
        this.count = count;
        this.components = components;
    }

    public Item getItem() {
        return item;
    }

    public boolean isEmpty() {
        return item == null || count <= 0;
    }

    public ItemStack copy() {
        if (isEmpty()) return EMPTY;
        ItemStack copy = new ItemStack(item, count, new HashMap<>(components));
        copy.damage = damage;
        copy.enchantments.putAll(enchantments);
        return copy;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) {
        return (T) components.get(type);
    }

    @SuppressWarnings("unchecked")
    public <T> T set(DataComponentType<? super T> type, T value) {
        return (T) components.put(type, value);
    }

    public boolean has(DataComponentType<?> type) {
        return components.containsKey(type);
    }

    public int getMaxDamage() {
        return isEmpty() ? 0 : item.maxDamage;
    }

    public int getDamageValue() {
        return damage;
    }

    public void setDamageValue(int damage) {
        // Only negatives are clamped here; the game also caps the damage at the maximum damage.
        this.damage = Math.max(0, damage);
    }

    public boolean isDamaged() {
        return getMaxDamage() > 0 && damage > 0;
    }

    /** Adds the damage; at the maximum the stack breaks and one item is gone. */
    public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
        // Entity and slot are ignored in this stub, so neither Unbreaking nor the creative
        // exemption applies, unlike the game.
        if (getMaxDamage() <= 0) return;
        setDamageValue(damage + amount);
        if (damage >= getMaxDamage()) {
            count--;
            // The damage is reset to 0 after a break in this stub; the game shrinks the stack but
            // leaves the damage as set.
            damage = 0;
        }
    }

    public void enchant(Holder<Enchantment> enchantment, int level) {
        enchantments.put(enchantment, level);
    }

    public int getEnchantmentLevel(Holder<Enchantment> enchantment) {
        return enchantments.getOrDefault(enchantment, 0);
    }

    public boolean hasFoil() {
        return !enchantments.isEmpty();
    }

    /** A tag is read from data/<namespace>/tags/item/<path>.json on the class path. */
    public boolean is(TagKey<Item> tag) {
        if (isEmpty()) return false;
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(item);
        return id != null && TAGS.computeIfAbsent(tag, ItemStack::loadTag).contains(id.toString());
    }

    private static Set<String> loadTag(TagKey<Item> tag) {
        String path = "data/" + tag.location().getNamespace() + "/tags/item/" + tag.location().getPath() + ".json";
        Set<String> values = new HashSet<>();
        try (InputStream in = ItemStack.class.getClassLoader().getResourceAsStream(path)) {
            if (in != null) {
                // Unlike game tags, merged from every data pack, one class-path file is read: a
                // '#' entry stays literal text and an object entry throws in getAsString.
                for (JsonElement value : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("values")) {
                    values.add(value.getAsString());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return values;
    }
}
