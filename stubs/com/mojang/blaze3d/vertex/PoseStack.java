// Stand-in for the game's PoseStack: a stack of joml matrices.
package com.mojang.blaze3d.vertex;

import com.mojang.math.Axis;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;

public final class PoseStack {
    private final Deque<Matrix4f> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new Matrix4f());
    }

    /**
     * Returns the bare matrix; the game's last() returns a Pose with a normal matrix too.
     */
    public Matrix4f last() {
        return poses.peek();
    }

    public void pushPose() {
        poses.push(new Matrix4f(last()));
    }

    public void popPose() {
        poses.pop();
    }

    public void translate(float x, float y, float z) {
        last().translate(x, y, z);
    }

    public void scale(float x, float y, float z) {
        last().scale(x, y, z);
    }

    public void rotate(Axis axis, float radians) {
        last().rotate(radians, axis.x, axis.y, axis.z);
    }

    public void rotateDegrees(Axis axis, float degrees) {
        rotate(axis, (float) Math.toRadians(degrees));
    }
}
