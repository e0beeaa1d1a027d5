// Stand-in for Minecraft 1.20.1's ShaderProgram (no shaders here).
package net.minecraft;

public class class_5944 {
}
