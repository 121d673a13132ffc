/*
 * Client render layer that draws the vanilla elytra model on a living entity whose chest slot
 * holds an item in one of five item tags. The static map picks a texture from the first matching
 * tag, in insertion order. render may then swap in a player's own elytra or cape texture, copy the
 * parent model's pose into the elytra model, animate it, and draw it with the item's glint.
 */
package net.mcreator.mutats.client.renderer.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.model.ElytraModel;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.PlayerModelPart;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * mut_ats 模组自定义鞘翅渲染层
 * 为胸甲槽位装备的自定义鞘翅物品渲染 ElytraModel。
 */
@OnlyIn(Dist.CLIENT)
public class MutatsElytraLayer extends RenderLayer<LivingEntity, EntityModel<LivingEntity>> {

    /** mut_ats 鞘翅物品标签 → 纹理 ResourceLocation 映射（有序，优先匹配先注册的） */
    private static final Map<TagKey<Item>, ResourceLocation> TAG_TEXTURE_MAP = new LinkedHashMap<>();

    static {
        // mut_ats:elytra → 使用原版鞘翅纹理
        TAG_TEXTURE_MAP.put(
            TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("mut_ats", "elytra")),
            ResourceLocation.fromNamespaceAndPath("minecraft", "textures/entity/elytra.png")
        );
        // mut_ats:iron_elytra → 铁鞘翅纹理
        TAG_TEXTURE_MAP.put(
            TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("mut_ats", "iron_elytra")),
            ResourceLocation.fromNamespaceAndPath("mut", "textures/entities/iron_elytra.png")
        );
        // mut_ats:golden_elytra → 金鞘翅纹理
        TAG_TEXTURE_MAP.put(
            TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("mut_ats", "golden_elytra")),
            ResourceLocation.fromNamespaceAndPath("mut", "textures/entities/golden_elytra.png")
        );
        // mut_ats:diamond_elytra → 钻石鞘翅纹理
        TAG_TEXTURE_MAP.put(
            TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("mut_ats", "diamond_elytra")),
            ResourceLocation.fromNamespaceAndPath("mut", "textures/entities/diamond_elytra.png")
        );
        // mut_ats:netherite_elytra → 下界合金鞘翅纹理
        TAG_TEXTURE_MAP.put(
            TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("mut_ats", "netherite_elytra")),
            ResourceLocation.fromNamespaceAndPath("mut", "textures/entities/netherite_elytra.png")
        );
    }

    /**
     * Baked once in the constructor and reused for every entity this layer draws.
     */
    private final ElytraModel<LivingEntity> elytraModel;

    public MutatsElytraLayer(LivingEntityRenderer<LivingEntity, EntityModel<LivingEntity>> parent,
                             EntityModelSet modelSet) {
        super(parent);
        // Uses the vanilla elytra layer definition, so the geometry matches vanilla wings and only
        // the texture differs.
        this.elytraModel = new ElytraModel<>(modelSet.bakeLayer(ModelLayers.ELYTRA));
    }

    @Override
    public void render(PoseStack poseStack, MultiBufferSource buffer, int packedLight,
                       LivingEntity livingEntity, float limbSwing, float limbSwingAmount,
                       float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {

        ItemStack chestItem = livingEntity.getItemBySlot(EquipmentSlot.CHEST);
        // The lookup gives null for an empty slot or an untagged item, which ends rendering for
        // this entity.
        ResourceLocation texture = getTextureForStack(chestItem);
        if (texture == null) return;

        // 玩家可能有自定义鞘翅/斗篷皮肤，优先使用
        if (livingEntity instanceof AbstractClientPlayer player) {
            PlayerSkin skin = player.getSkin();
            if (skin.elytraTexture() != null) {
                texture = skin.elytraTexture();
            } else if (skin.capeTexture() != null && player.isModelPartShown(PlayerModelPart.CAPE)) {
                texture = skin.capeTexture();
            }
        }

        // Push and pop keep this translation from leaking into later layers of the same entity.
        poseStack.pushPose();
        // Moves the wings 0.125 units along z, which is two model pixels at 1/16 each.
        poseStack.translate(0.0F, 0.0F, 0.125F);
        // Copying the parent model's properties first, such as the young and riding flags, lets
        // setupAnim work in the same context before it sets the wing angles.
        this.getParentModel().copyPropertiesTo(this.elytraModel);
        this.elytraModel.setupAnim(livingEntity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        // armorCutoutNoCull draws both faces with alpha cutout; the foil buffer adds the glint
        // when the chest item has foil, for example when it is enchanted.
        VertexConsumer vertex = ItemRenderer.getArmorFoilBuffer(
            buffer, RenderType.armorCutoutNoCull(texture), chestItem.hasFoil());
        // The wings take the entity's packed light, and NO_OVERLAY leaves out the hurt flash.
        this.elytraModel.renderToBuffer(poseStack, vertex, packedLight, OverlayTexture.NO_OVERLAY);
        poseStack.popPose();
    }

    /** 通过物品标签查找对应纹理，无匹配则返回 null */
    private ResourceLocation getTextureForStack(ItemStack stack) {
        if (stack.isEmpty()) return null;
        // The map's insertion order sets priority, so an item in both mut_ats:elytra and
        // mut_ats:iron_elytra gets the vanilla texture.
        for (Map.Entry<TagKey<Item>, ResourceLocation> entry : TAG_TEXTURE_MAP.entrySet()) {
            if (stack.is(entry.getKey())) {
                return entry.getValue();
            }
        }
        return null;
    }
}
