/*
 * Public scaling interface that other mods reach through EntityScaleCoreAPI.get() once the server
 * has started. It covers multiplier queries, modifier and area registration, per-dimension
 * origins, breakdowns and the core manager.
 */
package com.jalviria.entityscalecore.api;

import com.jalviria.entityscalecore.core.CoreManager;

import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_5321;

public interface ScalingAPI {
    /**
     * Returns the multiplier from base, area and modifiers with no core handling; apply is the
     * call that adds the suppress and force decisions.
     */
    double getScale(MobScaleContext context);

    void registerModifier(ScaleModifier modifier);

    /**
     * エリアを登録します。
     */
    AreaHandle registerArea(class_5321<class_1937> dimension, String id, int minX, int maxX, int minZ, int maxZ, int minY,
            int maxY, double multiplier, int priority,
            List<class_2960> targetEntityTypes);

    /**
     * IDを指定してエリアを削除します。
     */
    boolean removeArea(class_5321<class_1937> dimension, String id);

    /**
     * 指定されたディメンションの全エリアを取得します。
     */
    List<AreaHandle> getAreas(class_5321<class_1937> dimension);

    /**
     * Returns the result EntityScaleCore applies to a mob and records for loot.
     */
    MobScaleResult apply(MobScaleContext context);

    /**
     * 指定されたディメンションの地表原点を取得します。
     * 
     * @param dimension 対象のディメンション
     * @return 原点座標 (未登録の場合は null)
     */
    @Nullable
    class_2338 getOrigin(class_5321<class_1937> dimension);

    /**
     * 全てのディメンションの原点を取得します。
     * 
     * @return 現在登録されている全ディメンションと原点のマップ
     */
    Map<class_5321<class_1937>, class_2338> getOrigins();

    /**
     * 指定されたコンテキストに対する倍率の内訳を取得します。
     * 
     * @param context 計算コンテキスト
     * @return 倍率の内訳
     */
    ScalingBreakdown getBreakdown(MobScaleContext context);

    CoreManager getCoreManager();
}
