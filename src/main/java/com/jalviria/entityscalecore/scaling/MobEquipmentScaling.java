/*
 * Equips a mob with armor and possibly a weapon, driven by the result's multiplier clamped to
 * 1–10. One quality tier is rolled first from interpolated chance tables and shared by both steps.
 * Armor: a random subset of the four armor slots is picked, every item in class_7923.field_41178
 * is scanned for candidates per slot, and all combinations are searched for the set whose summed
 * armor score is nearest a target score. Weapon: an existing qualifying weapon is kept; otherwise
 * a multiplier-based chance decides whether the candidate nearest a jittered attack-damage target
 * goes into field_6173. Only the ENCHANTED tier alters the chosen items.
 */
package com.jalviria.entityscalecore.scaling;

import com.google.common.collect.Multimap;
import com.jalviria.entityscalecore.api.MobScaleResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1642;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1890;
import net.minecraft.class_2484;
import net.minecraft.class_3489;
import net.minecraft.class_7923;

public class MobEquipmentScaling {

    /**
     * Lower bound on summed attack damage for an item to count as a weapon; it is also the floor
     * for the target weapon score.
     */
    private static final double MIN_WEAPON_ATTACK_DAMAGE = 3.5D;

    public static void apply(class_1308 mob, MobScaleResult result) {
        // Clamping keeps the later table lookups in range, for example 12 becomes 10 and 0.5
        // becomes 1; the tier is rolled once so armor and weapon share it.
        double multiplier = Math.max(1.0D, Math.min(10.0D, result.multiplier()));
        EquipmentTier tier = selectTier(mob, multiplier);

        selectAndEquipArmorSet(mob, multiplier, tier);
        selectAndEquipWeapon(mob, multiplier, tier);
    }

    /**
     * The four slots that armor may fill; collectArmorCandidates returns nothing for any other
     * slot.
     */
    private static boolean isArmorSlot(class_1304 slot) {
        return slot == class_1304.field_6169
            || slot == class_1304.field_6174
            || slot == class_1304.field_6172
            || slot == class_1304.field_6166;
    }

    /**
     * An item qualifies only when the slot is field_6173, the mob may hold it, and the absolute
     * amounts of its attack-damage modifiers with operation field_6328 sum to at least 3.5; a
     * modifier of -2 counts as 2, so modifiers of 2 and -2 give 4 and pass.
     */
    public static boolean isWeaponCandidate(class_1308 mob, class_1799 stack, class_1304 slot) {
        if (slot != class_1304.field_6173 || !isAllowedWeaponForMob(mob, stack)) {
            return false;
        }

        Multimap<class_1320, class_1322> modifiers = stack.method_7926(slot);
        double attackDamage = 0.0D;
        for (Map.Entry<class_1320, class_1322> entry : modifiers.entries()) {
            class_1320 attribute = entry.getKey();
            class_1322 modifier = entry.getValue();
            if (modifier.method_6182() != class_1322.class_1323.field_6328) {
                continue;
            }
            if (!"attribute.name.generic.attack_damage".equals(attribute.method_26830())) {
                continue;
            }
            attackDamage += Math.abs(modifier.method_6186());
        }
        return attackDamage >= MIN_WEAPON_ATTACK_DAMAGE;
    }

    /**
     * Only class_1642 mobs may receive weapons, and only items carrying either of the two
     * class_3489 tags; every other mob type gets false, so its candidate list is always empty and
     * it never receives or keeps a weapon through this class.
     */
    private static boolean isAllowedWeaponForMob(class_1308 mob, class_1799 stack) {
        if (mob instanceof class_1642) {
            return stack.method_31573(class_3489.field_42611)
                || stack.method_31573(class_3489.field_42615);
        }
        return false;
    }

    /**
     * Builds a fresh stack for every item and scans the whole list on each call, so the cost grows
     * with the number of items.
     */
    public static List<class_1799> collectWeaponCandidates(class_1308 mob) {
        List<class_1799> candidates = new ArrayList<>();
        for (class_1792 item : class_7923.field_41178) {
            class_1799 stack = new class_1799(item);
            if (isWeaponCandidate(mob, stack, class_1304.field_6173)) {
                candidates.add(stack);
            }
        }
        return candidates;
    }

