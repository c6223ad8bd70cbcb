/*
 * Wires the mod into Fabric and scales each mob that reaches applyMobScaling. onInitialize loads
 * entityscalecore.json, hands it to MobEliteScaling, builds the MobScaler and registers commands
 * whose reload callback replaces the config field. A SERVER_STARTED handler then creates the
 * OriginManager and ScalingAPIImpl, publishes the API, loads core_manager.json into its
 * CoreManager and registers the first origin. applyMobScaling measures the mob's offset from its
 * dimension's origin and packs it into a MobScaleContext. It asks the API for a MobScaleResult,
 * applies that through MobScaler and records the multiplier for MobLootScaling.
 */
package com.jalviria.entityscalecore;

import com.jalviria.entityscalecore.api.EntityScaleCoreAPI;
import com.jalviria.entityscalecore.api.MobScaleContext;
import com.jalviria.entityscalecore.api.MobScaleResult;
import com.jalviria.entityscalecore.command.CommandManager;
import com.jalviria.entityscalecore.config.CoreJsonLoader;
import com.jalviria.entityscalecore.config.ScalingConfig;
import com.jalviria.entityscalecore.config.ScalingConfigManager;
import com.jalviria.entityscalecore.dimension.OriginManager;
import com.jalviria.entityscalecore.fabric.FabricMobScalingPlatform;
import com.jalviria.entityscalecore.scaling.DistanceScaling;
import com.jalviria.entityscalecore.scaling.MobEliteScaling;
import com.jalviria.entityscalecore.scaling.MobLootScaling;
import com.jalviria.entityscalecore.scaling.MobScaler;
import com.jalviria.entityscalecore.scaling.ScalingCalculator;

import java.nio.file.Path;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1308;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;

public class EntityScaleCore implements ModInitializer {

    /**
     * Set by the constructor, so getInstance returns the last constructed instance; the command
     * config supplier reads the config through it.
     */
    private static EntityScaleCore instance;

    public static EntityScaleCore getInstance() {
        return instance;
    }

    private MobScaler mobScaler;
    /**
     * Null until SERVER_STARTED, and applyMobScaling skips every mob while it is null.
     */
    private ScalingAPIImpl scalingAPI;
    /**
     * Replaced by the command reload callback; ScalingAPIImpl reads it through this::getConfig, so
     * it sees the new value on its next call.
     */
    private ScalingConfig config;
    /**
     * Set in the SERVER_STARTED handler together with scalingAPI.
     */
    private OriginManager originManager;

    /**
     * 現在の設定を取得する
     */
    public ScalingConfig getConfig() {
        return config;
    }

    public EntityScaleCore() {
        instance = this;
    }

    @Override
    public void onInitialize() {
        CommonClass.init();

        // 設定の読み込み
        Path configPath = FabricLoader.getInstance().getConfigDir().resolve("entityscalecore.json");
        config = ScalingConfigManager.load(configPath);

        // MobEliteScaling に設定を渡す
        MobEliteScaling.setConfig(config);

        // サーバーが起動したら、ディメンションの開始地点を設定
        ServerLifecycleEvents.SERVER_STARTED.register((MinecraftServer server) -> {
            class_3218 overworld = server.method_30002();

            // OriginManager の初期化
            originManager = OriginManager.get(server);

            // API の初期化（サーバー起動時に一度だけ）
            scalingAPI = new ScalingAPIImpl(server,
                    new ScalingCalculator(), this::getConfig);
            // Published before core_manager.json is loaded, so from here on
            // EntityScaleCoreAPI.get() returns this instance instead of throwing.
            EntityScaleCoreAPI.setInstance(scalingAPI);

            // core_manager.json の読み込み
            Path coreJsonPath = FabricLoader.getInstance().getConfigDir().resolve("core_manager.json");
            // Needs scalingAPI built above, because the loaded cores go into its CoreManager;
            // enableLoadingLog comes from whichever config the field holds at this moment.
            CoreJsonLoader.loadAndRegister(
                    coreJsonPath, scalingAPI.getCoreManager(), config.enableLoadingLog);

            // Registers the overworld origin at overworld.method_43126() only after the API
            // exists; a dimension still without an origin gets one in applyMobScaling.
            originManager.registerInitialOrigin(overworld, overworld.method_43126());
        });

        // モブスケーラーの初期化
        mobScaler = new MobScaler(new FabricMobScalingPlatform());

        // A reload hands its config to this instance and the supplier is read at command time, so
        // later commands, scaling and the config screen see the reloaded config.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
                CommandManager.register(
                        dispatcher,
                        FabricLoader.getInstance().getConfigDir(),
                        newConfig -> config = newConfig,
                        () -> EntityScaleCore.getInstance().getConfig()
                ));
    }

    /**
     * Scales only after SERVER_STARTED; a mob that spawns before (world generation) is left alone,
     * as originManager and scalingAPI are null until then.
     */
    public void applyMobScaling(class_1308 mob, class_3218 level) {
        if (scalingAPI == null)
            return;

        double x = mob.method_23317();
        double y = mob.method_23318();
        double z = mob.method_23321();
        class_5321<class_1937> dimension = level.method_27983();

        // Origins are kept per dimension, so distance and depth are measured from the origin of
        // the mob's own dimension.
        class_2338 origin = originManager.getOrigin(dimension);

        // 安全策：ディメンションの原点が未登録の場合、現在地で暫定登録
        if (origin == null) {
            // With no origin yet, the first mob scaled in that dimension sets it at its own
            // position, and later mobs there are measured from that spot.
            originManager.registerInitialOrigin(level, mob.method_24515());
            origin = originManager.getOrigin(dimension);
        }

        // Covers the case where registerInitialOrigin stored nothing; the mob is then left
        // unscaled.
        if (origin == null)
            return;

        double dx = x - origin.method_10263();
        double dy = y - origin.method_10264();
        double dz = z - origin.method_10260();
        // Straight-line distance over all three axes, e.g. origin (0, 64, 0) and mob at (30, 24,
        // 40) give dx 30, dy -40, dz 40 and sqrt(900 + 1600 + 1600) ≈ 64.03.
        double distanceFromOrigin = Math.sqrt(dx * dx + dy * dy + dz * dz);

        // 3. 重み付けを考慮した「距離」の計算
        double weightedDistance = DistanceScaling.calculateWeightedDistance(
                dx, dy, dz, config.distanceYWeight);

        // 4. 相対深度の計算 (地表からの深さ)
        double depth = Math.max(0, origin.method_10264() - y);

        // 5. 結果を MobScaleContext に詰め込み、API を通して倍率を決定
        MobScaleContext context = new MobScaleContext(
                x, y, z, level.method_8510(), dimension, mob.method_5864(),
                distanceFromOrigin, weightedDistance, depth);

        // The context's depth is origin Y minus mob Y floored at 0, so the mob above at Y 24 under
        // origin Y 64 has depth 40, while any mob above Y 64 has depth 0.
        MobScaleResult result = scalingAPI.apply(context);

        // The mob is scaled first, then the same multiplier is stored for MobLootScaling; inside a
        // suppressing core area that multiplier is 1.0.
        mobScaler.apply(mob, result);

        // MobLootScaling に倍率を登録
        MobLootScaling.registerMultiplier(mob, result.multiplier());
    }

}
