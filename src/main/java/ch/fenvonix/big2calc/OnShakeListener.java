package ch.fenvonix.big2calc;

/**
 * Listener for shake gestures.
 */
public interface OnShakeListener {

    /**
     * Called when shake gesture is detected.
     */
    void onShake();
}
