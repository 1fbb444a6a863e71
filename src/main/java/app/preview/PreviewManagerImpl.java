/*
 * Sizes and places the camera preview view and supplies the surfaces the camera renders into,
 * keeping surface state in a PreviewSurfaceManager and transitions in a
 * PreviewTransitionController. Layout rects come from calculatePreviewLayoutRect, or from the fold
 * layout helper on foldable devices, and surface sizes come from calculatePreviewSurfaceSize.
 * changePreviewSurfaceSize compares both with the current view bounds and fixed surface size
 * before it resizes, relays out, animates and notifies the engine. When Util.isDexDesktopMode is
 * true, dexOrientation rotates the reported rects, the preview orientation and the display matrix.
 * startSurfaceManager creates the handler thread that stopSurfaceManager later quits and joins.
 */
package app.preview;

import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.Size;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.samsung.android.app.galaxyraw.GalaxyRaw;
import com.samsung.android.app.galaxyraw.engine.request.CameraId;
import com.samsung.android.app.galaxyraw.interfaces.AspectRatio;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo;
import com.samsung.android.app.galaxyraw.interfaces.PreviewManager;
import com.samsung.android.app.galaxyraw.interfaces.PreviewTransitionManager;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;
import com.samsung.android.app.galaxyraw.provider.CameraOrientationEventManager;
import com.samsung.android.app.galaxyraw.util.CameraResolution;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.PerformanceLog;
import com.samsung.android.app.galaxyraw.util.SharedPreferencesHelper;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.app.galaxyraw.util.factory.MatrixFactory;
import com.samsung.android.app.galaxyraw.util.factory.RectFactory;
import com.samsung.android.app.galaxyraw.util.factory.SizeFactory;
import com.samsung.android.app.galaxyraw.widget.CroppableSurfaceView;
import com.sec.android.app.TraceWrapper;

import preview.PreviewAreaInfoImpl;
import app.camera.config.CameraFeature;
import app.camera.config.CameraSettingFeature;
import app.camera.config.CameraUiFeature;
import fold.preview.FoldLayoutHelper;
import fold.preview.FoldPreviewLayoutCalculator;
import fold.preview.DefaultLayoutHelper;
import app.view.FeatureSupport;

