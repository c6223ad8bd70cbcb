/*
 * Registers the entityscalecore command tree with two subcommands: reload, guarded by
 * source.method_9259(2), and info, which has no requirement of its own. Reload re-reads
 * entityscalecore.json, passes the new config to the caller's consumer and to MobEliteScaling, and
 * then registers core areas again from core_manager.json. Info builds a scale context from the
 * calling player's position relative to the dimension origin and asks the API for a multiplier. It
 * then prints the distances, the first area containing the player with its core type, and the
 * multiplier.
 */
package com.jalviria.entityscalecore.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.jalviria.entityscalecore.Constants;
import com.jalviria.entityscalecore.api.AreaHandle;
import com.jalviria.entityscalecore.api.EntityScaleCoreAPI;
import com.jalviria.entityscalecore.api.MobScaleContext;
import com.jalviria.entityscalecore.api.MobScaleResult;
import com.jalviria.entityscalecore.api.ScalingAPI;
import com.jalviria.entityscalecore.config.CoreJsonLoader;
import com.jalviria.entityscalecore.config.ScalingConfig;
import com.jalviria.entityscalecore.config.ScalingConfigManager;
import com.jalviria.entityscalecore.core.CoreType;
import com.jalviria.entityscalecore.scaling.DistanceScaling;
import com.jalviria.entityscalecore.scaling.MobEliteScaling;

import java.nio.file.Path;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;

public class CommandManager {

    public static void register(
            CommandDispatcher<class_2168> dispatcher,
            Path configDir,
            Consumer<ScalingConfig> onConfigReload,
            Supplier<ScalingConfig> configSupplier) {

        dispatcher.register(
                LiteralArgumentBuilder.<class_2168>literal("entityscalecore")
                        .requires(source -> true)
                        .then(LiteralArgumentBuilder.<class_2168>literal("reload")
                                .requires(source -> source.method_9259(2))
                                .executes(context -> executeReload(context, configDir, onConfigReload)))
                        .then(LiteralArgumentBuilder.<class_2168>literal("info")
                                .executes(context -> executeInfo(context, configSupplier)))
        );
    }

    private static int executeReload(
            CommandContext<class_2168> context,
            Path configDir,
            Consumer<ScalingConfig> onConfigReload) {

        class_2168 source = context.getSource();
        try {
            Path configPath = configDir.resolve("entityscalecore.json");
            // ScalingConfigManager.load returns defaults instead of throwing on a missing, empty
            // or malformed file, so a bad file still leads to the success message here.
            ScalingConfig newConfig = ScalingConfigManager.load(configPath);
            onConfigReload.accept(newConfig);
            MobEliteScaling.setConfig(newConfig);

            // Hot-Reload Core Manager
            ScalingAPI api = EntityScaleCoreAPI.get();
            // Core areas reload only when the API and its core manager exist; otherwise only
            // entityscalecore.json is refreshed.
            if (api != null && api.getCoreManager() != null) {
                Path coreJsonPath = configDir.resolve("core_manager.json");
                // CoreJsonLoader writes a sample file when none exists and logs its own errors
                // instead of throwing, so core loading problems do not reach the catch below.
                CoreJsonLoader.loadAndRegister(coreJsonPath, api.getCoreManager(), newConfig.enableLoadingLog);
            }

            source.method_9226(() -> class_2561.method_43471("commands.entityscalecore.reload.success"), true);

            // Returns 1 on success and 0 from the catch, as the command result.
            return 1;
        } catch (Exception e) {
            Constants.LOG.error("Failed to reload configuration", e);
            source.method_9213(class_2561.method_43471("commands.entityscalecore.reload.failure"));
            return 0;
        }
    }