    public static class_1799 selectWeaponCandidate(class_1308 mob, double multiplier) {
        List<class_1799> candidates = collectWeaponCandidates(mob);
        if (candidates.isEmpty()) {
            return class_1799.field_8037;
        }

        // Random spread around the target grows with the multiplier, capped at 2.0
        double randomRange = Math.max(0.0D, Math.min(2.0D, (multiplier - 3.0D) / 3.5D));
        // With randomRange at most 2 the target moves by at most 2 either way; at multiplier 6.5
        // the range is 1.0, giving a target between 5.5 and 7.5, while at 3 or below it stays
        // exactly the multiplier.
        double targetWeaponScore = multiplier + (Math.random() * 2.0D - 1.0D) * randomRange;
        // The clamp keeps the target inside the scores weapons can reach after filtering, which
        // never fall below 3.5.
        targetWeaponScore = Math.max(MIN_WEAPON_ATTACK_DAMAGE, Math.min(10.0D, targetWeaponScore));

        class_1799 selected = class_1799.field_8037;
        double selectedDifference = Double.MAX_VALUE;

        for (class_1799 candidate : candidates) {
            double weaponScore = calculateWeaponScore(candidate);
            double difference = Math.abs(weaponScore - targetWeaponScore);
            // Strict comparison keeps the earliest candidate when two are equally close.
            if (difference < selectedDifference) {
                selectedDifference = difference;
                selected = candidate;
            }
        }
        // Returns the method_7972 result of the winner rather than the candidate taken from the
        // list.
        return selected.method_7972();
    }

    private static void selectAndEquipWeapon(class_1308 mob, double multiplier, EquipmentTier tier) {
        class_1799 currentWeapon = mob.method_6118(class_1304.field_6173);
        // A weapon that already qualifies is kept, and the chance roll below is skipped entirely.
        if (!currentWeapon.method_7960() && isWeaponCandidate(mob, currentWeapon, class_1304.field_6173)) {
            return;
        }

        // Up to 3.5x multiplier: no weapon
        // Above 3.5x: chance rises linearly up to 70% at 10x
        if (multiplier <= 3.5D || Math.random() >= ((multiplier - 3.5D) / 6.5D) * 0.7D) {
            return;
        }

        class_1799 selectedWeapon = selectWeaponCandidate(mob, multiplier);
        // An empty result means no item qualified for this mob, so the slot is left as it was.
        if (selectedWeapon.method_7960()) {
            return;
        }

        if (tier == EquipmentTier.ENCHANTED) {
            selectedWeapon = applyEnchantment(mob, selectedWeapon);
        }

        mob.method_5673(class_1304.field_6173, selectedWeapon);
    }

    private static int getMaxArmorPieces(double multiplier) {
        // Clamp multiplier to valid range
        multiplier = Math.max(1.0D, Math.min(10.0D, multiplier));
        
        // 1-4x: 1 piece, 4-6x: 2 pieces, 6-8x: 3 pieces, 8x+: 4 pieces (full set)
        if (multiplier < 4.0D) return 1;
        if (multiplier < 6.0D) return 2;
        if (multiplier < 8.0D) return 3;
        return 4;
    }

    /**
     * The mob's own random source drives the shuffle, and the first maxPieces slots are returned
     * in a new list.
     */
    private static List<class_1304> selectArmorSlots(class_1308 mob, int maxPieces) {
        List<class_1304> slots = new ArrayList<>();
        slots.add(class_1304.field_6169);
        slots.add(class_1304.field_6174);
        slots.add(class_1304.field_6172);
        slots.add(class_1304.field_6166);
        
        // Shuffle to randomize which slots are equipped
        for (int i = slots.size() - 1; i > 0; i--) {
            int j = mob.method_6051().method_43048(i + 1);
            class_1304 temp = slots.get(i);
            slots.set(i, slots.get(j));
            slots.set(j, temp);
        }
        
        int piecesToKeep = Math.min(maxPieces, slots.size());
        return new ArrayList<>(slots.subList(0, piecesToKeep));
    }

