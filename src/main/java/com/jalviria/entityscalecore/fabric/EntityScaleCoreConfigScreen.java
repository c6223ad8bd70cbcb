/*
 * Builds a Cloth Config screen that edits the ScalingConfig held by EntityScaleCore. It has four
 * categories (distance, depth, day and elite), labelled by translation keys. Each entry opens with
 * the current field value, offers a reset default, and has a save consumer that writes straight
 * back into that field. The saving runnable then writes the config to entityscalecore.json in
 * Fabric's config directory and hands it to MobEliteScaling.
 */
package com.jalviria.entityscalecore.fabric;

import com.jalviria.entityscalecore.EntityScaleCore;
import com.jalviria.entityscalecore.config.ScalingConfig;
import com.jalviria.entityscalecore.config.ScalingConfigManager;
import com.jalviria.entityscalecore.scaling.MobEliteScaling;

import java.nio.file.Path;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_437;

public class EntityScaleCoreConfigScreen {

    public static class_437 create(class_437 parent) {
        // The save consumers and the saving runnable all capture this one instance, so the values
        // they write are the same ones saved and handed on.
        ScalingConfig config = EntityScaleCore.getInstance().getConfig();

        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(class_2561.method_43471("config.entityscalecore.title"));

        ConfigEntryBuilder entryBuilder = builder.entryBuilder();

        // Distance Setting category
        ConfigCategory distance = builder.getOrCreateCategory(
                class_2561.method_43471("config.entityscalecore.category.distance"));

        // setDefaultValue supplies the value used by the entry's reset. It does not change the
        // field until the screen is saved.
        distance.addEntry(entryBuilder.startBooleanToggle(
                        class_2561.method_43471("config.entityscalecore.distance.enabled"),
                        config.distanceEnabled)
                .setDefaultValue(true)
                .setSaveConsumer(v -> config.distanceEnabled = v)
                .build());

        distance.addEntry(entryBuilder.startDoubleField(
                        class_2561.method_43471("config.entityscalecore.distance.start"),
                        config.distanceStart)
                .setDefaultValue(1000.0)
                .setMin(0).setMax(1_000_000_000)
                .setSaveConsumer(v -> config.distanceStart = v)
                .build());

        distance.addEntry(entryBuilder.startDoubleField(
                        class_2561.method_43471("config.entityscalecore.distance.blocks_per_level"),
                        config.distanceBlocksPerLevel)
                .setDefaultValue(100.0)
                .setMin(0.0001).setMax(1_000_000_000)
                .setSaveConsumer(v -> config.distanceBlocksPerLevel = v)
                .build());

        distance.addEntry(entryBuilder.startDoubleField(
                        class_2561.method_43471("config.entityscalecore.distance.bonus_per_level"),
                        config.distanceBonusPerLevel)
                .setDefaultValue(0.1)
                .setMin(0).setMax(100)
                .setSaveConsumer(v -> config.distanceBonusPerLevel = v)
                .build());

        distance.addEntry(entryBuilder.startDoubleField(
                        class_2561.method_43471("config.entityscalecore.distance.max_bonus"),
                        config.distanceMaxBonus)
                .setDefaultValue(10.0)
                .setMin(0).setMax(100)
                .setSaveConsumer(v -> config.distanceMaxBonus = v)
                .build());

        distance.addEntry(entryBuilder.startDoubleField(
                        class_2561.method_43471("config.entityscalecore.distance.y_weight"),
                        config.distanceYWeight)
                .setDefaultValue(0.25)
                .setMin(0).setMax(100)
                .setSaveConsumer(v -> config.distanceYWeight = v)
                .build());

        // Depth Setting category
        ConfigCategory depth = builder.getOrCreateCategory(
                class_2561.method_43471("config.entityscalecore.category.depth"));

        depth.addEntry(entryBuilder.startBooleanToggle(
                        class_2561.method_43471("config.entityscalecore.depth.enabled"),
                        config.depthEnabled)
                .setDefaultValue(true)
                .setSaveConsumer(v -> config.depthEnabled = v)
                .build());

        // The per-block depth bonus is limited to the range 0 to 1, while its cap below allows up
        // to 100.
        depth.addEntry(entryBuilder.startDoubleField(
                        class_2561.method_43471("config.entityscalecore.depth.bonus_per_block"),
                        config.depthBonusPerBlock)
                .setDefaultValue(0.01)
                .setMin(0).setMax(1)
                .setSaveConsumer(v -> config.depthBonusPerBlock = v)
                .build());

        depth.addEntry(entryBuilder.startDoubleField(
                        class_2561.method_43471("config.entityscalecore.depth.max_bonus"),
                        config.depthMaxBonus)
                .setDefaultValue(2.0)
                .setMin(0).setMax(100)
                .setSaveConsumer(v -> config.depthMaxBonus = v)
                .build());

        // Day Setting category
        ConfigCategory day = builder.getOrCreateCategory(
                class_2561.method_43471("config.entityscalecore.category.day"));

        day.addEntry(entryBuilder.startDoubleField(
                        class_2561.method_43471("config.entityscalecore.day.bonus_per_day"),
                        config.dayBonusPerDay)
                .setDefaultValue(0.01)
                .setMin(0).setMax(1)
                .setSaveConsumer(v -> config.dayBonusPerDay = v)
                .build());

        // The toggle and the day max bonus field below are saved independently, so the cap value
        // stays editable and saved even while the toggle is off.
        day.addEntry(entryBuilder.startBooleanToggle(
                        class_2561.method_43471("config.entityscalecore.day.max_enabled"),
                        config.dayMaxEnabled)
                .setDefaultValue(false)
                .setSaveConsumer(v -> config.dayMaxEnabled = v)
                .build());

        day.addEntry(entryBuilder.startDoubleField(
                        class_2561.method_43471("config.entityscalecore.day.max_bonus"),
                        config.dayMaxBonus)
                .setDefaultValue(10.0)
                .setMin(0).setMax(100)
                .setSaveConsumer(v -> config.dayMaxBonus = v)
                .build());

        // Elite category
        ConfigCategory elite = builder.getOrCreateCategory(
                class_2561.method_43471("config.entityscalecore.category.elite"));

        elite.addEntry(entryBuilder.startBooleanToggle(
                        class_2561.method_43471("config.entityscalecore.elite.name_color_enabled"),
                        config.eliteNameColorEnabled)
                .setDefaultValue(true)
                .setSaveConsumer(v -> config.eliteNameColorEnabled = v)
                .build());

        // The color field works on the int RGB value stored in eliteNameColor. 0xFFD700 is the
        // value used when the entry is reset.
        elite.addEntry(entryBuilder.startColorField(
                        class_2561.method_43471("config.entityscalecore.elite.name_color"),
                        config.eliteNameColor)
                .setDefaultValue(0xFFD700)
                .setSaveConsumer(v -> config.eliteNameColor = v)
                .build());

        // Runs after all save consumers have written their fields. The file is written first and
        // MobEliteScaling.setConfig second, so the scaling code receives the same values that were
        // saved.
        builder.setSavingRunnable(() -> {
            Path configPath = FabricLoader.getInstance().getConfigDir().resolve("entityscalecore.json");
            ScalingConfigManager.save(configPath, config);
            MobEliteScaling.setConfig(config);
        });

        return builder.build();
    }
}
