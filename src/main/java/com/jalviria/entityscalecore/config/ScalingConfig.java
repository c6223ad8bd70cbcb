/*
 * Holds the tunable scaling values that Gson fills from entityscalecore.json. Each field's
 * initializer is the default kept when the file leaves that key out.
 */
package com.jalviria.entityscalecore.config;

public class ScalingConfig {

    // ログ出力設定
    public boolean enableLoadingLog = true;

    // 距離ベースのスケーリング
    public boolean distanceEnabled = true;
    public double distanceStart = 1000.0;
    public double distanceBlocksPerLevel = 100.0;
    public double distanceBonusPerLevel = 0.1;
    public double distanceMaxBonus = 10.0;
    /**
     * Passed as the Y weight to DistanceScaling.calculateWeightedDistance by the info command.
     */
    public double distanceYWeight = 0.25;

    // 深度ベースのスケーリング
    // プレイヤーの高度が原点の高度より「h」ブロック低い場合に倍率を適用する。
    public boolean depthEnabled = true;
    public double depthBonusPerBlock = 0.01;
    public double depthMaxBonus = 2.0;

    // 時間ベースのスケーリング
    public double dayBonusPerDay = 0.01;
    public boolean dayMaxEnabled = false;
    public double dayMaxBonus = 10.0;

    // ネームプレイト設定
    public boolean eliteNameColorEnabled = true;
    public int eliteNameColor = 0xFFD700;
}