    /**
     * armorSet and slots are parallel lists, so the stack at index i is scored for slots.get(i);
     * empty stacks add nothing.
     */
    private static double calculateArmorSetScore(List<class_1799> armorSet, List<class_1304> slots) {
        double totalScore = 0.0D;
        for (int i = 0; i < armorSet.size(); i++) {
            class_1799 stack = armorSet.get(i);
            if (!stack.method_7960()) {
                class_1304 slot = slots.get(i);
                totalScore += calculateArmorScore(stack, slot);
            }
        }
        return totalScore;
    }

    /**
     * One candidate list per chosen slot, kept in slot order so index i lines up with slots.get(i)
     * during the search.
     */
    private static List<List<class_1799>> collectArmorCandidateSets(List<class_1304> slots) {
        List<List<class_1799>> candidateSets = new ArrayList<>();
        for (class_1304 slot : slots) {
            candidateSets.add(collectArmorCandidates(slot));
        }
        return candidateSets;
    }

    /**
     * bestDifference is a one-element array so every recursive call shares and lowers the same
     * minimum, and bestSet is filled in place.
     */
    private static List<class_1799> selectBestArmorSet(List<class_1304> slots, List<List<class_1799>> candidateSets, double targetScore) {
        List<class_1799> bestSet = new ArrayList<>();
        double[] bestDifference = {Double.MAX_VALUE};
        
        selectBestArmorSetRecursive(slots, candidateSets, targetScore, 0, new ArrayList<>(), bestDifference, bestSet);
        return bestSet;
    }

    /**
     * If any chosen slot has no candidates the whole armor set is dropped, so the mob gets no
     * armor rather than a partial set.
     */
    private static List<class_1799> selectArmorSet(class_1308 mob, double multiplier) {
        int maxPieces = getMaxArmorPieces(multiplier);
        List<class_1304> slots = selectArmorSlots(mob, maxPieces);
        if (slots.isEmpty()) {
            return new ArrayList<>();
        }

        List<List<class_1799>> candidateSets = collectArmorCandidateSets(slots);
        for (List<class_1799> candidates : candidateSets) {
            if (candidates.isEmpty()) {
                return new ArrayList<>();
            }
        }

        double targetScore = getTargetEquipmentScore(multiplier);
        return selectBestArmorSet(slots, candidateSets, targetScore);
    }

    /**
     * Exhaustive depth-first search over one candidate per slot; the number of leaves is the
     * product of the list sizes, for example 10 candidates in each of 4 slots gives 10,000 scored
     * sets.
     */
    private static void selectBestArmorSetRecursive(List<class_1304> slots, List<List<class_1799>> candidateSets, 
                                                   double targetScore, int index, List<class_1799> currentSet, 
                                                   double[] bestDifference, List<class_1799> bestSet) {
        if (index >= slots.size()) {
            double currentScore = calculateArmorSetScore(currentSet, slots);
            double difference = Math.abs(currentScore - targetScore);
            // Strict comparison keeps the first set found when two sets are equally close to the
            // target.
            if (difference < bestDifference[0]) {
                bestDifference[0] = difference;
                bestSet.clear();
                bestSet.addAll(currentSet);
            }
            return;
        }
        
        List<class_1799> candidates = candidateSets.get(index);
        for (class_1799 candidate : candidates) {
            currentSet.add(candidate);
            selectBestArmorSetRecursive(slots, candidateSets, targetScore, index + 1, currentSet, bestDifference, bestSet);
            // Removing the last element restores currentSet after each branch, so sibling branches
            // start from the same prefix.
            currentSet.remove(currentSet.size() - 1);
        }
    }

