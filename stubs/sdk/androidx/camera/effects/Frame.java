/*
 * Stand-in for CameraX's androidx.camera.effects.Frame, which the registry does not serve at the
 * CameraX version the app uses (1.6.1). Written from the app's caller
 * (cn.weltetro.app.camera.CameraManager): the canvas an overlay is drawn on and the transform
 * from sensor to buffer coordinates.
 */
package androidx.camera.effects;

import android.graphics.Canvas;
import android.graphics.Matrix;

/** One output frame an {@link OverlayEffect} lets its draw listener paint over. */
public class Frame {
    private final Canvas overlayCanvas;
    private final Matrix sensorToBufferTransform;

    Frame(Canvas overlayCanvas, Matrix sensorToBufferTransform) {
        this.overlayCanvas = overlayCanvas;
        this.sensorToBufferTransform = sensorToBufferTransform;
    }

    public Canvas getOverlayCanvas() {
        return overlayCanvas;
    }

    public Matrix getSensorToBufferTransform() {
        return sensorToBufferTransform;
    }
}
