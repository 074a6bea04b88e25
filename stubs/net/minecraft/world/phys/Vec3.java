// Stand-in for Minecraft, not the game.
package net.minecraft.world.phys;

public class Vec3 {
    public final double f_82479_, y, f_82481_;

    public Vec3(double x, double y, double z) {
        f_82479_ = x;
        this.y = y;
        f_82481_ = z;
    }

    public double m_82557_(Vec3 o) {
        double dx = o.f_82479_ - f_82479_, dy = o.y - y, dz = o.f_82481_ - f_82481_;
        return dx * dx + dy * dy + dz * dz;
    }

    @Override
    public String toString() {
        return "(" + f_82479_ + ", " + y + ", " + f_82481_ + ")";
    }
}
