/*
 * Builds a Cloth Config editing screen over the ScalingConfig returned by EntityScaleCore, grouped
 * into distance, depth, day and elite categories. Each entry opens with the current field value,
 * and its save consumer writes the edited value back into that same config object. The saving
 * runnable then writes the object to entityscalecore.json in the Fabric config directory and
 * passes it to MobEliteScaling. Callers only need create(parent); the screen it returns goes back
 * to parent when closed.
 */
package com.jalviria.entityscalecore.forge;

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
    // Every save consumer and the saving runnable capture this one reference, so all edits land on
    // the object returned by getConfig().
    ScalingConfig config = EntityScaleCore.getInstance().getConfig();

    // Labels and titles are built from key strings through the same class_2561 call throughout;
    // the keys themselves are data.
    ConfigBuilder builder = ConfigBuilder.create()
        .setParentScreen(parent)
        .setTitle(class_2561.method_43471("config.entityscalecore.title"));

    ConfigEntryBuilder entryBuilder = builder.entryBuilder();

    ConfigCategory distanceCategory = builder.getOrCreateCategory(class_2561.method_43471("config.entityscalecore.category.distance"));
    // setDefaultValue only sets what the entry's reset button restores; the value shown first is
    // the loaded config.distanceEnabled.
    distanceCategory.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43471("config.entityscalecore.distance.enabled"), config.distanceEnabled)
        .setDefaultValue(true)
        .setSaveConsumer(value -> config.distanceEnabled = value)
        .build());

    // Min and max bound what the double field accepts: a value outside 0 to 1e9 is flagged as an
    // error and the screen won't save it.
    distanceCategory.addEntry(entryBuilder.startDoubleField(class_2561.method_43471("config.entityscalecore.distance.start"), config.distanceStart)
        .setDefaultValue(1000.0)
        .setMin(0.0)
        .setMax(1_000_000_000.0)
        .setSaveConsumer(value -> config.distanceStart = value)
        .build());

    // Unlike its neighbours, this minimum is above zero, so 0 and negative values are rejected for
    // blocks per level.
    distanceCategory.addEntry(entryBuilder.startDoubleField(class_2561.method_43471("config.entityscalecore.distance.blocks_per_level"), config.distanceBlocksPerLevel)
        .setDefaultValue(100.0)
        .setMin(0.0001)
        .setMax(1_000_000_000.0)
        .setSaveConsumer(value -> config.distanceBlocksPerLevel = value)
        .build());

    // Bonus and cap fields share the 0 to 100 range; nothing here checks that a per-level bonus
    // stays under its max bonus.
    distanceCategory.addEntry(entryBuilder.startDoubleField(class_2561.method_43471("config.entityscalecore.distance.bonus_per_level"), config.distanceBonusPerLevel)
        .setDefaultValue(0.1)
        .setMin(0.0)
        .setMax(100.0)
        .setSaveConsumer(value -> config.distanceBonusPerLevel = value)
        .build());

    distanceCategory.addEntry(entryBuilder.startDoubleField(class_2561.method_43471("config.entityscalecore.distance.max_bonus"), config.distanceMaxBonus)
        .setDefaultValue(10.0)
        .setMin(0.0)
        .setMax(100.0)
        .setSaveConsumer(value -> config.distanceMaxBonus = value)
        .build());

    distanceCategory.addEntry(entryBuilder.startDoubleField(class_2561.method_43471("config.entityscalecore.distance.y_weight"), config.distanceYWeight)
        .setDefaultValue(0.25)
        .setMin(0.0)
        .setMax(100.0)
        .setSaveConsumer(value -> config.distanceYWeight = value)
        .build());

    ConfigCategory depthCategory = builder.getOrCreateCategory(class_2561.method_43471("config.entityscalecore.category.depth"));
    depthCategory.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43471("config.entityscalecore.depth.enabled"), config.depthEnabled)
        .setDefaultValue(true)
        .setSaveConsumer(value -> config.depthEnabled = value)
        .build());

    // The per-block bonus is capped at 1.0, a tighter range than the 0 to 100 used by the max
    // bonus below.
    depthCategory.addEntry(entryBuilder.startDoubleField(class_2561.method_43471("config.entityscalecore.depth.bonus_per_block"), config.depthBonusPerBlock)
        .setDefaultValue(0.01)
        .setMin(0.0)
        .setMax(1.0)
        .setSaveConsumer(value -> config.depthBonusPerBlock = value)
        .build());

    depthCategory.addEntry(entryBuilder.startDoubleField(class_2561.method_43471("config.entityscalecore.depth.max_bonus"), config.depthMaxBonus)
        .setDefaultValue(2.0)
        .setMin(0.0)
        .setMax(100.0)
        .setSaveConsumer(value -> config.depthMaxBonus = value)
        .build());

    ConfigCategory dayCategory = builder.getOrCreateCategory(class_2561.method_43471("config.entityscalecore.category.day"));
    // Like the depth per-block field, the per-day bonus is limited to the range 0 to 1.0.
    dayCategory.addEntry(entryBuilder.startDoubleField(class_2561.method_43471("config.entityscalecore.day.bonus_per_day"), config.dayBonusPerDay)
        .setDefaultValue(0.01)
        .setMin(0.0)
        .setMax(1.0)
        .setSaveConsumer(value -> config.dayBonusPerDay = value)
        .build());

    // This toggle defaults to false, unlike the other toggles, and dayMaxBonus below is saved
    // whether or not it is on.
    dayCategory.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43471("config.entityscalecore.day.max_enabled"), config.dayMaxEnabled)
        .setDefaultValue(false)
        .setSaveConsumer(value -> config.dayMaxEnabled = value)
        .build());

    dayCategory.addEntry(entryBuilder.startDoubleField(class_2561.method_43471("config.entityscalecore.day.max_bonus"), config.dayMaxBonus)
        .setDefaultValue(10.0)
        .setMin(0.0)
        .setMax(100.0)
        .setSaveConsumer(value -> config.dayMaxBonus = value)
        .build());

    ConfigCategory eliteCategory = builder.getOrCreateCategory(class_2561.method_43471("config.entityscalecore.category.elite"));
    eliteCategory.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43471("config.entityscalecore.elite.name_color_enabled"), config.eliteNameColorEnabled)
        .setDefaultValue(true)
        .setSaveConsumer(value -> config.eliteNameColorEnabled = value)
        .build());

    // The default 0xFFD700 is a packed 24-bit RGB int (red 0xFF, green 0xD7, blue 0x00), and the
    // consumer stores the chosen colour in that same int form.
    eliteCategory.addEntry(entryBuilder.startColorField(class_2561.method_43471("config.entityscalecore.elite.name_color"), config.eliteNameColor)
        .setDefaultValue(0xFFD700)
        .setSaveConsumer(value -> config.eliteNameColor = value)
        .build());

    // The runnable uses the config object that the save consumers wrote into, then persists it and
    // shares it.
    builder.setSavingRunnable(() -> {
      // The path is resolved again on every save from Fabric's config directory, not cached when
      // the screen is built.
      Path configPath = FabricLoader.getInstance().getConfigDir().resolve("entityscalecore.json");
      ScalingConfigManager.save(configPath, config);
      // MobEliteScaling receives the config only after the save call has returned.
      MobEliteScaling.setConfig(config);
    });

    return builder.build();
  }
}
