/*
 * Stand-in for CameraX's androidx.camera.effects.OverlayEffect, which the registry does not serve
 * at the CameraX version the app uses (1.6.1). Written from the app's caller
 * (cn.weltetro.app.camera.CameraManager). It is a CameraEffect, so it can join a UseCaseGroup,
 * but it passes the camera frames through CameraX's own pass-through processor unchanged: it
 * keeps the draw listener and never calls it, so no overlay reaches the preview or the video.
 */
package androidx.camera.effects;

import android.os.Handler;

import androidx.camera.core.CameraEffect;
import androidx.camera.core.DynamicRange;
import androidx.camera.core.ProcessingException;
import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.SurfaceProcessor;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.camera.core.processing.SurfaceProcessorInternal;
import androidx.core.util.Consumer;

public class OverlayEffect extends CameraEffect {

    /** Paints one frame's overlay; returns whether the frame is to be output. */
    public interface OnDrawListener {
        boolean onDrawOverlay(Frame frame);
    }

    private final PassThrough processor;
    private OnDrawListener onDrawListener;

    /**
     * targets: the CameraEffect targets; queueDepth: frames held back for drawing, which a
     * pass-through holds none of; handler: the thread the effect runs on; errorListener: told of
     * processing errors.
     */
    public OverlayEffect(int targets, int queueDepth, Handler handler, Consumer<Throwable> errorListener) {
        this(targets, handler, errorListener, new PassThrough());
    }

    private OverlayEffect(int targets, Handler handler, Consumer<Throwable> errorListener, PassThrough processor) {
        super(targets, handler::post, processor, errorListener);
        this.processor = processor;
    }

    public void setOnDrawListener(OnDrawListener listener) {
        onDrawListener = listener;
    }

    /** Releases the pass-through processor; the effect is not to be bound again. */
    public void close() {
        processor.release();
    }

    /** Hands input and outputs to CameraX's pass-through processor, made on first use. */
    private static class PassThrough implements SurfaceProcessor {
        private SurfaceProcessorInternal delegate;
        private boolean released;

        private synchronized SurfaceProcessorInternal delegate(DynamicRange dynamicRange) {
            if (delegate == null) {
                delegate = DefaultSurfaceProcessor.Factory.newInstance(dynamicRange);
            }
            return delegate;
        }

        @Override
        public void onInputSurface(SurfaceRequest request) throws ProcessingException {
            if (isReleased()) {
                request.willNotProvideSurface();
                return;
            }
            delegate(request.getDynamicRange()).onInputSurface(request);
        }

        @Override
        public void onOutputSurface(SurfaceOutput output) throws ProcessingException {
            if (isReleased()) {
                output.close();
                return;
            }
            delegate(DynamicRange.SDR).onOutputSurface(output);
        }

        private synchronized boolean isReleased() {
            return released;
        }

        synchronized void release() {
            released = true;
            if (delegate != null) {
                delegate.release();
                delegate = null;
            }
        }
    }
}
