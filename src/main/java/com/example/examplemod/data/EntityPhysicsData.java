/*
 * Immutable holder of one entity type's eleven physics values, set once through the constructor;
 * only the bounce and fall-damage multipliers are readable.
 */
package com.example.examplemod.data;

/** One entity type's physics, each field named after its JSON key. */
public class EntityPhysicsData {
    private final double bounceMultiplier, slipperiness, dragMultiplier, fallDamageMultiplier;
    private final int maxStandTicks;
    private final double knockbackStrength, climbSpeed, magnetRadius, magnetStrength, arrowStickChance,
            projectileDamageMultiplier;

    /**
     * Arguments are positional and all but one are double, so two swapped values still compile;
     * keep callers in this order, with maxStandTicks the only int, fifth.
     */
    public EntityPhysicsData(double bounceMultiplier, double slipperiness, double dragMultiplier,
                             double fallDamageMultiplier, int maxStandTicks, double knockbackStrength,
                             double climbSpeed, double magnetRadius, double magnetStrength,
                             double arrowStickChance, double projectileDamageMultiplier) {
        this.bounceMultiplier = bounceMultiplier;
        this.slipperiness = slipperiness;
        this.dragMultiplier = dragMultiplier;
        this.fallDamageMultiplier = fallDamageMultiplier;
        this.maxStandTicks = maxStandTicks;
        this.knockbackStrength = knockbackStrength;
        this.climbSpeed = climbSpeed;
        this.magnetRadius = magnetRadius;
        this.magnetStrength = magnetStrength;
        this.arrowStickChance = arrowStickChance;
        this.projectileDamageMultiplier = projectileDamageMultiplier;
    }

    /**
     * The test expects 0.0 when the JSON omits this key, and 0.9 for a type that gets it from the
     * bouncy tag.
     */
    public double getBounceMultiplier() {
        return bounceMultiplier;
    }

    /**
     * The test expects 0.5 when the JSON omits this key, and 0.3 for a type in the sticky tag.
     */
    public double getFallDamageMultiplier() {
        return fallDamageMultiplier;
    }
}
