/*
 * Item data component holding an elytra's current and maximum durability. Only the maximum is
 * saved to disk, so a reloaded stack comes back at full durability. The network codec sends both
 * values, so clients see the current wear.
 */
package net.mcreator.mutats.component;

import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

/**
 * 鞘翅耐久数据组件
 * <p>
 * 存储鞘翅的当前耐久度与最大耐久度。
 * 持久化时只保存最大耐久度，读取时当前耐久度取最大值。
 */
public record ElytraDurability(int durability, int maxDurability) {
    public ElytraDurability {
        // durability 不超过 maxDurability（最大耐久度）
        durability = Math.min(durability, maxDurability);
    }

    public ElytraDurability(int maxDurability) {
        this(maxDurability, maxDurability);
    }

    public static final Codec<ElytraDurability> CODEC =
        Codec.INT.xmap(maxDurability -> new ElytraDurability(maxDurability, maxDurability), ElytraDurability::maxDurability);

    public static final StreamCodec<ByteBuf, ElytraDurability> STREAM_CODEC =
        StreamCodec.composite(
            ByteBufCodecs.INT, ElytraDurability::durability,
            ByteBufCodecs.INT, ElytraDurability::maxDurability,
            ElytraDurability::new);

    /** 获取最大耐久度 */
    public int getMaxDurability() {
        return maxDurability;
    }
}
