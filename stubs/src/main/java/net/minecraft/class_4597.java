// Stand-in for Minecraft 1.20.1's VertexConsumerProvider (draws are printed, nothing is buffered).
package net.minecraft;

public interface class_4597 {

    class class_4598 implements class_4597 {

        /** Draws what is buffered: draws are printed at once, so nothing is left. */
        public void method_22993() {
        }
    }
}
