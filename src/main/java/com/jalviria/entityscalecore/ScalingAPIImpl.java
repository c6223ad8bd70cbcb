/*
 * Computes mob multipliers and holds the areas, modifiers and cores that shape them. getScale
 * multiplies the ScalingCalculator base by one matching area's multiplier and then passes the
 * value through each registered ScaleModifier in order. apply wraps that value in a MobScaleResult
 * whose flags and source come from the core type tied to the same area. The config is read through
 * a supplier on every call, and origin lookups go to OriginManager.get(server) each time instead
 * of a stored copy.
 */
package com.jalviria.entityscalecore;

import com.jalviria.entityscalecore.api.AreaHandle;
import com.jalviria.entityscalecore.api.MobScaleContext;
import com.jalviria.entityscalecore.api.MobScaleResult;
import com.jalviria.entityscalecore.api.ScaleModifier;
import com.jalviria.entityscalecore.api.ScaleSource;
import com.jalviria.entityscalecore.api.ScalingAPI;
import com.jalviria.entityscalecore.api.ScalingBreakdown;
import com.jalviria.entityscalecore.area.Area;
import com.jalviria.entityscalecore.area.AreaHandleImpl;
import com.jalviria.entityscalecore.area.AreaManager;
import com.jalviria.entityscalecore.config.ScalingConfig;
import com.jalviria.entityscalecore.core.CoreManager;
import com.jalviria.entityscalecore.core.CoreType;
import com.jalviria.entityscalecore.dimension.OriginManager;
import com.jalviria.entityscalecore.scaling.ScalingCalculator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

public class ScalingAPIImpl implements ScalingAPI {
    private final MinecraftServer server;
    /**
     * Areas live only in this object; EntityScaleCore builds a new instance on each server start,
     * which begins with no areas until they are registered again.
     */
    private final AreaManager areaManager = new AreaManager();
    private final CoreManager coreManager;
    /**
     * Applied in registration order, each seeing the previous one's output; nothing removes them,
     * and a modifier added twice runs twice.
     */
    private final List<ScaleModifier> modifiers = new ArrayList<>();
    /**
     * The config the mod loaded from entityscalecore.json, read on each call so that a reload or the
     * config screen applies at once.
     */
    private final Supplier<ScalingConfig> configSupplier;
    private final ScalingCalculator scalingCalculator;

    public ScalingAPIImpl(MinecraftServer server,
            ScalingCalculator scalingCalculator,
            Supplier<ScalingConfig> configSupplier) {
        this.server = server;
        this.scalingCalculator = scalingCalculator;
        this.configSupplier = configSupplier;
        // Built last, so when CoreManager receives this, the server, calculator, supplier, area
        // manager and modifier list are already set.
        this.coreManager = new CoreManager(this);
    }

    @Override
    public double getScale(MobScaleContext context) {
        // 1. 基本倍率（距離・時間・深さ）の計算
        double multiplier = scalingCalculator.calculateBaseMultiplier(context, configSupplier.get());

        // 2. 登録されているエリアの倍率を反映
        class_2960 entityTypeId = class_7923.field_41177
                .method_10221(context.entityType());
        // At most one area counts: the manager returns a single area for the dimension, position
        // and entity type id, and area multipliers are never combined.
        Area area = areaManager.getHighestPriorityArea(
                context.dimension(),
                context.x(), context.y(), context.z(), entityTypeId);
        if (area != null) {
            multiplier *= area.multiplier();
        }

        // 3. 登録されている拡張モディファイアを適用
        for (ScaleModifier modifier : modifiers) {
            // Example: base 1.5 and area 2.0 give 3.0 before modifiers, so a modifier adding 0.5
            // yields 3.5; modifiers always see the area-adjusted value.
            multiplier = modifier.modify(context, multiplier);
        }

        return multiplier;
    }

    /**
     * 指定されたコンテキストに適用されるエリアを取得します。
     */
    private Area getApplicableArea(MobScaleContext context) {
        class_2960 entityTypeId = class_7923.field_41177
                .method_10221(context.entityType());
        return areaManager.getHighestPriorityArea(
                context.dimension(),
                context.x(), context.y(), context.z(), entityTypeId);
    }