    private static int executeInfo(
            CommandContext<class_2168> context,
            Supplier<ScalingConfig> configSupplier) {
        class_2168 source = context.getSource();
        // Only a class_3222 source can run info, because its position drives every figure shown.
        if (!(source.method_9228() instanceof class_3222 player)) {
            source.method_9213(class_2561.method_43471("commands.entityscalecore.error.player_only"));
            return 0;
        }

        ScalingAPI api = EntityScaleCoreAPI.get();
        if (api == null) {
            source.method_9213(class_2561.method_43471("commands.entityscalecore.error.api_not_initialized"));
            return 0;
        }

        class_3218 level = player.method_51469();
        class_5321<class_1937> dimension = level.method_27983();
        class_2338 playerPos = player.method_24515();

        // 1. 原点と距離の取得
        class_2338 origin = api.getOrigin(dimension);
        // When the API has no origin for this dimension, level.method_43126() serves as the
        // reference point.
        if (origin == null) origin = level.method_43126();

        // Block offsets from the origin; for example, a player at (300, 40, 400) with origin (0,
        // 64, 0) gives dx 300, dy -24, dz 400 and a rawDistance of about 500.58.
        double dx = playerPos.method_10263() - origin.method_10263();
        double dy = playerPos.method_10264() - origin.method_10264();
        double dz = playerPos.method_10260() - origin.method_10260();
        double rawDistance = Math.sqrt(dx * dx + dy * dy + dz * dz);

        ScalingConfig config = configSupplier.get();
        // With no config, the Y weight falls back to 1.0, not to the 0.25 default of a new
        // ScalingConfig.
        double yWeight = config != null ? config.distanceYWeight : 1.0;
        double weightedDistance = DistanceScaling.calculateWeightedDistance(dx, dy, dz, yWeight);

        // 2. 深度の取得
        double depth = Math.max(0, origin.method_10264() - playerPos.method_10264());

        // 3. 倍率の取得
        MobScaleContext mobContext = new MobScaleContext(
                player.method_23317(),
                player.method_23318(),
                player.method_23321(),
                level.method_8510(),
                dimension,
                null,
                rawDistance,
                weightedDistance,
                depth
        );
        // Depth is origin Y minus player Y, clamped at zero, so origin 64 and player 40 give 24.
        // The context carries the player's exact double coordinates and these three distances,
        // with null in the sixth position.
        MobScaleResult result = api.apply(mobContext);

        // 4. 画面への書き出し
        source.method_9226(() -> class_2561.method_43471("commands.entityscalecore.info.header"), false);
        source.method_9226(() -> class_2561.method_43469("commands.entityscalecore.info.dimension", dimension.method_29177().toString()), false);
        // String.format uses the default locale, so the decimal separator may differ between
        // servers.
        source.method_9226(() -> class_2561.method_43469("commands.entityscalecore.info.distance",
                String.format("%.2f", rawDistance),
                String.format("%.2f", weightedDistance),
                String.format("%.2f", depth)), false);

        // エリア・コア一致判定ロジック
        List<AreaHandle> areas = api.getAreas(dimension);
        AreaHandle matchedArea = null;

        // プレイヤーの足元(X, Y, Z)がAABBに含まれているエリアを探す
        for (AreaHandle area : areas) {
            // The check uses the integer block position, and no priority comparison is made, so
            // among overlapping areas the order of api.getAreas decides.
            if (area.contains(playerPos.method_10263(), playerPos.method_10264(), playerPos.method_10260())) {
                matchedArea = area;
                break; // 重なった場合は最初に見つかったエリアを優先
            }
        }

        if (matchedArea != null) {
            String areaId = matchedArea.id();
            // エリアIDに紐づくコアの種類を取得
            CoreType coreType = api.getCoreManager().getCoreTypeByAreaId(dimension, areaId);
            // A core manager that returns null for this area id is shown as UNKNOWN.
            String typeName = (coreType != null) ? coreType.name() : "UNKNOWN";
            source.method_9226(() -> class_2561.method_43469("commands.entityscalecore.info.area", areaId, typeName), false);
        } else {
            source.method_9226(() -> class_2561.method_43471("commands.entityscalecore.info.area_none"), false);
        }

        // The multiplier comes from the apply() result computed before any output.
        source.method_9226(() -> class_2561.method_43469("commands.entityscalecore.info.multiplier", result.multiplier()), false);

        return 1;
    }
}