    /**
     * Example: 4.5 falls between 4 (6.0) and 5 (9.0), giving 6.0 + 3.0 * 0.5 = 7.5; clamping first
     * ensures the table lookups never throw.
     */
    private static double getTargetEquipmentScore(double multiplier) {
        double clampedMultiplier = Math.max(1.0D, Math.min(10.0D, multiplier));
        
        // For fractional multipliers, interpolate between exact values
        int lowerLevel = (int) Math.floor(clampedMultiplier);
        int upperLevel = (int) Math.ceil(clampedMultiplier);
        
        if (lowerLevel == upperLevel) {
            // Exact multiplier value
            return getExactTargetEquipmentScore(lowerLevel);
        }
        
        // Interpolate between exact values
        double lowerScore = getExactTargetEquipmentScore(lowerLevel);
        double upperScore = getExactTargetEquipmentScore(upperLevel);
        double progress = clampedMultiplier - lowerLevel;
        
        return lowerScore + (upperScore - lowerScore) * progress;
    }

    /**
     * Target summed armor score at each whole multiplier; values outside 1 to 10 throw, so callers
     * clamp before calling.
     */
    private static double getExactTargetEquipmentScore(int multiplier) {
        return switch (multiplier) {
            case 1 -> 0.0D;
            case 2 -> 2.0D;
            case 3 -> 4.0D;
            case 4 -> 6.0D;
            case 5 -> 9.0D;
            case 6 -> 12.0D;
            case 7 -> 16.0D;
            case 8 -> 19.0D;
            case 9 -> 22.0D;
            case 10 -> 25.0D;
            default -> throw new IllegalArgumentException("Multiplier must be between 1 and 10");
        };
    }

    /**
     * Keeps one fresh stack per item whose method_32326 slot equals the requested slot, excluding
     * class_1802.field_8833 and any class_1747 item whose method_7711 value is a class_2484.
     */
    public static List<class_1799> collectArmorCandidates(class_1304 slot) {
        List<class_1799> candidates = new ArrayList<>();
        if (!isArmorSlot(slot)) {
            return candidates;
        }
        for (class_1792 item : class_7923.field_41178) {
            class_1799 stack = new class_1799(item);
            if (stack.method_31574(class_1802.field_8833)) {
                continue;
            }
            if (stack.method_7909() instanceof class_1747 blockItem && blockItem.method_7711() instanceof class_2484) {
                continue;
            }
            if (class_1308.method_32326(stack) != slot) {
                continue;
            }
            candidates.add(stack);
        }
        return candidates;
    }

    private static void selectAndEquipArmorSet(class_1308 mob, double multiplier, EquipmentTier tier) {
        List<class_1799> armorSet = selectArmorSet(mob, multiplier);
        if (armorSet.isEmpty()) {
            return;
        }

        for (class_1799 armor : armorSet) {
            if (armor.method_7960()) {
                continue;
            }

            // The slot is read from the stack before enchanting; it matches the slot the stack was
            // picked for, because candidates were filtered on method_32326.
            class_1304 slot = class_1308.method_32326(armor);
            if (tier == EquipmentTier.ENCHANTED) {
                armor = applyEnchantment(mob, armor);
            }

            // Equips the method_7972 result of each stack, not the candidate instance held in the
            // list.
            mob.method_5673(slot, armor.method_7972());
        }
    }

    /**
     * Sums the absolute amounts of armor and armor-toughness modifiers with operation field_6328
     * for the given slot; a piece with armor 6 and toughness 2 scores 8.
     */
    private static double calculateArmorScore(class_1799 stack, class_1304 slot) {
        double score = 0.0D;

        Multimap<class_1320, class_1322> modifiers = stack.method_7926(slot);
        for (Map.Entry<class_1320, class_1322> entry : modifiers.entries()) {
            class_1320 attribute = entry.getKey();
            class_1322 modifier = entry.getValue();

            if (modifier.method_6182() != class_1322.class_1323.field_6328) {
                continue;
            }

            String attributeId = attribute.method_26830();
            if (!"attribute.name.generic.armor".equals(attributeId)
                && !"attribute.name.generic.armor_toughness".equals(attributeId)) {
                continue;
            }

            score += Math.abs(modifier.method_6186());
        }

        return score;
    }

