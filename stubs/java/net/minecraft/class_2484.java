package net.minecraft;

/** Stand-in for Minecraft's AbstractSkullBlock. */
public class class_2484 extends class_2248 {
}
