/*
 * Adds a MutatsElytraLayer to living-entity renderers when the client builds render layers. It
 * covers each player skin renderer, the armor stand renderer, and the renderer of each entity type
 * the event lists, where that renderer is a LivingEntityRenderer. Each added layer bakes its own
 * elytra model from the event's model set.
 */
package net.mcreator.mutats.client;

import net.mcreator.mutats.client.renderer.layer.MutatsElytraLayer;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

@EventBusSubscriber(modid = "mut_ats", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public class MutatsClient {

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.AddLayers event) {
        // 为所有玩家模型（皮肤）注册鞘翅层
        event.getSkins().forEach(skin -> {
            EntityRenderer<? extends Player> renderer = event.getSkin(skin);
            // Renderers that are not LivingEntityRenderer are skipped, since a RenderLayer needs a
            // parent renderer whose model it copies its pose from.
            if (renderer instanceof LivingEntityRenderer<?, ?> livingRenderer) {
                // The unchecked cast drops the real generic types so one layer class fits player,
                // armor stand and other renderers alike; nothing checks it at runtime.
                @SuppressWarnings("unchecked")
                LivingEntityRenderer<LivingEntity, EntityModel<LivingEntity>> lr =
                        (LivingEntityRenderer<LivingEntity, EntityModel<LivingEntity>>) livingRenderer;
                lr.addLayer(new MutatsElytraLayer(lr, event.getEntityModels()));
            }
        });
        // 为盔甲架注册鞘翅层
        var armorStandRenderer = event.getRenderer(EntityType.ARMOR_STAND);
        if (armorStandRenderer instanceof LivingEntityRenderer<?, ?> livingRenderer) {
            @SuppressWarnings("unchecked")
            LivingEntityRenderer<LivingEntity, EntityModel<LivingEntity>> lr =
                    (LivingEntityRenderer<LivingEntity, EntityModel<LivingEntity>>) livingRenderer;
            lr.addLayer(new MutatsElytraLayer(lr, event.getEntityModels()));
        }
        // 为所有 LivingEntity 注册鞘翅层
        event.getEntityTypes().forEach(entityType -> {
            var renderer = event.getRenderer(entityType);
            if (renderer instanceof LivingEntityRenderer<?, ?> livingRenderer) {
                @SuppressWarnings("unchecked")
                LivingEntityRenderer<LivingEntity, EntityModel<LivingEntity>> lr =
                        (LivingEntityRenderer<LivingEntity, EntityModel<LivingEntity>>) livingRenderer;
                lr.addLayer(new MutatsElytraLayer(lr, event.getEntityModels()));
            }
        });
    }
}
