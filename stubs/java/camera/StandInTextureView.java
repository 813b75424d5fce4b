/*
 * Stand-in for the display's part of TextureView, which Robolectric does not support: when the
 * view is attached to a window it gets a SurfaceTexture and its SurfaceTextureListener hears
 * onSurfaceTextureAvailable, as on a phone once the view is first drawn.
 * Enable with @Config(shadows = StandInTextureView.class).
 */
package camera;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowTextureView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import static org.robolectric.util.reflector.Reflector.reflector;

@Implements(TextureView.class)
public class StandInTextureView extends ShadowTextureView {

    @RealObject
    private TextureView view;

    @Implementation
    protected void onAttachedToWindow() {
        reflector(TextureViewReflector.class, view).onAttachedToWindow();
        view.post(() -> {
            TextureView.SurfaceTextureListener listener = view.getSurfaceTextureListener();
            if (view.getSurfaceTexture() == null && listener != null) {
                SurfaceTexture surface = new SurfaceTexture(0);
                view.setSurfaceTexture(surface);
                listener.onSurfaceTextureAvailable(surface, view.getWidth(), view.getHeight());
            }
        });
    }

    @ForType(TextureView.class)
    interface TextureViewReflector {
        @Direct
        void onAttachedToWindow();
    }
}
