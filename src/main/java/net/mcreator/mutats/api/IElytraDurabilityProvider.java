package net.mcreator.mutats.api;

/**
 * 鞘翅耐久提供者接口。
 */
public interface IElytraDurabilityProvider {

    /**
     * 查询鞘翅的默认额外耐久度。
     *
     * @return 额外耐久度
     */
    int getDefaultExtraDurability();
}
