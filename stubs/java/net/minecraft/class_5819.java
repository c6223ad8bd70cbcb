package net.minecraft;

/** Stand-in for Minecraft's Random. */
public class class_5819 {
    private final java.util.Random random;

    /**
     * A class built from a seed here, whereas Minecraft's Random is an interface whose instances
     * come from Random.create.
     */
    public class_5819(long seed) {
        random = new java.util.Random(seed);
    }

    /** nextDouble */
    public double method_43058() {
        return random.nextDouble();
    }

    /** nextInt(bound) */
    public int method_43048(int bound) {
        return random.nextInt(bound);
    }

    public long nextLong() {
        return random.nextLong();
    }
}