import java.util.HashMap;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PreviewManagerImpl implements PreviewManager {
   public final CameraSettings cameraSettings;
   /**
    * Stays -1 until updateDexCameraOrientation stores a degree value; it is only read on paths
    * where Util.isDexDesktopMode is true.
    */
   public int dexOrientation = -1;
   public final Engine engine;
   public final GalaxyRaw galaxyRaw;
   public final FoldLayoutHelper foldHelper;
   /**
    * A copy-on-write list lets listeners be added or removed while layoutCallback is iterating;
    * the list is raw, so each element is cast when notified.
    */
   public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList<>();
   public final View previewView;
   public final PreviewSurfaceManager surfaceManager;
   public final PreviewTransitionController transitionController;
   /**
    * Calls onPreviewLayoutChanged on every registered listener, in registration order.
    */
   public final Runnable layoutCallback = () -> this.listeners.forEach(listener -> ((PreviewLayoutChangedListener) listener).onPreviewLayoutChanged());

   public PreviewManagerImpl(GalaxyRaw gx, Engine engine, View preview) {
      this.galaxyRaw = gx;
      this.cameraSettings = this.galaxyRaw.getCameraSettings();
      this.engine = engine;
      this.previewView = preview;
      this.surfaceManager = new PreviewSurfaceManager(gx, engine);
      this.transitionController = new PreviewTransitionController(
         gx, engine, this.previewView, new TaskConsumer(this, 0)
      );
      // The helper is chosen once here by isDeviceTypeFold, while calculatePreviewLayoutRect
      // decides whether to use it by isFoldableDevice.
      this.foldHelper = FoldUtil.isDeviceTypeFold()
         ? new FoldPreviewLayoutCalculator(gx)
         : new DefaultLayoutHelper(gx);
   }

   /**
    * On foldable devices the helper computes the rect; otherwise the preview fills the portrait
    * screen width at the resolution's ratio, or the full height if that is too tall, and is
    * centred horizontally.
    */
   public Rect calculatePreviewLayoutRect(Resolution resolution) {
      Size screenSize = Util.getScreenPixels(this.galaxyRaw.getContext());
      int screenWidth = screenSize.getWidth();
      int screenHeight = screenSize.getHeight();
      if (FoldUtil.isFoldableDevice()) {
         return this.foldHelper.calculateRect(this.foldHelper.getAdjustedSize(screenWidth, screenHeight), resolution);
      } else {
         int previewWidth;
         int previewHeight;
         if (FeatureSupport.isSupported(CameraFeature.SUPPORT_PREVIEW_FIT_TO_FULL_SCREEN)
            && CameraResolution.isWideResolution(resolution)
            && this.cameraSettings.get(CameraSettings.Key.VIEW_MODE) == 1) {
            // The feature values are used crosswise: the HEIGHT value becomes the preview width
            // and the WIDTH value the height, and the portrait swap below is not applied on this
            // branch.
            previewWidth = FeatureSupport.getInteger(CameraSettingFeature.FULL_SCREEN_PREVIEW_HEIGHT);
            previewHeight = FeatureSupport.getInteger(CameraSettingFeature.FULL_SCREEN_PREVIEW_WIDTH);
         } else {
            double targetAspectRatio = resolution.getAspectRatio().getRatio();
            // Work in portrait orientation
            if (screenWidth > screenHeight) {
               int temp = screenWidth;
               screenWidth = screenHeight;
               screenHeight = temp;
            }

            previewWidth = screenWidth;
            // The ratio multiplies the width to give the height. On a 1080x2340 screen with a
            // ratio of 4/3 this gives 1080x1440, which fits; with a ratio of 2.5 it would be 2700,
            // so the next step caps it to 2340x936.
            previewHeight = (int)(screenWidth * targetAspectRatio);
            if (previewHeight > screenHeight) {
               previewHeight = screenHeight;
               previewWidth = (int)(screenHeight / targetAspectRatio);
            }
         }

         AspectRatio aspectRatio = AspectRatio.getAspectRatio(previewWidth, previewHeight);
         // Integer division centres the preview; the 1080x936 case on a 1080-wide screen gives
         // x=0, and a 936-wide preview gives x=72.
         int x = (screenWidth - previewWidth) / 2;
         int y = 0;
         // A preview as tall as the screen stays at y=0; any shorter one starts at the shooting
         // mode's top guide line, a fraction of the screen height.
         if (screenHeight != previewHeight) {
            y = (int)((float)screenHeight * this.galaxyRaw.getShootingModeFeature().getPreviewTopGuideLine());
            if (aspectRatio == AspectRatio.RATIO_1x1) {
               // Center a square preview between the top and bottom guide lines
               y += (int)((FeatureSupport.getFloat(CameraUiFeature.BOTTOM_GUIDE_LINE)
                  - FeatureSupport.getFloat(CameraUiFeature.TOP_GUIDE_LINE)) * (float)screenHeight - previewHeight) / 2;
            }
         }

         StringBuilder sb = new StringBuilder();
         sb.append("calculatePreviewLayoutRect").append(", x=").append(x).append(", y=").append(y).append(", w=").append(previewWidth)
            .append(", h=")
            .append(previewHeight)
            .append(", window w=")
            .append(screenWidth)
            .append(", h=")
            .append(screenHeight)
            .append(", windowRatio=")
            .append((float)screenWidth / (float)screenHeight)
            .append(", previewRatio=")
            .append(aspectRatio.getRatio())
            .append(", getDisplayRotation=")
            .append(this.galaxyRaw.getDisplayRotation());
         Log.i("PreviewManager", sb.toString());
         // The rect is in the portrait-swapped frame, so right and bottom are left plus width and
         // top plus height.
         return RectFactory.create(x, y, x + previewWidth, y + previewHeight);
      }
   }

   /**
    * Returns the shooting mode's preview size if it sets one. Otherwise it takes a representative
    * size for the aspect ratio and replaces it with Util.getOptimalPreviewSize if the engine does
    * not list it among its available sizes.
    */
   public Size calculatePreviewSurfaceSize(Rect previewRect) {
      int currentFacing = this.cameraSettings.getCameraFacing();
      Resolution previewResolution = this.galaxyRaw.getShootingModeFeature().getPreviewResolution(currentFacing);
      if (previewResolution != null) {
         return previewResolution.getSize();
      } else {
         Resolution cameraResolution = Resolution.getResolution(this.cameraSettings.getCameraResolution());
         // A 9x16 camera resolution keeps its own ratio; any other ratio is derived from the
         // layout rect.
         AspectRatio aspectRatio = cameraResolution.getAspectRatio() == AspectRatio.RATIO_9x16
            ? cameraResolution.getAspectRatio()
            : AspectRatio.getAspectRatio(previewRect.width(), previewRect.height());
         Size previewSurfaceSize = CameraResolution.getRepresentativePreviewSize(aspectRatio);
         if (previewSurfaceSize == null) {
            // The fallback puts the longer side first, so a 1080x1440 rect yields 1440x1080
            // whatever the rect's orientation.
            previewSurfaceSize = SizeFactory.create(
               Math.max(previewRect.width(), previewRect.height()), Math.min(previewRect.width(), previewRect.height())
            );
         }

         List<Size> supportedSizes = this.engine.getCapability().getAvailablePreviewSizes(this.galaxyRaw.isSensorCropEnabled());
         // The check relies on Size.equals, so the width and height must match a listed size
         // exactly and in the same order.
         if (!supportedSizes.contains(previewSurfaceSize)) {
            Log.w("PreviewManager", "calculatePreviewSurfaceSize : Not supported preview size!(" + previewSurfaceSize + ")");
            // The replacement ratio comes from the rejected size itself, again unless the camera
            // resolution is 9x16.
            aspectRatio = cameraResolution.getAspectRatio() == AspectRatio.RATIO_9x16
               ? cameraResolution.getAspectRatio()
               : AspectRatio.getAspectRatio(previewSurfaceSize.getWidth(), previewSurfaceSize.getHeight());
            previewSurfaceSize = Util.getOptimalPreviewSize(this.galaxyRaw.getActivity(), supportedSizes, aspectRatio);
            Log.w("PreviewManager", "calculatePreviewSurfaceSize : Changed to optimal preview size!(" + previewSurfaceSize + ")");
         }

         return previewSurfaceSize;
      }
   }

   /**
    * The cast requires the preview view's parent to give it FrameLayout.LayoutParams; any other
    * params type throws ClassCastException.
    */
   public void applyPreviewLayout(Rect rect) {
      FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)this.previewView.getLayoutParams();
      if (Util.isDexDesktopMode(this.galaxyRaw.getContext())) {
         // In desktop mode the bottom margin mirrors the top, so the view gets equal space above
         // and below.
         params.bottomMargin = rect.top;
      }

      params.topMargin = rect.top;
      params.width = rect.width();
      params.height = rect.height();
      params.setMarginStart(rect.left);
      // The new params only take effect after the next layout pass, so getPreviewLayoutRect still
      // reports the old bounds until then.
      this.previewView.setLayoutParams(params);
      StringBuilder sb = new StringBuilder();
      sb.append("setPreviewLayout : setLayoutParams")
         .append(" params.width ")
         .append(params.width)
         .append(" params.height ")
         .append(params.height);
      Log.v("PreviewManager", sb.toString());
      // A fresh LayoutListener built with 1 is added on every call.
      this.previewView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this, 1));
   }

   @Override
   public Rect getPreviewLayoutRect() {
      Rect rect = new Rect(
         this.previewView.getLeft(), this.previewView.getTop(), this.previewView.getRight(), this.previewView.getBottom()
      );
      return Util.isDexDesktopMode(this.galaxyRaw.getApplicationContext())
         ? Util.getRotatedPreviewRect(
            this.dexOrientation, new Size(this.galaxyRaw.getCurrentWindowWidth(), this.galaxyRaw.getCurrentWindowHeight()), rect
         )
         : rect;
   }

   @Override
   public Rect getPreviewLayoutRect(Resolution resolution) {
      int currentCameraFacing = this.cameraSettings.getCameraFacing();
      Resolution featurePreviewResolution = this.galaxyRaw.getShootingModeFeature().getPreviewResolution(currentCameraFacing);
      return featurePreviewResolution != null ? this.calculatePreviewLayoutRect(featurePreviewResolution) : this.calculatePreviewLayoutRect(resolution);
   }

   @Override
   public void changePreviewSurfaceSize(Resolution targetResolution) {
      Rect oldRect = this.getPreviewLayoutRect();
      Rect newRect = this.getPreviewLayoutRect(targetResolution);
      Size surfaceSize = this.calculatePreviewSurfaceSize(newRect);
      boolean layoutSizeSame = oldRect.equals(newRect);
      boolean surfaceSizeSame = layoutSizeSame && this.surfaceManager.fixedSurfaceSize.equals(surfaceSize);
      if (layoutSizeSame && surfaceSizeSame) {
         Log.w("PreviewManager", "onChangeSurfaceSizeRequested : ignore this case because preview rect and size are the same with previous one.");
         // In desktop mode or with quick selfie set to 1, the unchanged size is still pushed to
         // the surface manager.
         if (Util.isDexDesktopMode(this.galaxyRaw.getApplicationContext()) || this.cameraSettings.getQuickSelfie() == 1) {
            this.surfaceManager.setSurfaceSize(surfaceSize.getWidth(), surfaceSize.getHeight());
         }

         this.engine.notifyChangePreviewSurfaceSize();
      } else {
         StringBuilder sb = new StringBuilder();
         sb.append("onChangeSurfaceSizeRequested : fixed preview size - ").append(surfaceSize.toString());
         Log.i("PreviewManager", sb.toString());
         // Any running transition is cancelled before the surface size and layout change
         // underneath it.
         this.transitionController.cancelPreviewTransition();
         this.surfaceManager.setSurfaceSize(surfaceSize.getWidth(), surfaceSize.getHeight());
         // Taken before applyPreviewLayout, so startAreaAnimation animates from the previous
         // bounds to newRect.
         Rect prevLayoutRect = RectFactory.create(this.getPreviewLayoutRect());
         // The view is hidden while its params change and shown again right after.
         this.previewView.setVisibility(View.INVISIBLE);
         this.applyPreviewLayout(newRect);
         this.previewView.setVisibility(View.VISIBLE);
         this.galaxyRaw.onChangePreviewSurfaceSizeRequested();
         this.galaxyRaw.getLayerManager().getPreviewAnimationLayerManager().startAreaAnimation(prevLayoutRect, newRect);
         if (Util.isDexDesktopMode(this.galaxyRaw.getApplicationContext())) {
            // Inside this block isDexDesktopMode is already true, so rotated depends only on
            // dexOrientation being 90 or 270.
            boolean rotated;
            if (Util.isDexDesktopMode(this.galaxyRaw.getApplicationContext())) {
               rotated = this.dexOrientation == 90 || this.dexOrientation == 270;
            } else {
               rotated = this.galaxyRaw.getDisplayRotation() == 1 || this.galaxyRaw.getDisplayRotation() == 3;
            }

            // In a rotated DeX window the old rect is compared in the rotated frame
            if (rotated) {
               Size screenSize = new Size(this.galaxyRaw.getCurrentWindowWidth(), this.galaxyRaw.getCurrentWindowHeight());
               oldRect = Util.getRotatedPreviewRect(90, screenSize, oldRect);
            }

            // In desktop mode the engine is only notified when the old rect, rotated if needed,
            // equals the new one; otherwise the method returns without notifying.
            if (!oldRect.equals(newRect)) {
               return;
            }
         }

         this.engine.notifyChangePreviewSurfaceSize();
      }
   }

   @Override
   public void changeSurfaceVisibility(int visibility) {
      this.previewView.setVisibility(visibility);
   }

   @Override
   public void createExtraSurface(SurfaceView surfaceView) {
      PreviewSurfaceManager manager = this.surfaceManager;
      Log.v("PreviewSurfaceManager", "createExtraSurface : " + surfaceView);
      manager.extraSurfaceView = surfaceView;
      SurfaceHolder holder = surfaceView.getHolder();
      if (holder != null) {
         holder.addCallback(manager.extraSurfaceCallback);
      }
   }

   @Override
   public void createExtraTextureView(TextureView textureView) {
      PreviewSurfaceManager manager = this.surfaceManager;
      Log.v("PreviewSurfaceManager", "createExtraTexture : " + textureView);
      manager.extraTextureView = textureView;
      if (textureView != null) {
         textureView.setSurfaceTextureListener(manager.extraTextureListener);
      }
   }

   @Override
   public Size getAvailablePreviewSize(Size size) {
      List<Size> supportedSizes = this.engine.getCapability().getAvailablePreviewSizes(this.galaxyRaw.isSensorCropEnabled());
      if (!supportedSizes.contains(size)) {
         Log.w("PreviewManager", "Not supported preview size!(" + size + ")");
         Size targetSize = Util.getOptimalPreviewSize(
            this.galaxyRaw.getActivity(), supportedSizes, AspectRatio.getAspectRatio(size.getWidth(), size.getHeight())
         );
         Log.w("PreviewManager", "Changed to optimal preview size!(" + targetSize + ")");
         return targetSize;
      } else {
         return size;
      }
   }

   @Override
   public Surface getCurrentPreviewSurface(int cameraId) {
      PreviewSurfaceManager manager = this.surfaceManager;
      Surface surface;
      if (Util.isDexDesktopMode(manager.galaxyRaw.getApplicationContext())) {
         surface = new Surface(manager.dexSurfaceTexture);
      } else if (CameraId.getMainCameraId(manager.galaxyRaw.getCameraSettings().getCameraId()) != cameraId) {
         // Non-main cameras render into an offscreen texture
         manager.surfaceTexture = new SurfaceTexture(0);
         manager.surfaceTexture.setDefaultBufferSize(manager.fixedSurfaceSize.getWidth(), manager.fixedSurfaceSize.getHeight());
         surface = new Surface(manager.surfaceTexture);
      } else {
         surface = manager.previewSurfaceView.getHolder().getSurface();
      }

      return surface;
   }

   @Override
   public Surface getDummyRecordingSurface(int cameraId, Resolution size) {
      HashMap surfaceCache = this.surfaceManager.surfaceCache;
      ImageReader previousReader = (ImageReader)surfaceCache.remove(cameraId);
      if (previousReader != null) {
         previousReader.close();
      }
      // PRIVATE format with room for three images gives a surface that frames can be sent to
      // without the app reading them.
      ImageReader imageReader = ImageReader.newInstance(
         size.getWidth(), size.getHeight(), ImageFormat.PRIVATE, 3
      );
      surfaceCache.put(cameraId, imageReader);
      return ((ImageReader)surfaceCache.get(cameraId)).getSurface();
   }

   @Override
   public Surface getExtraPreviewSurface() {
      // Needs extraSurfaceView to have been set by createExtraSurface after the last
      // stopSurfaceManager, which clears it.
      return this.surfaceManager.extraSurfaceView.getHolder().getSurface();
   }

   @Override
   public Surface getExtraPreviewSurfaceFromTextureView() {
      // Each call wraps the texture view's current SurfaceTexture in a new Surface.
      SurfaceTexture surfaceTexture = this.surfaceManager.extraTextureView.getSurfaceTexture();
      return new Surface(surfaceTexture);
   }

   @Override
   public SurfaceView getExtraSurfaceView() {
      return this.surfaceManager.extraSurfaceView;
   }

   @Override
   public TextureView getExtraTextureView() {
      return this.surfaceManager.extraTextureView;
   }

   @Override
   public Size getFixedSurfaceSize() {
      return this.surfaceManager.fixedSurfaceSize;
   }

   @Override
   public PreviewAreaInfo getPreviewAreaInfo() {
      return new PreviewAreaInfoImpl(
         this.galaxyRaw.getContext(),
         this.getPreviewLayoutRect(),
         this.galaxyRaw.getLayoutStateManager().getLayoutState().getType().isRotatableType()
      );
   }

   @Override
   public Matrix getPreviewDisplayMatrix() {
      int displayWidth = this.galaxyRaw.getCurrentWindowWidth();
      Rect previewRect = this.galaxyRaw.getPreviewManager().getPreviewLayoutRect();
      boolean isFrontCamera = this.cameraSettings.getCameraFacing() == 1;
      // Despite its name, scaleToPreview holds the preview width in pixels, and
      // scaleToPreviewHeight holds its height.
      float scaleToPreview = (float)previewRect.width();
      float scaleToPreviewHeight = (float)previewRect.height();
      Matrix matrix = MatrixFactory.create();
      matrix.postScale(isFrontCamera ? -1.0f : 1.0f, 1.0f);
      int orientationOffset = 0;
      if (Util.isDexDesktopMode(this.galaxyRaw.getContext())) {
         // In desktop mode the last device orientation is the offset, reduced by 180 when it is 90
         // or 270, so 90 becomes -90.
         orientationOffset = CameraOrientationEventManager.getInstance(this.galaxyRaw.getApplicationContext()).getLastOrientation();
         int lastOrientation = CameraOrientationEventManager.getInstance(this.galaxyRaw.getApplicationContext()).getLastOrientation();
         if (lastOrientation == 90 || lastOrientation == 270) {
            orientationOffset -= 180;
         }
      }

      int cameraDisplayOrientation;
      if (this.cameraSettings.getCameraFacing() == 1) {
         // For the front camera with a sensor at 270 and no offset, this gives 360 - 270 = 90; the
         // final modulo turns 360 into 0.
         cameraDisplayOrientation = 360
            - (this.engine.getCapability().getSensorOrientation() + orientationOffset) % 360;
         cameraDisplayOrientation %= 360;
      } else {
         // For the back camera with a sensor at 90, this gives 90 with no offset and (90 + 90 +
         // 360) % 360 = 180 with a -90 offset.
         cameraDisplayOrientation = (this.engine.getCapability().getSensorOrientation() - orientationOffset + 360) % 360;
      }

      matrix.postRotate((float)cameraDisplayOrientation);
      // Map from the -1000..1000 driver coordinate space to preview pixels
      matrix.postScale(scaleToPreview / 2000.0f, scaleToPreviewHeight / 2000.0f);
      if (this.galaxyRaw.isRearSelfie() && this.cameraSettings.getCameraFacing() == 0) {
         matrix.postScale(-1.0f, 1.0f);
      }

      // Scaling by size/2000 maps the range onto -size/2..size/2, so this shift moves the origin
      // to the preview's top-left corner.
      matrix.postTranslate(scaleToPreview / 2.0f, scaleToPreviewHeight / 2.0f);
      if (FoldUtil.isDeviceTypeFold()) {
         matrix.postTranslate((float)previewRect.left, (float)previewRect.top);
      } else {
         // On non-fold devices the preview is assumed horizontally centred in the window width,
         // and its left edge is not used.
         matrix.postTranslate(((float)displayWidth - scaleToPreview) / 2.0f, (float)previewRect.top);
      }

      return matrix;
   }

   @Override
   public PreviewTransitionManager getPreviewTransitionManager() {
      return this.transitionController;
   }

   @Override
   public int getResizablePreviewOrientation() {
      return Util.isDexDesktopMode(this.galaxyRaw.getApplicationContext())
         ? this.dexOrientation
         : Util.convertDisplayRotationToCameraOrientation(this.galaxyRaw.getDisplayRotation());
   }

   @Override
   public SurfaceHolder getSurfaceHolder() {
      return this.surfaceManager.previewSurfaceView.getHolder();
   }

   @Override
   public SurfaceView getSurfaceView() {
      return this.surfaceManager.previewSurfaceView;
   }

   @Override
   public void initFirstPreviewSurfaceSize() {
      Resolution startupResolution = Resolution.getResolution(this.cameraSettings.getCameraResolution());
      Rect initRect = this.getPreviewLayoutRect(startupResolution);
      this.applyPreviewLayout(initRect);
      this.previewView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this, 0));
      Optional.ofNullable(SharedPreferencesHelper.loadPreferences(this.galaxyRaw.getApplicationContext(), "last_fixed_surface_size", null))
         .ifPresent(new TaskConsumer(this, 1));
   }

   @Override
   public void initVerticalBlackArea() {
      if (!Util.isDexDesktopMode(this.galaxyRaw.getApplicationContext())) {
         if (this.cameraSettings.getQuickSelfie() == 0) {
            // The colour 0 is fully transparent ARGB.
            this.previewView.setBackgroundColor(0);
         }

         this.galaxyRaw.getLayerManager().getPreviewAnimationLayerManager().initVerticalBlackArea(this.getPreviewLayoutRect());
      }
   }

   @Override
   public boolean isChangePreviewSurfaceSizeRequired(Resolution injectedResolution) {
      if (this.galaxyRaw.getCurrentWindowWidth() == 0 && this.galaxyRaw.getCurrentWindowHeight() == 0) {
         Log.v("PreviewManager", "screen size is not updated");
         return true;
      } else {
         Rect newRect = this.getPreviewLayoutRect(injectedResolution);
         Rect oldRect = this.getPreviewLayoutRect();
         Size newSurfaceSize = this.calculatePreviewSurfaceSize(newRect);
         boolean layoutSizeSame = oldRect.equals(newRect);
         boolean surfaceSizeSame = layoutSizeSame && this.surfaceManager.fixedSurfaceSize.equals(newSurfaceSize);
         return !layoutSizeSame || !surfaceSizeSame;
      }
   }

   @Override
   public boolean isExtraPreviewSurfaceCreated() {
      return this.surfaceManager.extraSurfaceReady;
   }

   @Override
   public boolean isExtraPreviewSurfaceFromTextureViewCreated() {
      return this.surfaceManager.extraTextureReady;
   }

   @Override
   public boolean isPreviewSurfaceCreated() {
      return this.surfaceManager.mainSurfaceReady;
   }

   @Override
   public void registerPreviewLayoutChangedListener(PreviewLayoutChangedListener listener) {
      this.listeners.add(listener);
   }

   @Override
   public void setBackgroundColor(int color) {
      // Ignored in desktop mode and whenever quick selfie is not 0.
      if (!Util.isDexDesktopMode(this.galaxyRaw.getApplicationContext()) && this.cameraSettings.getQuickSelfie() == 0) {
         this.previewView.setBackgroundColor(color);
      }
   }

   @Override
   public void setExtraPreviewTextureViewCreated(boolean created) {
      // Only sets the flag that isExtraPreviewSurfaceFromTextureViewCreated reports; no view is
      // touched.
      this.surfaceManager.extraTextureReady = created;
   }

   @Override
   public void setExtraTextureViewVisibility(int visibility) {
      this.surfaceManager.setExtraTextureVisibility(visibility);
   }

   @Override
   public void setSurfaceVisibility(int visibility) {
      SurfaceView surfaceView = this.surfaceManager.previewSurfaceView;
      if (surfaceView != null) {
         surfaceView.setVisibility(visibility);
      }
   }

   @Override
   public void startSurfaceManager() {
      PreviewSurfaceManager manager = this.surfaceManager;
      if (!Util.isDexDesktopMode(manager.galaxyRaw.getApplicationContext())) {
         SurfaceView surfaceView = manager.previewSurfaceView;
         if (surfaceView != null) {
            // Opens an async trace section named CreateSurface with cookie 0.
            TraceWrapper.asyncTraceBegin("CreateSurface", 0);
            PerformanceLog.log("Surface - CreateSurface", true);
            surfaceView.setVisibility(View.VISIBLE);
         }

         SurfaceView extraSurfaceView = manager.extraSurfaceView;
         if (extraSurfaceView != null) {
            extraSurfaceView.setVisibility(View.VISIBLE);
         }
      } else {
         View dexView = manager.dexTextureView;
         if (dexView != null) {
            dexView.setVisibility(View.VISIBLE);
         }
      }

      manager.handlerThread = new HandlerThread("PreviewSurfaceManagerHandlerThread");
      manager.handlerThread.start();
      manager.handler = new Handler(manager.handlerThread.getLooper());
   }

   @Override
   public void stopSurfaceManager() {
      PreviewSurfaceManager manager = this.surfaceManager;
      SurfaceView surfaceView = manager.previewSurfaceView;
      if (surfaceView != null) {
         surfaceView.setVisibility(View.INVISIBLE);
         manager.mainSurfaceReady = false;
         SurfaceView extraSurfaceView = manager.extraSurfaceView;
         if (extraSurfaceView != null) {
            extraSurfaceView.setVisibility(View.INVISIBLE);
            manager.extraSurfaceReady = false;
            manager.extraSurfaceView = null;
         }
      }

      View dexView = manager.dexTextureView;
      if (dexView != null) {
         dexView.setVisibility(View.INVISIBLE);
      }

      if (manager.extraTextureView != null) {
         // 4 is View.INVISIBLE.
         manager.setExtraTextureVisibility(4);
         manager.extraTextureView = null;
      }

      HandlerThread handlerThread = manager.handlerThread;
      if (handlerThread != null) {
         // quitSafely lets messages already due run, and join then blocks the caller until the
         // thread ends; an interrupt during the wait is ignored and the fields are still cleared.
         handlerThread.quitSafely();
         try {
            manager.handlerThread.join();
         } catch (InterruptedException e) {
         }

         manager.handlerThread = null;
         manager.handler = null;
      }
   }

   @Override
   public void takePreviewSurfaceSnapshot() {
      this.surfaceManager.captureFrame();
   }

   @Override
   public void unregisterPreviewLayoutChangedListener(PreviewLayoutChangedListener listener) {
      this.listeners.remove(listener);
   }

   @Override
   public void updateDexCameraOrientation(int orientation) {
      this.dexOrientation = orientation;
      Resolution startupResolution = Resolution.getResolution(this.cameraSettings.getCameraResolution());
      this.updatePreviewLayoutSize(startupResolution);
      this.previewView.setRotation((float)orientation);
   }

   @Override
   public void updatePreviewLayoutSize(Resolution resolution) {
      Rect newRect = this.calculatePreviewLayoutRect(resolution);
      Rect oldRect = this.getPreviewLayoutRect();
      if (oldRect.equals(newRect)) {
         Log.w("PreviewManager", "changePreviewLayoutSize : ignore this case because preview rect is same");
      } else {
         this.applyPreviewLayout(newRect);
      }
   }

   @Override
   public void updatePreviewVisibility(boolean active) {
      // A CroppableSurfaceView with a live surface is moved off screen by twice its size instead
      // of being hidden, because hiding a SurfaceView destroys its surface.
      if (this.previewView instanceof CroppableSurfaceView && this.surfaceManager.previewSurfaceView != null) {
         if (active) {
            this.previewView.setTranslationX(0.0f);
            this.previewView.setTranslationY(0.0f);
         } else {
            // Move the view off screen instead of hiding the surface
            this.previewView.setTranslationX(2.0f * this.previewView.getWidth());
            this.previewView.setTranslationY(2.0f * this.previewView.getHeight());
         }
      } else {
         // 0 is View.VISIBLE and 4 is View.INVISIBLE.
         this.previewView.setVisibility(active ? 0 : 4);
      }
   }
}