    @Override
    public void registerModifier(ScaleModifier modifier) {
        modifiers.add(modifier);
    }

    /**
     * The returned handle holds the area manager, dimension and id, so removing through it acts on
     * the same per-dimension store.
     */
    @Override
    public AreaHandle registerArea(class_5321<class_1937> dimension, String id, int minX, int maxX, int minZ, int maxZ,
            int minY, int maxY, double multiplier, int priority,
            List<class_2960> targetEntities) {

        // 1. 基本的な Area オブジェクトを作成
        Area area = new Area(id, minX, maxX, minZ, maxZ, minY, maxY, multiplier, priority, targetEntities);

        // 2. 管理クラスに登録
        areaManager.registerArea(dimension, area);

        // 3. 簡単に削除できるように「カギ」を渡す
        return new AreaHandleImpl(areaManager, dimension, id);
    }

    @Override
    public boolean removeArea(class_5321<class_1937> dimension, String id) {
        return areaManager.removeArea(dimension, id);
    }

    @Override
    public List<AreaHandle> getAreas(class_5321<class_1937> dimension) {
        // Each call makes new handles keyed by dimension and area id, distinct objects from those
        // registerArea returned.
        return areaManager.getAreas(dimension).stream()
                .map(area -> (AreaHandle) new AreaHandleImpl(areaManager, dimension, area.id()))
                .toList();
    }

    @Override
    public MobScaleResult apply(MobScaleContext context) {
        double multiplier = getScale(context);
        // Uses the same inputs as getScale, so the core lookup below is keyed by the area whose
        // multiplier getScale applied.
        Area area = getApplicableArea(context);

        // エリア情報がない場合、デフォルトの結果を返す
        if (area == null)
            return new MobScaleResult(
                    multiplier, false, false, ScaleSource.OTHER);

        // Cores are matched by dimension and area id; an area with no core is treated as NORMAL.
        CoreType coreType = coreManager.getCoreTypeByAreaId(context.dimension(), area.id());
        // Suppression is checked before forcing, so a type reporting both counts as suppressed and
        // returns 1.0, dropping the computed multiplier; forcing keeps the multiplier and only
        // sets the flag.
        if (coreType == null)
            coreType = CoreType.NORMAL;

        // 抑制の処理
        if (coreType.isSuppressed())
            return new MobScaleResult(
                    1.0, true, false, ScaleSource.SAFE_CORE);

        // 強制の処理
        if (coreType.isForced())
            return new MobScaleResult(
                    multiplier, false, true, ScaleSource.RAGE_CORE);

        // 通常の処理
        return new MobScaleResult(
                multiplier, false, false, ScaleSource.AREA);
    }

    @Override
    public CoreManager getCoreManager() {
        return coreManager;
    }

    /**
     * Null when the dimension has no origin registered.
     */
    @Override
    @Nullable
    public class_2338 getOrigin(class_5321<class_1937> dimension) {
        // OriginManager を経由して座標を取得
        return OriginManager.get(server).getOrigin(dimension);
    }

    @Override
    public Map<class_5321<class_1937>, class_2338> getOrigins() {
        // 全てのディメンションの原点を返す
        return OriginManager.get(server).getOrigins();
    }

    @Override
    public ScalingBreakdown getBreakdown(MobScaleContext context) {
        // Read once so the three bonuses use one config; getScale below reads the supplier again.
        ScalingConfig current = configSupplier.get();
        Area area = getApplicableArea(context);
        // totalMultiplier comes from getScale, so it includes registered modifiers, which have no
        // part of their own, and ignores cores: in a suppressing core area it differs from the 1.0
        // that apply returns.
        return new ScalingBreakdown(
                scalingCalculator.calculateDistanceBonus(context, current),
                scalingCalculator.calculateDayBonus(context, current),
                scalingCalculator.calculateDepthBonus(context, current),
                area != null ? area.multiplier() : 1.0,
                getScale(context));
    }
}
