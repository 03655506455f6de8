/*
 * Clamps an int or float into the inclusive range low..high; for example constrain(15, 0, 10)
 * returns 10.
 */
package com.dorsabex.gongdi.halfstep.utils.mytablayout;

@SuppressWarnings("WeakerAccess")
class MathUtils {

    static int constrain(int amount, int low, int high) {
        return amount < low ? low : (amount > high ? high : amount);
    }

    static float constrain(float amount, float low, float high) {
        return amount < low ? low : (amount > high ? high : amount);
    }
}