    private static class_1799 applyEnchantment(class_1308 mob, class_1799 stack) {
        // Passes the mob's random source, the value 30 and false to method_8233 and returns
        // whatever stack it produces.
        return class_1890.method_8233(mob.method_6051(), stack, 30, false);
    }

    /**
     * Uses the same summing as isWeaponCandidate without the mob and slot checks, so a candidate's
     * score is the damage total it was filtered on.
     */
    private static double calculateWeaponScore(class_1799 stack) {
        double score = 0.0D;

        Multimap<class_1320, class_1322> modifiers = stack.method_7926(class_1304.field_6173);
        for (Map.Entry<class_1320, class_1322> entry : modifiers.entries()) {
            class_1320 attribute = entry.getKey();
            class_1322 modifier = entry.getValue();

            if (modifier.method_6182() != class_1322.class_1323.field_6328) {
                continue;
            }

            if (!"attribute.name.generic.attack_damage".equals(attribute.method_26830())) {
                continue;
            }

            score += Math.abs(modifier.method_6186());
        }

        return score;
    }

    /**
     * Chances are cumulative thresholds: with {0.66, 0.27, 0.07} a roll below 0.66 gives NORMAL,
     * below 0.93 gives HIGH_QUALITY, and anything else gives ENCHANTED.
     */
    private static EquipmentTier selectTier(class_1308 mob, double multiplier) {
        double[] chances = getChances(multiplier);
        double roll = mob.method_6051().method_43058();

        if (roll < chances[0]) {
            return EquipmentTier.NORMAL;
        }
        if (roll < chances[0] + chances[1]) {
            return EquipmentTier.HIGH_QUALITY;
        }
        return EquipmentTier.ENCHANTED;
    }

    /**
     * No clamping here; it relies on apply having clamped the multiplier. Example: 4.5 blends rows
     * 4 and 5 into {0.62, 0.29, 0.09}.
     */
    private static double[] getChances(double multiplier) {
        int lowerLevel = (int) Math.floor(multiplier);
        int upperLevel = (int) Math.ceil(multiplier);

        if (lowerLevel == upperLevel) {
            return getExactChances(lowerLevel);
        }

        double[] lowerChances = getExactChances(lowerLevel);
        double[] upperChances = getExactChances(upperLevel);
        double progress = multiplier - lowerLevel;

        return new double[] {
            interpolate(lowerChances[0], upperChances[0], progress),
            interpolate(lowerChances[1], upperChances[1], progress),
            interpolate(lowerChances[2], upperChances[2], progress)
        };
    }

    /**
     * Each row sums to 1.0; selectTier reads only the first two entries, and the third is the
     * remainder that becomes ENCHANTED.
     */
    private static double[] getExactChances(int multiplier) {
        return switch (multiplier) {
            case 1 -> new double[] {0.90D, 0.10D, 0.00D};
            case 2 -> new double[] {0.82D, 0.16D, 0.02D};
            case 3 -> new double[] {0.74D, 0.22D, 0.04D};
            case 4 -> new double[] {0.66D, 0.27D, 0.07D};
            case 5 -> new double[] {0.58D, 0.31D, 0.11D};
            case 6 -> new double[] {0.51D, 0.34D, 0.15D};
            case 7 -> new double[] {0.44D, 0.36D, 0.20D};
            case 8 -> new double[] {0.38D, 0.37D, 0.25D};
            case 9 -> new double[] {0.33D, 0.37D, 0.30D};
            case 10 -> new double[] {0.28D, 0.37D, 0.35D};
            default -> throw new IllegalArgumentException("Multiplier must be between 1 and 10");
        };
    }

    private static double interpolate(double start, double end, double progress) {
        return start + (end - start) * progress;
    }

    /**
     * Quality tiers rolled by selectTier; only ENCHANTED leads to applyEnchantment on the chosen
     * items.
     */
    private enum EquipmentTier {
        NORMAL,
        HIGH_QUALITY,
        ENCHANTED
    }
}
